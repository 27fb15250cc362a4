/*
 * Epoxy model that binds one workout card from three values set through chained setters. bind
 * writes the day number, the name and one line per exercise, joining superset members with plus
 * signs.
 */
package com.ralnevik.workoutapp.editschedule.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * A card for one workout of a schedule: its day, its name and the names of its exercises, one a
 * line (the members of a superset joined on one line).
 */
public class WorkoutItemModel extends EpoxyModel<View> {

    private int position;
    private String name;
    private RealmList<WorkoutExercise> exerciseList;

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_workout_item;
    }

    @Override
    public WorkoutItemModel id(CharSequence key) {
        // Narrows the return type so a chain starting with id keeps WorkoutItemModel's own
        // setters.
        super.id(key);
        return this;
    }

    public WorkoutItemModel position(int position) {
        // onMutation runs before each change so Epoxy can reject edits made after the model was
        // added.
        onMutation();
        this.position = position;
        return this;
    }

    public WorkoutItemModel name(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    public WorkoutItemModel exerciseList(RealmList<WorkoutExercise> exerciseList) {
        onMutation();
        this.exerciseList = exerciseList;
        return this;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.workout_day_text_view))
                .setText(view.getContext().getString(R.string.onboarding_workout_day, position));
        ((TextView) view.findViewById(R.id.workout_name_text_view)).setText(name);

        List<String> lines = new ArrayList<>();
        // A null list leaves the exercise text empty.
        if (exerciseList != null) {
            for (WorkoutExercise workoutExercise : exerciseList) {
                lines.add(exerciseNames(workoutExercise));
            }
        }
        ((TextView) view.findViewById(R.id.workout_exercises_text_view)).setText(String.join("\n", lines));
    }

    /**
     * Recurses through superset members: a superset of Squat and Lunge gives Squat + Lunge, and a
     * nested superset is flattened into the same line.
     */
    private static String exerciseNames(WorkoutExercise workoutExercise) {
        if (workoutExercise.getType() != ExerciseType.SUPERSET) {
            return workoutExercise.getExercise().getName();
        }
        List<String> names = new ArrayList<>();
        // Each member may itself be a superset, which is handled by this same method.
        for (WorkoutExercise supersetExercise : workoutExercise.getSupersetExercises()) {
            names.add(exerciseNames(supersetExercise));
        }
        return String.join(" + ", names);
    }
}
