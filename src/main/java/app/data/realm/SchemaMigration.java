/*
 * Upgrades a stored Realm's schema through the dynamic API, one version step at a time, from the
 * file's oldVersion to the current one. Each `oldVersion < n` block turns a version n-1 schema
 * into version n. The blocks run top to bottom, so a file at version 3 runs every block from 4
 * through 23 in turn. Later blocks depend on classes and fields that earlier blocks added, so the
 * blocks must stay in order and must not be edited once shipped. Some blocks also rewrite existing
 * rows with transform to fill a new field or give it unique values.
 */
package app.data.realm;

import com.ralnevik.workoutapp.data.model.UserPreferences;

import app.text.WeightUnits;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.UUID;

public class SchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // The single schema handle is used by every step, and each change takes effect at once, so
        // later steps can look up classes created earlier in the same run.
        RealmSchema schema = realm.getSchema();

        // Step to version 1 adds a one-rep-max estimate to logged sets and a per-preferences list
        // of statistics exercises.
        if (oldVersion < 1) {
            schema
                    .get("WorkoutSessionSet")
                    .addField("oneRepMax", Float.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The estimate is filled in only for completed sets that have both
                            // weight and reps. For every other row the new Float field is nullable
                            // and stays null.
                            if (obj.getBoolean("isComplete")) {
                                if (!obj.isNull("weight") && !obj.isNull("reps")) {
                                    float oneRepMax = WeightUnits.estimateOneRepMax(obj.getFloat("weight"), obj.getInt("reps"));
                                    obj.set("oneRepMax", oneRepMax);
                                }
                            }
                        }
                    });

            // StatisticsExercise must exist before the next statement, because addRealmListField
            // needs the target class schema.
            schema
                    .create("StatisticsExercise")
                    .addRealmObjectField("exercise", schema.get("Exercise"))
                    .addField("position", int.class);

            schema
                    .get("UserPreferences")
                    .addRealmListField("statisticsExercises", schema.get("StatisticsExercise"))
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // This mirrors SeedDataInitializer. Each existing preferences row gets
                            // one entry per seed id, with positions starting at 1. For example,
                            // with one seed id the row gets one entry at position 1. If no
                            // Exercise has that id, findFirst returns null and the link stays
                            // null.
                            for (int i = 0; i < SeedDataInitializer.seedExerciseIds.length; i++) {
                                // createObject is called without a key because StatisticsExercise
                                // has no primary key until the version 4 step.
                                DynamicRealmObject statisticsExercise = realm.createObject("StatisticsExercise");
                                statisticsExercise.set("exercise", realm.where("Exercise").equalTo("id", SeedDataInitializer.seedExerciseIds[i]).findFirst());
                                statisticsExercise.set("position", i + 1);
                                obj.getList("statisticsExercises").add(statisticsExercise);
                            }
                        }
                    });
        }

        // Version 2 adds descriptive string fields to Schedule. They are nullable and empty on
        // existing rows.
        if (oldVersion < 2) {
            schema
                    .get("Schedule")
                    .addField("mainGoal", String.class)
                    .addField("trainingLevel", String.class)
                    .addField("coverPhoto", String.class);
        }

        // Version 3 adds nullable rest-timer fields to WorkoutSession.
        if (oldVersion < 3) {
            schema
                    .get("WorkoutSession")
                    .addField("restStartDate", Long.class)
                    .addField("restTime", Long.class);
        }

        // Version 4 adds a deleted flag to Exercise and gives UserPreferences and
        // StatisticsExercise string primary keys. Existing exercises get false.
        if (oldVersion < 4) {
            schema
                    .get("Exercise")
                    .addField("deleted", boolean.class);

            // Every row gets a random UUID before addPrimaryKey runs. A primary key requires
            // values that are unique across existing rows, and with two or more rows still holding
            // the same default value, adding the key first would fail.
            schema
                    .get("UserPreferences")
                    .addField(UserPreferences.ID, String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set(UserPreferences.ID, UUID.randomUUID().toString());
                        }
                    });

            schema
                    .get("UserPreferences")
                    .addPrimaryKey(UserPreferences.ID);

            // The same fill-then-key order as for UserPreferences, here applied to the
            // StatisticsExercise rows created in the version 1 step.
            schema
                    .get("StatisticsExercise")
                    .addField("id", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("id", UUID.randomUUID().toString());
                        }
                    });

            schema
                    .get("StatisticsExercise")
                    .addPrimaryKey("id");
        }

        // Version 5 adds free-text notes to both sessions and their sets.
        if (oldVersion < 5) {
            schema
                    .get("WorkoutSessionSet")
                    .addField("notes", String.class);

            schema
                    .get("WorkoutSession")
                    .addField("notes", String.class);
        }

        // Version 6 adds set flags and timing fields to both planned sets (WorkoutExerciseSet) and
        // logged sets (WorkoutSessionSet). The primitive booleans default to false and the boxed
        // fields to null on existing rows.
        if (oldVersion < 6) {
            schema
                    .get("Schedule")
                    .addField("premium", boolean.class)
                    .addField("daysPerWeek", Integer.class);

            schema
                    .get("WorkoutExerciseSet")
                    .addField("warmUp", boolean.class)
                    .addField("untilFailure", boolean.class)
                    .addField("duration", Long.class);

            schema
                    .get("WorkoutSessionSet")
                    .addField("warmUp", boolean.class)
                    .addField("untilFailure", boolean.class)
                    .addField("expectedDuration", Long.class)
                    .addField("distance", Float.class)
                    .addField("duration", Long.class);

            schema
                    .get("StatisticsExercise")
                    .addField("exerciseGraph", String.class);
        }

        // Version 7 creates the Bar and Plate classes. They start empty and have string primary
        // keys.
        if (oldVersion < 7) {
            schema
                    .create("Bar")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addField("weight", float.class)
                    .addField("measurementUnit", String.class)
                    .addField("selected", boolean.class)
                    .addField("custom", boolean.class);

            schema
                    .create("Plate")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addField("weight", float.class)
                    .addField("measurementUnit", String.class)
                    .addField("numberOfPlates", int.class)
                    .addField("color", String.class)
                    .addField("available", boolean.class)
                    .addField("custom", boolean.class);
        }

        // Version 8 adds a nullable weekly goal to preferences.
        if (oldVersion < 8) {
            schema
                    .get("UserPreferences")
                    .addField(UserPreferences.WEEKLY_GOAL, Integer.class);
        }

        // Measurement is created before MeasurementLog because the log's object field links to it.
        if (oldVersion < 9) {
            schema
                    .create("Measurement")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addField("name", String.class)
                    .addField("custom", boolean.class)
                    .addField("measurementType", String.class)
                    .addField("goalValue", Float.class)
                    .addField("goalUnit", String.class)
                    .addField("tracked", boolean.class);

            schema
                    .create("MeasurementLog")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addRealmObjectField("measurement", schema.get("Measurement"))
                    .addField("value", float.class)
                    .addField("measurementUnit", String.class)
                    .addField("date", long.class);
        }

        // Dropping the images field discards the values stored in it. The two URL strings that
        // replace it start out null.
        if (oldVersion < 10) {
            schema
                    .get("Exercise")
                    .removeField("images")
                    .addField("thumbnailUrl", String.class)
                    .addField("standardResolutionUrl", String.class);
        }

        // Version 11 adds a nullable default rest time to preferences and a category string to
        // Exercise.
        if (oldVersion < 11) {
            schema
                    .get("UserPreferences")
                    .addField(UserPreferences.DEFAULT_REST_TIME, Integer.class);

            schema
                    .get("Exercise")
                    .addField("category", String.class);
        }

        // Version 12 adds tagging and flag fields to Schedule and Workout. The flags start false
        // on existing rows.
        if (oldVersion < 12) {
            schema
                    .get("Schedule")
                    .addField("tags", String.class)
                    .addField("featured", boolean.class);

            schema
                    .get("Workout")
                    .addField("thumbnailUrl", String.class)
                    .addField("single", boolean.class)
                    .addField("premium", boolean.class);
        }

        // Version 13 creates the Reminder class, with a time of day and one boolean per weekday.
        if (oldVersion < 13) {
            schema
                    .create("Reminder")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addField("type", String.class)
                    .addField("hourOfDay", int.class)
                    .addField("minute", int.class)
                    .addField("monday", boolean.class)
                    .addField("tuesday", boolean.class)
                    .addField("wednesday", boolean.class)
                    .addField("thursday", boolean.class)
                    .addField("friday", boolean.class)
                    .addField("saturday", boolean.class)
                    .addField("sunday", boolean.class)
                    .addField("enabled", boolean.class);
        }

        // Removing these link fields drops the stored links from session exercises to their
        // session and from sets to their session exercise.
        if (oldVersion < 14) {
            schema.get("WorkoutSessionExercise")
                    .removeField("workoutSession");

            schema.get("WorkoutSessionSet")
                    .removeField("workoutSessionExercise");
        }

        // These links start null on every existing row. WorkoutSessionFactory checks them for null
        // before reusing old sessions, and its workout.id query never matches sessions whose
        // workout link is null.
        if (oldVersion < 15) {
            schema.get("WorkoutSession")
                    .addRealmObjectField("workout", schema.get("Workout"));

            schema.get("WorkoutSessionExercise")
                    .addRealmObjectField("workoutExercise", schema.get("WorkoutExercise"));

            schema.get("WorkoutSessionSet")
                    .addRealmObjectField("workoutExerciseSet", schema.get("WorkoutExerciseSet"));
        }

        // Removes the ExerciseImageUrl class together with all of its rows.
        if (oldVersion < 16) {
            schema.remove("ExerciseImageUrl");
        }

        // Version 17 creates per-exercise notes keyed by a string id and linked to one Exercise.
        if (oldVersion < 17) {
            schema
                    .create("ExerciseNotes")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addRealmObjectField("exercise", schema.get("Exercise"))
                    .addField("notes", String.class);
        }

        // Version 18 creates classes so that each one exists before any class that links to it:
        // Equipment, CoachWorkout, CoachWeek, CoachSchedule, CoachAssessment, then the preferences
        // link, then MuscleGroup before the Exercise lists.
        if (oldVersion < 18) {
            schema
                    .create("Equipment")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addField("name", String.class)
                    .addField("category", String.class)
                    .addField("thumbnailUrl", String.class);

            schema
                    .create("CoachWorkout")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addRealmObjectField("workout", schema.get("Workout"))
                    .addRealmObjectField("workoutSession", schema.get("WorkoutSession"));

            schema
                    .create("CoachWeek")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addRealmListField("coachWorkouts", schema.get("CoachWorkout"));

            schema
                    .create("CoachSchedule")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addRealmListField("coachWeeks", schema.get("CoachWeek"))
                    .addField("startDate", long.class);

            schema
                    .create("CoachAssessment")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addField("fitnessGoal", String.class)
                    .addField("experienceLevel", Integer.class)
                    .addField("workoutsPerWeek", Integer.class)
                    .addField("workoutDuration", Integer.class)
                    .addRealmListField("equipment", schema.get("Equipment"))
                    .addField("chestImportanceLevel", Integer.class)
                    .addField("backImportanceLevel", Integer.class)
                    .addField("shouldersImportanceLevel", Integer.class)
                    .addField("legsImportanceLevel", Integer.class)
                    .addField("bicepsImportanceLevel", Integer.class)
                    .addField("tricepsImportanceLevel", Integer.class)
                    .addField("absImportanceLevel", Integer.class)
                    .addField("calvesImportanceLevel", Integer.class)
                    .addField("glutesImportanceLevel", Integer.class)
                    .addField("forearmsImportanceLevel", Integer.class)
                    .addRealmObjectField("coachSchedule", schema.get("CoachSchedule"));

            // The current-assessment link starts null for existing preferences.
            schema
                    .get("UserPreferences")
                    .addRealmObjectField(UserPreferences.CURRENT_COACH_ASSESSMENT, schema.get("CoachAssessment"));

            schema
                    .create("MuscleGroup")
                    .addField("id", String.class)
                    .addPrimaryKey("id")
                    .addField("name", String.class);

            // All four new lists start empty on existing exercises. Three of them point at
            // MuscleGroup and one at Equipment.
            schema
                    .get("Exercise")
                    .addField("mechanicsType", String.class)
                    .addField("experienceLevel", Integer.class)
                    .addField("rating", Integer.class)
                    .addRealmListField("primaryMuscleGroups", schema.get("MuscleGroup"))
                    .addRealmListField("secondaryMuscleGroups", schema.get("MuscleGroup"))
                    .addRealmListField("emphasizedRegions", schema.get("MuscleGroup"))
                    .addRealmListField("equipmentRequired", schema.get("Equipment"));
        }

        // Version 19 adds a nullable RPE value to logged sets.
        if (oldVersion < 19) {
            schema
                    .get("WorkoutSessionSet")
                    .addField("rpe", Float.class);
        }

        // Version 20 adds a recent-exercises list to preferences. It starts empty.
        if (oldVersion < 20) {
            schema.get("UserPreferences")
                    .addRealmListField(UserPreferences.RECENT_EXERCISES, schema.get("Exercise"));
        }

        if (oldVersion < 21) {
            schema
                    .get("WorkoutSessionExercise")
                    .addField("tip", String.class);

            // A new primitive boolean field would default to false. The transform turns it on for
            // every existing preferences row.
            schema
                    .get("UserPreferences")
                    .addField(UserPreferences.SHOW_COACH_TIPS, boolean.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set(UserPreferences.SHOW_COACH_TIPS, true);
                        }
                    });
        }

        // Version 22 adds a drop-set flag to planned and logged sets. It is false on existing
        // rows.
        if (oldVersion < 22) {
            schema
                    .get("WorkoutExerciseSet")
                    .addField("dropSet", boolean.class);

            schema
                    .get("WorkoutSessionSet")
                    .addField("dropSet", boolean.class);
        }

        // Version 23 matches the schemaVersion in RealmConfigs. Raising that number requires a new
        // `oldVersion < 24` block here. The new date fields stay null on existing rows.
        if (oldVersion < 23) {
            schema
                    .get("Schedule")
                    .addField("createdDate", Long.class)
                    .addField("modifiedDate", Long.class);

            schema
                    .get("Workout")
                    .addField("createdDate", Long.class)
                    .addField("modifiedDate", Long.class);
        }
    }
}
