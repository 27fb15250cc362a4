/*
 * Calls that the summary presenter makes into its screen. Some draw the session or a dialog, the
 * open calls each start another screen by session id, and finishActivity ends this one.
 */
package workoutsummary;

import adapter.HeaderData;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

/** The session summary screen as its presenter drives it. */
public interface WorkoutSessionSummaryView extends BaseView<WorkoutSessionSummaryPresenter> {
    void showSession(HeaderData sessionSummaryHeader, WorkoutSession workoutSession);

    void updateTitle(WorkoutSession workoutSession);

    void showRenameDialog(String name);

    /**
     * The presenter's done passes this screen's own session id here.
     */
    void showSessionChanges(String oldHistoryId);

    void openEditSession(String sessionId);

    void openHistorySessionDetail(String sessionId);

    void openSessionDetail(String sessionId);

    void openShareSession(String workoutSessionId);

    void openInAppPurchase();

    void openCompletion();

    void finishActivity();
}
