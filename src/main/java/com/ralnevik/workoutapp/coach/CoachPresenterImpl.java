/*
 * Presents the coach schedule of the user's current assessment. It reads UserPreferences from a
 * Realm opened in onStart, works out where the user should resume and how much volume each week
 * has logged, and hands all of it to the CoachView. onStart must run before loadCoachSchedule or
 * openCoachWorkout, since both use the realm field, and onStop closes it. The presenter remembers
 * the last assessment id so the view can tell when a different assessment appears. Opening a
 * workout creates and attaches a session on first use and reuses it afterwards.
 */
package com.ralnevik.workoutapp.coach;

import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.preferences.AppPreferences;

import app.data.realm.WorkoutSessionFactory;

import io.realm.Realm;

public class CoachPresenterImpl implements CoachPresenter {

    private final CoachView view;
    private final AppPreferences settings;
    private Realm realm;
    /**
     * Id of the assessment last shown; it is null until the first load, so the first load with a
     * non-null id reports a new assessment.
     */
    private String assessmentId;

    public CoachPresenterImpl(CoachView view, AppPreferences settings) {
        this.view = view;
        this.settings = settings;
        // The presenter registers itself in the constructor, so the view holds it before any
        // lifecycle call.
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onStop() {
        realm.close();
    }

    /**
     * Scans from the last week and last workout backwards and stops at the latest completed slot
     * in schedule order. It returns the next workout in the same week, else the first workout of
     * the next week, else that same last slot. Example: with 3 weeks of 3 workouts, week 1 workout
     * 2 (zero-based) gives (2, 0), week 2 workout 1 gives (2, 2), and nothing completed gives (0,
     * 0).
     */
    private CoachPosition findLastCompletedPosition(CoachSchedule coachSchedule) {
        for (int i = coachSchedule.getCoachWeeks().size() - 1; i >= 0; i--) {
            CoachWeek coachWeek = coachSchedule.getCoachWeeks().get(i);

            for (int j = coachWeek.getCoachWorkouts().size() - 1; j >= 0; j--) {
                CoachWorkout coachWorkout = coachWeek.getCoachWorkouts().get(j);

                if (coachWorkout.getWorkoutSession() != null && coachWorkout.getWorkoutSession().isComplete()) {
                    if (j != coachWeek.getCoachWorkouts().size() - 1) {
                        return new CoachPosition(i, j + 1);
                    }
                    if (i != coachSchedule.getCoachWeeks().size() - 1) {
                        return new CoachPosition(i + 1, 0);
                    }
                    return new CoachPosition(i, j);
                }
            }
        }

        return new CoachPosition(0, 0);
    }

    /**
     * Sums, in the given unit, the volume of completed sessions in each week. Index i holds week
     * i, and weeks with no completed session stay 0. Example: a week with completed sessions of
     * 500 and 700 plus one unstarted workout gives 1200.
     */
    private float[] calculateVolumePerWeek(CoachSchedule coachSchedule, MeasurementUnit measurementUnit) {
        float[] volumePerWeek = new float[coachSchedule.getCoachWeeks().size()];

        for (int i = 0; i < coachSchedule.getCoachWeeks().size(); i++) {
            CoachWeek coachWeek = coachSchedule.getCoachWeeks().get(i);

            for (CoachWorkout coachWorkout : coachWeek.getCoachWorkouts()) {
                if (coachWorkout.getWorkoutSession() != null && coachWorkout.getWorkoutSession().isComplete()) {
                    volumePerWeek[i] += coachWorkout.getWorkoutSession().getVolume(measurementUnit);
                }
            }
        }

        return volumePerWeek;
    }

    /**
     * This method has a side effect: it stores a differing id, so two calls with the same
     * assessment return true and then false.
     */
    private boolean hasNewAssessment(CoachAssessment currentCoachAssessment) {
        if (!currentCoachAssessment.getId().equals(assessmentId)) {
            assessmentId = currentCoachAssessment.getId();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void loadCoachSchedule() {
        // Assumes a UserPreferences row exists and has a current assessment; neither result is
        // checked for null before use.
        UserPreferences userPreferences = realm.where(UserPreferences.class)
                .findFirst();
        CoachAssessment currentCoachAssessment = userPreferences.getCurrentCoachAssessment();
        boolean hasNewAssessment = hasNewAssessment(currentCoachAssessment);

        // The weight unit is read from settings once for the volume calculation and again for the
        // view, so both use the current setting.
        view.showCoachSchedule(
                hasNewAssessment,
                currentCoachAssessment.getCoachSchedule(),
                findLastCompletedPosition(currentCoachAssessment.getCoachSchedule()),
                calculateVolumePerWeek(currentCoachAssessment.getCoachSchedule(), settings.getWeightUnit()),
                settings.getWeightUnit(),
                settings.isCoachAvailable());
    }

    @Override
    public void openCoachWorkout(CoachWorkout coachWorkout) {
        // A workout with no session gets a new one built by WorkoutSessionFactory in the current
        // distance and weight units. The link is written inside a Realm transaction, which Realm
        // requires for changes to managed objects.
        if (coachWorkout.getWorkoutSession() == null) {
            WorkoutSessionFactory workoutSessionFactory = new WorkoutSessionFactory(realm);
            WorkoutSession workoutSession = workoutSessionFactory.createSession(coachWorkout.getWorkout(), settings.getDistanceUnit(), settings.getWeightUnit());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    coachWorkout.setWorkoutSession(workoutSession);
                }
            });
            // The new session is shown directly; later calls for the same workout take the else
            // branch and reuse it.
            view.showWorkoutSession(workoutSession);
        } else {
            view.showWorkoutSession(coachWorkout.getWorkoutSession());
        }
    }
}
