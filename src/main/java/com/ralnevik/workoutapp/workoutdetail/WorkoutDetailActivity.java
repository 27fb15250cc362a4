/*
 * Loads the workout named by the intent's id from Realm and lists its exercises sorted by stored
 * position. Each row gets a view model whose select, remove and replace events route back to this
 * activity. The list is rebuilt on every resume, so changes made in the picker or on the set
 * screens show up. Each drag move swaps the two positions in a transaction, in the local rows list
 * and in the adapter. The start button copies the template into a new session and opens it.
 */
package com.ralnevik.workoutapp.workoutdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.WorkoutSessionFactory;
import app.epoxy.spacing.ViewBinder;
import app.preferences.AppPreferences;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.editworkout.viewmodel.SupersetViewModel;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.workoutexercisedetail.WorkoutExerciseDetailActivity;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;

import exercises.WorkoutExerciseViewModel;
import io.realm.Realm;
import recycler.WorkoutExercisesAdapter;
import touch.ActivatableViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A workout template: its exercises and supersets in order. Exercises are added through the
 * exercise picker, dragged into another order, replaced or removed; tapping one opens its sets.
 */
public class WorkoutDetailActivity extends AppCompatActivity {

    private Realm realm;
    private Workout workout;
    private final WorkoutExercisesAdapter adapter = new WorkoutExercisesAdapter();
    /**
     * Kept in the same order as the adapter's view models, so adapter positions from the touch
     * helper index straight into it.
     */
    private final List<WorkoutExercise> rows = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    private TextView emptyMessageTextView;

    public static void start(Context context, String workoutId) {
        Intent intent = new Intent(context, WorkoutDetailActivity.class);
        intent.putExtra("WORKOUT", workoutId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_detail);

        realm = Realm.getDefaultInstance();
        workout = realm.where(Workout.class)
                .equalTo(Workout.ID, getIntent().getStringExtra("WORKOUT"))
                .findFirst();
        // A missing or unknown id closes the screen. onResume then skips the list because workout
        // is still null.
        if (workout == null) {
            finish();
            return;
        }
        setTitle(workout.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyMessageTextView = findViewById(R.id.empty_message_text_view);
        RecyclerView recyclerView = findViewById(R.id.workout_exercises_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Created here, before onResume builds the rows, so every row view model can be handed
        // this helper.
        touchHelper = new ItemTouchHelper(new ReorderCallback());
        touchHelper.attachToRecyclerView(recyclerView);

        findViewById(R.id.add_exercises_button).setOnClickListener(v ->
                ExercisesActivity.start(this, workout.getId(), ExercisePickerMode.WORKOUT));
        findViewById(R.id.start_workout_button).setOnClickListener(v -> startWorkout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (workout != null) showExercises();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super on every exit, including the early finish in onCreate, since the
        // Realm is opened before the lookup.
        realm.close();
    }

    private void showExercises() {
        rows.clear();
        rows.addAll(workout.getExerciseList());
        // Rows are sorted by stored position rather than trusting the list order, so the screen
        // always shows positions ascending.
        Collections.sort(rows, Comparator.comparingInt(WorkoutExercise::getPosition));

        List<ViewBinder> viewModels = new ArrayList<>();
        for (WorkoutExercise workoutExercise : rows) {
            // Supersets get their own row model, which has no replace action. Plain exercises can
            // also be swapped through the picker in replace mode.
            if (workoutExercise.getType() == ExerciseType.SUPERSET) {
                SupersetViewModel model = new SupersetViewModel(workoutExercise, adapter);
                model.setListener(touchHelper);
                model.getSelectObservable().subscribe(this::openSets);
                model.getRemoveObservable().subscribe(this::removeExercise);
                viewModels.add(model);
            } else {
                WorkoutExerciseViewModel model = new WorkoutExerciseViewModel(workoutExercise, adapter);
                model.setListener(touchHelper);
                model.getSelectObservable().subscribe(this::openSets);
                model.getRemoveObservable().subscribe(this::removeExercise);
                model.getReplaceObservable().subscribe(exercise -> ExercisesActivity.start(
                        this, exercise.getId(), ExercisePickerMode.REPLACE_WORKOUT_EXERCISE));
                viewModels.add(model);
            }
        }
        adapter.setViewModels(viewModels);
        // The empty message is set from the row count here and again after each removal.
        emptyMessageTextView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A session copied from this template, as the coach starts one, opened at its exercise list. */
    private void startWorkout() {
        AppPreferences settings = ProvidersModule.createDatabase(this);
        // The session takes its distance and weight units from the app settings at the moment it
        // is started.
        WorkoutSession workoutSession = new WorkoutSessionFactory(realm).createSession(workout, settings.getDistanceUnit(), settings.getWeightUnit());
        WorkoutSessionDetailActivity.startWorkoutSession(this, workoutSession.getId());
    }

    private void openSets(WorkoutExercise workoutExercise) {
        WorkoutExerciseDetailActivity.start(this, workoutExercise.getId());
    }

    private void removeExercise(WorkoutExercise workoutExercise) {
        realm.executeTransaction(r -> workout.deleteExercise(workoutExercise, true));
        // Removing the row from the local list keeps the empty check and later move indices in
        // step with the stored list, without a full rebuild.
        rows.remove(workoutExercise);
        emptyMessageTextView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Moving a row swaps the stored positions of the two exercises it passes. */
    private void moveExercise(int from, int to) {
        // Both rows are read before any change. Example: dragging index 0 onto 1, where the
        // exercises hold positions 10 and 20, leaves the first at 20 and the second at 10.
        WorkoutExercise moved = rows.get(from);
        WorkoutExercise other = rows.get(to);
        realm.executeTransaction(r -> {
            int position = moved.getPosition();
            moved.setPosition(other.getPosition());
            other.setPosition(position);
        });
        // The local list and the adapter are swapped after the stored positions, so all three
        // agree. A long drag arrives as a chain of adjacent moves, each swapping one pair.
        Collections.swap(rows, from, to);
        adapter.moveItem(from, to);
    }

    private class ReorderCallback extends ItemTouchHelper.SimpleCallback {
        /**
         * Drags up and down only. Zero swipe directions means onSwiped is never called.
         */
        ReorderCallback() {
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press never starts a drag. Drags go only through the touch helper handed to
            // each row in showExercises.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target) {
            // Returning true tells the helper the move was applied, so the drag continues from the
            // new position.
            moveExercise(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Rows that support it are highlighted while held and reset in clearView when
            // released.
            if (viewHolder instanceof ActivatableViewHolder) {
                ((ActivatableViewHolder) viewHolder).activate();
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof ActivatableViewHolder) {
                ((ActivatableViewHolder) viewHolder).deactivate();
            }
        }
    }
}
