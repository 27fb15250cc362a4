/*
 * Shows one superset exercise as a row that holds its own vertical list. bindData flattens the
 * exercise's superset exercises into view binders, each exercise header followed by one row per
 * set, and passes them to the holder's SupersetAdapter. create inflates the row layout, and bind
 * hands the stored exercise to a holder.
 */
package com.ralnevik.workoutapp.workoutsessionsummary.viewmodel;

import app.epoxy.spacing.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import java.util.ArrayList;
import java.util.List;

import adapter.SupersetAdapter;

import workoutsummaryitem.ExerciseViewModel;
import workoutsummaryitem.WorkoutSessionSetViewModel;

public class SupersetViewModel extends ViewBinder<SupersetViewModel.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.superset_recycler_view)
        RecyclerView supersetRecyclerView;

        private final SupersetAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            Context context = itemView.getContext();
            // The layout manager and adapter are set once per holder; each later bind only passes
            // new items to the same adapter.
            supersetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new SupersetAdapter();
            supersetRecyclerView.setAdapter(adapter);
        }

        public void bindData(WorkoutSessionExercise exercise) {
            // A raw ViewBinder list, because exercise headers and set rows are mixed in one list.
            List<ViewBinder> items = new ArrayList<>();

            // An exercise with no superset exercises produces an empty item list.
            for (WorkoutSessionExercise supersetExercise : exercise.getSupersetExercises()) {
                items.add(new ExerciseViewModel(supersetExercise.getExercise()));

                // Each set row gets its neighbours, with null at either end. For three sets s0, s1
                // and s2, the rows get (null, s0, s1), (s0, s1, s2) and (s1, s2, null); a single
                // set gets null on both sides.
                for (int j = 0; j < supersetExercise.getWorkoutSessionSets().size(); j++) {
                    WorkoutSessionSet previousSupersetSet = null;
                    if (j > 0) {
                        previousSupersetSet = supersetExercise.getWorkoutSessionSets().get(j - 1);
                    }
                    WorkoutSessionSet supersetSet = supersetExercise.getWorkoutSessionSets().get(j);
                    WorkoutSessionSet nextSupersetSet = null;
                    if (j < supersetExercise.getWorkoutSessionSets().size() - 1) {
                        nextSupersetSet = supersetExercise.getWorkoutSessionSets().get(j + 1);
                    }

                    items.add(new WorkoutSessionSetViewModel(previousSupersetSet, supersetSet, nextSupersetSet));
                }
            }

            // The list is rebuilt on every bind and handed to the adapter in one call.
            adapter.setItems(items);
        }
    }

    private final WorkoutSessionExercise exercise;

    public static ViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_model_summary_superset, parent, false);
        return new ViewHolder(view);
    }

    public SupersetViewModel(WorkoutSessionExercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_model_summary_superset;
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.bindData(exercise);
    }
}
