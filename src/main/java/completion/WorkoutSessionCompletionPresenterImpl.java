/*
 * Holds a Realm that is opened in onBeforeViewCreated and closed in onViewDestroyed. Every query
 * uses it, so other calls must come between those two. onAnimationFinished reads the goal from the
 * first UserPreferences record and counts the distinct days this week with a completed session. It
 * then picks which image and goal message the view shows before loading the completion content.
 */
package completion;

import app.preferences.AppPreferences;
import app.text.DateTimeUtils;

import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import io.realm.Realm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Once the screen's enter animation ends, shows this week's progress towards the weekly goal
 * (days with a completed session since the first day of the week the settings give), then asks
 * for an in-app review.
 */
public class WorkoutSessionCompletionPresenterImpl implements WorkoutSessionCompletionPresenter {

    private final WorkoutSessionCompletionView view;
    private final AppPreferences preferences;
    private Realm realm;

    public WorkoutSessionCompletionPresenterImpl(WorkoutSessionCompletionView view, AppPreferences preferences) {
        this.view = view;
        this.preferences = preferences;
        // Registers with the view at construction, before any lifecycle call arrives.
        view.setPresenter(this);
    }

    @Override
    public void onBeforeViewCreated() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onAfterViewCreated() {
    }

    public void onAnimationFinished() {
        UserPreferences userPreferences = realm.where(UserPreferences.class).findFirst();
        Integer goal = userPreferences != null ? userPreferences.getWeeklyGoal() : null;
        int progress = countDaysCompletedThisWeek();

        // A missing preferences record, a null goal, or a goal of zero or less all mean there is
        // no goal, so the goal section is hidden.
        if (goal == null || goal <= 0) {
            view.showCompletionImage();
            view.hideWeeklyGoal();
            view.showCompletionContent(false);
        } else {
            view.setWeeklyProgress(progress, goal);
            // With a goal of 3 and 2 days, the view shows 1 remaining; 3 or more days shows the
            // reached state.
            if (progress >= goal) {
                view.showGoalCompletionImage();
                view.showWeeklyGoalReached();
            } else {
                view.showCompletionImage();
                view.showWeeklyGoalRemaining(goal - progress);
            }
            view.showCompletionContent(true);
        }
        view.loadCompletion();
    }

    /** Days, not sessions: two sessions on one day count once, as on the home screen. */
    int countDaysCompletedThisWeek() {
        long startOfWeek = DateTimeUtils.startOfWeek(System.currentTimeMillis(),
                preferences.getFirstDayOfWeek().getCalendarValue());
        // Only complete sessions whose start is after the week's start count; both are compared in
        // epoch milliseconds.
        List<WorkoutSession> sessions = realm.where(WorkoutSession.class)
                .greaterThan("startDate", startOfWeek)
                .equalTo("isComplete", true)
                .findAll();
        Set<Long> days = new HashSet<>();
        for (WorkoutSession session : sessions) {
            days.add(DateTimeUtils.startOfDay(session.getStartDate()).getTime());
        }
        return days.size();
    }

    @Override
    public void onViewDestroyed() {
        realm.close();
    }

    /** Play's review flow reports no outcome (whether a review was left), so there is nothing to record. */
    @Override
    public void onReviewFlowCompleted() {
    }

    @Override
    public void onReviewFlowFinished() {
    }
}
