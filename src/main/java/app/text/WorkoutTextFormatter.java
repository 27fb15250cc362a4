/*
 * Turns workout-domain values into localized display strings for the UI. The enum-to-name methods
 * map each constant to a string resource and resolve it through the given Context, with a fallback
 * for unmapped constants. The summary and description builders assemble their text in a
 * StringBuilder and call those name methods, the number helpers (rpeText, formatDecimal,
 * formatValue) and DateTimeUtils.formatClock. No state is kept between calls, so the methods can
 * be called in any order; resource text and plural forms come from whatever locale the Context
 * carries.
 */
package app.text;

import android.content.Context;
import android.content.res.Resources;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.BodyPart;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.MeasurementName;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleGroup;
import com.ralnevik.workoutapp.data.model.ReminderType;
import com.ralnevik.workoutapp.data.model.TrainingLevel;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields and only static methods, so each call depends only on its arguments and the
 * Context's resources.
 */
public class WorkoutTextFormatter {

    /**
     * Resolves a BodyPart to its localized label; a null argument or any constant without a case
     * here yields an empty string rather than throwing.
     */
    public static String bodyPartName(Context context, BodyPart bodyPart) {
        if (bodyPart == null) return "";

        int bodyPartResId;
        switch (bodyPart) {
            case ABS:
                bodyPartResId = R.string.body_part_abs;
                break;
            case ARMS:
                bodyPartResId = R.string.body_part_arms;
                break;
            case BACK:
                bodyPartResId = R.string.body_part_back;
                break;
            case CARDIO:
                bodyPartResId = R.string.body_part_cardio;
                break;
            case CHEST:
                bodyPartResId = R.string.body_part_chest;
                break;
            case LEGS:
                bodyPartResId = R.string.body_part_legs;
                break;
            case SHOULDERS:
                bodyPartResId = R.string.body_part_shoulders;
                break;
            case TRAPS:
                bodyPartResId = R.string.body_part_traps;
                break;
            default:
                return "";
        }
        // Only reached after a case has assigned bodyPartResId, since the default branch returns
        // early.
        return context.getString(bodyPartResId);
    }

    /**
     * Unlike bodyPartName there is no null check, so equipmentType must not be null: a Java switch
     * on a null enum throws NullPointerException. Unmapped constants give an empty string.
     */
    public static String equipmentName(Context context, EquipmentType equipmentType) {
        int resId;
        switch (equipmentType) {
            case BARBELLS:
                resId = R.string.equipment_barbells;
                break;
            case DUMBBELLS:
                resId = R.string.equipment_dumbbells;
                break;
            case KETTLEBELLS:
                resId = R.string.equipment_kettle_bells;
                break;
            case CABLE_MACHINES:
                resId = R.string.equipment_cable_machines;
                break;
            case WEIGHT_MACHINES:
                resId = R.string.equipment_weight_machines;
                break;
            case MACHINES:
                resId = R.string.equipment_machines;
                break;
            case RESISTANCE_BANDS:
                resId = R.string.equipment_resistance_bands;
                break;
            default:
                return "";
        }
        return context.getString(resId);
    }

    /**
     * Returns null, not an empty string, for a constant without a case, so callers that append the
     * result must expect null; mainGoal itself must be non-null for the switch.
     */
    public static String mainGoalName(Context context, MainGoal mainGoal) {
        int mainGoalResId;
        switch (mainGoal) {
            case BUILD_MUSCLE:
                mainGoalResId = R.string.settings_coach_goal_build_muscle;
                break;
            case LOSE_FAT:
                mainGoalResId = R.string.settings_coach_goal_lose_fat;
                break;
            case GAIN_STRENGTH:
                mainGoalResId = R.string.settings_coach_goal_gain_strength;
                break;
            default:
                return null;
        }
        return context.getString(mainGoalResId);
    }

    /**
     * Custom measurements keep their user-entered name unchanged. Built-in ones are stored by the
     * enum constant's toString form, so the name is compared against each MeasurementName and
     * swapped for its localized resource. For example, a non-custom measurement named
     * WAIST.toString() becomes the measurement_waist text. Any other stored name falls back to the
     * raw name instead of failing.
     */
    public static String measurementName(Context context, Measurement measurement) {
        if (measurement.isCustom()) return measurement.getName();

        int measurementNameResId;

        // An if/else chain is used because the stored value is a String, not the enum. Every
        // comparison calls getName().equals, so getName() must not be null for non-custom
        // measurements. The SHOULDERS entry reuses the body_part_shoulders resource.
        if (measurement.getName().equals(MeasurementName.WEIGHT.toString()))
            measurementNameResId = R.string.measurement_weight;
        else if (measurement.getName().equals(MeasurementName.BODY_FAT_PERCENTAGE.toString()))
            measurementNameResId = R.string.text_body_fat_percentage;
        else if (measurement.getName().equals(MeasurementName.BONE_MASS_PERCENTAGE.toString()))
            measurementNameResId = R.string.text_bone_mass_percentage;
        else if (measurement.getName().equals(MeasurementName.MUSCLE_MASS_PERCENTAGE.toString()))
            measurementNameResId = R.string.text_muscle_mass_percentage;
        else if (measurement.getName().equals(MeasurementName.WATER_PERCENTAGE.toString()))
            measurementNameResId = R.string.text_water_percentage;
        else if (measurement.getName().equals(MeasurementName.SHOULDERS.toString()))
            measurementNameResId = R.string.body_part_shoulders;
        else if (measurement.getName().equals(MeasurementName.BUST.toString()))
            measurementNameResId = R.string.measurement_bust;
        else if (measurement.getName().equals(MeasurementName.NECK.toString()))
            measurementNameResId = R.string.measurement_neck;
        else if (measurement.getName().equals(MeasurementName.CHEST.toString()))
            measurementNameResId = R.string.measurement_chest;
        else if (measurement.getName().equals(MeasurementName.HIPS.toString()))
            measurementNameResId = R.string.measurement_hips;
        else if (measurement.getName().equals(MeasurementName.WAIST.toString()))
            measurementNameResId = R.string.measurement_waist;
        else if (measurement.getName().equals(MeasurementName.LEFT_BICEP.toString()))
            measurementNameResId = R.string.measurement_left_bicep;
        else if (measurement.getName().equals(MeasurementName.RIGHT_BICEP.toString()))
            measurementNameResId = R.string.measurement_right_bicep;
        else if (measurement.getName().equals(MeasurementName.LEFT_FOREARM.toString()))
            measurementNameResId = R.string.measurement_left_forearm;
        else if (measurement.getName().equals(MeasurementName.RIGHT_FOREARM.toString()))
            measurementNameResId = R.string.measurement_right_forearm;
        else if (measurement.getName().equals(MeasurementName.LEFT_CALF.toString()))
            measurementNameResId = R.string.measurement_left_calf;
        else if (measurement.getName().equals(MeasurementName.RIGHT_CALF.toString()))
            measurementNameResId = R.string.measurement_right_calf;
        else if (measurement.getName().equals(MeasurementName.LEFT_THIGH.toString()))
            measurementNameResId = R.string.measurement_left_thigh;
        else if (measurement.getName().equals(MeasurementName.RIGHT_THIGH.toString()))
            measurementNameResId = R.string.measurement_right_thigh;
        else
            return measurement.getName();

        return context.getString(measurementNameResId);
    }

    /**
     * Same pattern as bodyPartName: null or an unmapped Muscle gives an empty string. Several
     * muscles share the body-part resources (ABS, BACK, CARDIO, CHEST, LEGS, SHOULDERS, TRAPS).
     */
    public static String muscleName(Context context, Muscle muscle) {
        if (muscle == null) return "";

        int resId;
        switch (muscle) {
            case ABS:
                resId = R.string.body_part_abs;
                break;
            case ABDUCTORS:
                resId = R.string.muscles_abductors;
                break;
            case ADDUCTORS:
                resId = R.string.muscles_adductors;
                break;
            case BACK:
                resId = R.string.body_part_back;
                break;
            case LOWER_BACK:
                resId = R.string.muscles_lower_back;
                break;
            case MIDDLE_BACK:
                resId = R.string.muscles_middle_back;
                break;
            case LATS:
                resId = R.string.muscles_lats;
                break;
            case BICEPS:
                resId = R.string.muscles_biceps;
                break;
            case CALVES:
                resId = R.string.muscles_calves;
                break;
            case CARDIO:
                resId = R.string.body_part_cardio;
                break;
            case CHEST:
                resId = R.string.body_part_chest;
                break;
            case FOREARMS:
                resId = R.string.muscles_forearms;
                break;
            case GLUTES:
                resId = R.string.muscles_glutes;
                break;
            case HAMSTRINGS:
                resId = R.string.muscles_hamstrings;
                break;
            case LEGS:
                resId = R.string.body_part_legs;
                break;
            case QUADRICEPS:
                resId = R.string.muscles_quadriceps;
                break;
            case SHOULDERS:
                resId = R.string.body_part_shoulders;
                break;
            case TRAPS:
                resId = R.string.body_part_traps;
                break;
            case TRICEPS:
                resId = R.string.muscles_triceps;
                break;
            default:
                return "";
        }
        return context.getString(resId);
    }

    /**
     * reminderType must be non-null for the switch; a constant other than WORKOUT or WEIGH_IN
     * yields an empty string.
     */
    public static String reminderTypeName(Context context, ReminderType reminderType) {
        int typeRes;
        switch (reminderType) {
            case WORKOUT:
                typeRes = R.string.reminder_type_workout;
                break;
            case WEIGH_IN:
                typeRes = R.string.reminder_type_weigh_in;
                break;
            default:
                return "";
        }
        return context.getString(typeRes);
    }

    /**
     * trainingLevel must be non-null; unmapped levels yield an empty string.
     */
    public static String trainingLevelName(Context context, TrainingLevel trainingLevel) {
        int titleRes;
        switch (trainingLevel) {
            case BEGINNER:
                titleRes = R.string.workout_containers_training_level_beginner;
                break;
            case INTERMEDIATE:
                titleRes = R.string.workout_containers_training_level_intermediate;
                break;
            case ADVANCED:
                titleRes = R.string.workout_containers_training_level_advanced;
                break;
            default:
                return "";
        }
        return context.getString(titleRes);
    }

    /**
     * Joins goal, experience level, weekly frequency and session length with " • ", and appends a
     * start date when requested. getExperienceLevel, getWorkoutsPerWeek and getWorkoutDuration
     * must all be non-null; getCoachSchedule is only read when displayStartDate is true.
     */
    public static String coachAssessmentSummary(Context context, CoachAssessment coachAssessment, boolean displayStartDate) {
        StringBuilder summary = new StringBuilder();
        // The weekly count is passed twice to getQuantityString: once to pick the plural form and
        // once as the format argument. For 3 workouts, the plural rule for 3 chooses the text and
        // 3 fills its placeholder.
        summary.append(WorkoutTextFormatter.mainGoalName(context, coachAssessment.getFitnessGoal()))
                .append(" • ")
                .append(context.getString(R.string.workout_containers_training_level_formatted, coachAssessment.getExperienceLevel().getValue()))
                .append(" • ")
                .append(context.getResources().getQuantityString(R.plurals.coach_set_up_quantity_per_week, coachAssessment.getWorkoutsPerWeek().getValue(), coachAssessment.getWorkoutsPerWeek().getValue()))
                .append(" • ")
                .append(context.getResources().getString(R.string.coach_set_up_minutes, coachAssessment.getWorkoutDuration().getValue()));
        if (displayStartDate) {
            summary.append(" • ")
                    .append(context.getString(R.string.settings_coach_starting_on_date, DateTimeUtils.formatLongDate(coachAssessment.getCoachSchedule().getStartDate())));
        }
        return summary.toString();
    }

    /**
     * Builds a one-line result for a logged set. The branch depends on the parent exercise's
     * isTimeBased flag, so the set must be linked to a session exercise and an exercise. Each part
     * is optional and is added only when its fields are present.
     */
    public static String setSummary(Context context, WorkoutSessionSet set) {
        StringBuilder summary = new StringBuilder();
        if (set.getWorkoutSessionExercise().getExercise().isTimeBased()) {
            // Distance needs its unit as well; the two are written as "distance unit, " ahead of
            // the clock text.
            if (set.getDistance() != null && set.getMeasurementUnit() != null) {
                summary.append(set.getDistance().toString())
                        .append(" ")
                        .append(set.getMeasurementUnit().toString())
                        .append(", ");
            }
            if (set.getDuration() != null) {
                // The duration goes to formatClock without conversion, whereas rest times
                // elsewhere are first converted from seconds to milliseconds.
                summary.append(DateTimeUtils.formatClock(set.getDuration()));
            }
        } else {
            // For a weight of 60 with 8 reps and RPE 8, the result is "60 <unit> x ", then the
            // plural reps text for 8, then " @ " and the RPE text. The weight is formatted with
            // the default-locale NumberFormat, so 62.5 may appear as "62,5" in some locales.
            if (set.getWeight() != null && set.getMeasurementUnit() != null) {
                summary.append(NumberFormat.getInstance().format(set.getWeight()))
                        .append(" ")
                        .append(set.getMeasurementUnit().toString())
                        .append(" x ");
            }
            if (set.getReps() != null) {
                summary.append(context.getResources().getQuantityString(R.plurals.sets_summary_quantity, set.getReps(), set.getReps()));
            }
            if (set.getRpe() != null) {
                summary
                        .append(" @ ")
                        .append(context.getResources().getString(R.string.sets_summary_rpe_formatted, rpeText(set.getRpe())));
            }
        }
        return summary.toString();
    }

    /**
     * Thin wrapper that formats a log's stored value with its own unit.
     */
    public static String measurementLogText(MeasurementLog logToModify) {
        return formatValue(logToModify.getValue(), logToModify.getMeasurementUnit());
    }

    /**
     * Places the unit's toString directly after the locale-formatted number, with a space for
     * every unit except PERCENTAGE. So the value is glued to the percentage symbol but separated
     * from other units. The default NumberFormat keeps up to three fraction digits and groups
     * thousands, so 1234.5 prints as "1,234.5" in an English locale.
     */
    public static String formatValue(float value, MeasurementUnit measurementUnit) {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(NumberFormat.getInstance().format(value));
        if (measurementUnit != MeasurementUnit.PERCENTAGE) {
            resultBuilder.append(" ");
        }
        resultBuilder.append(measurementUnit);
        return resultBuilder.toString();
    }

    /**
     * Truncates rather than rounds to at most one fraction digit: 102.87 gives "102.8" and 99.99
     * gives "99.9". A whole value such as 100.0 gives "100", because the minimum fraction digits
     * stay at zero. The argument must be a Number, since NumberFormat.format(Object) throws
     * IllegalArgumentException for other types.
     */
    public static String formatDecimal(Object object) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        return numberFormat.format(object);
    }

    /**
     * Returns an empty string unless the estimated one-rep max, weight, reps and unit are all set.
     * Otherwise it returns the truncated estimate with its unit, for example "102.8 <unit>". When
     * displaySet is true it is followed by the setSummary of the set it came from, in parentheses.
     */
    public static String oneRepMaxText(Context context, WorkoutSessionSet set, boolean displaySet) {
        StringBuilder oneRepMaxText = new StringBuilder();

        if (set.getOneRepMax() != null && set.getWeight() != null
                && set.getReps() != null && set.getMeasurementUnit() != null) {
            oneRepMaxText.append(WorkoutTextFormatter.formatDecimal(set.getOneRepMax()));
            oneRepMaxText.append(" ");
            oneRepMaxText.append(set.getMeasurementUnit().toString());
            if (displaySet) {
                oneRepMaxText
                        .append(" (")
                        .append(WorkoutTextFormatter.setSummary(context, set))
                        .append(")");
            }
        }

        return oneRepMaxText.toString();
    }

    public static String restTimeText(Context context, WorkoutSessionExercise workoutSessionExercise) {
        Resources res = context.getResources();

        // Takes the minimum and maximum of the restTime field over the exercise's sets, which are
        // seconds, cast to Long. If either is null, no rest time is shown and the empty-state text
        // is returned.
        Long minRestTime = (Long) workoutSessionExercise.getWorkoutSessionSets().min("restTime");
        Long maxRestTime = (Long) workoutSessionExercise.getWorkoutSessionSets().max("restTime");

        if (minRestTime != null && maxRestTime != null) {
            // When every set shares one rest time, for example 90 s, a single value is shown: 90
            // is converted to 90000 ms before formatClock. Otherwise the min–max range is shown,
            // such as 60 and 120.
            if (minRestTime.equals(maxRestTime))
                return res.getString(R.string.workout_session_set_row_rest_time_single,
                        DateTimeUtils.formatClock(TimeUnit.SECONDS.toMillis(minRestTime)));
            else
                return res.getString(R.string.workout_session_set_row_rest_time_range,
                        DateTimeUtils.formatClock(TimeUnit.SECONDS.toMillis(minRestTime)),
                        DateTimeUtils.formatClock(TimeUnit.SECONDS.toMillis(maxRestTime)));
        } else
            return res.getString(R.string.workout_session_set_empty_state);
    }

    /**
     * Values other than 4 and 6 are printed with the default-locale NumberFormat, so 7.5 gives
     * "7.5" (or "7,5" in comma-decimal locales). The exact float comparisons only match values
     * stored as exactly 4 or 6.
     */
    public static String rpeText(float rpe) {
        // 4 and 6 stand for the "1-4" and "5-6" ranges
        if (rpe == 4.0f) {
            return "1-4";
        } else if (rpe == 6.0f) {
            return "5-6";
        } else {
            return NumberFormat.getInstance().format(rpe);
        }
    }

    /**
     * Describes a planned template set as " · "-separated parts in a fixed order: warm-up, drop
     * set, until failure, reps, duration, rest. A separator is added only when something is
     * already in the builder, so the text never starts with one.
     */
    public static String setDescription(Context context, WorkoutExercise workoutExercise, WorkoutExerciseSet set) {
        StringBuilder setDescription = new StringBuilder();

        if (set.isWarmUp()) {
            setDescription.append(context.getString(R.string.workout_set_row_warm_up_set));
        }

        if (set.isDropSet()) {
            if (setDescription.length() > 0) setDescription.append(" · ");
            setDescription.append(context.getString(R.string.workout_set_row_drop_set));
        }

        if (set.isUntilFailure()) {
            if (setDescription.length() > 0) setDescription.append(" · ");
            setDescription.append(context.getString(R.string.workout_set_row_until_failure));
        }

        // Reps are shown only when both bounds are set. Equal bounds such as 10 and 10 use the
        // plural text for 10; differing bounds such as 8 and 12 use the range string.
        // Integer.equals compares values, so boxed bounds with the same number count as equal.
        if (set.getMinReps() != null && set.getMaxReps() != null) {
            if (setDescription.length() > 0) setDescription.append(" · ");

            boolean sameNumberOfRepetitions = set.getMinReps().equals(set.getMaxReps());
            setDescription.append(
                    sameNumberOfRepetitions
                            ? context.getResources().getQuantityString(R.plurals.sets_summary_quantity, set.getMinReps(), set.getMinReps())
                            : context.getString(R.string.sets_summary_reps_range, set.getMinReps(), set.getMaxReps())
            );
        }

        if (set.getDuration() != null) {
            if (setDescription.length() > 0) setDescription.append(" · ");
            setDescription.append(DateTimeUtils.formatClock(set.getDuration()));
        }

        if (set.getRestTime() != null) {
            if (setDescription.length() > 0) setDescription.append(" · ");
            // Rest time is stored in seconds and converted to milliseconds for formatClock, so 75
            // becomes 75000 ms.
            setDescription.append(context.getString(R.string.workout_set_row_rest_time_formatted, DateTimeUtils.formatClock(TimeUnit.SECONDS.toMillis(set.getRestTime()))));
        }

        // When no flag or value applied, a placeholder is shown instead. Its wording is chosen by
        // whether the exercise is time-based, which needs workoutExercise.getExercise() to be
        // non-null.
        if (setDescription.length() == 0) {
            setDescription.append(context.getString(workoutExercise.getExercise().isTimeBased() ?
                    R.string.workout_set_duration_empty_state : R.string.workout_set_reps_empty_state));
        }

        return setDescription.toString();
    }

    /**
     * Describes a session set by starting from its flags text and then adding reps and expected
     * duration with " · ". Unlike setDescription it has no empty-state fallback and can return "".
     */
    public static String sessionSetDescription(Context context, WorkoutSessionSet set) {
        StringBuilder setDescription = new StringBuilder();

        setDescription.append(setFlagsText(context, set));

        if (set.getMinReps() != null && set.getMaxReps() != null) {
            if (setDescription.length() > 0) setDescription.append(" · ");

            boolean sameNumberOfRepetitions = set.getMinReps().equals(set.getMaxReps());
            setDescription.append(
                    sameNumberOfRepetitions
                            ? context.getResources().getQuantityString(R.plurals.sets_summary_quantity, set.getMinReps(), set.getMaxReps())
                            : context.getString(R.string.sets_summary_reps_range, set.getMinReps(), set.getMaxReps())
            );
        }

        if (set.getExpectedDuration() != null) {
            if (setDescription.length() > 0) setDescription.append(" · ");
            setDescription.append(DateTimeUtils.formatClock(set.getExpectedDuration()));
        }

        return setDescription.toString();
    }

    /**
     * Shared by sessionSetDescription and usable on its own. It joins the warm-up, drop set and
     * until-failure labels with " · " in that order, and returns "" when no flag is set.
     */
    public static String setFlagsText(Context context, WorkoutSessionSet set) {
        StringBuilder flagsText = new StringBuilder();

        if (set.isWarmUp()) {
            flagsText.append(context.getString(R.string.workout_set_row_warm_up_set));
        }

        if (set.isDropSet()) {
            if (flagsText.length() > 0) flagsText.append(" · ");
            flagsText.append(context.getString(R.string.workout_set_row_drop_set));
        }

        if (set.isUntilFailure()) {
            if (flagsText.length() > 0) flagsText.append(" · ");
            flagsText.append(context.getString(R.string.workout_set_row_until_failure));
        }

        return flagsText.toString();
    }

    /**
     * Starts with the plural set count. For example, 0 sets gives only the zero-count text,
     * because the min/max lookups below are skipped when the list is empty.
     */
    public static String exerciseSummary(Context context, WorkoutExercise workoutExercise) {
        Resources res = context.getResources();
        StringBuilder summary = new StringBuilder();

        summary.append(res.getQuantityString(R.plurals.workout_sets_summary_sets_quantity, workoutExercise.getWorkoutExerciseSets().size(), workoutExercise.getWorkoutExerciseSets().size()));

        if (workoutExercise.getWorkoutExerciseSets().size() != 0) {
            if (workoutExercise.getExercise().isTimeBased()) {
                // For time-based exercises the range spans the shortest and longest duration among
                // the sets; both are passed to formatClock without unit conversion.
                Long minDuration = (Long) workoutExercise.getWorkoutExerciseSets().min("duration");
                Long maxDuration = (Long) workoutExercise.getWorkoutExerciseSets().max("duration");
                if (minDuration != null && maxDuration != null) {
                    summary.append(" x ")
                            .append(minDuration.equals(maxDuration)
                                    ? DateTimeUtils.formatClock(minDuration)
                                    : res.getString(R.string.sets_summary_duration_range,
                                    DateTimeUtils.formatClock(minDuration),
                                    DateTimeUtils.formatClock(maxDuration))
                            );
                }
            } else {
                // The lowest minReps and the highest maxReps across all sets form the range. Sets
                // of 8–10 and 10–12 therefore summarize as 8–12, while sets that are all 10–10
                // collapse to the plural text for 10.
                Long minReps = (Long) workoutExercise.getWorkoutExerciseSets().min("minReps");
                Long maxReps = (Long) workoutExercise.getWorkoutExerciseSets().max("maxReps");
                if (minReps != null && maxReps != null) {
                    summary.append(" x ")
                            .append(minReps.equals(maxReps)
                                    ? res.getQuantityString(R.plurals.sets_summary_quantity, minReps.intValue(), minReps.intValue())
                                    : res.getString(R.string.sets_summary_reps_range, minReps, maxReps));
                }
            }
        }

        return summary.toString();
    }

    /**
     * Lists what changed in a session exercise, separated by ", ": a rest-time note, then the
     * added-set count, then the removed-set count. For example, 2 added and none removed with no
     * rest change gives only the plural text for 2 added. With no changes it returns "".
     */
    public static String setChangesText(Context context, WorkoutSessionExercise workoutSessionExercise) {
        StringBuilder setChangesText = new StringBuilder();
        boolean restTimeChanged = !workoutSessionExercise.getSetsWithRestTimeModified().isEmpty();
        int setsAdded = workoutSessionExercise.getSetsAdded().size();
        int setsRemoved = workoutSessionExercise.getSetsRemoved().size();

        if (restTimeChanged)
            setChangesText.append(context.getString(R.string.template_selection_adapter_set_changes_rest_time_changed));
        if (setsAdded > 0) {
            if (setChangesText.length() > 0) setChangesText.append(", ");
            setChangesText.append(context.getResources().getQuantityString(R.plurals.template_selection_adapter_set_changes_sets_added, setsAdded, setsAdded));
        }
        if (setsRemoved > 0) {
            if (setChangesText.length() > 0) setChangesText.append(", ");
            setChangesText.append(context.getResources().getQuantityString(R.plurals.template_selection_adapter_set_changes_sets_removed, setsRemoved, setsRemoved));
        }

        return setChangesText.toString();
    }

    /**
     * Collects the localized main body part of each plain exercise and of each child of a
     * superset, skipping exercises with no main body part. Other ExerciseType values contribute
     * nothing.
     */
    public static String workoutBodyParts(Context context, Workout workout) {
        StringBuilder bodyParts = new StringBuilder();
        // Deduplication is by the displayed name, and HashSet iteration order is not defined, so
        // the listed order can differ from the workout's exercise order.
        Set<String> bodyPartsSet = new HashSet<>();

        for (WorkoutExercise workoutExercise : workout.getExerciseList()) {
            if (workoutExercise.getType() == ExerciseType.EXERCISE) {
                BodyPart bodyPart = workoutExercise.getExercise().getMainBodyPart();
                if (bodyPart != null) bodyPartsSet.add(bodyPartName(context, bodyPart));
            } else if (workoutExercise.getType() == ExerciseType.SUPERSET) {
                for (WorkoutExercise supersetExercise : workoutExercise.getSupersetExercises()) {
                    BodyPart bodyPart = supersetExercise.getExercise().getMainBodyPart();
                    if (bodyPart != null) bodyPartsSet.add(bodyPartName(context, bodyPart));
                }
            }
        }

        List<String> bodyPartsList = new ArrayList<>(bodyPartsSet);

        // Joins with ", ", adding a separator after every item except the last; an empty set gives
        // "".
        for (int i = 0; i < bodyPartsList.size(); i++) {
            bodyParts.append(bodyPartsList.get(i));
            if (i != bodyPartsList.size() - 1) {
                bodyParts.append(", ");
            }
        }

        return bodyParts.toString();
    }

    /**
     * Lists the primary muscles of the top-level exercises, each raised to its parent muscle
     * through Muscle.getParentMuscle before naming. As a result, two children of the same parent
     * appear once. Entries whose getExercise() is null are skipped and superset children are not
     * visited.
     */
    public static String workoutMuscles(Context context, Workout workout) {
        // LinkedHashSet drops duplicate names while keeping the order in which each muscle was
        // first seen, unlike the HashSet in workoutBodyParts.
        Set<String> muscles = new LinkedHashSet<>();
        for (WorkoutExercise exercise : workout.getExerciseList()) {
            if (exercise.getExercise() != null) {
                for (MuscleGroup muscleGroup : exercise.getExercise().getPrimaryMuscleGroups()) {
                    muscles.add(muscleName(context, Muscle.getParentMuscle(muscleGroup.getMuscle())));
                }
            }
        }
        List<String> musclesList = new ArrayList<>(muscles);
        StringBuilder musclesText = new StringBuilder();
        // Joined the same way as the body parts: ", " between names, nothing after the last, and
        // "" when no muscle was found.
        for (int i = 0; i < musclesList.size(); i++) {
            musclesText.append(musclesList.get(i));
            if (i != musclesList.size() - 1) {
                musclesText.append(", ");
            }
        }
        return musclesText.toString();
    }

}
