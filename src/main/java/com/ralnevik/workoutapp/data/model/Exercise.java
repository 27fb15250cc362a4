/*
 * Defines the stored exercise record as a Realm object whose category, muscle and body part are
 * kept as strings. Its getters turn those strings into enums, and its setters write each enum's
 * toString text back. Every public getter and setter goes through a realmGet$ or realmSet$
 * accessor. A Realm-managed proxy overrides those accessors, so reads and writes reach the
 * database, while on a plain instance they touch the local fields. The static map groups muscles
 * under body parts, and the string constants name fields for building queries.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.com_ralnevik_workoutapp_data_model_ExerciseRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Exercise extends RealmObject implements com_ralnevik_workoutapp_data_model_ExerciseRealmProxyInterface {

    /**
     * Fixed lookup from a muscle to the body part it belongs to, with several muscles sharing one
     * part: HAMSTRINGS, QUADRICEPS, CALVES, GLUTES and ABDUCTORS all give LEGS. A muscle not put
     * in the static block gives null from get.
     */
    public static final Map<Muscle, BodyPart> MUSCLE_TO_BODY_PART_MAP;

    static {
        Map<Muscle, BodyPart> map = new HashMap<>();
        map.put(Muscle.ABS, BodyPart.ABS);
        map.put(Muscle.SHOULDERS, BodyPart.SHOULDERS);
        map.put(Muscle.CHEST, BodyPart.CHEST);
        map.put(Muscle.TRAPS, BodyPart.TRAPS);
        map.put(Muscle.HAMSTRINGS, BodyPart.LEGS);
        map.put(Muscle.QUADRICEPS, BodyPart.LEGS);
        map.put(Muscle.CALVES, BodyPart.LEGS);
        map.put(Muscle.GLUTES, BodyPart.LEGS);
        map.put(Muscle.ABDUCTORS, BodyPart.LEGS);
        map.put(Muscle.MIDDLE_BACK, BodyPart.BACK);
        map.put(Muscle.LOWER_BACK, BodyPart.BACK);
        map.put(Muscle.LATS, BodyPart.BACK);
        map.put(Muscle.BICEPS, BodyPart.ARMS);
        map.put(Muscle.TRICEPS, BodyPart.ARMS);
        map.put(Muscle.FOREARMS, BodyPart.ARMS);
        map.put(Muscle.CARDIO, BodyPart.CARDIO);
        // Wrapping makes the shared map read-only, so a put by any caller throws
        // UnsupportedOperationException instead of changing the grouping for everyone.
        MUSCLE_TO_BODY_PART_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Field names as plain strings for building Realm queries and sorts. Each must match the
     * private field of the same name below, and renaming a field without updating its constant
     * breaks the queries that use it.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String THUMBNAIL_URL = "thumbnailUrl";
    public static final String STANDARD_RESOLUTION_URL = "standardResolutionUrl";
    public static final String MAIN_MUSCLE_WORKED = "mainMuscleWorked";
    public static final String EXPERIENCE_LEVEL = "experienceLevel";
    public static final String RATING = "rating";
    public static final String EQUIPMENT_REQUIRED = "equipmentRequired";
    /**
     * A dotted name follows a link to a field of the linked objects, so EQUIPMENT_REQUIRED_NAME is
     * equipmentRequired.name, the name of each Equipment in that list.
     */
    public static final String EQUIPMENT_REQUIRED_NAME = EQUIPMENT_REQUIRED + ".name";
    public static final String EQUIPMENT_REQUIRED_CATEGORY = EQUIPMENT_REQUIRED + ".category";
    public static final String PRIMARY_MUSCLE_GROUPS = "primaryMuscleGroups";
    public static final String PRIMARY_MUSCLE_GROUP_NAME = PRIMARY_MUSCLE_GROUPS + ".name";
    public static final String SECONDARY_MUSCLE_GROUPS = "secondaryMuscleGroups";
    public static final String EMPHASIZED_REGIONS = "emphasizedRegions";
    public static final String EMPHASIZED_REGION_NAME = EMPHASIZED_REGIONS + ".name";
    public static final String CATEGORY = "category";
    public static final String MECHANICS_TYPE = "mechanicsType";
    public static final String DELETED = "deleted";

    private String id;
    private String name;
    private String thumbnailUrl;
    private String standardResolutionUrl;
    private String mainBodyPart;
    private String equipment;
    private String mainMuscleWorked;
    private String instructions;
    /**
     * Notes for this exercise as query results; getNotes uses only the first entry.
     */
    private RealmResults<ExerciseNotes> exerciseNotes;
    private Integer experienceLevel;
    private Integer rating;
    private RealmList<Equipment> equipmentRequired;
    private RealmList<MuscleGroup> primaryMuscleGroups;
    private RealmList<MuscleGroup> secondaryMuscleGroups;
    private RealmList<MuscleGroup> emphasizedRegions;
    private String category;
    private String mechanicsType;
    private boolean deleted;
    private boolean custom;

    /**
     * On a Realm proxy the object context is injected first, before the setter call below goes
     * through the accessors.
     */
    public Exercise() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Starts with no notes results, which getNotes and isNotesEmpty treat as having no notes.
        realmSet$exerciseNotes(null);
    }

    /**
     * Equality is by id alone, so two copies of the same stored exercise compare equal. It throws
     * if either id is null. hashCode is derived from the id to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof Exercise)) {
            return false;
        }
        Exercise that = (Exercise) obj;

        // Compares through getId rather than the fields, so two distinct Java objects holding id
        // "a1", such as a managed proxy and an unmanaged copy, are equal. If only the other
        // object's id is null, the result is false.
        return this.getId().equals(that.getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        // Agrees with equals for any object with an id, because equal id strings give equal
        // hashes. Without an id it falls back to the superclass hash.
        return id != null ? id.hashCode() : super.hashCode();
    }

    /**
     * ExerciseCategory.convert maps a null, empty or unknown stored string to WEIGHT_AND_REPS, so
     * this getter never returns null.
     */
    public ExerciseCategory getCategory() { return ExerciseCategory.convert(realmGet$category()); }
    public String getId() { return realmGet$id(); }
    public String getInstructions() { return realmGet$instructions(); }
    public BodyPart getMainBodyPart() { return BodyPart.convert(realmGet$mainBodyPart());}
    public Muscle getMainMuscleWorked() { return Muscle.convert(realmGet$mainMuscleWorked()); }
    public MechanicsType getMechanicsType() { return MechanicsType.convert(realmGet$mechanicsType()); }
    public String getName() { return realmGet$name(); }
    /**
     * Returns the first entry of the notes results, or null when the results were never set or are
     * empty.
     */
    public ExerciseNotes getNotes() {
        if ((realmGet$exerciseNotes() != null) && realmGet$exerciseNotes().size() > 0) {
            return (ExerciseNotes) realmGet$exerciseNotes().first();
        } else {
            return null;
        }
    }
    public RealmList<MuscleGroup> getPrimaryMuscleGroups() { return realmGet$primaryMuscleGroups(); }
    /**
     * The stored Integer is looked up in ExerciseRating, so a null rating or a number outside 1 to
     * 4, such as 5, gives null.
     */
    public ExerciseRating getRating() { return ExerciseRating.convert(realmGet$rating()); }
    public String getStandardResolutionUrl() { return realmGet$standardResolutionUrl(); }
    public String getThumbnailUrl() { return realmGet$thumbnailUrl(); }

    /**
     * Compares the raw stored string with the text of Muscle.CARDIO instead of converting it; a
     * null field gives false rather than an exception.
     */
    public boolean isCardio() { return realmGet$mainMuscleWorked() != null && realmGet$mainMuscleWorked().equals(Muscle.CARDIO.toString()); }
    public boolean isCustom() { return realmGet$custom(); }
    /**
     * True when there is no notes object, its text is null, or its text is the empty string; text
     * made only of spaces counts as not empty.
     */
    public boolean isNotesEmpty() {
        ExerciseNotes notes = getNotes();
        if (notes != null && notes.getNotes() != null) {
            return notes.getNotes().isEmpty();
        } else {
            return true;
        }
    }
    /**
     * Because getCategory falls back to WEIGHT_AND_REPS, an exercise with no stored category is
     * never time based.
     */
    public boolean isTimeBased() { return getCategory() == ExerciseCategory.DISTANCE_AND_TIME || getCategory() == ExerciseCategory.TIME; }

    /**
     * Calls toString on the argument, so category must not be null. The body part and muscle
     * setters below store null for a null argument instead.
     */
    public void setCategory(ExerciseCategory category) { realmSet$category(category.toString()); }
    public void setCustom(boolean custom) {  realmSet$custom(custom); }
    public void setDeleted(boolean deleted) { realmSet$deleted(deleted); }
    public void setInstructions(String instructions) { realmSet$instructions(instructions); }
    public void setMainBodyPart(BodyPart bodyPart) { realmSet$mainBodyPart(bodyPart == null ? null : bodyPart.toString()); }
    public void setMainMuscleWorked(Muscle muscle) { realmSet$mainMuscleWorked(muscle == null ? null : muscle.toString()); }
    public void setName(String name) { realmSet$name(name); }
    public void setStandardResolutionUrl(String standardResolutionUrl) { realmSet$standardResolutionUrl(standardResolutionUrl); }

    /**
     * Accessor layer: on a plain instance each realmGet$ and realmSet$ below only reads or writes
     * its own field. The managed proxy overrides them, which is why the public methods above call
     * these instead of touching fields directly.
     */
    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public boolean realmGet$custom() {
        return custom;
    }

    @Override
    public boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public RealmList realmGet$emphasizedRegions() {
        return emphasizedRegions;
    }

    @Override
    public String realmGet$equipment() {
        return equipment;
    }

    @Override
    public RealmList realmGet$equipmentRequired() {
        return equipmentRequired;
    }

    /**
     * Returned untyped; getNotes casts its first element to ExerciseNotes.
     */
    public RealmResults realmGet$exerciseNotes() {
        return exerciseNotes;
    }

    @Override
    public Integer realmGet$experienceLevel() {
        return experienceLevel;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$instructions() {
        return instructions;
    }

    @Override
    public String realmGet$mainBodyPart() {
        return mainBodyPart;
    }

    @Override
    public String realmGet$mainMuscleWorked() {
        return mainMuscleWorked;
    }

    @Override
    public String realmGet$mechanicsType() {
        return mechanicsType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$primaryMuscleGroups() {
        return primaryMuscleGroups;
    }

    @Override
    public Integer realmGet$rating() {
        return rating;
    }

    @Override
    public RealmList realmGet$secondaryMuscleGroups() {
        return secondaryMuscleGroups;
    }

    @Override
    public String realmGet$standardResolutionUrl() {
        return standardResolutionUrl;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$custom(boolean custom) {
        this.custom = custom;
    }

    @Override
    public void realmSet$deleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public void realmSet$emphasizedRegions(RealmList emphasizedRegions) {
        this.emphasizedRegions = emphasizedRegions;
    }

    @Override
    public void realmSet$equipment(String equipment) {
        this.equipment = equipment;
    }

    @Override
    public void realmSet$equipmentRequired(RealmList equipmentRequired) {
        this.equipmentRequired = equipmentRequired;
    }

    public void realmSet$exerciseNotes(RealmResults exerciseNotes) {
        this.exerciseNotes = exerciseNotes;
    }

    @Override
    public void realmSet$experienceLevel(Integer experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$instructions(String instructions) {
        this.instructions = instructions;
    }

    @Override
    public void realmSet$mainBodyPart(String mainBodyPart) {
        this.mainBodyPart = mainBodyPart;
    }

    @Override
    public void realmSet$mainMuscleWorked(String mainMuscleWorked) {
        this.mainMuscleWorked = mainMuscleWorked;
    }

    @Override
    public void realmSet$mechanicsType(String mechanicsType) {
        this.mechanicsType = mechanicsType;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$primaryMuscleGroups(RealmList primaryMuscleGroups) {
        this.primaryMuscleGroups = primaryMuscleGroups;
    }

    @Override
    public void realmSet$rating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$secondaryMuscleGroups(RealmList secondaryMuscleGroups) {
        this.secondaryMuscleGroups = secondaryMuscleGroups;
    }

    @Override
    public void realmSet$standardResolutionUrl(String standardResolutionUrl) {
        this.standardResolutionUrl = standardResolutionUrl;
    }

    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
