/*
 * Realm model for a coaching questionnaire: a fitness goal, experience level, weekly workout
 * count, workout duration, chosen equipment and an importance level for each of ten muscle groups,
 * plus a link to a CoachSchedule. Enum-valued answers are stored in plain column types, the goal
 * as its toString() text and the others as their getValue() integers, and are mapped back by each
 * type's convert on read. All access goes through the realmGet$/realmSet$ methods so a Realm proxy
 * can back them with the database. cascadeDelete removes the linked schedule and everything
 * beneath it.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_CoachAssessmentRealmProxyInterface;

public class CoachAssessment extends RealmObject implements com_ralnevik_workoutapp_data_model_CoachAssessmentRealmProxyInterface {

    /**
     * Field names for Realm queries; each must equal a field name declared below.
     */
    public static final String ID = "id";
    public static final String COACH_SCHEDULE = "coachSchedule";
    /**
     * A dotted link path, so a query on assessments can filter by the linked schedule's startDate
     * field.
     */
    public static final String COACH_SCHEDULE_START_DATE = "coachSchedule.startDate";
    public static final String FITNESS_GOAL = "fitnessGoal";
    public static final String EXPERIENCE_LEVEL = "experienceLevel";
    public static final String WORKOUTS_PER_WEEK = "workoutsPerWeek";
    public static final String WORKOUT_DURATION = "workoutDuration";
    public static final String EQUIPMENT = "equipment";
    public static final String ABS_IMPORTANCE_LEVEL = "absImportanceLevel";
    public static final String BACK_IMPORTANCE_LEVEL = "backImportanceLevel";
    public static final String CHEST_IMPORTANCE_LEVEL = "chestImportanceLevel";
    public static final String SHOULDERS_IMPORTANCE_LEVEL = "shouldersImportanceLevel";
    public static final String BICEPS_IMPORTANCE_LEVEL = "bicepsImportanceLevel";
    public static final String TRICEPS_IMPORTANCE_LEVEL = "tricepsImportanceLevel";
    public static final String FOREARMS_IMPORTANCE_LEVEL = "forearmsImportanceLevel";
    public static final String LEGS_IMPORTANCE_LEVEL = "legsImportanceLevel";
    public static final String GLUTES_IMPORTANCE_LEVEL = "glutesImportanceLevel";
    public static final String CALVES_IMPORTANCE_LEVEL = "calvesImportanceLevel";

    /**
     * Read only through realmGet$id; there is no public setter, so the id is assigned through
     * realmSet$id.
     */
    private String id;
    private String fitnessGoal;
    /**
     * Boxed Integer, so the column can hold null when an answer was never set, and the getters
     * hand that null on to convert.
     */
    private Integer experienceLevel;
    private Integer workoutsPerWeek;
    private Integer workoutDuration;
    /**
     * Single link to the coaching schedule; it may be null, which cascadeDelete checks for.
     */
    private CoachSchedule coachSchedule;
    /**
     * List of links to Equipment objects; cascadeDelete leaves these objects in place.
     */
    private RealmList<Equipment> equipment;
    /**
     * One Integer per muscle group, written from MuscleImportanceLevel.getValue() and returned raw
     * by the getters, not converted back.
     */
    private Integer absImportanceLevel;
    private Integer backImportanceLevel;
    private Integer chestImportanceLevel;
    private Integer shouldersImportanceLevel;
    private Integer bicepsImportanceLevel;
    private Integer tricepsImportanceLevel;
    private Integer forearmsImportanceLevel;
    private Integer legsImportanceLevel;
    private Integer glutesImportanceLevel;
    private Integer calvesImportanceLevel;

    /**
     * Injects the Realm object context when constructed as a proxy subclass; on a plain instance
     * nothing happens.
     */
    public CoachAssessment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Deletes the schedule's children through its own cascadeDelete first and only then the
     * schedule, because a deleted Realm object can no longer be read and its weeks would be out of
     * reach. With no schedule linked it does nothing. The assessment itself and its equipment are
     * not deleted here.
     */
    public void cascadeDelete() {
        if (realmGet$coachSchedule() != null) {
            realmGet$coachSchedule().cascadeDelete();
            realmGet$coachSchedule().deleteFromRealm();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Returns MainGoal.convert of the stored text; how a null column maps is decided in MainGoal.
     */
    public MainGoal getFitnessGoal() {
        return MainGoal.convert(realmGet$fitnessGoal());
    }

    /**
     * The stored Integer, possibly null, is passed unchanged to ExperienceLevel.convert, which
     * decides the result.
     */
    public ExperienceLevel getExperienceLevel() {
        return ExperienceLevel.convert(realmGet$experienceLevel());
    }

    /**
     * Same pattern for the weekly count and, below, the duration: the stored Integer goes
     * unchanged to that enum's convert.
     */
    public WorkoutsPerWeek getWorkoutsPerWeek() {
        return WorkoutsPerWeek.convert(realmGet$workoutsPerWeek());
    }

    public WorkoutDuration getWorkoutDuration() {
        return WorkoutDuration.convert(realmGet$workoutDuration());
    }

    /**
     * Returns the linked schedule or null; code reading its weeks needs the same null check that
     * cascadeDelete makes.
     */
    public CoachSchedule getCoachSchedule() {
        return realmGet$coachSchedule();
    }

    public RealmList<Equipment> getEquipment() {
        return realmGet$equipment();
    }

    /**
     * Returns the raw stored number, null if the level was never set; unlike the four answers
     * above, no enum conversion happens on read.
     */
    public Integer getAbsImportanceLevel() {
        return realmGet$absImportanceLevel();
    }

    public Integer getBackImportanceLevel() {
        return realmGet$backImportanceLevel();
    }

    public Integer getChestImportanceLevel() {
        return realmGet$chestImportanceLevel();
    }

    public Integer getShouldersImportanceLevel() {
        return realmGet$shouldersImportanceLevel();
    }

    public Integer getBicepsImportanceLevel() {
        return realmGet$bicepsImportanceLevel();
    }

    public Integer getTricepsImportanceLevel() {
        return realmGet$tricepsImportanceLevel();
    }

    public Integer getForearmsImportanceLevel() {
        return realmGet$forearmsImportanceLevel();
    }

    public Integer getLegsImportanceLevel() {
        return realmGet$legsImportanceLevel();
    }

    public Integer getGlutesImportanceLevel() {
        return realmGet$glutesImportanceLevel();
    }

    public Integer getCalvesImportanceLevel() {
        return realmGet$calvesImportanceLevel();
    }

    /**
     * Stores the goal's toString() text; a null argument throws NullPointerException, so an answer
     * cannot be cleared through this setter.
     */
    public void setFitnessGoal(MainGoal fitnessGoal) {
        realmSet$fitnessGoal(fitnessGoal.toString());
    }

    public void setExperienceLevel(ExperienceLevel experienceLevel) {
        // Stores the level's getValue() integer, the same number ExperienceLevel.convert receives
        // on read.
        realmSet$experienceLevel(experienceLevel.getValue());
    }

    public void setWorkoutsPerWeek(WorkoutsPerWeek workoutsPerWeek) {
        realmSet$workoutsPerWeek(workoutsPerWeek.getValue());
    }

    public void setWorkoutDuration(WorkoutDuration workoutDuration) {
        realmSet$workoutDuration(workoutDuration.getValue());
    }

    /**
     * Only the link changes; the previous schedule and its weeks are not deleted by this call.
     */
    public void setCoachSchedule(CoachSchedule coachSchedule) {
        realmSet$coachSchedule(coachSchedule);
    }

    public void setEquipment(RealmList<Equipment> equipment) {
        realmSet$equipment(equipment);
    }

    /**
     * Each importance setter stores getValue() of the level and, like the other enum setters,
     * throws on a null argument.
     */
    public void setAbsImportanceLevel(MuscleImportanceLevel absImportanceLevel) {
        realmSet$absImportanceLevel(absImportanceLevel.getValue());
    }

    public void setBackImportanceLevel(MuscleImportanceLevel backImportanceLevel) {
        realmSet$backImportanceLevel(backImportanceLevel.getValue());
    }

    public void setChestImportanceLevel(MuscleImportanceLevel chestImportanceLevel) {
        realmSet$chestImportanceLevel(chestImportanceLevel.getValue());
    }

    public void setShouldersImportanceLevel(MuscleImportanceLevel shouldersImportanceLevel) {
        realmSet$shouldersImportanceLevel(shouldersImportanceLevel.getValue());
    }

    public void setBicepsImportanceLevel(MuscleImportanceLevel bicepsImportanceLevel) {
        realmSet$bicepsImportanceLevel(bicepsImportanceLevel.getValue());
    }

    public void setTricepsImportanceLevel(MuscleImportanceLevel tricepsImportanceLevel) {
        realmSet$tricepsImportanceLevel(tricepsImportanceLevel.getValue());
    }

    public void setForearmsImportanceLevel(MuscleImportanceLevel forearmsImportanceLevel) {
        realmSet$forearmsImportanceLevel(forearmsImportanceLevel.getValue());
    }

    public void setLegsImportanceLevel(MuscleImportanceLevel legsImportanceLevel) {
        realmSet$legsImportanceLevel(legsImportanceLevel.getValue());
    }

    public void setGlutesImportanceLevel(MuscleImportanceLevel glutesImportanceLevel) {
        realmSet$glutesImportanceLevel(glutesImportanceLevel.getValue());
    }

    public void setCalvesImportanceLevel(MuscleImportanceLevel calvesImportanceLevel) {
        realmSet$calvesImportanceLevel(calvesImportanceLevel.getValue());
    }

    /**
     * From here down are the raw accessors behind the public methods; a Realm proxy overrides
     * them, and on a plain instance they read and write the fields directly.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$fitnessGoal() {
        return fitnessGoal;
    }

    @Override
    public void realmSet$fitnessGoal(String fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
    }

    @Override
    public Integer realmGet$experienceLevel() {
        return experienceLevel;
    }

    @Override
    public void realmSet$experienceLevel(Integer experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    @Override
    public Integer realmGet$workoutsPerWeek() {
        return workoutsPerWeek;
    }

    @Override
    public void realmSet$workoutsPerWeek(Integer workoutsPerWeek) {
        this.workoutsPerWeek = workoutsPerWeek;
    }

    @Override
    public Integer realmGet$workoutDuration() {
        return workoutDuration;
    }

    @Override
    public void realmSet$workoutDuration(Integer workoutDuration) {
        this.workoutDuration = workoutDuration;
    }

    @Override
    public CoachSchedule realmGet$coachSchedule() {
        return coachSchedule;
    }

    @Override
    public void realmSet$coachSchedule(CoachSchedule coachSchedule) {
        this.coachSchedule = coachSchedule;
    }

    /**
     * Declared with the raw RealmList type, so getEquipment returns it as RealmList<Equipment>
     * through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$equipment() {
        return equipment;
    }

    @Override
    public void realmSet$equipment(RealmList equipment) {
        this.equipment = equipment;
    }

    @Override
    public Integer realmGet$absImportanceLevel() {
        return absImportanceLevel;
    }

    @Override
    public void realmSet$absImportanceLevel(Integer absImportanceLevel) {
        this.absImportanceLevel = absImportanceLevel;
    }

    @Override
    public Integer realmGet$backImportanceLevel() {
        return backImportanceLevel;
    }

    @Override
    public void realmSet$backImportanceLevel(Integer backImportanceLevel) {
        this.backImportanceLevel = backImportanceLevel;
    }

    @Override
    public Integer realmGet$chestImportanceLevel() {
        return chestImportanceLevel;
    }

    @Override
    public void realmSet$chestImportanceLevel(Integer chestImportanceLevel) {
        this.chestImportanceLevel = chestImportanceLevel;
    }

    @Override
    public Integer realmGet$shouldersImportanceLevel() {
        return shouldersImportanceLevel;
    }

    @Override
    public void realmSet$shouldersImportanceLevel(Integer shouldersImportanceLevel) {
        this.shouldersImportanceLevel = shouldersImportanceLevel;
    }

    @Override
    public Integer realmGet$bicepsImportanceLevel() {
        return bicepsImportanceLevel;
    }

    @Override
    public void realmSet$bicepsImportanceLevel(Integer bicepsImportanceLevel) {
        this.bicepsImportanceLevel = bicepsImportanceLevel;
    }

    @Override
    public Integer realmGet$tricepsImportanceLevel() {
        return tricepsImportanceLevel;
    }

    @Override
    public void realmSet$tricepsImportanceLevel(Integer tricepsImportanceLevel) {
        this.tricepsImportanceLevel = tricepsImportanceLevel;
    }

    @Override
    public Integer realmGet$forearmsImportanceLevel() {
        return forearmsImportanceLevel;
    }

    @Override
    public void realmSet$forearmsImportanceLevel(Integer forearmsImportanceLevel) {
        this.forearmsImportanceLevel = forearmsImportanceLevel;
    }

    @Override
    public Integer realmGet$legsImportanceLevel() {
        return legsImportanceLevel;
    }

    @Override
    public void realmSet$legsImportanceLevel(Integer legsImportanceLevel) {
        this.legsImportanceLevel = legsImportanceLevel;
    }

    @Override
    public Integer realmGet$glutesImportanceLevel() {
        return glutesImportanceLevel;
    }

    @Override
    public void realmSet$glutesImportanceLevel(Integer glutesImportanceLevel) {
        this.glutesImportanceLevel = glutesImportanceLevel;
    }

    /**
     * The calves pair closes the set of ten muscle columns, matching the ten importance-level keys
     * declared above.
     */
    @Override
    public Integer realmGet$calvesImportanceLevel() {
        return calvesImportanceLevel;
    }

    @Override
    public void realmSet$calvesImportanceLevel(Integer calvesImportanceLevel) {
        this.calvesImportanceLevel = calvesImportanceLevel;
    }

}
