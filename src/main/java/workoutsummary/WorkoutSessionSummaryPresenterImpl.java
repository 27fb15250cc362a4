/*
 * Shows one finished session and handles the summary screen's actions. initialize opens a Realm
 * and looks up the session, and unsubscribe closes it, so every other call must fall between the
 * two. Writes go through executeTransaction on the same managed session object, and each write is
 * followed by a redraw through showSession or by a move to another screen.
 */
package workoutsummary;

import adapter.HeaderData;

import app.data.realm.WorkoutSessionFactory;
import app.preferences.AppPreferences;
import app.text.DateTimeUtils;

import com.ralnevik.workoutapp.data.model.WorkoutSession;

import googlefit.GoogleFitManager;

import io.realm.Realm;

import java.util.UUID;

/**
 * Presenter of the session summary. The session is read in initialize and shown on every resume
 * and after each edit made here; notes are a premium feature.
 */
public class WorkoutSessionSummaryPresenterImpl implements WorkoutSessionSummaryPresenter {

    private final String sessionId;
    private final WorkoutSessionSummaryView view;
    private final AppPreferences preferences;
    private final GoogleFitManager googleFitManager;
    /**
     * Stays null until initialize, and every method that reads or writes the session depends on
     * it.
     */
    private Realm realm;
    private WorkoutSession workoutSession;

    public WorkoutSessionSummaryPresenterImpl(String sessionId, WorkoutSessionSummaryView view,
                                              AppPreferences preferences, GoogleFitManager googleFitManager) {
        this.sessionId = sessionId;
        this.view = view;
        this.preferences = preferences;
        this.googleFitManager = googleFitManager;
        view.setPresenter(this);
    }

    @Override
    public void initialize() {
        realm = Realm.getDefaultInstance();
        // findFirst yields null when no session has this id; every later method assumes one was
        // found.
        workoutSession = realm.where(WorkoutSession.class).equalTo("id", sessionId).findFirst();
    }

    @Override
    public void subscribe() {
        // Redrawing on each subscribe makes a resume show edits made on other screens, since the
        // managed object reads the store's current values.
        showSession();
    }

    @Override
    public void unsubscribe() {
        realm.close();
    }

    private void showSession() {
        // The weight unit is passed both for the volume and alongside it, so the header's number
        // and its label use the same unit.
        HeaderData header = new HeaderData(
                DateTimeUtils.formatElapsed(workoutSession.getStartDate(), workoutSession.getEndDate(), true),
                workoutSession.getSetsCompleted(),
                workoutSession.getVolume(preferences.getWeightUnit()),
                preferences.getWeightUnit());
        view.updateTitle(workoutSession);
        view.showSession(header, workoutSession);
    }

    /**
     * Right after a workout: the session is complete from here on (History lists it). One that
     * differs from its workout offers to carry the changes back first; otherwise the completion
     * screen follows.
     */
    @Override
    public void done() {
        // Completion is written before the branch, so both the changes screen and the completion
        // screen get a complete session.
        realm.executeTransaction(r -> workoutSession.setComplete(true));
        if (hasWorkoutChanges()) {
            view.showSessionChanges(sessionId);
        } else {
            view.openCompletion();
            view.finishActivity();
        }
    }

    boolean hasWorkoutChanges() {
        // Only a session made from a workout can differ from it, and one non-empty change list is
        // enough; e.g. a session with a single added exercise and nothing else returns true.
        return workoutSession.getWorkout() != null
                && (!workoutSession.getExercisesAdded().isEmpty()
                || !workoutSession.getExercisesRemoved().isEmpty()
                || !workoutSession.getExercisesReplaced().isEmpty()
                || !workoutSession.getExercisesModified().isEmpty()
                || !workoutSession.getExercisesReordered().isEmpty());
    }

    /**
     * Back after a workout returns to the running session beneath the summary: the end time and
     * completion the finish set are cleared again.
     */
    public void onBackPressed() {
        // Both fields change in one transaction, so the session is never left ended but
        // incomplete.
        realm.executeTransaction(r -> {
            workoutSession.setEndDate(0);
            workoutSession.setComplete(false);
        });
    }

    /**
     * Starts a new session of the same workout (sets prefilled from earlier sessions); a session
     * without a workout starts empty under the same name.
     */
    @Override
    public void performAgain() {
        final String newSessionId;
        if (workoutSession.getWorkout() != null) {
            // The factory builds and stores the new session itself; only its id is kept here, to
            // open it.
            newSessionId = new WorkoutSessionFactory(realm).createSession(workoutSession.getWorkout(),
                    preferences.getDistanceUnit(), preferences.getWeightUnit()).getId();
        } else {
            // A random UUID serves as the primary key passed to createObject.
            newSessionId = UUID.randomUUID().toString();
            // The name is read before the write, so the lambda captures a plain string.
            final String name = workoutSession.getName();
            realm.executeTransaction(r -> {
                WorkoutSession session = r.createObject(WorkoutSession.class, newSessionId);
                session.setName(name);
                session.setStartDate(System.currentTimeMillis());
            });
        }
        view.openSessionDetail(newSessionId);
    }

    @Override
    public void editSession() {
        view.openHistorySessionDetail(sessionId);
    }

    @Override
    public void editNameAndDate() {
        view.openEditSession(sessionId);
    }

    @Override
    public void editNotes() {
        // Without premium access the purchase screen opens instead, and the dialog is skipped.
        if (!preferences.hasPremiumAccess()) {
            view.openInAppPurchase();
            return;
        }
        // Null notes are shown as empty text, so the dialog never receives null.
        view.showRenameDialog(workoutSession.getNotes() != null ? workoutSession.getNotes() : "");
    }

    /** The text dialog edits the session's notes; blank text clears them. */
    @Override
    public void rename(String text) {
        // The text is trimmed before it is stored; e.g. "  leg day " becomes "leg day", and "   "
        // becomes null.
        final String notes = text.trim().isEmpty() ? null : text.trim();
        realm.executeTransaction(r -> workoutSession.setNotes(notes));
        // A redraw after the write makes the summary show the new notes.
        showSession();
    }

    @Override
    public void shareWorkoutSession() {
        view.openShareSession(sessionId);
    }

    @Override
    public void deleteWorkoutSession() {
        // Linked objects are removed first, while the session is still valid; after
        // deleteFromRealm its links can no longer be read.
        realm.executeTransaction(r -> {
            workoutSession.cascadeDelete();
            workoutSession.deleteFromRealm();
        });
        // The session is gone, so the screen closes rather than redraws.
        view.finishActivity();
    }
}
