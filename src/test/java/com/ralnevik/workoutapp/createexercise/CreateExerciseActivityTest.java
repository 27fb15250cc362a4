/*
 * Tests the custom exercise editor in two ways. The first test searches the exercise list for a
 * name that matches nothing and taps the create row, which opens CreateExerciseActivity for a
 * result with the query. It then checks the name prefill, the premium gate on the photo, muscle
 * choice and blank-name refusal, saves, and hands the result back so the list shows the new
 * exercise. The second test, as a premium user, picks a gallery photo, waits for the upload,
 * saves, and downloads the stored URL to compare bytes. Both read the saved Exercise through one
 * Realm closed after each test.
 */
package com.ralnevik.workoutapp.createexercise;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.SharedPreferencesStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;

import exerciseeditor.MuscleItem;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A custom exercise made from the exercise list's "create" row when a search finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class CreateExerciseActivityTest {

    /**
     * Opened in a field initializer, so JUnit's fresh instance per test gives each test its own
     * Realm, which closeStore closes.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @After
    public void closeStore() {
        realm.close();
    }

    @Test
    public void aSearchWithNoMatchCreatesTheExerciseAndTheListFindsIt() {
        // A plain caller activity captures the intent startView builds, so ExercisesActivity is
        // started exactly as the app starts it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ExercisesActivity.startView(caller);
        ExercisesActivity exercises = Robolectric.buildActivity(ExercisesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        EditText search = exercises.findViewById(R.id.exercises_search_edit_text);
        search.setText("zercher squat");
        idleMainLooper();
        RecyclerView list = exercises.findViewById(R.id.exercises_recycler_view);
        // Lays the list out with 10000 passed as the size, so that its rows exist as children
        // before getChildAt is used.
        laidOut(list, 10000);
        // With no match for the query, the first child is the create row.
        list.getChildAt(0).findViewById(R.id.create_exercise_button).performClick();
        // The create screen is started for a result; the same request intent is used later to
        // route the result back.
        ShadowActivity.IntentForResult create = shadowOf(exercises).getNextStartedActivityForResult();
        assertEquals("zercher squat", create.intent.getStringExtra("QUERY"));

        CreateExerciseActivity activity = Robolectric.buildActivity(CreateExerciseActivity.class, create.intent)
                .setup().get();
        idleMainLooper();
        EditText name = ((TextInputLayout) activity.findViewById(R.id.til_exercise_name)).getEditText();
        // The raw query "zercher squat" is prefilled with its first letter capitalized, giving
        // "Zercher squat".
        assertEquals("Zercher squat", name.getText().toString());

        // the photo is premium: a free user is sent to the purchase screen
        activity.findViewById(R.id.relly_exercise_image).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The dropdown is never shown here, so the test finds the QUADRICEPS entry's index in the
        // adapter and calls the item click listener directly with that position and id.
        AutoCompleteTextView muscle = activity.findViewById(R.id.actv_muscle);
        ListAdapter muscles = muscle.getAdapter();
        for (int i = 0; i < muscles.getCount(); i++) {
            if (((MuscleItem) muscles.getItem(i)).getMuscle() == Muscle.QUADRICEPS) {
                muscle.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }

        // an empty name is refused
        name.setText("  ");
        // A whitespace-only name counts as blank, so saving sets the error on the name layout and
        // leaves the activity open.
        shadowOf(activity).clickMenuItem(R.id.action_save_exercise);
        assertEquals(activity.getString(R.string.text_blank_name),
                ((TextInputLayout) activity.findViewById(R.id.til_exercise_name)).getError().toString());
        assertFalse(activity.isFinishing());

        // This name's capitalization differs from the prefill; the store lookup below matches it
        // exactly.
        name.setText("Zercher Squat");
        shadowOf(activity).clickMenuItem(R.id.action_save_exercise);
        // A valid save finishes the activity with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Exercise created = realm.where(Exercise.class).equalTo("name", "Zercher Squat").findFirst();
        assertTrue(created.isCustom());
        assertEquals(Muscle.QUADRICEPS, created.getMainMuscleWorked());

        // Gives the result to the list screen under the original request intent; after the idle,
        // the search box holds the saved name and the first row is the new exercise.
        shadowOf(exercises).receiveResult(create.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        idleMainLooper();
        assertEquals("Zercher Squat", search.getText().toString());
        laidOut(list, 10000);
        assertEquals(created.getName(),
                ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.exercise_name_text_view)).getText().toString());
    }

    @Test
    public void aPremiumUsersGalleryPhotoIsUploadedAndTheSavedPhotoUrlLoadsIt() throws Exception {
        // Premium access is set before the activity is built, so the photo tap opens a source
        // chooser instead of the purchase screen.
        new SharedPreferencesStore(RuntimeEnvironment.getApplication()).setPremiumAccess(true);
        CreateExerciseActivity activity = Robolectric.buildActivity(CreateExerciseActivity.class).setup().get();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        activity.findViewById(R.id.relly_exercise_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real 4 by 4 PNG in the cache directory serves as the picked photo, so its bytes can be
        // compared after the upload.
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the upload's public URL is shown; the progress bar goes when the photo has loaded
        View progress = activity.findViewById(R.id.pb_exercise_image);
        // The upload and the image load finish off the main thread, so this polls up to 500 times
        // at 20 ms (about 10 s), idling the looper each time, and stops as soon as the progress
        // bar is no longer visible.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        // A hidden error image after the wait means the photo loaded rather than failed.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_exercise_image_error).getVisibility());
        ((TextInputLayout) activity.findViewById(R.id.til_exercise_name)).getEditText().setText("Sled Push");
        shadowOf(activity).clickMenuItem(R.id.action_save_exercise);
        // The saved exercise keeps the upload's URL as its standard resolution URL.
        String url = realm.where(Exercise.class).equalTo("name", "Sled Push").findFirst().getStandardResolutionUrl();
        // Fetching that URL must return exactly the picked file's bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

}
