/*
 * Calls come in order: open, then start to generate the plan, onComplete when the animation ends,
 * and close last.
 */
package coach;

import com.ralnevik.workoutapp.BasePresenter;

/** The loading screen's presenter: generates the plan of one assessment. */
public interface CoachAssessmentLoadingPresenter extends BasePresenter {

    void open();

    void close();

    /** Generates the plan; open must have run. */
    void start();

    /** The loading animation has ended: the plan is shown. */
    void onComplete();
}
