/*
 * start loads the session and copies its start and end milliseconds into two Calendars. The
 * setters change only those copies and redraw the times, so nothing reaches the store until
 * saveName. saveName checks the name, then the order of the times, and writes name, start and end
 * in one transaction before closing the form. The Realm opened in start serves the whole lifetime
 * and unsubscribe closes it, so subscribe must come between the two.
 */
package presenter;

import googlefit.GoogleFitManager;
import io.realm.Realm;

import com.ralnevik.workoutapp.data.model.WorkoutSession;

import java.util.Calendar;

/**
 * Edits a session's start and end (date and time apart) and its name. The times are held until
 * saved; a start after the end or an empty name is refused with an error on the form.
 */
public class EditWorkoutSessionPresenterImpl implements EditWorkoutSessionPresenter {

    private final String workoutSessionId;
    private final EditWorkoutSessionView view;
    private final GoogleFitManager googleFitManager;
    private Realm realm;
    private WorkoutSession workoutSession;
    /**
     * Both Calendars use the default time zone. Fields the user never sets keep the session's
     * stored values.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public EditWorkoutSessionPresenterImpl(String workoutSessionId, EditWorkoutSessionView view, GoogleFitManager googleFitManager) {
        this.workoutSessionId = workoutSessionId;
        this.view = view;
        this.googleFitManager = googleFitManager;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        realm = Realm.getDefaultInstance();
        // Looks the session up by id; a session with that id has to exist for the next lines.
        workoutSession = realm.where(WorkoutSession.class).equalTo(WorkoutSession.ID, workoutSessionId).findFirst();
        start.setTimeInMillis(workoutSession.getStartDate());
        end.setTimeInMillis(workoutSession.getEndDate());
    }

    @Override
    public void subscribe() {
        view.showWorkoutSession(workoutSession);
        view.showStartAndEndTimes(start.getTimeInMillis(), end.getTimeInMillis());
    }

    @Override
    public void unsubscribe() {
        realm.close();
    }

    @Override
    public void setStartDate(int year, int month, int dayOfMonth) {
        // Leaves hour, minute and second as they were. For example, a start of 10:30 on the 1st
        // moved to the 5th becomes 10:30 on the 5th.
        start.set(year, month, dayOfMonth);
        view.showStartAndEndTimes(start.getTimeInMillis(), end.getTimeInMillis());
    }

    @Override
    public void setStartTime(int hourOfDay, int minute) {
        // Seconds and milliseconds keep the stored values.
        start.set(Calendar.HOUR_OF_DAY, hourOfDay);
        start.set(Calendar.MINUTE, minute);
        view.showStartAndEndTimes(start.getTimeInMillis(), end.getTimeInMillis());
    }

    @Override
    public void setEndDate(int year, int month, int dayOfMonth) {
        end.set(year, month, dayOfMonth);
        view.showStartAndEndTimes(start.getTimeInMillis(), end.getTimeInMillis());
    }

    @Override
    public void setEndTime(int hourOfDay, int minute) {
        end.set(Calendar.HOUR_OF_DAY, hourOfDay);
        end.set(Calendar.MINUTE, minute);
        view.showStartAndEndTimes(start.getTimeInMillis(), end.getTimeInMillis());
    }

    @Override
    public void saveName(String name) {
        // A name of only whitespace counts as empty, and "  Legs " is saved as "Legs".
        if (name.trim().isEmpty()) {
            view.showInvalidNameError();
            return;
        }
        // Equal times pass. For example, a start of 12:00 with an end of 11:00 the same day is
        // refused.
        if (start.getTimeInMillis() > end.getTimeInMillis()) {
            view.showInvalidStartDateError();
            return;
        }
        // The lambda writes through the managed workoutSession field rather than r, which works
        // because both belong to the same Realm.
        realm.executeTransaction(r -> {
            workoutSession.setName(name.trim());
            workoutSession.setStartDate(start.getTimeInMillis());
            workoutSession.setEndDate(end.getTimeInMillis());
        });
        // The form closes only after the transaction has committed.
        view.close();
    }
}
