/*
 * The presenter hands the resulting assessment to openAssessmentDetail as a string and asks the
 * view for each generated workout's name.
 */
package coach;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Workout;

/** The loading screen as its presenter sees it. */
public interface CoachAssessmentLoadingView extends BaseView<CoachAssessmentLoadingPresenter> {

    void openAssessmentDetail(String coachAssessment);

    /** The name a generated workout gets: the muscles it trains. */
    String formatWorkoutSummary(Workout workout);
}
