/*
 * initialize must run before subscribe, which draws the screen. unsubscribe releases what
 * initialize opened, and the other actions need that to still be open.
 */
package workoutsummary;

import com.ralnevik.workoutapp.BasePresenter;

/** Actions of the session summary screen. */
public interface WorkoutSessionSummaryPresenter extends BasePresenter {
    void initialize();

    void subscribe();

    void unsubscribe();

    void done();

    void performAgain();

    void editSession();

    void editNameAndDate();

    void editNotes();

    void rename(String text);

    void shareWorkoutSession();

    void deleteWorkoutSession();
}
