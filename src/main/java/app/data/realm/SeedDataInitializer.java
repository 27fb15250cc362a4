/*
 * Fills a newly created Realm with starting data, inside the transaction that Realm passes in. It
 * creates one UserPreferences row with a random id and loads schedules, workouts and exercises
 * from raw JSON resources looked up by name. It then attaches one StatisticsExercise per seed
 * exercise id. Exercises load before that loop because the loop finds them by id.
 */
package app.data.realm;

import android.content.Context;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;

import io.realm.Realm;

import java.util.UUID;

public class SeedDataInitializer implements Realm.Transaction {
    private final Context context;
    /**
     * Each id becomes a statistics entry at position index + 1. SchemaMigration reads this same
     * array in its version 1 step, so changing it affects both new and migrated files.
     */
    public static final String[] seedExerciseIds = new String[]{
            "81266ff2-8ccb-4ba6-a3b2-37529dc58de5",
    };

    public SeedDataInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void execute(Realm realm) {
        realm.createObject(UserPreferences.class, UUID.randomUUID().toString());

        // getIdentifier looks resources up by name. If the name is not found it returns 0, and
        // openRawResource then throws, which aborts the initial data transaction.
        realm.createOrUpdateAllFromJson(Schedule.class, context.getResources().openRawResource(context.getResources().getIdentifier("schedules", "raw", context.getPackageName())));
        realm.createOrUpdateAllFromJson(Workout.class, context.getResources().openRawResource(context.getResources().getIdentifier("workouts", "raw", context.getPackageName())));
        realm.createOrUpdateAllFromJson(Exercise.class, context.getResources().openRawResource(context.getResources().getIdentifier("exercises", "raw", context.getPackageName())));

        // The Realm was just created, so this finds the row made above.
        UserPreferences userPreferences = realm.where(UserPreferences.class).findFirst();
        for (int i = 0; i < seedExerciseIds.length; i++) {
            StatisticsExercise statisticsExercise = realm.createObject(StatisticsExercise.class, UUID.randomUUID().toString());
            // If the JSON holds no exercise with this id, findFirst returns null and the entry has
            // no exercise.
            statisticsExercise.setExercise(realm.where(Exercise.class).equalTo("id", seedExerciseIds[i]).findFirst());
            statisticsExercise.setPosition(i + 1);
            userPreferences.getStatisticsExercises().add(statisticsExercise);
        }
    }
}
