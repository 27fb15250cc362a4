/*
 * Loads one workout session by id from the default Realm, shows its exercises on the view, and
 * runs two interval streams that tick about once per second. One stream sets an elapsed-time
 * toolbar title, and the other counts down a rest period. openRealm must run before stopTimer,
 * which looks up the session and must run before any method that reads currentSession.
 * selectedExerciseId follows the pager through onPageSelected and is passed to the rest timer
 * service. The elapsed stream is kept in a CompositeDisposable and the rest stream in
 * timerSubscription, and resumeSession disposes both. A rest lives on the session as a length plus
 * a start time, and both are cleared in a Realm transaction when the countdown ends or is
 * dismissed.
 */
package com.ralnevik.workoutapp.workoutsession;

import analytics.AnalyticsTracker;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import app.preferences.AppPreferences;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import timer.Timer;
import app.text.DateTimeUtils;
import vibration.VibrationPattern;

import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class WorkoutSessionPresenterImpl implements WorkoutSessionPresenter {

    /**
     * Only its scheduler is used, as the thread that interval ticks are observed on.
     */
    private final Timer dataStore;
    private final AppPreferences settings;
    private final WorkoutSessionView view;
    private final WorkoutSessionMode mode;
    private final CompositeDisposable subscriptions;
    private final String sessionId;
    private final AnalyticsTracker logger;
    private Realm realm;
    /**
     * Null until stopTimer has run; every later read of the session goes through this field.
     */
    private WorkoutSession currentSession;
    /**
     * May be null when no exercise was chosen at construction; it then stays null until
     * onPageSelected succeeds.
     */
    private String selectedExerciseId;
    /**
     * Rest countdown stream. When it is null or disposed, no countdown is running, and
     * saveProgress checks this so it never starts a second one.
     */
    private Disposable timerSubscription;

    public WorkoutSessionPresenterImpl(String sessionId,
                                       String selectedExerciseId,
                                       WorkoutSessionMode mode,
                                       WorkoutSessionView view,
                                       Timer dataStore,
                                       AppPreferences settings,
                                       AnalyticsTracker logger) {
        this.sessionId = sessionId;
        this.selectedExerciseId = selectedExerciseId;
        this.mode = mode;
        this.view = view;
        this.view.setPresenter(this);
        this.dataStore = dataStore;
        this.settings = settings;
        this.logger = logger;
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public void stopTimer() {
        // Depends on openRealm having been called, because realm is only assigned there.
        currentSession = realm.where(WorkoutSession.class).equalTo("id", sessionId).findFirst();

        view.showExercises(currentSession.getWorkoutSessionExercises());

        // Linear search for the exercise with the matching id. For ids [a, b, c] and selection b,
        // the view gets index 1. If nothing matches, the current page is left unchanged.
        if (selectedExerciseId != null) {
            for (int i = 0; i < currentSession.getWorkoutSessionExercises().size(); i++) {
                if (currentSession.getWorkoutSessionExercises().get(i).getId().equals(selectedExerciseId)) {
                    view.setCurrentExercise(i);
                    break;
                }
            }
        }

        // Any other mode neither starts the elapsed timer nor calls showSession.
        if (mode == WorkoutSessionMode.WORKOUT_SESSION) {
            startElapsedTimer();
        } else if (mode == WorkoutSessionMode.EDIT) {
            view.showSession(currentSession);
        }
    }

    @Override
    public String getWorkoutSessionId() {
        return sessionId;
    }

    @Override
    public void startTimer() {
        // Starts the service only when the notification setting is on and a rest is in progress,
        // meaning both rest length and start date are set.
        if (settings.isRestTimerNotificationEnabled() && currentSession.getRestTime() != null && currentSession.getRestStartDate() != null) {
            view.startRestTimerService(sessionId, selectedExerciseId);
        }
    }

    @Override
    public void onExerciseSelected(int exercisePosition) {
        // Stays null for a non-EXERCISE type, an out-of-range position, or when every weighted set
        // is already complete. Otherwise it takes the weight of the first incomplete set that has
        // one.
        Float defaultValue = null;
        try {
            WorkoutSessionExercise workoutSessionExercise = currentSession.getWorkoutSessionExercises().get(exercisePosition);
            if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                for (WorkoutSessionSet workoutSessionSet : workoutSessionExercise.getWorkoutSessionSets()) {
                    if (workoutSessionSet.getWeight() != null && !workoutSessionSet.isComplete()) {
                        defaultValue = workoutSessionSet.getWeight();
                        break;
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }

        // The second argument is true only when exactly zero free uses remain.
        view.onPlateCalculatorClicked(settings.hasPremiumAccess(), settings.getPlateCalculatorFreeUsesLeft() == 0, defaultValue);
    }

    @Override
    public void onPageSelected(int exercisePosition) {
        try {
            // An out-of-range position is swallowed below, so the previous selection is kept.
            selectedExerciseId = currentSession.getWorkoutSessionExercises().get(exercisePosition).getId();
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }
    }

    public String getSelectedExerciseId() {
        return selectedExerciseId;
    }

    @Override
    public void openRealm() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void closeRealm() {
        realm.close();
    }

    @Override
    public void resumeSession() {
        // Disposes the elapsed timer. A CompositeDisposable stays usable after clear, so
        // startElapsedTimer can add to it again later.
        subscriptions.clear();

        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
    }

    @Override
    public void pauseSession() {
        view.stopRestTimerService();
    }

    @Override
    public void dismissRestTimer() {
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }

        view.hideRestTimerBottomSheet();
        // Removes the rest length and start from the stored session, so a later saveProgress or
        // startTimer sees no rest in progress.
        clearRestTime(currentSession);
    }

    @Override
    public void logPlateCalculatorUse() {
        settings.recordPlateCalculatorUse();
    }

    @Override
    public void saveProgress() {
        // A rest counts as in progress only when both its length and its start date are stored.
        if (currentSession.getRestTime() != null && currentSession.getRestStartDate() != null) {
            long remainingTime = calculateRemainingRestTime(currentSession);

            if (remainingTime > 0) {
                view.setRestTimerMax(currentSession.getRestTime());
                view.showRestTimerBottomSheet();

                // Guards against starting a second interval if saveProgress is called again while
                // a countdown is running.
                if (timerSubscription == null || timerSubscription.isDisposed()) {
                    // The initial delay of 0 makes the first tick fire immediately, so the sheet
                    // shows a value at once.
                    timerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                            .observeOn(dataStore.getScheduler())
                            .subscribe(
                                    new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            // Recomputed from the wall clock on every tick rather
                                            // than decremented, so a late or skipped tick does not
                                            // make the display drift.
                                            long remainingTime = calculateRemainingRestTime(currentSession);

                                            if (remainingTime > 0) {
                                                view.updateRestTimer((int) remainingTime);

                                                // Make device vibrate if configured
                                                if (settings.isVibrationEnabled() &&
                                                        remainingTime > 2000 &&
                                                        remainingTime < 3000) {
                                                    view.vibrate3(VibrationPattern.REST_ENDING);
                                                }
                                            } else {
                                                // Play the timer sound if enabled
                                                if (settings.isTimerSoundEnabled()) {
                                                    view.playCompletionSound();
                                                }

                                                // Disposes this same subscription and clears the
                                                // stored rest, so no further ticks arrive.
                                                dismissRestTimer();
                                            }
                                        }
                                    },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            logger.logError(Arrays.toString(throwable.getStackTrace()));
                                        }
                                    }
                            );
                }
            } else {
                // The rest ran out while nothing was counting, so it is cleared without playing a
                // sound.
                dismissRestTimer();
            }
        } else {
            view.hideRestTimerBottomSheet();
        }
    }

    private void clearRestTime(final WorkoutSession session) {
        // The setters change a Realm-managed object, so they have to run inside a write
        // transaction.
        realm.executeTransaction(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        session.setRestTime(null);
                        session.setRestStartDate(null);
                    }
                }
        );
    }

    private long calculateRemainingRestTime(WorkoutSession session) {
        if (session.getRestStartDate() != null && session.getRestTime() != null) {
            // Times are epoch milliseconds. With a start of 10000, a rest of 90000 and a current
            // time of 40000, 30000 has been rested and 60000 remains. The result goes negative
            // once the rest is overdue.
            long timeRested = System.currentTimeMillis() - session.getRestStartDate();
            return session.getRestTime() - timeRested;
        } else {
            return 0;
        }
    }

    private void startElapsedTimer() {
        Disposable elapsedTimerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(dataStore.getScheduler())
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                // Formats the span from the session's start date to the current
                                // time.
                                String formatted = DateTimeUtils.formatTimerBetween(
                                        currentSession.getStartDate(),
                                        System.currentTimeMillis()
                                );
                                view.setToolbarTitle(formatted);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                logger.logError(Arrays.toString(throwable.getStackTrace()));
                            }
                        }
                );

        // Added to the composite so that resumeSession's clear disposes it.
        subscriptions.add(elapsedTimerSubscription);
    }
}
