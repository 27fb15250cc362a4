package app.data.realm;

import com.ralnevik.workoutapp.data.model.UserPreferences;

import app.text.WeightUnits;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.UUID;

/**
 * Each block upgrades the schema by one version; blocks are cumulative, so a file at version 0
 * passes through every block in order up to 23.
 */
public class SchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.t0();

        // Version 1 adds the oneRepMax field and fills it only for completed sets whose weight and
        // reps are both non-null.
        if (oldVersion < 1) {
            schema
                    .e("WorkoutSessionSet")
                    .a("oneRepMax", Float.class)
                    .q(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            if (obj.e("isComplete")) {
                                if (!obj.n("weight") && !obj.n("reps")) {
                                    float oneRepMax = WeightUnits.estimateOneRepMax(obj.g("weight"), obj.h("reps"));
                                    obj.o("oneRepMax", oneRepMax);
                                }
                            }
                        }
                    });

            schema
                    .c("StatisticsExercise")
                    .d("exercise", schema.e("Exercise"))
                    .a("position", int.class);

            // Existing users receive the same default statistics exercises that
            // SeedDataInitializer gives new installs, with positions starting at 1.
            schema
                    .e("UserPreferences")
                    .c("statisticsExercises", schema.e("StatisticsExercise"))
                    .q(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            for (int i = 0; i < SeedDataInitializer.seedExerciseIds.length; i++) {
                                // Uses the realm passed to migrate, so the new objects are created
                                // inside the migration transaction.
                                DynamicRealmObject statisticsExercise = realm.Q0("StatisticsExercise");
                                statisticsExercise.o("exercise", realm.V0("Exercise").n("id", SeedDataInitializer.seedExerciseIds[i]).r());
                                statisticsExercise.o("position", i + 1);
                                obj.i("statisticsExercises").add(statisticsExercise);
                            }
                        }
                    });
        }

        if (oldVersion < 2) {
            schema
                    .e("Schedule")
                    .a("mainGoal", String.class)
                    .a("trainingLevel", String.class)
                    .a("coverPhoto", String.class);
        }

        if (oldVersion < 3) {
            schema
                    .e("WorkoutSession")
                    .a("restStartDate", Long.class)
                    .a("restTime", Long.class);
        }

        // The id fields added in version 4 are filled with random UUIDs before being made primary
        // keys; making them primary keys first would fail on existing rows that share empty
        // values.
        if (oldVersion < 4) {
            schema
                    .e("Exercise")
                    .a("deleted", boolean.class);

            schema
                    .e("UserPreferences")
                    .a(UserPreferences.ID, String.class)
                    .q(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.o(UserPreferences.ID, UUID.randomUUID().toString());
                        }
                    });

            // Must follow the transform above so that each row already has a unique id.
            schema
                    .e("UserPreferences")
                    .b(UserPreferences.ID);

            schema
                    .e("StatisticsExercise")
                    .a("id", String.class)
                    .q(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.o("id", UUID.randomUUID().toString());
                        }
                    });

            schema
                    .e("StatisticsExercise")
                    .b("id");
        }

        if (oldVersion < 5) {
            schema
                    .e("WorkoutSessionSet")
                    .a("notes", String.class);

            schema
                    .e("WorkoutSession")
                    .a("notes", String.class);
        }

        if (oldVersion < 6) {
            schema
                    .e("Schedule")
                    .a("premium", boolean.class)
                    .a("daysPerWeek", Integer.class);

            schema
                    .e("WorkoutExerciseSet")
                    .a("warmUp", boolean.class)
                    .a("untilFailure", boolean.class)
                    .a("duration", Long.class);

            schema
                    .e("WorkoutSessionSet")
                    .a("warmUp", boolean.class)
                    .a("untilFailure", boolean.class)
                    .a("expectedDuration", Long.class)
                    .a("distance", Float.class)
                    .a("duration", Long.class);

            schema
                    .e("StatisticsExercise")
                    .a("exerciseGraph", String.class);
        }

        // New classes add the id field before marking it as the primary key.
        if (oldVersion < 7) {
            schema
                    .c("Bar")
                    .a("id", String.class)
                    .b("id")
                    .a("weight", float.class)
                    .a("measurementUnit", String.class)
                    .a("selected", boolean.class)
                    .a("custom", boolean.class);

            schema
                    .c("Plate")
                    .a("id", String.class)
                    .b("id")
                    .a("weight", float.class)
                    .a("measurementUnit", String.class)
                    .a("numberOfPlates", int.class)
                    .a("color", String.class)
                    .a("available", boolean.class)
                    .a("custom", boolean.class);
        }

        if (oldVersion < 8) {
            schema
                    .e("UserPreferences")
                    .a(UserPreferences.WEEKLY_GOAL, Integer.class);
        }

        if (oldVersion < 9) {
            schema
                    .c("Measurement")
                    .a("id", String.class)
                    .b("id")
                    .a("name", String.class)
                    .a("custom", boolean.class)
                    .a("measurementType", String.class)
                    .a("goalValue", Float.class)
                    .a("goalUnit", String.class)
                    .a("tracked", boolean.class);

            schema
                    .c("MeasurementLog")
                    .a("id", String.class)
                    .b("id")
                    .d("measurement", schema.e("Measurement"))
                    .a("value", float.class)
                    .a("measurementUnit", String.class)
                    .a("date", long.class);
        }

        // The images field is removed and replaced by two plain URL string fields.
        if (oldVersion < 10) {
            schema
                    .e("Exercise")
                    .p("images")
                    .a("thumbnailUrl", String.class)
                    .a("standardResolutionUrl", String.class);
        }

        if (oldVersion < 11) {
            schema
                    .e("UserPreferences")
                    .a(UserPreferences.DEFAULT_REST_TIME, Integer.class);

            schema
                    .e("Exercise")
                    .a("category", String.class);
        }

        if (oldVersion < 12) {
            schema
                    .e("Schedule")
                    .a("tags", String.class)
                    .a("featured", boolean.class);

            schema
                    .e("Workout")
                    .a("thumbnailUrl", String.class)
                    .a("single", boolean.class)
                    .a("premium", boolean.class);
        }

        if (oldVersion < 13) {
            schema
                    .c("Reminder")
                    .a("id", String.class)
                    .b("id")
                    .a("type", String.class)
                    .a("hourOfDay", int.class)
                    .a("minute", int.class)
                    .a("monday", boolean.class)
                    .a("tuesday", boolean.class)
                    .a("wednesday", boolean.class)
                    .a("thursday", boolean.class)
                    .a("friday", boolean.class)
                    .a("saturday", boolean.class)
                    .a("sunday", boolean.class)
                    .a("enabled", boolean.class);
        }

        // Removes the back-links from children to their parent.
        if (oldVersion < 14) {
            schema.e("WorkoutSessionExercise")
                    .p("workoutSession");

            schema.e("WorkoutSessionSet")
                    .p("workoutSessionExercise");
        }

        if (oldVersion < 15) {
            schema.e("WorkoutSession")
                    .d("workout", schema.e("Workout"));

            schema.e("WorkoutSessionExercise")
                    .d("workoutExercise", schema.e("WorkoutExercise"));

            schema.e("WorkoutSessionSet")
                    .d("workoutExerciseSet", schema.e("WorkoutExerciseSet"));
        }

        // Removed only after version 10 dropped the images field, the only field that referenced
        // this class.
        if (oldVersion < 16) {
            schema.p("ExerciseImageUrl");
        }

        if (oldVersion < 17) {
            schema
                    .c("ExerciseNotes")
                    .a("id", String.class)
                    .b("id")
                    .d("exercise", schema.e("Exercise"))
                    .a("notes", String.class);
        }

        if (oldVersion < 18) {
            schema
                    .c("Equipment")
                    .a("id", String.class)
                    .b("id")
                    .a("name", String.class)
                    .a("category", String.class)
                    .a("thumbnailUrl", String.class);

            schema
                    .c("CoachWorkout")
                    .a("id", String.class)
                    .b("id")
                    .d("workout", schema.e("Workout"))
                    .d("workoutSession", schema.e("WorkoutSession"));

            schema
                    .c("CoachWeek")
                    .a("id", String.class)
                    .b("id")
                    .c("coachWorkouts", schema.e("CoachWorkout"));

            schema
                    .c("CoachSchedule")
                    .a("id", String.class)
                    .b("id")
                    .c("coachWeeks", schema.e("CoachWeek"))
                    .a("startDate", long.class);

            schema
                    .c("CoachAssessment")
                    .a("id", String.class)
                    .b("id")
                    .a("fitnessGoal", String.class)
                    .a("experienceLevel", Integer.class)
                    .a("workoutsPerWeek", Integer.class)
                    .a("workoutDuration", Integer.class)
                    .c("equipment", schema.e("Equipment"))
                    .a("chestImportanceLevel", Integer.class)
                    .a("backImportanceLevel", Integer.class)
                    .a("shouldersImportanceLevel", Integer.class)
                    .a("legsImportanceLevel", Integer.class)
                    .a("bicepsImportanceLevel", Integer.class)
                    .a("tricepsImportanceLevel", Integer.class)
                    .a("absImportanceLevel", Integer.class)
                    .a("calvesImportanceLevel", Integer.class)
                    .a("glutesImportanceLevel", Integer.class)
                    .a("forearmsImportanceLevel", Integer.class)
                    .d("coachSchedule", schema.e("CoachSchedule"));

            schema
                    .e("UserPreferences")
                    .d(UserPreferences.CURRENT_COACH_ASSESSMENT, schema.e("CoachAssessment"));

            schema
                    .c("MuscleGroup")
                    .a("id", String.class)
                    .b("id")
                    .a("name", String.class);

            schema
                    .e("Exercise")
                    .a("mechanicsType", String.class)
                    .a("experienceLevel", Integer.class)
                    .a("rating", Integer.class)
                    .c("primaryMuscleGroups", schema.e("MuscleGroup"))
                    .c("secondaryMuscleGroups", schema.e("MuscleGroup"))
                    .c("emphasizedRegions", schema.e("MuscleGroup"))
                    .c("equipmentRequired", schema.e("Equipment"));
        }

        if (oldVersion < 19) {
            schema
                    .e("WorkoutSessionSet")
                    .a("rpe", Float.class);
        }

        if (oldVersion < 20) {
            schema.e("UserPreferences")
                    .c(UserPreferences.RECENT_EXERCISES, schema.e("Exercise"));
        }

        if (oldVersion < 21) {
            schema
                    .e("WorkoutSessionExercise")
                    .a("tip", String.class);

            // Existing users get coach tips turned on; without the transform the new boolean field
            // would default to false.
            schema
                    .e("UserPreferences")
                    .a(UserPreferences.SHOW_COACH_TIPS, boolean.class)
                    .q(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.o(UserPreferences.SHOW_COACH_TIPS, true);
                        }
                    });
        }

        if (oldVersion < 22) {
            schema
                    .e("WorkoutExerciseSet")
                    .a("dropSet", boolean.class);

            schema
                    .e("WorkoutSessionSet")
                    .a("dropSet", boolean.class);
        }

        if (oldVersion < 23) {
            schema
                    .e("Schedule")
                    .a("createdDate", Long.class)
                    .a("modifiedDate", Long.class);

            schema
                    .e("Workout")
                    .a("createdDate", Long.class)
                    .a("modifiedDate", Long.class);
        }
    }
}
