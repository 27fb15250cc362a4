/*
 * Hosts the home screen. It creates the presenter and the HomeController, passes presenter data to
 * the controller, and turns the controller's click callbacks into navigation, confirmation
 * dialogs, presenter calls or events on findScheduleSubject. Most callbacks are also tracked with
 * the analytics tracker. onCreate reads the schedule id argument, builds the presenter and calls
 * openRealm. onCreateView binds the views, installs the toolbar, and creates the controller and
 * the edit-schedule result launcher. showHomeData writes into the controller, so it relies on
 * onCreateView having run.
 */
package com.ralnevik.workoutapp.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppLinks;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.editschedule.EditScheduleActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.settings.SettingsActivity;
import com.ralnevik.workoutapp.weeklygoal.WeeklyGoalActivity;
import com.ralnevik.workoutapp.workoutdetail.WorkoutDetailActivity;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;

import analytics.AnalyticsTracker;

import edit.EditMode;

import java.util.List;

public class HomeFragment extends Fragment implements HomeView, HomeController.HomeListener {

    @BindView(R.id.premium_layout)
    ViewGroup premiumLayout;
    @BindView(R.id.go_premium_button)
    Button goPremiumButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_recycler_view)
    RecyclerView homeRecyclerView;

    private HomeController controller;
    private HomePresenter presenter;
    /**
     * Emits true when the find-schedule card is clicked and when the edit-schedule activity
     * returns result code 1. Outside code sees it only through getFindScheduleClicks.
     */
    io.reactivex.subjects.PublishSubject<Boolean> findScheduleSubject = io.reactivex.subjects.PublishSubject.create();

    private androidx.activity.result.ActivityResultLauncher<Intent> editScheduleLauncher;
    private AnalyticsTracker analytics = ProvidersModule.createTracker();
    /**
     * Copied from the fragment arguments in onCreate and passed to the controller on every
     * showHomeData call.
     */
    private String scheduleId;

    public HomeFragment() {
    }

  

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static HomeFragment newInstance(String scheduleId) {
        // The key "SCHEDULE" must match the one read in onCreate. A null id is allowed and only
        // keeps the schedule-started card hidden.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("SCHEDULE", scheduleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        scheduleId = getArguments().getString("SCHEDULE");

        // The presenter hands itself to this view through setPresenter
        new HomePresenterImpl(this, ProvidersModule.createDatabase(getContext()));
        // Must follow the constructor call, since that call is what assigns presenter.
        presenter.openRealm();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);

        goPremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track("HOME_GO_PREMIUM_CLICKED");
                InAppPurchaseActivity.start(getContext());
            }
        });

        // The adapter belongs to the controller, so the list contents change only through
        // controller rebuilds.
        homeRecyclerView.setHasFixedSize(true);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        controller = new HomeController(getContext(), this);
        homeRecyclerView.setAdapter(controller.getAdapter());

        // Receives results from the activity started in showNewSchedule. Only result code 1 is
        // acted on, by emitting on findScheduleSubject; every other code is ignored.
        editScheduleLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                    @Override
                    public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        if (result.getResultCode() == 1) {
                            findScheduleSubject.onNext(true);
                        }
                    }
                });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is notified after the fragment's own teardown.
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHomeData(WeeklyGoalData weeklyGoalData,
                             boolean isAppUpdated,
                             boolean showWelcomeMessage,
                             boolean showScheduleStartedMessage,
                             Schedule currentSchedule,
                             List<WorkoutSession> incompleteWorkoutSessions) {
        // All fields are set before the single requestModelBuild, so one rebuild reflects the
        // whole update. The schedule id comes from this fragment's argument, not from the
        // presenter.
        controller.setWeeklyGoalData(weeklyGoalData);
        controller.setIsAppUpdated(isAppUpdated);
        controller.setShowWelcomeMessage(showWelcomeMessage);
        controller.setShowScheduleStartedMessage(showScheduleStartedMessage);
        controller.setScheduleId(scheduleId);
        controller.setCurrentSchedule(currentSchedule);
        controller.setIncompleteWorkoutSessions(incompleteWorkoutSessions);
        controller.requestModelBuild();
    }

    @Override
    public void showNewSchedule(Schedule schedule) {
        Intent intent = new Intent(getContext(), EditScheduleActivity.class);
        // Opens the editor for this schedule in ADD mode through the launcher, so its result
        // returns to the callback registered in onCreateView.
        intent.putExtra("SCHEDULE", schedule.getId());
        intent.putExtra("MODE", EditMode.ADD);
        editScheduleLauncher.launch(intent);
    }

    @Override
    public void startWorkoutSession(WorkoutSession workoutSession) {
        WorkoutSessionDetailActivity.startWorkoutSession(getContext(), workoutSession.getId());
    }

    public io.reactivex.Observable<Boolean> getFindScheduleClicks() {
        // hide() exposes the subject as a plain Observable, so callers can subscribe but cannot
        // push values.
        return findScheduleSubject.hide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; other items fall through to the Fragment
        // default.
        switch (item.getItemId()) {
            case R.id.settings_menu_item:
                SettingsActivity.start(getContext());
                analytics.track("SETTINGS_CLICKED");
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onWorkoutClicked(Workout workout) {
        WorkoutDetailActivity.start(getContext(), workout.getId());
        analytics.track("HOME_WORKOUT_CLICKED");
    }

    @Override
    public void onIncompleteSessionClicked(WorkoutSession workoutSession) {
        WorkoutSessionDetailActivity.startWorkoutSession(getContext(), workoutSession.getId());
        analytics.track("HOME_INCOMPLETE_WORKOUT_SESSION_CLICKED");
    }

    @Override
    public void onDeleteSessionRequested(WorkoutSession workoutSession) {
        // The session is deleted only from the positive button. Cancelling just closes the dialog,
        // and nothing is tracked either way.
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
                .setMessage(getResources().getString(R.string.delete_workout_session_message))
                .setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteWorkoutSession(workoutSession);
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onWorkoutOnTheFlyClicked() {
        presenter.startWorkoutOnTheFly(getResources().getString(R.string.quick_workout_name));
        analytics.track("HOME_WORKOUT_ON_FLY_CLICKED");
    }

    @Override
    public void onBuildScheduleClicked() {
        presenter.startBuildSchedule(getString(R.string.my_schedule));
        analytics.track("HOME_BUILD_SCHEDULE_CLICKED");
    }

    @Override
    public void onFindScheduleClicked() {
        // Does not navigate itself; whatever subscribes to getFindScheduleClicks reacts to the
        // emitted value.
        findScheduleSubject.onNext(true);
        analytics.track("HOME_FIND_SCHEDULE_CLICKED");
    }

    @Override
    public void onSetGoalClicked() {
        WeeklyGoalActivity.startHome(getContext());
        analytics.track("HOME_SET_GOAL_CLICKED");
    }

    @Override
    public void onWelcomeGotItClicked() {
        presenter.onWelcomeDismissed();
        analytics.track("HOME_WELCOME_MESSAGE_GOT_IT_CLICKED");
    }

    @Override
    public void onScheduleStartedGotItClicked() {
        presenter.onScheduleStartedDismissed();
        analytics.track("HOME_SCHEDULE_STARTED_MESSAGE_GOT_IT_CLICKED");
    }

    @Override
    public void onRateAppClicked() {
        AppLinks.rateApp(getContext());
        analytics.track("HOME_WHATS_NEW_RATE_APP_CLICKED");
    }

    @Override
    public void onInstagramClicked() {
        AppLinks.openInstagram(getContext());
        analytics.track("HOME_WHATS_NEW_INSTAGRAM_CLICKED");
    }

    @Override
    public void onTwitterClicked() {
        AppLinks.openTwitter(getContext());
        analytics.track("HOME_WHATS_NEW_TWITTER_CLICKED");
    }

    @Override
    public void onFacebookClicked() {
        AppLinks.openFacebook(getContext());
        analytics.track("HOME_WHATS_NEW_FACEBOOK_CLICKED");
    }

    @Override
    public void onWhatsNewDismissClicked() {
        presenter.dismissWhatsNew();
        analytics.track("HOME_WHATS_NEW_DISMISS_CLICKED");
    }

    @Override
    public void showWhatsNew() {
        premiumLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideWhatsNew() {
        premiumLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.stopTracking();
    }
}
