/*
 * Holds a Realm from onBeforeViewCreated until onViewDestroyed and reloads the session on every
 * resume, passing it and its exercises to the view. In WORKOUT_SESSION mode it also runs a
 * one-second ticker between resume and pause that rewrites the toolbar with the elapsed time.
 * Finishing, removing and dragging each write inside a transaction, and removing and dragging then
 * renumber the affected list so positions run 1, 2, 3 in list order. Every call that touches
 * workoutSession expects a resume to have loaded it.
 */
package detail;

import analytics.AnalyticsTracker;
import app.text.DateTimeUtils;
import googlefit.GoogleFitManager;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmList;
import timer.Timer;

import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionMode;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Loads the session each time the screen comes back (the exercise picker and the exercise screens
 * change it meanwhile), ticks the elapsed time while a session runs, and keeps the exercises'
 * positions in step with their order.
 */
public class WorkoutSessionDetailPresenterImpl implements WorkoutSessionDetailPresenter {

    private final String workoutSessionId;
    private final WorkoutSessionMode mode;
    private final WorkoutSessionDetailView view;
    private final Timer timer;
    private final AnalyticsTracker tracker;
    private final GoogleFitManager googleFitManager;
    /**
     * Open from onBeforeViewCreated to onViewDestroyed; every query and transaction goes through
     * it.
     */
    private Realm realm;
    /**
     * Reloaded on each resume. It stays null when no session has the id, and then the view
     * receives nothing.
     */
    private WorkoutSession workoutSession;
    /**
     * Set only in WORKOUT_SESSION mode and disposed on pause, so no ticks arrive while the screen
     * is hidden.
     */
    private Disposable elapsedTimer;

    public WorkoutSessionDetailPresenterImpl(String workoutSessionId, WorkoutSessionMode mode, WorkoutSessionDetailView view,
                                             Timer timer, AnalyticsTracker tracker, GoogleFitManager googleFitManager) {
        this.workoutSessionId = workoutSessionId;
        this.mode = mode;
        this.view = view;
        this.timer = timer;
        this.tracker = tracker;
        this.googleFitManager = googleFitManager;
        view.setPresenter(this);
    }

    @Override
    public void onBeforeViewCreated() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onViewResumed() {
        // A fresh query rather than the previously held object, so exercises added or changed on
        // screens opened from here show up.
        workoutSession = realm.where(WorkoutSession.class).equalTo(WorkoutSession.ID, workoutSessionId).findFirst();
        if (workoutSession == null) {
            return;
        }
        view.showSession(workoutSession);
        view.showExercises(workoutSession.getWorkoutSessionExercises());
        // Only a running session shows a clock; the other modes never start the ticker.
        if (mode == WorkoutSessionMode.WORKOUT_SESSION) {
            // An initial delay of 0 updates the title at once, then every second, observed on the
            // Timer's scheduler. Each tick hands DateTimeUtils the session's start date and the
            // current time, and errors are logged as stack-trace text. Each resume makes a new
            // subscription after the previous one was disposed on pause.
            elapsedTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(timer.getScheduler())
                    .subscribe(tick -> view.setToolbarTitle(DateTimeUtils.formatTimerBetween(workoutSession.getStartDate(), System.currentTimeMillis())),
                            error -> tracker.logError(Arrays.toString(error.getStackTrace())));
        }
    }

    @Override
    public void onViewPaused() {
        // The null check covers modes that never started the ticker.
        if (elapsedTimer != null) {
            elapsedTimer.dispose();
        }
    }

    @Override
    public void onViewDestroyed() {
        // After this the presenter must not touch realm or the loaded session.
        realm.close();
    }

    @Override
    public WorkoutSessionMode getMode() {
        return mode;
    }

    @Override
    public void onAddExercisesClicked() {
        view.openExercisePicker(workoutSessionId);
    }

    /**
     * Ends the session now (complete from here on) and leads to its summary; the rest timer stops
     * with it and the session is handed to Google Fit.
     */
    @Override
    public void onFinishClicked() {
        // Stops the view's rest countdown first, in line with the stored rest fields that are
        // cleared below.
        view.stopRestTimer();
        // End date, completion and the cleared rest state are written in one transaction, so the
        // stored session never shows only part of the finish.
        realm.executeTransaction(r -> {
            workoutSession.setEndDate(System.currentTimeMillis());
            workoutSession.setComplete(true);
            workoutSession.setRestStartDate(null);
            workoutSession.setRestTime(null);
        });
        // Handed over after the commit, so the saved session already carries its end date and
        // complete flag.
        googleFitManager.saveWorkoutSession(workoutSession);
        view.openSummary(workoutSessionId);
    }

    @Override
    public void onExerciseClicked(String workoutSessionExerciseId) {
        // EDIT mode opens the editing screen at the exercise; every other mode opens the live
        // session screen at it.
        if (mode == WorkoutSessionMode.EDIT) {
            view.openEditWorkoutSession(workoutSessionId, workoutSessionExerciseId);
        } else {
            view.openWorkoutSession(workoutSessionId, workoutSessionExerciseId);
        }
    }

    /** Deletes the exercise (a superset child leaves its superset) with its sets; the row removes itself. */
    @Override
    public void removeExercise(WorkoutSessionExercise workoutSessionExercise) {
        // A superset child lives in its parent's superset list and a top-level exercise in the
        // session's list; only that list loses the item and is renumbered.
        realm.executeTransaction(r -> {
            WorkoutSessionExercise superset = workoutSessionExercise.getSuperset();
            RealmList<WorkoutSessionExercise> list = superset != null
                    ? superset.getSupersetExercises() : workoutSession.getWorkoutSessionExercises();
            list.remove(workoutSessionExercise);
            // Related data is removed first, while the exercise is still a valid object to read
            // from.
            workoutSessionExercise.cascadeDelete();
            workoutSessionExercise.deleteFromRealm();
            // Closes the gap: removing the exercise at position 2 of 4 turns 1, 3, 4 into 1, 2, 3.
            renumber(list);
        });
    }

    @Override
    public void onExerciseMoved(int fromPosition, int toPosition) {
        // Mirrors the adapter's move in the stored list: moving from 0 to 2 in [A, B, C] gives [B,
        // C, A] with positions 1, 2, 3.
        realm.executeTransaction(r -> {
            // Only the top-level list is reordered, so the positions passed in are used as indices
            // into it.
            RealmList<WorkoutSessionExercise> list = workoutSession.getWorkoutSessionExercises();
            list.add(toPosition, list.remove(fromPosition));
            renumber(list);
        });
    }

    /**
     * Positions are 1-based, list index plus one. The method writes Realm objects, so it must run
     * inside a transaction.
     */
    private static void renumber(RealmList<WorkoutSessionExercise> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPosition(i + 1);
        }
    }
}
