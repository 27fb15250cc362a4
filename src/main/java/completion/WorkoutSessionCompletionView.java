/*
 * Declares what the completion presenter can tell its screen: which completion image to show, the
 * weekly goal progress or that there is no goal, and when to load the content.
 */
package completion;

import com.ralnevik.workoutapp.BaseView;

/** The "workout complete" screen as its presenter drives it. */
public interface WorkoutSessionCompletionView extends BaseView<WorkoutSessionCompletionPresenter> {
    void showCompletionContent(boolean hasGoal);

    void showCompletionImage();

    void showGoalCompletionImage();

    void setWeeklyProgress(int progress, int goal);

    void hideWeeklyGoal();

    void showWeeklyGoalRemaining(int numberOfWorkoutSessionRemaining);

    void showWeeklyGoalReached();

    void loadCompletion();
}
