/*
 * Workout session screen. A pager shows one page per session exercise, a bottom sheet shows the
 * rest timer, and the toolbar menu offers the plate calculator, a timer dialog and a stopwatch.
 * User events go to the presenter, which drives the view back through WorkoutSessionView.
 * setPresenter must be called before onCreateView, which opens the presenter's Realm;
 * onDestroyView closes it. onResume calls stopTimer, saveProgress and pauseSession and cancels the
 * reminder alarm. onPause calls resumeSession and startTimer and schedules a broadcast to
 * WorkoutSessionReceiver one hour later.
 */
package com.ralnevik.workoutapp.workoutsession;

import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.PromptDialogFragment;
import app.dialog.TimerMode;
import app.text.DateTimeUtils;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.platecalculator.PlateCalculatorFragment;
import com.ralnevik.workoutapp.service.resttimer.RestTimerService;
import com.ralnevik.workoutapp.stopwatch.StopwatchFragment;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import analytics.AnalyticsTracker;

public class WorkoutSessionFragment extends Fragment implements WorkoutSessionView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.view_pager) ViewPager exercisesViewPager;
    @BindView(R.id.view_pager_indicator) CircleIndicator viewPagerIndicator;
    @BindView(R.id.rest_timer_bottom_sheet) LinearLayout restTimerBottomSheet;
    @BindView(R.id.bottom_sheet_close_btn) ImageButton bottomSheetCloseButton;
    @BindView(R.id.rest_timer_progress_bar) ProgressBar restTimerProgressBar;
    @BindView(R.id.rest_timer_text) TextView restTimerTextView;

    /**
     * Created in the constructor, so events can be logged before the view exists.
     */
    private AnalyticsTracker analytics;
    private WorkoutSessionPresenter presenter;
    private WorkoutSessionPagerAdapter pagerAdapter;
    /**
     * Set in onCreateView. It can be null, so each use checks it first.
     */
    private MediaPlayer completionSound;

    public WorkoutSessionFragment() {
        this.analytics = ProvidersModule.createTracker();
    }

    private void cancelRestTimerAlarm(String workoutSessionId) {
        // With FLAG_NO_CREATE, getBroadcast returns null when no matching alarm intent exists, and
        // then there is nothing to cancel.
        PendingIntent alarmIntent = createRestTimerIntent(workoutSessionId, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    private PendingIntent createRestTimerIntent(String workoutSessionId, int flags) {
        Intent intent = new Intent(getContext(), WorkoutSessionReceiver.class);
        // The action is the session id. PendingIntent matching compares the action but not the
        // extras, so each session gets its own alarm while the request code stays 0.
        intent.setAction(workoutSessionId);
        intent.putExtra("WORKOUT_SESSION", workoutSessionId);
        return PendingIntent.getBroadcast(getContext(), 0, intent, flags);
    }

    public static WorkoutSessionFragment newInstance() {
        return new WorkoutSessionFragment();
    }

    private void scheduleRestTimerAlarm(String workoutSessionId) {
        // FLAG_CANCEL_CURRENT replaces any earlier intent for the same session, so only the latest
        // pause's alarm stays live.
        PendingIntent alarmIntent = createRestTimerIntent(workoutSessionId, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

        long triggerTime = System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR;

        // RTC_WAKEUP fires against wall-clock time and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
    }

    private void showPlateCalculator(Float weight) {
        PlateCalculatorFragment plateCalculatorFragment;
        // A null weight opens the calculator with no preset weight.
        if (weight == null) {
            plateCalculatorFragment = PlateCalculatorFragment.newInstance();
        }
        else {
            plateCalculatorFragment = PlateCalculatorFragment.newInstanceWithWeight(weight);
        }
        plateCalculatorFragment.show(getFragmentManager(), "PLATE_CALCULATOR");
    }

    private void showStopwatch() {
        StopwatchFragment stopwatchFragment = StopwatchFragment.newInstance();
        stopwatchFragment.show(getFragmentManager(), "STOPWATCH");
    }

    private void showTimerDialog() {
        PromptDialogFragment fragment = PromptDialogFragment.Companion.newInstance(
                getString(R.string.dialog_timer_title), 0L, TimerMode.TIMER);
        fragment.show(getChildFragmentManager(), "TIMER_FRAGMENT");
    }

    @Override
    public void setRestTimerMax(long max) {
        // The progress bar works in ints, so the long maximum is truncated by the cast.
        restTimerProgressBar.setMax((int) max);
    }

    @Override
    public void updateRestTimer(int seconds) {
        // Progress and label both use the same remaining seconds, so the bar and the text stay in
        // step.
        restTimerProgressBar.setProgress(seconds);
        restTimerTextView.setText(getString(R.string.rest_timer_format, DateTimeUtils.formatTimer(seconds)));
    }

    @Override
    public void playCompletionSound() {
        if (completionSound != null) {
            completionSound.start();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.workout_session, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must come first: the presenter reads from the database, and it must already be set
        // here or this call throws.
        presenter.openRealm();

        View view = inflater.inflate(R.layout.fragment_workout_session, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setHasOptionsMenu(true);

        // The bottom sheet starts pushed down by rest_timer_offset. hideRestTimerBottomSheet
        // animates back to the same offset, and showRestTimerBottomSheet animates to 0.
        restTimerBottomSheet.setTranslationY(getResources().getDimension(R.dimen.rest_timer_offset));

        pagerAdapter = new WorkoutSessionPagerAdapter(getChildFragmentManager());
        exercisesViewPager.setAdapter(pagerAdapter);
        exercisesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is forwarded, so the presenter can track which exercise is
                // current.
                presenter.onPageSelected(position);
            }
        });

        viewPagerIndicator.setViewPager(exercisesViewPager);
        // Lets the dots redraw when setExercises changes the number of pages.
        pagerAdapter.registerDataSetObserver(viewPagerIndicator.getDataSetObserver());

        bottomSheetCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button does not hide the sheet itself. The presenter decides, and
                // calls hideRestTimerBottomSheet if needed.
                presenter.dismissRestTimer();
            }
        });

        // create may return null, which is why playCompletionSound and onDestroyView both check for it.
        completionSound = MediaPlayer.create(getContext(), R.raw.beep_beep_beep);

        return view;
    }

    @Override
    public void setToolbarTitle(String time) {
        toolbar.setTitle(time);
    }

    @Override
    public void stopRestTimerService() {
        Intent intent = new Intent(getContext(), RestTimerService.class);
        getContext().stopService(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with openRealm in onCreateView, so each view lifetime opens and closes the
        // database once.
        presenter.closeRealm();
        if (completionSound != null) {
            completionSound.release();
        }
    }

    @Override
    public void hideRestTimerBottomSheet() {
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(restTimerBottomSheet, "translationY",
                getResources().getDimension(R.dimen.rest_timer_offset));
        animatorA.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_plate_calculator:
                // The calculator is not opened here. The presenter looks up the current page's
                // exercise and answers through onPlateCalculatorClicked.
                presenter.onExerciseSelected(exercisesViewPager.getCurrentItem());
                return true;
            case R.id.action_timer:
                showTimerDialog();
                return true;
            case R.id.action_stopwatch:
                showStopwatch();
                analytics.logEvent("WORKOUT_SESSION_STOP_WATCH_CLICKED");
                return true;
        }
        // Items not handled here fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startRestTimerService(String workoutSessionId, String exerciseId) {
        Intent intent = new Intent(getContext(), RestTimerService.class);
        intent.putExtra("WORKOUT_SESSION", workoutSessionId);
        intent.putExtra("WORKOUT_SESSION_EXERCISE", exerciseId);
        getContext().startService(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.resumeSession();
        presenter.startTimer();
        // The reminder alarm is set on every pause and cancelled on every resume, so it can only
        // fire an hour after the screen was left.
        scheduleRestTimerAlarm(presenter.getWorkoutSessionId());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.stopTimer();
        presenter.saveProgress();
        presenter.pauseSession();
        cancelRestTimerAlarm(presenter.getWorkoutSessionId());
    }

    @Override
    public void showSession(WorkoutSession session) {
        // The title shows a time label until setToolbarTitle replaces it, and the subtitle shows
        // the session name.
        toolbar.setTitle(getResources().getString(R.string.label_time));

        // Update toolbar with workout session name.
        toolbar.setSubtitle(session.getName());
    }

    @Override
    public void showExercises(List<WorkoutSessionExercise> exercises) {
        pagerAdapter.setExercises(exercises);
    }

    @Override
    public void showRestTimerBottomSheet() {
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(restTimerBottomSheet, "translationY", 0f);
        animatorA.start();
    }

    @Override
    public void onPlateCalculatorClicked(boolean isUserPremium, boolean isLocked, Float weight) {
        if (isUserPremium) {
            showPlateCalculator(weight);
        }
        else {
            if (isLocked) {
                InAppPurchaseActivity.start(getContext());
                analytics.logEvent("WORKOUT_SESSION_PLATE_CALCULATOR_CLICKED_PREMIUM");
                return;
            }
            else {
                showPlateCalculator(weight);
            }
            presenter.logPlateCalculatorUse();
        }

        analytics.logEvent("WORKOUT_SESSION_PLATE_CALCULATOR_CLICKED");
    }

    @Override
    public void setPresenter(WorkoutSessionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reached through the activity's onCompleteSet, so a finished set saves session progress.
     */
    public void finishWorkout() {
        presenter.saveProgress();
    }

    @Override
    public void setCurrentExercise(int exercisePos) {
        exercisesViewPager.setCurrentItem(exercisePos);
    }

    @Override
    public void vibrate3(long[] pattern) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the alternating off/on pattern once, without looping.
        vibrator.vibrate(pattern, -1);
    }
}
