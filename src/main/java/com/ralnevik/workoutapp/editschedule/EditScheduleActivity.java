/*
 * Lets the user rename a schedule, pick its cover photo and add workouts, writing straight to the
 * default Realm. The schedule is looked up by the id passed to launch. Cover photos and new
 * workouts are committed as soon as they are chosen, while the name and modified date are
 * committed only by save. In ADD mode, back deletes the schedule and everything under it; the
 * Realm opened in onCreate is closed in onDestroy.
 */
package com.ralnevik.workoutapp.editschedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.photopicker.PhotoPickerActivity;
import com.ralnevik.workoutapp.workoutdetail.WorkoutDetailActivity;

import edit.EditMode;
import io.realm.Realm;

import java.util.UUID;

/**
 * Edits a custom schedule: its name, cover photo and workouts. Saving returns result code 1. A
 * schedule opened in ADD mode was created for this screen, so leaving without saving deletes it.
 */
public class EditScheduleActivity extends AppCompatActivity {

    /**
     * The value 1 equals Activity.RESULT_FIRST_USER, so it differs from RESULT_OK (-1) and a
     * caller must test for this value.
     */
    public static final int RESULT_SAVED = 1;

    private Realm realm;
    private Schedule schedule;
    private EditMode mode;
    private EditText nameEditText;
    private ImageView coverPhotoImageView;
    private LinearLayout workoutsLayout;
    private ActivityResultLauncher<Intent> photoPickerLauncher;

    /**
     * The extra keys SCHEDULE and MODE must match the ones onCreate reads.
     */
    public static void launch(Context context, String scheduleId, EditMode mode) {
        Intent intent = new Intent(context, EditScheduleActivity.class);
        intent.putExtra("SCHEDULE", scheduleId);
        intent.putExtra("MODE", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_schedule);

        realm = Realm.getDefaultInstance();
        schedule = realm.where(Schedule.class)
                .equalTo("id", getIntent().getStringExtra("SCHEDULE"))
                .findFirst();
        mode = (EditMode) getIntent().getSerializableExtra("MODE");
        // An unknown id closes the screen at once; onResume and onBackPressed check schedule for
        // null because of this path.
        if (schedule == null) {
            finish();
            return;
        }
        // Any mode other than ADD, null included, gets the edit title.
        setTitle(mode == EditMode.ADD ? R.string.edit_schedule_title_new : R.string.edit_schedule_title_edit);

        nameEditText = findViewById(R.id.schedule_name_edit_text);
        coverPhotoImageView = findViewById(R.id.cover_photo_image_view);
        workoutsLayout = findViewById(R.id.workouts_layout);
        nameEditText.setText(schedule.getName());
        showCoverPhoto();

        // Registered in onCreate because a launcher must be registered before the activity is
        // started.
        photoPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                            && result.getData().getStringExtra("PHOTO_URL") != null) {
                        String photoUrl = result.getData().getStringExtra("PHOTO_URL");
                        // The cover is committed immediately, so it stays even if the user leaves
                        // without saving, unless ADD mode deletes the whole schedule.
                        realm.executeTransaction(r -> schedule.realmSet$coverPhoto(photoUrl));
                        showCoverPhoto();
                    }
                });
        findViewById(R.id.choose_photo_button).setOnClickListener(v ->
                photoPickerLauncher.launch(new Intent(this, PhotoPickerActivity.class)));
        findViewById(R.id.add_workout_button).setOnClickListener(v -> addWorkout());
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so edits made in WorkoutDetailActivity show on return.
        if (schedule != null) showWorkouts();
    }

    @Override
    public void onBackPressed() {
        if (mode == EditMode.ADD && schedule != null) {
            realm.executeTransaction(r -> {
                // Children go first, since the schedule's workout list cannot be read once the
                // schedule is deleted.
                schedule.cascadeDelete();
                schedule.deleteFromRealm();
            });
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the schedule and its workouts can no longer be read.
        realm.close();
    }

    /** An empty name is refused; the schedule keeps its old one. */
    private void save() {
        // Trimmed, so a name of only spaces counts as empty and the saved name has no outer
        // spaces.
        String name = nameEditText.getText().toString().trim();
        if (name.isEmpty()) {
            nameEditText.setError(getString(R.string.edit_schedule_name_empty));
            return;
        }
        realm.executeTransaction(r -> {
            schedule.realmSet$name(name);
            schedule.setModifiedDate(System.currentTimeMillis());
        });
        setResult(RESULT_SAVED);
        finish();
    }

    private void addWorkout() {
        realm.executeTransaction(r -> {
            // Positions start at 1: with two workouts, the new one gets 3 and its default name
            // uses 3.
            int position = schedule.getWorkouts().size() + 1;
            Workout workout = r.createObject(Workout.class, UUID.randomUUID().toString());
            workout.setName(getString(R.string.edit_schedule_default_workout_name, position));
            workout.setPosition(position);
            workout.setCreatedDate(System.currentTimeMillis());
            schedule.getWorkouts().add(workout);
        });
        showWorkouts();
    }

    private void showWorkouts() {
        // Rows are rebuilt from scratch, so calling this twice never duplicates them.
        workoutsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Workout workout : schedule.getWorkouts()) {
            TextView row = (TextView) inflater.inflate(R.layout.item_edit_schedule_workout, workoutsLayout, false);
            int exercises = workout.getExerciseList().size();
            row.setText(getString(R.string.edit_schedule_workout_row, workout.getName(),
                    getResources().getQuantityString(R.plurals.number_of_exercises, exercises, exercises)));
            // The click opens the detail screen for the row's own workout by id.
            row.setOnClickListener(v -> WorkoutDetailActivity.start(this, workout.getId()));
            workoutsLayout.addView(row);
        }
    }

    private void showCoverPhoto() {
        if (schedule.getCoverPhoto() != null) {
            Glide.with(coverPhotoImageView).load(schedule.getCoverPhoto()).into(coverPhotoImageView);
        } else {
            // Clears any earlier image when the schedule has no cover.
            coverPhotoImageView.setImageDrawable(null);
        }
    }
}
