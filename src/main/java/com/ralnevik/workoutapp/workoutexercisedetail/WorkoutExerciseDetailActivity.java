/*
 * Loads one workout exercise by the intent's id and lists its planned sets through an Epoxy
 * controller, which sorts them by set number on every build. Adding or deleting a set writes in a
 * Realm transaction and then asks the controller to rebuild. Editing a set and replacing the
 * exercise open other screens, and onResume reloads the exercise so their changes show. The Realm
 * opened in onCreate is closed in onDestroy.
 */
package com.ralnevik.workoutapp.workoutexercisedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.text.WorkoutTextFormatter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.workoutexercisedetail.viewmodel.WorkoutExerciseSetModel;
import com.ralnevik.workoutapp.workoutexercisedetail.viewmodel.WorkoutExerciseSetModelBuilder;
import com.ralnevik.workoutapp.workoutexercisesetdetail.WorkoutExerciseSetDetailActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * The planned sets of one exercise of a workout template: add a set, edit or delete one, or
 * replace the exercise.
 */
public class WorkoutExerciseDetailActivity extends AppCompatActivity {

    private Realm realm;
    private WorkoutExercise workoutExercise;
    /**
     * Created with the activity, but its buildModels reads workoutExercise, so a build must only
     * be requested once that field is loaded.
     */
    private final SetsController controller = new SetsController();

    public static void start(Context context, String workoutExerciseId) {
        Intent intent = new Intent(context, WorkoutExerciseDetailActivity.class);
        intent.putExtra("WORKOUT_EXERCISE", workoutExerciseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_exercise_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        realm = Realm.getDefaultInstance();
        workoutExercise = realm.where(WorkoutExercise.class)
                .equalTo(WorkoutExercise.ID, getIntent().getStringExtra("WORKOUT_EXERCISE"))
                .findFirst();
        // Ends before the list and button are wired. onResume then returns at once because the
        // field is still null.
        if (workoutExercise == null) {
            finish();
            return;
        }

        EpoxyRecyclerView recyclerView = findViewById(R.id.sets_recycler_view);
        recyclerView.setController(controller);
        findViewById(R.id.add_set_button).setOnClickListener(v -> addSet());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload when onCreate has already closed the screen.
        if (workoutExercise == null) return;
        // The exercise may have been replaced or removed meanwhile.
        workoutExercise = realm.where(WorkoutExercise.class)
                .equalTo(WorkoutExercise.ID, getIntent().getStringExtra("WORKOUT_EXERCISE"))
                .findFirst();
        if (workoutExercise == null) {
            finish();
            return;
        }
        // A workout exercise with no exercise is titled with the superset string.
        setTitle(workoutExercise.getExercise() != null
                ? workoutExercise.getExercise().getName() : getString(R.string.workout_exercise_superset));
        controller.requestModelBuild();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workout_exercise, menu);
        // Replace is hidden when there is no single exercise to swap.
        menu.findItem(R.id.action_replace).setVisible(workoutExercise.getExercise() != null);
        // Exercises are removed from the workout's own list.
        menu.findItem(R.id.action_delete).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_replace) {
            // Opens the picker in replace mode with this workout exercise's id. The reload in
            // onResume shows whatever the picker changed.
            ExercisesActivity.start(this, workoutExercise.getId(),
                    ExercisePickerMode.REPLACE_WORKOUT_EXERCISE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /** A new set goes last, with the rest time of the set before it. */
    private void addSet() {
        realm.executeTransaction(r -> {
            List<WorkoutExerciseSet> sets = workoutExercise.getWorkoutExerciseSets();
            // The new set gets a random UUID as its key and number count + 1, for example 4 when
            // three sets exist. Its rest time is copied from the last list entry; an empty list
            // leaves the default.
            WorkoutExerciseSet set = r.createObject(WorkoutExerciseSet.class, UUID.randomUUID().toString());
            set.setSet(sets.size() + 1);
            if (!sets.isEmpty()) set.setRestTime(sets.get(sets.size() - 1).getRestTime());
            // Added after numbering, so the count above did not include the new set.
            workoutExercise.addSet(set);
        });
        controller.requestModelBuild();
    }

    private void deleteSet(WorkoutExerciseSet set) {
        realm.executeTransaction(r -> workoutExercise.deleteSet(set));
        // The rebuild reads the stored sets again, so the deleted row disappears.
        controller.requestModelBuild();
    }

    private class SetsController extends EpoxyController {
        @Override
        protected void buildModels() {
            // Copied to a plain list, so sorting by set number leaves the stored list order
            // untouched.
            List<WorkoutExerciseSet> sets = new ArrayList<>(workoutExercise.getWorkoutExerciseSets());
            Collections.sort(sets, Comparator.comparingInt(WorkoutExerciseSet::getSet));
            // Loops by index so each row can look at the next set in sorted order for the drop-set
            // flag. The last row has no next set and always gets false.
            for (int i = 0; i < sets.size(); i++) {
                final WorkoutExerciseSet set = sets.get(i);
                WorkoutExerciseSetModel.WorkoutExerciseSetListener listener =
                        new WorkoutExerciseSetModel.WorkoutExerciseSetListener() {
                    @Override
                    public void onEditClicked() {
                        // The edit button and a row tap both open the set screen with the set id
                        // and the workout exercise id.
                        WorkoutExerciseSetDetailActivity.start(set.getId(), workoutExercise.getId(),
                                WorkoutExerciseDetailActivity.this);
                    }

                    @Override
                    public void onDeleteClicked() {
                        deleteSet(set);
                    }

                    @Override
                    public void onRowClicked() {
                        onEditClicked();
                    }
                };
                // The model id is the set's id, so Epoxy can match rows across rebuilds.
                new WorkoutExerciseSetModelBuilder()
                        .id(set.getId())
                        .set(set.getSet())
                        .setDescription(WorkoutTextFormatter.setDescription(
                                WorkoutExerciseDetailActivity.this, workoutExercise, set))
                        .dropSet(set.isDropSet())
                        .dropSetNext(i + 1 < sets.size() && sets.get(i + 1).isDropSet())
                        .listener(listener)
                        .addTo(this);
            }
        }
    }
}
