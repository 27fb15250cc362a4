/*
 * Checks the bundled data against a Realm opened with the default configuration. The first test
 * replays the start-up import twice in a row. It then counts the objects and queries across links
 * by field path. The second test checks that a RealmResults taken before the session factory
 * writes later includes the new sets, and that each set's back link leads to the new session's
 * exercise.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleGroup;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BundledDataTest {

    /**
     * The checked IOException becomes an AssertionError, so a missing asset fails the test with
     * its cause attached.
     */
    private static InputStream asset(String name) {
        try {
            return RuntimeEnvironment.getApplication().getAssets().open(name);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void importsRepeatedOnEveryStartUpdateByPrimaryKeyAndLinkThroughPaths() {
        Context context = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getDefaultInstance();
        try {
            // the splash screen imports exercises, equipment and muscle groups on every start
            for (int start = 0; start < 2; start++) {
                realm.executeTransaction(r -> {
                    r.createOrUpdateAllFromJson(Exercise.class, context.getResources().openRawResource(
                            context.getResources().getIdentifier("exercises", "raw", context.getPackageName())));
                    r.createOrUpdateAllFromJson(Equipment.class, asset("equipment.json"));
                    r.createOrUpdateAllFromJson(MuscleGroup.class, asset("muscle_groups.json"));
                    // Bars load only into an empty table, so the second pass leaves existing bars
                    // untouched.
                    if (r.where(Bar.class).findAll().size() == 0) {
                        r.createOrUpdateAllFromJson(Bar.class, asset("bars.json"));
                    }
                });
            }
            // The counts after two imports equal one import's worth, which shows that nothing was
            // duplicated.
            assertEquals(26, realm.where(Exercise.class).findAll().size());
            assertEquals(8, realm.where(Equipment.class).findAll().size());
            assertEquals(MeasurementUnit.KILOGRAMS, realm.where(Bar.class).equalTo("selected", true).findFirst().getMeasurementUnit());
            // the exercise filter's and the coach's queries
            assertEquals("Dumbbell Curl", realm.where(Exercise.class).equalTo("equipmentRequired.name", "Dumbbells").findFirst().getName());
            assertEquals("Barbell Bench Press", realm.where(Exercise.class)
                    .equalTo("primaryMuscleGroups.name", Muscle.CHEST.toString())
                    .equalTo("emphasizedRegions.name", Muscle.MIDDLE_CHEST.toString()).findFirst().getName());
        } finally {
            realm.close();
        }
    }

    @Test
    public void sessionSetsWrittenInATransactionAreFoundAfterItThroughTheirBackLink() {
        Realm realm = Realm.getDefaultInstance();
        try {
            String squatId = "4f0c1d2e-3b4a-4c5d-8e6f-7a8b9c0d1e2f";
            RealmResults<WorkoutSessionSet> squatSets = realm.where(WorkoutSessionSet.class)
                    .equalTo(WorkoutSessionSet.EXERCISE_ID, squatId).findAll();
            // The baseline is zero, so the later count of 3 comes only from the factory's write.
            assertEquals(0, squatSets.size());

            Workout workout = realm.where(Workout.class).equalTo("name", "Full Body A").findFirst();
            // The factory writes the session in its own transaction; this test opens none.
            WorkoutSession session = new WorkoutSessionFactory(realm)
                    .createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);

            // results taken before the transaction see its objects after it
            assertEquals(3, squatSets.size());
            // The set's back link must lead to the first exercise of the session just made.
            assertSame(session.getWorkoutSessionExercises().first(), squatSets.first().getWorkoutSessionExercise());
        } finally {
            realm.close();
        }
    }
}
