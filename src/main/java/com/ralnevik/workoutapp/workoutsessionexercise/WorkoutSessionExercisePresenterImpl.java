/*
 * Reads and writes one workout session exercise and its sets in Realm on behalf of a view,
 * redrawing the view after most changes. Every write runs in executeTransaction on the Realm held
 * by the presenter. The exercise loaded in loadExercise is the one redrawn, even when an edit
 * targets a superset child. Coach tips are fetched per exercise from a chat completion service and
 * stored on that exercise. The add, delete and duplicate paths keep set numbers as 1..n within
 * each exercise.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.data.model.openai.ChatCompletion;
import com.ralnevik.workoutapp.data.model.openai.ChatCompletionRequest;
import com.ralnevik.workoutapp.data.model.openai.Message;

import api.OpenAiService;
import app.preferences.AppPreferences;
import app.text.WeightUnits;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Presenter for one workout session exercise screen. open() must run first, since it sets the
 * Realm that every other method uses, and loadExercise() must run before the methods that read the
 * loaded exercise.
 */
public class WorkoutSessionExercisePresenterImpl implements WorkoutSessionExercisePresenter {
    private final WorkoutSessionExerciseView view;
    private final String workoutSessionExerciseId;
    private WorkoutSessionExercise workoutSessionExercise;
    private UserPreferences userPreferences;
    private final OpenAiService openAiService;
    private Realm realm;
    private CompositeDisposable disposables = new CompositeDisposable();
    private final AppPreferences settings;
    private final AnalyticsTracker analytics;

    public WorkoutSessionExercisePresenterImpl(final String workoutSessionExerciseId, final WorkoutSessionExerciseView view, final AppPreferences settings, OpenAiService openAiService, final AnalyticsTracker analytics) {
        this.workoutSessionExerciseId = workoutSessionExerciseId;
        this.view = view;
        // The view is bound here, before open() runs, so any presenter call the view makes before
        // open() finds no Realm.
        this.view.setPresenter(this);
        this.settings = settings;
        this.openAiService = openAiService;
        this.analytics = analytics;
    }

    @Override
    public void open() {
        // Gets a Realm instance for the calling thread. dispose() must close it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void loadExercise() {
        workoutSessionExercise = realm.where(WorkoutSessionExercise.class)
                .equalTo("id", workoutSessionExerciseId)
                .findFirst();
        // The first UserPreferences row supplies the tip switch, which is passed to the view and
        // checked below.
        userPreferences = realm.where(UserPreferences.class).findFirst();

        // The view is drawn first, with the weight increment from settings and the tip switch,
        // before any tip has arrived.
        view.showExerciseSettings(workoutSessionExercise, settings.getWeightIncrement(), userPreferences.showCoachTips());
        final CoachWorkout coachWorkout = realm.where(CoachWorkout.class)
                .equalTo("workoutSession.id", workoutSessionExercise.getWorkoutSession().getId())
                .findFirst();
        // Tips are requested only when the user preference is on and either the coach setting is
        // on or this session has a CoachWorkout.
        if ((settings.isCoachAvailable() || coachWorkout != null) && userPreferences.showCoachTips()) {
            // Tips arrive asynchronously after this method returns and trigger their own redraw.
            requestCoachTips();
        }
    }

    @Override
    public void editRestTime(WorkoutSessionExercise workoutSessionExercise) {
        // Uses the rest time of the first set that has one. It stays 0 when there are no sets or
        // none has a rest time. Example: rests null, 90, 60 give 90.
        int restTime = 0;
        for (WorkoutSessionSet set : workoutSessionExercise.getWorkoutSessionSets()) {
            if (set.getRestTime() != null) {
                restTime = set.getRestTime();
                break;
            }
        }
        view.showRestTimer(workoutSessionExercise, restTime);
    }

    @Override
    public void requestNotificationPermission() {
        // The rationale is shown at most once, because the flag is stored as soon as it is shown.
        if (!settings.hasRequestedNotificationPermission()) {
            view.showNotificationPermissionRationale();
            settings.setRequestedNotificationPermission(true);
        }
    }

    private void requestCoachTips() {
        // Other exercise types get no tip request. A superset is never asked about itself, only
        // about each of its direct children.
        if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
            requestTip(workoutSessionExercise);
        } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
            for (WorkoutSessionExercise wse : workoutSessionExercise.getSupersetExercises()) {
                requestTip(wse);
            }
        }
    }

    /**
     * One request per call, so a superset with three children lacking tips sends three requests,
     * each saved on its own child.
     */
    private void requestTip(final WorkoutSessionExercise wse) {
        // Only exercises without a stored tip are requested, so saved tips are never fetched
        // again.
        if (wse.getTip() == null) {
            // Sends one user message whose content is the view's title for this exercise. The
            // reply is stored as given.
            ChatCompletionRequest request = new ChatCompletionRequest();
            request.setModel("gpt-3.5-turbo");
            final Message message  = new Message();
            message.setRole("user");
            message.setContent(view.getExerciseTitle(wse));
            request.setMessages(Arrays.asList(message));
            // The request runs on the io scheduler, and results come back on the main thread. This
            // matters because the Realm used in saveTip was opened on that thread and Realm
            // instances are confined to their thread.
            Disposable disposable = openAiService.createChatCompletion(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onTipReceived(wse, response),
                            WorkoutSessionExercisePresenterImpl::onTipError
                    );
            // Tracked so dispose() can drop pending requests and no callback touches a closed
            // Realm.
            disposables.add(disposable);
        }
    }

    private void onTipReceived(final WorkoutSessionExercise wse, ChatCompletion response) {
        // Only the first choice is used. An empty or incomplete response leaves the tip null, so
        // the next loadExercise asks again.
        if (response.getChoices().size() > 0 && response.getChoices().get(0) != null && response.getChoices().get(0).getMessage() != null && response.getChoices().get(0).getMessage().getContent() != null) {
            // The tip is stored on the exercise that was asked about, which may be a superset
            // child.
            saveTip(wse, response.getChoices().get(0).getMessage().getContent());
            // Redraws the top-level exercise even when the tip belongs to a superset child.
            view.showWorkoutSessionExercise(workoutSessionExercise);
        }
    }

    /**
     * Failures are dropped. The tip stays null and is requested again on the next load.
     */
    private static void onTipError(Throwable error) {
        // ignore
    }

    private void saveTip(final WorkoutSessionExercise wse, final String tip) {
        // Writing to the captured exercise works because it was loaded from this same Realm on
        // this thread.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                wse.setTip(tip);
            }
        });
    }

    @Override
    public void uncompleteSet(final WorkoutSessionSet set) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only the completion flag changes. Weight, reps and the other values stay, so the
                // set can be completed again with them.
                set.setIsComplete(false);
            }
        });
        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    @Override
    public void updateSetWeight(final WorkoutSessionSet set, final Float weight) {
        // Unlike the notes and duration updates, the weight, reps and distance updates only write
        // and don't redraw the view.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                set.setWeight(weight);
            }
        });
    }

    @Override
    public void updateSetReps(final WorkoutSessionSet set, final Integer reps) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                set.setReps(reps);
            }
        });
    }

    @Override
    public void updateSetDistance(final WorkoutSessionSet set, final Float distance) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                set.setDistance(distance);
            }
        });
    }

    @Override
    public void updateSetNotes(SetNotesUpdate setNotesUpdate) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setNotesUpdate.getSet().setNotes(setNotesUpdate.getNotes());
            }
        });
        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    @Override
    public void updateSetDuration(SetDurationUpdate setDurationUpdate) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setDurationUpdate.getSet().setDuration(setDurationUpdate.getDuration());
            }
        });
        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    @Override
    public void saveCompletedSet(CompletedSetResult completedSetResult) {
        // Weight, reps and distance are overwritten from the result, even when the result holds
        // null.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The set comes from the result and may belong to a superset child rather than the
                // loaded exercise.
                WorkoutSessionSet set = completedSetResult.getSet();
                set.setWeight(completedSetResult.getWeight());
                // Reps are converted with intValue(), and null stays null.
                set.setReps(completedSetResult.getReps() != null ? completedSetResult.getReps().intValue() : null);
                set.setDistance(completedSetResult.getDistance());

                // calculate one rep max
                if (completedSetResult.getWeight() != null && completedSetResult.getReps() != null) {
                    // The one-rep max is computed only when both inputs are present. Otherwise it
                    // keeps its previous value.
                    set.setOneRepMax(WeightUnits.estimateOneRepMax(completedSetResult.getWeight(), completedSetResult.getReps()));
                }
                // Marked complete in the same transaction as the values, so once committed the set
                // never reads as complete with old values.
                set.setIsComplete(true);
            }
        });

        // Runs after the transaction commits, so the copied values are the ones just saved.
        prefillNextSet(completedSetResult.getSet());
        // Redrawn after the prefill, so the next set's copied values show as well.
        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    /**
     * Prefills the set numbered one above the current set, but only when it is incomplete and all
     * four values are null, so user input is never overwritten. Example: completing set 2 fills an
     * empty set 3. If no such set exists, nothing changes.
     */
    private void prefillNextSet(final WorkoutSessionSet currentSet) {
        // get next set
        final int currentSetNumber = currentSet.getSet();
        // Searches the completed set's own exercise, which may be a superset child.
        final WorkoutSessionExercise wse = currentSet.getWorkoutSessionExercise();
        for (final WorkoutSessionSet wss : wse.getWorkoutSessionSets()) {
            if (wss.getSet() != currentSetNumber + 1) {
                continue;
            }

            // check if next set is incomplete and empty - if so then prefill it
            if (!wss.isComplete() && wss.getWeight() == null && wss.getReps() == null && wss.getDistance() == null && wss.getDuration() == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm r) {
                        // All four values are copied, nulls included, in a transaction separate
                        // from the one that completed the set.
                        wss.setWeight(currentSet.getWeight());
                        wss.setReps(currentSet.getReps());
                        wss.setDistance(currentSet.getDistance());
                        wss.setDuration(currentSet.getDuration());
                    }
                });
            }
            // Set numbers are unique within an exercise, so the first match ends the search.
            break;
        }
    }

    @Override
    public void addSet() {
        // Other types add nothing, but the view is still redrawn.
        if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
            addSetToExercise();
        } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
            addSupersetSets();
        }
        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    private void addSetToExercise() {
        // Example: with three sets, the last completed at 60 for 8 reps, the new set 4 gets the
        // last set's targets and rest plus weight 60 and 8 reps. Had set 3 been incomplete, set 4
        // would get only the targets and rest.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The new set is numbered count + 1, for example 4 when three sets exist. This
                // relies on numbers staying contiguous, which deleteSet and uncompleteSet keep.
                WorkoutSessionSet set = realm.createObject(WorkoutSessionSet.class, UUID.randomUUID().toString());
                set.setSet(workoutSessionExercise.getWorkoutSessionSets().size() + 1);

                // copy values from last set
                final int numberOfSets = workoutSessionExercise.getWorkoutSessionSets().size();
                // An exercise with no sets gets a blank set 1, with no targets and no rest time.
                if (numberOfSets > 0) {
                    // Taken by list position, which matches set numbering because sets are
                    // appended at the end or inserted just after their source.
                    WorkoutSessionSet lastSet = workoutSessionExercise.getWorkoutSessionSets().get(numberOfSets - 1);
                    set.setMinReps(lastSet.getMinReps());
                    set.setMaxReps(lastSet.getMaxReps());
                    set.setExpectedDuration(lastSet.getExpectedDuration());
                    set.setRestTime(lastSet.getRestTime());

                    // Actual values are carried over only from a completed last set. Targets and
                    // rest time are copied whatever the last set's state.
                    if (lastSet.isComplete()) {
                        set.setReps(lastSet.getReps());
                        set.setWeight(lastSet.getWeight());
                        set.setDistance(lastSet.getDistance());
                        set.setDuration(lastSet.getDuration());
                    }
                }

                // The unit comes from the current settings. Other categories leave the unit unset.
                if (workoutSessionExercise.getExercise().getCategory() == ExerciseCategory.DISTANCE_AND_TIME) {
                    MeasurementUnit distanceUnit = settings.getDistanceUnit();
                    set.setMeasurementUnit(distanceUnit);
                } else if (workoutSessionExercise.getExercise().getCategory() == ExerciseCategory.WEIGHT_AND_REPS) {
                    MeasurementUnit weightUnit = settings.getWeightUnit();
                    set.setMeasurementUnit(weightUnit);
                }

                // Appended last, so the list order keeps following the set numbers.
                workoutSessionExercise.getWorkoutSessionSets().add(set);
            }
        });
    }

    private void addSupersetSets() {
        final List<WorkoutSessionSet> newSets = new ArrayList<>();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each superset child gets one new set, numbered from that child's own set count.
                for (WorkoutSessionExercise wse : workoutSessionExercise.getSupersetExercises()) {
                    WorkoutSessionSet set = realm.createObject(WorkoutSessionSet.class, UUID.randomUUID().toString());
                    // Example: a superset whose children hold 3 and 2 sets gives them a set 4 and
                    // a set 3.
                    set.setSet(wse.getWorkoutSessionSets().size() + 1);

                    final int numberOfSets = wse.getWorkoutSessionSets().size();
                    if (numberOfSets > 0) {
                        WorkoutSessionSet lastSet = wse.getWorkoutSessionSets().get(numberOfSets - 1);
                        set.setMinReps(lastSet.getMinReps());
                        set.setMaxReps(lastSet.getMaxReps());
                        set.setRestTime(lastSet.getRestTime());

                        if (lastSet.isComplete()) {
                            set.setReps(lastSet.getReps());
                            set.setWeight(lastSet.getWeight());
                            set.setDistance(lastSet.getDistance());
                            set.setDuration(lastSet.getDuration());
                        }
                    }

                    // Each child's own category picks its unit, so one superset can mix distance
                    // and weight units.
                    if (wse.getExercise().getCategory() == ExerciseCategory.DISTANCE_AND_TIME) {
                        MeasurementUnit distanceUnit = settings.getDistanceUnit();
                        set.setMeasurementUnit(distanceUnit);
                    } else if (wse.getExercise().getCategory() == ExerciseCategory.WEIGHT_AND_REPS) {
                        MeasurementUnit weightUnit = settings.getWeightUnit();
                        set.setMeasurementUnit(weightUnit);
                    }

                    wse.getWorkoutSessionSets().add(set);
                    newSets.add(set);
                }
            }
        });
    }

    @Override
    public void deleteSet(final WorkoutSessionSet set) {
        // delete set
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // re-order sets
                for (WorkoutSessionSet s : set.getWorkoutSessionExercise().getWorkoutSessionSets()) {
                    // Closes the gap left by the deleted set so numbers stay 1..n. Example:
                    // deleting set 2 of 4 turns 3 and 4 into 2 and 3. This runs before
                    // deleteFromRealm, since the object can't be read once it is deleted.
                    if (s.getSet() > set.getSet()) {
                        s.setSet(s.getSet() - 1);
                    }
                }
                set.deleteFromRealm();
            }
        });

        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    @Override
    public void editSetNotes(WorkoutSessionSet set) {
        // Premium users get the notes dialog and everyone else goes to purchase. Each branch
        // records its own event name, so the two can be told apart.
        if (settings.hasPremiumAccess()) {
            view.showEditNotesDialog(set);
            analytics.trackEvent("WORKOUT_SESSION_SET_ADD_NOTES_CLICKED");
        } else {
            view.openInAppPurchase();
            analytics.trackEvent("WORKOUT_SESSION_SET_ADD_NOTES_CLICKED_PREMIUM");
        }
    }

    @Override
    public void openExerciseNotes(Exercise exercise) {
        // Same premium split as editSetNotes, with exercise-level event names.
        if (settings.hasPremiumAccess()) {
            view.showExerciseNotes(exercise);
            analytics.trackEvent("WORKOUT_SESSION_EXERCISE_NOTES_CLICKED");
        } else {
            view.openInAppPurchase();
            analytics.trackEvent("WORKOUT_SESSION_EXERCISE_NOTES_CLICKED_PREMIUM");
        }
    }

    @Override
    public void startSetTimer(WorkoutSessionSet set) {
        // A null or zero duration goes to the snackbar instead of the countdown.
        if (set.getDuration() != null && set.getDuration() != 0L) {
            view.showCountdownTimer(set);
        } else {
            view.showSnackbar();
        }
    }

    @Override
    public void duplicateSet(final WorkoutSessionSet set) {
        // duplicate completed set
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Uses the set's own exercise, which shadows the loaded field, so a duplicate
                // inside a superset child lands in that child.
                WorkoutSessionExercise workoutSessionExercise = set.getWorkoutSessionExercise();

                // update position of sets
                for (WorkoutSessionSet s : workoutSessionExercise.getWorkoutSessionSets()) {
                    // Makes room for the copy: duplicating set 2 of 4 turns 3 and 4 into 4 and 5,
                    // so the copy can take number 3.
                    if (s.getSet() > set.getSet()) {
                        s.setSet(s.getSet() + 1);
                    }
                }

                // duplicate set
                WorkoutSessionSet copiedSet = realm.copyFromRealm(set);
                // copyFromRealm returns an unmanaged copy, so the new id and the reset fields are
                // set before it is stored.
                copiedSet.setId(UUID.randomUUID().toString());
                copiedSet.setSet(set.getSet() + 1);
                // The copy becomes a drop set and loses its one-rep max, notes, RPE, completion
                // and template link. Weight, reps and the other values stay as in the source.
                copiedSet.setDropSet(true);
                copiedSet.setOneRepMax(null);
                copiedSet.setNotes(null);
                copiedSet.setRpe(null);
                copiedSet.setIsComplete(false);
                copiedSet.setWorkoutExerciseSet(null);
                // copyToRealm stores the copy under its new id and returns the managed object that
                // goes into the list.
                WorkoutSessionSet dropSet = realm.copyToRealm(copiedSet);

                // insert drop set right after this set
                final int dropSetIndex = workoutSessionExercise.getWorkoutSessionSets().indexOf(set) + 1;
                // Inserted by list index just after the source, so list order keeps matching set
                // numbers.
                workoutSessionExercise.getWorkoutSessionSets().add(dropSetIndex, dropSet);
            }
        });

        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    @Override
    public void setRestTimer(final WorkoutSessionExercise workoutSessionExercise, final Integer restTimeInSeconds) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // set rest time for all sets inside the exercise
                for (WorkoutSessionSet set : workoutSessionExercise.getWorkoutSessionSets()) {
                    // The same value goes to every set, and a null clears the rest time on all of
                    // them.
                    set.setRestTime(restTimeInSeconds);
                }
            }
        });

        // Redraws the loaded screen exercise, not the parameter, which may be a superset child.
        view.showWorkoutSessionExercise(this.workoutSessionExercise);
    }

    @Override
    public void startRestTimer(final WorkoutSessionSet set) {
        // Nothing is recorded for a finished session or a missing or non-positive rest time.
        if (workoutSessionExercise.getWorkoutSession().isComplete() || set.getRestTime() == null || set.getRestTime() <= 0) {
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Converts seconds to milliseconds, so 90 becomes 90000.
                long time = set.getRestTime() * 1000;
                WorkoutSession session = workoutSessionExercise.getWorkoutSession();
                // Both values are stored on the session, not the set, so only one rest period is
                // recorded at a time and a new start replaces the previous one.
                session.setRestStartDate(System.currentTimeMillis());
                session.setRestTime(time);
            }
        });
    }

    @Override
    public void updateSetRpe(WorkoutSessionSet set) {
        // Writes nothing; it only redraws the loaded exercise.
        view.showWorkoutSessionExercise(workoutSessionExercise);
    }

    @Override
    public void dispose() {
        // After this, the Realm is closed and no tip callback will run.
        realm.close();
        // clear() disposes every tracked request and leaves the container usable.
        disposables.clear();
    }
}
