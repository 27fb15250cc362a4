/*
 * Turns one Schedule into Epoxy models, one WorkoutItemModel per workout in the order getWorkouts
 * returns them. The fragment sets the schedule and then requests a model build.
 */
package com.ralnevik.workoutapp.onboarding.buildschedules;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.editschedule.viewmodel.WorkoutItemModel;

public class BuildSchedulesController extends EpoxyController {
    private Schedule schedule;

    @Override
    protected void buildModels() {
        // setSchedule must run before a build is requested, because this loop reads schedule
        // directly.
        for (Workout workout : schedule.getWorkouts()) {
            // The workout id becomes the Epoxy model id, so a rebuild can match each workout to
            // its earlier model.
            new WorkoutItemModel()
                    .id(workout.getId())
                    .position(workout.getPosition())
                    .name(workout.getName())
                    .exerciseList(workout.getExerciseList())
                    .addTo(this);
        }
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}
