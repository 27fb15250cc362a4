/*
 * Names every muscle the app stores and builds two static tables once when the enum loads: a
 * string-to-muscle map for convert and a child-to-group map for getParentMuscle. The group map is
 * one level deep, since no group is itself a key, so a single lookup finds the group and a muscle
 * with no entry stands for itself. The list of main muscles is fixed and unmodifiable, so callers
 * share one instance.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Muscles, body regions and muscle heads. The display-style string is what Realm stores
 * (Exercise.mainMuscleWorked, MuscleGroup.name) and what queries compare against, so it must
 * match the seeded exercise and muscle group data; convert is its reverse.
 */
public enum Muscle {
    // Body regions that group the muscles below
    CHEST("Chest"),
    BACK("Back"),
    SHOULDERS("Shoulders"),
    LEGS("Legs"),

    // Main muscles
    ABS("Abs"),
    ABDUCTORS("Abductors"),
    ADDUCTORS("Adductors"),
    BICEPS("Biceps"),
    CALVES("Calves"),
    CARDIO("Cardio"),
    FOREARMS("Forearms"),
    GLUTES("Glutes"),
    HAMSTRINGS("Hamstrings"),
    LATS("Lats"),
    LOWER_BACK("Lower Back"),
    MIDDLE_BACK("Middle Back"),
    QUADRICEPS("Quadriceps"),
    TRAPS("Traps"),
    TRICEPS("Triceps"),

    // Regions and heads within a muscle
    UPPER_CHEST("Upper Chest"),
    MIDDLE_CHEST("Middle Chest"),
    LOWER_CHEST("Lower Chest"),
    FRONT_DELTOIDS("Front Deltoids"),
    SIDE_DELTOIDS("Side Deltoids"),
    REAR_DELTOIDS("Rear Deltoids"),
    BICEPS_LONG_HEAD("Biceps Long Head"),
    BICEPS_SHORT_HEAD("Biceps Short Head"),
    BRACHIALIS("Brachialis"),
    TRICEPS_LONG_HEAD("Triceps Long Head"),
    TRICEPS_LATERAL_HEAD("Triceps Lateral Head"),
    UPPER_ABS("Upper Abs"),
    LOWER_ABS("Lower Abs"),
    OBLIQUES("Obliques"),
    GASTROCNEMIUS("Gastrocnemius"),
    SOLEUS("Soleus"),
    ANTERIOR_FOREARMS("Anterior Forearms"),
    POSTERIOR_FOREARMS("Posterior Forearms");

    /**
     * The display strings must stay unique, or convert would give the last constant that uses a
     * string.
     */
    private static final Map<String, Muscle> muscleMap = new HashMap<>();
    private static final Map<Muscle, Muscle> parentMuscleMap = new HashMap<>();

    /**
     * The muscles an exercise can name as its main muscle worked, in the order the create-exercise
     * screen lists them.
     */
    private static final List<Muscle> MAIN_MUSCLES_WORKED = Collections.unmodifiableList(Arrays.asList(
            ABS, ABDUCTORS, ADDUCTORS, BICEPS, CALVES, CARDIO, CHEST, FOREARMS, GLUTES, HAMSTRINGS,
            LATS, LOWER_BACK, MIDDLE_BACK, QUADRICEPS, SHOULDERS, TRAPS, TRICEPS));

    static {
        // Every constant goes in, regions and heads included, so convert works for all of them.
        for (Muscle muscle : Muscle.values()) {
            muscleMap.put(muscle.value, muscle);
        }

        parentMuscleMap.put(UPPER_CHEST, CHEST);
        parentMuscleMap.put(MIDDLE_CHEST, CHEST);
        parentMuscleMap.put(LOWER_CHEST, CHEST);

        // Lats, traps and both back parts count as BACK, so a set for any of them adds to the back
        // total.
        parentMuscleMap.put(LATS, BACK);
        parentMuscleMap.put(MIDDLE_BACK, BACK);
        parentMuscleMap.put(LOWER_BACK, BACK);
        parentMuscleMap.put(TRAPS, BACK);

        parentMuscleMap.put(FRONT_DELTOIDS, SHOULDERS);
        parentMuscleMap.put(SIDE_DELTOIDS, SHOULDERS);
        parentMuscleMap.put(REAR_DELTOIDS, SHOULDERS);

        // Quadriceps, hamstrings and both hip muscles count as LEGS; GLUTES and CALVES have no
        // entry and stay their own groups.
        parentMuscleMap.put(QUADRICEPS, LEGS);
        parentMuscleMap.put(HAMSTRINGS, LEGS);
        parentMuscleMap.put(ABDUCTORS, LEGS);
        parentMuscleMap.put(ADDUCTORS, LEGS);

        // Heads map to their main muscle, not a region: BRACHIALIS counts as BICEPS.
        parentMuscleMap.put(BICEPS_LONG_HEAD, BICEPS);
        parentMuscleMap.put(BICEPS_SHORT_HEAD, BICEPS);
        parentMuscleMap.put(BRACHIALIS, BICEPS);

        parentMuscleMap.put(TRICEPS_LONG_HEAD, TRICEPS);
        parentMuscleMap.put(TRICEPS_LATERAL_HEAD, TRICEPS);

        parentMuscleMap.put(UPPER_ABS, ABS);
        parentMuscleMap.put(LOWER_ABS, ABS);
        parentMuscleMap.put(OBLIQUES, ABS);

        parentMuscleMap.put(GASTROCNEMIUS, CALVES);
        parentMuscleMap.put(SOLEUS, CALVES);

        parentMuscleMap.put(ANTERIOR_FOREARMS, FOREARMS);
        parentMuscleMap.put(POSTERIOR_FOREARMS, FOREARMS);
    }

    private final String value;

    Muscle(String value) {
        this.value = value;
    }

    /**
     * Returns null for null or for a string that matches no muscle.
     */
    public static Muscle convert(String value) {
        return muscleMap.get(value);
    }

    /**
     * The group a muscle is counted under in set totals (CHEST, BACK, SHOULDERS, LEGS, BICEPS,
     * TRICEPS, ABS, CALVES, GLUTES, FOREARMS), e.g. UPPER_CHEST gives CHEST; a muscle with no
     * parent, such as GLUTES or CARDIO, gives itself, and null gives null.
     */
    public static Muscle getParentMuscle(Muscle muscle) {
        // E.g. SOLEUS finds CALVES and returns it, while CARDIO finds nothing and falls through to
        // itself.
        Muscle parent = parentMuscleMap.get(muscle);
        return parent != null ? parent : muscle;
    }

    /**
     * Returns the one shared list of 17 muscles, which leaves out BACK, LEGS and every head or
     * region within a muscle; trying to change it throws UnsupportedOperationException.
     */
    public static List<Muscle> getMainMusclesWorked() {
        return MAIN_MUSCLES_WORKED;
    }

    @Override
    public String toString() {
        return value;
    }
}
