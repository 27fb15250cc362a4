/*
 * Checks the weekly-goal part of the completion screen by driving
 * WorkoutSessionCompletionPresenterImpl against a recording view that appends one string per view
 * call to calls, in call order. Each test sets the weekly goal on the stored UserPreferences and
 * stores completed sessions with start dates. It then calls onAnimationFinished and looks for the
 * recorded strings. The presenter gets onBeforeViewCreated in setUp before the sessions are
 * cleared, and onViewDestroyed in tearDown.
 */
package completion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Weekly-goal progress on the completion screen counts days of this week, not sessions. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionCompletionPresenterImplTest {

    /**
     * Shared with RecordingView; it is a fresh list per test, since JUnit makes a new instance for
     * each.
     */
    private final List<String> calls = new ArrayList<>();
    private WorkoutSessionCompletionPresenterImpl presenter;
    private Realm realm;

    @Before
    public void setUp() {
        presenter = new WorkoutSessionCompletionPresenterImpl(new RecordingView(),
                new SharedPreferencesStore(RuntimeEnvironment.getApplication()));
        presenter.onBeforeViewCreated();
        realm = Realm.getDefaultInstance();
        // the store lives as long as the process, so each test starts without sessions
        realm.executeTransaction(r -> r.where(WorkoutSession.class).findAll().deleteAllFromRealm());
    }

    @After
    public void tearDown() {
        presenter.onViewDestroyed();
        realm.close();
    }

    @Test
    public void twoSessionsTodayCountAsOneDayTowardsTheGoal() {
        // Two sessions half a second apart today count as one day: progress 1/3, remaining 3 - 1 =
        // 2, goal content shown, and loadCompletion is the last call.
        setWeeklyGoal(3);
        long now = System.currentTimeMillis();
        addCompletedSession("a", now - 1000);
        addCompletedSession("b", now - 500);

        presenter.onAnimationFinished();

        assertTrue(calls.contains("progress 1/3"));
        assertTrue(calls.contains("remaining 2"));
        assertTrue(calls.contains("content true"));
        assertEquals("review", calls.get(calls.size() - 1));
    }

    @Test
    public void reachingTheGoalShowsTheGoalImage() {
        // A goal of 1, met by one session today, switches to the goal image and the reached
        // message.
        setWeeklyGoal(1);
        addCompletedSession("a", System.currentTimeMillis() - 1000);

        presenter.onAnimationFinished();

        assertTrue(calls.contains("goal image"));
        assertTrue(calls.contains("reached"));
    }

    @Test
    public void withoutAGoalOnlyTheCompletionShows() {
        // A null goal hides the goal and shows the plain content; no sessions are needed for that.
        setWeeklyGoal(null);

        presenter.onAnimationFinished();

        assertTrue(calls.contains("hide goal"));
        assertTrue(calls.contains("content false"));
    }

    private void setWeeklyGoal(Integer goal) {
        // Needs a UserPreferences row in the store; only its weekly goal changes.
        realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst().setWeeklyGoal(goal));
    }

    /**
     * Sessions carry only an id, a start date and the complete flag.
     */
    private void addCompletedSession(String id, long startDate) {
        realm.executeTransaction(r -> {
            WorkoutSession session = r.createObject(WorkoutSession.class, id);
            session.setStartDate(startDate);
            session.setComplete(true);
        });
    }

    /**
     * Inner rather than static, so its calls go into this test's list; setPresenter records
     * nothing.
     */
    private class RecordingView implements WorkoutSessionCompletionView {
        @Override
        public void setPresenter(WorkoutSessionCompletionPresenter presenter) {
        }

        @Override
        public void showCompletionContent(boolean hasGoal) {
            calls.add("content " + hasGoal);
        }

        @Override
        public void showCompletionImage() {
            calls.add("image");
        }

        @Override
        public void showGoalCompletionImage() {
            calls.add("goal image");
        }

        @Override
        public void setWeeklyProgress(int progress, int goal) {
            calls.add("progress " + progress + "/" + goal);
        }

        @Override
        public void hideWeeklyGoal() {
            calls.add("hide goal");
        }

        @Override
        public void showWeeklyGoalRemaining(int remaining) {
            calls.add("remaining " + remaining);
        }

        @Override
        public void showWeeklyGoalReached() {
            calls.add("reached");
        }

        @Override
        public void loadCompletion() {
            calls.add("review");
        }
    }
}
