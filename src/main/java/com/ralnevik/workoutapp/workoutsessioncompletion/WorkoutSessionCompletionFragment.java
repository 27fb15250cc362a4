/*
 * Screen shown after a workout session ends, acting as the view for a presenter given through
 * setPresenter. The presenter hears when the view is created and destroyed. It then calls back to
 * reveal the content with a transition, pick the completion image, fill in weekly-goal progress or
 * a no-goal text, and start an in-app review. The review request and the review launch run as two
 * chained Play tasks, and the presenter is told only after the launch completes. The continue
 * button logs an event and opens the main screen's history view.
 */
package com.ralnevik.workoutapp.workoutsessioncompletion;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.main.MainActivity;

import completion.WorkoutSessionCompletionPresenter;
import completion.WorkoutSessionCompletionView;

public class WorkoutSessionCompletionFragment extends Fragment
        implements WorkoutSessionCompletionView {

    @BindView(R.id.root_layout)
    ConstraintLayout rootConstraintLayout;

    @BindView(R.id.headline_text_view)
    TextView headlineTextView;

    @BindView(R.id.completion_image_view)
    ImageView completionImageView;

    @BindView(R.id.weekly_goal_text_view)
    TextView weeklyProgressTextView;

    @BindView(R.id.weekly_goal_progress_bar)
    ProgressBar weeklyGoalProgressBar;

    @BindView(R.id.weekly_goal_subheader_text_view)
    TextView weeklyGoalSubheaderTextView;

    @BindView(R.id.continue_button)
    Button continueButton;

    private WorkoutSessionCompletionPresenter presenter;

    /**
     * Obtained once per fragment instance, when the fragment is constructed.
     */
    private final AnalyticsTracker analyticsTracker = ProvidersModule.createTracker();

    public static WorkoutSessionCompletionFragment newInstance() {
        return new WorkoutSessionCompletionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and binding. setPresenter must already have been called, and the
        // presenter cannot touch the bound views yet.
        presenter.onBeforeViewCreated();

        View view =
                inflater.inflate(R.layout.fragment_workout_session_completion, container, false);
        // Fills every @BindView field; before this line they are all null.
        ButterKnife.bind(this, view);

        continueButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        analyticsTracker.track("WORKOUT_SESSION_COMPLETION_CONTINUE_CLICKED");
                        MainActivity.startWithHistoryView(getContext());
                    }
                });

        // Called once the views and the click listener are in place, so the presenter can now call
        // the show and set methods.
        presenter.onAfterViewCreated();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before super.onDestroyView tears the view down.
        presenter.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(WorkoutSessionCompletionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCompletionContent(boolean hasGoal) {
        Transition transition = new AutoTransition();
        // The visibility changes below animate over 300 ms because beginDelayedTransition is
        // called before them.
        transition.setDuration(300L);
        TransitionManager.beginDelayedTransition(rootConstraintLayout, transition);

        headlineTextView.setVisibility(View.VISIBLE);
        completionImageView.setVisibility(View.VISIBLE);

        weeklyProgressTextView.setVisibility(View.VISIBLE);
        // When hasGoal is false, the bar and subheader keep their current visibility, which
        // hideWeeklyGoal may have set to GONE.
        if (hasGoal) {
            weeklyGoalProgressBar.setVisibility(View.VISIBLE);
            weeklyGoalSubheaderTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCompletionImage() {
        completionImageView.setImageResource(R.drawable.img_workout_complete);
    }

    @Override
    public void showGoalCompletionImage() {
        completionImageView.setImageResource(R.drawable.img_weekly_goal_reached);
    }

    @Override
    public void setWeeklyProgress(int progress, int goal) {
        weeklyProgressTextView.setText(getString(R.string.weekly_goal_progress, progress, goal));
        // The max is set before the progress because ProgressBar clamps progress to its max. For
        // progress 2 and goal 3, the text gets both numbers and the bar fills two thirds.
        weeklyGoalProgressBar.setMax(goal);
        weeklyGoalProgressBar.setProgress(progress);
    }

    @Override
    public void hideWeeklyGoal() {
        weeklyProgressTextView.setText(getString(R.string.weekly_goal_not_set));
        weeklyGoalProgressBar.setVisibility(View.GONE);
        weeklyGoalSubheaderTextView.setVisibility(View.GONE);
    }

    @Override
    public void showWeeklyGoalRemaining(int numberOfWorkoutSessionRemaining) {
        Resources resources = getResources();
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        weeklyGoalSubheaderTextView.setText(
                resources.getQuantityString(
                        R.plurals.weekly_goal_workouts_remaining,
                        numberOfWorkoutSessionRemaining,
                        numberOfWorkoutSessionRemaining));
    }

    @Override
    public void showWeeklyGoalReached() {
        weeklyGoalSubheaderTextView.setText(getString(R.string.weekly_goal_reached));
    }

    @Override
    public void loadCompletion() {
        // Nothing is requested, and no presenter callback runs, when getContext() or getActivity() returns null.
        if (getContext() != null) {
            ReviewManager viewModel = ReviewManagerFactory.create(getContext());
            // The raw Task yields a ReviewInfo when the request succeeds.
            com.google.android.gms.tasks.Task result = viewModel.requestReviewFlow();
            if (getActivity() != null) {
                // The listener is registered against the activity, so it is dropped when that
                // activity stops.
                result.addOnCompleteListener(getActivity(),
                        requestTask -> onDataReady(viewModel, requestTask)
                );
            }
        }
    }

    private void onDataReady(ReviewManager provider, com.google.android.gms.tasks.Task task) {
        // The second request is made only when task.isSuccessful() is true. Otherwise onCompletionLoaded, and
        // with it both presenter calls, never run.
        if (task.isSuccessful()) {
            // The cast is needed because the Task is raw.
            com.google.android.play.core.review.ReviewInfo reviewInfo = (com.google.android.play.core.review.ReviewInfo) task.getResult();
            provider.launchReviewFlow(getActivity(), reviewInfo).addOnCompleteListener(getActivity(),
                   reviewTask -> onCompletionLoaded(reviewTask)
            );
        }
    }

    private void onCompletionLoaded(com.google.android.gms.tasks.Task task) {
        // Runs on completion whether or not the launch succeeded, and the task result is not read.
        // onReviewFlowCompleted always runs before onReviewFlowFinished.
        presenter.onReviewFlowCompleted();
        presenter.onReviewFlowFinished();
    }
}
