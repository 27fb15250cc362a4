/*
 * Opening the default Realm alone is expected to load the bundled seed data. The test checks the
 * counts. It also checks that ids written in one file resolve to objects loaded from another, for
 * a schedule's workout, its first exercise, and the statistics entry in the user preferences.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeedDataInitializerTest {

    @Test
    public void defaultConfigurationIsSeededWithTheBundledDataOnFirstOpen() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // No import runs here, so these counts come only from seeding on first open.
            assertEquals(2, realm.where(Schedule.class).findAll().size());
            assertEquals(4, realm.where(Workout.class).findAll().size());
            assertEquals(26, realm.where(Exercise.class).findAll().size());
            // links written in one file by id point at the objects another file loads
            Workout workout = realm.where(Schedule.class).findFirst().getWorkouts().first();
            assertEquals("Full Body A", workout.getName());
            assertEquals("Barbell Squat", workout.getExerciseList().first().getExercise().getName());
            StatisticsExercise statistics = realm.where(UserPreferences.class).findFirst().getStatisticsExercises().first();
            // The first statistics entry links to the first id in seedExerciseIds.
            assertEquals(SeedDataInitializer.seedExerciseIds[0], statistics.getExercise().getId());
            // The first entry's position is 1, so positions count from one.
            assertEquals(1, statistics.getPosition());
        } finally {
            realm.close();
        }
    }
}
