/*
 * Calls the completion screen makes in order: before and after its view is created, when it is
 * destroyed, and when the review flow ends.
 */
package completion;

import com.ralnevik.workoutapp.BasePresenter;

/** Lifecycle and review-flow calls of the completion screen. */
public interface WorkoutSessionCompletionPresenter extends BasePresenter {
    void onBeforeViewCreated();

    void onAfterViewCreated();

    void onViewDestroyed();

    void onReviewFlowCompleted();

    void onReviewFlowFinished();
}
