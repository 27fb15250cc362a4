/*
 * Holds the assessment answers in memory and writes them to Realm as one CoachAssessment when
 * saved; experience level, muscle importance and equipment start from defaults. The view supplies
 * each answer through the setters. For goal, weekly frequency and duration the presenter then asks
 * the view to advance, while muscle and equipment changes are sent back so the view redraws. The
 * Realm instance is opened in onCreate and closed in onDestroy, and saveAssessment uses it in
 * between. Saving links the Equipment rows that match the chosen types, gives the new id to the
 * view and tracks a detached copy.
 */
package com.ralnevik.workoutapp.coachassessment;

import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.EquipmentCategory;
import com.ralnevik.workoutapp.data.model.EquipmentName;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

import io.realm.Realm;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CoachAssessmentPresenterImpl implements CoachAssessmentPresenter {

    private final CoachAssessmentView view;

    private AnalyticsTracker analytics;

    private Realm realm;
    private MainGoal fitnessGoal;
    private Map<Muscle, MuscleImportanceLevel> muscleImportanceMap;
    /**
     * Defaults to ONE, so a level is saved even if none is picked. The goal, weekly frequency and
     * duration have no default and stay null until set.
     */
    private ExperienceLevel experienceLevel = ExperienceLevel.ONE;
    private WorkoutsPerWeek workoutsPerWeek;
    private WorkoutDuration workoutDuration;
    /**
     * Wrapped in an ArrayList because toggle and clear change its size; the list from
     * Arrays.asList alone is fixed-size and throws on add or remove.
     */
    private List<EquipmentType> selectedEquipmentOptions = new ArrayList<>(
            Arrays.asList(EquipmentType.BARBELLS, EquipmentType.DUMBBELLS, EquipmentType.CABLE_MACHINES,
                    EquipmentType.WEIGHT_MACHINES));

    public CoachAssessmentPresenterImpl(CoachAssessmentView view, AnalyticsTracker analytics) {
        this.view = view;
        this.analytics = analytics;

        // Registers itself with the view in the constructor, so the view has its presenter as soon
        // as this object exists.
        view.setPresenter(this);
        muscleImportanceMap = createDefaultMuscleImportanceMap();
    }

    private Map<Muscle, MuscleImportanceLevel> createDefaultMuscleImportanceMap() {
        // A LinkedHashMap keeps insertion order, so the muscles reach the view in the order they
        // are listed here.
        Map<Muscle, MuscleImportanceLevel> muscleImportanceMap = new LinkedHashMap<>();
        muscleImportanceMap.put(Muscle.CHEST, MuscleImportanceLevel.IMPORTANT);
        muscleImportanceMap.put(Muscle.BACK, MuscleImportanceLevel.IMPORTANT);
        muscleImportanceMap.put(Muscle.SHOULDERS, MuscleImportanceLevel.IMPORTANT);
        muscleImportanceMap.put(Muscle.LEGS, MuscleImportanceLevel.IMPORTANT);
        muscleImportanceMap.put(Muscle.BICEPS, MuscleImportanceLevel.IMPORTANT);
        muscleImportanceMap.put(Muscle.TRICEPS, MuscleImportanceLevel.IMPORTANT);
        muscleImportanceMap.put(Muscle.ABS, MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
        muscleImportanceMap.put(Muscle.CALVES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
        muscleImportanceMap.put(Muscle.GLUTES, MuscleImportanceLevel.NOT_IMPORTANT);
        muscleImportanceMap.put(Muscle.FOREARMS, MuscleImportanceLevel.NOT_IMPORTANT);
        return muscleImportanceMap;
    }

    @Override
    public void setMuscleImportance(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel) {
        // Replaces the muscle's earlier level. The same map instance is then handed to the view
        // again.
        muscleImportanceMap.put(muscle, muscleImportanceLevel);
        view.showMuscleImportance(muscleImportanceMap);
    }

    @Override
    public void setExperienceLevel(ExperienceLevel experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    @Override
    public void setWorkoutsPerWeek(WorkoutsPerWeek workoutsPerWeek) {
        this.workoutsPerWeek = workoutsPerWeek;
        // Storing the answer also advances the page; the fragment's own callback for this answer
        // does not advance.
        view.goToNextStep();
    }

    @Override
    public void setWorkoutDuration(WorkoutDuration workoutDuration) {
        this.workoutDuration = workoutDuration;
        view.goToNextStep();
    }

    @Override
    public void setFitnessGoal(MainGoal fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
        view.goToNextStep();
    }

    @Override
    public void onCreate() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
    }

    @Override
    public void refreshViews() {
        view.showEquipmentOptions(selectedEquipmentOptions);
        view.showMuscleImportance(muscleImportanceMap);
    }

    @Override
    public void toggleEquipmentOption(EquipmentType equipmentType) {
        // Membership is flipped: a selected type is removed and an unselected one is added at the
        // end. For example, toggling BARBELLS in the default list leaves three types.
        if (selectedEquipmentOptions.contains(equipmentType)) {
            selectedEquipmentOptions.remove(equipmentType);
        } else {
            selectedEquipmentOptions.add(equipmentType);
        }

        view.showEquipmentOptions(selectedEquipmentOptions);
    }

    @Override
    public void clearEquipmentOptions() {
        // Leaves an empty list, and a save made after this links no equipment rows.
        selectedEquipmentOptions.clear();
        view.showEquipmentOptions(selectedEquipmentOptions);
    }

    @Override
    public void saveAssessment() {
        // executeTransaction runs the block on this thread and commits when it returns; if the
        // block throws, the writes are cancelled.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A random UUID string serves as the new object's primary key.
                CoachAssessment coachAssessment = realm.createObject(CoachAssessment.class,
                        UUID.randomUUID().toString());
                coachAssessment.setFitnessGoal(fitnessGoal);
                coachAssessment.setExperienceLevel(experienceLevel);
                coachAssessment.setWorkoutsPerWeek(workoutsPerWeek);
                coachAssessment.setWorkoutDuration(workoutDuration);
                // Every muscle read here is put in by the default map, so each level is present
                // unless it was overwritten with null.
                coachAssessment.setChestImportanceLevel(muscleImportanceMap.get(Muscle.CHEST));
                coachAssessment.setBackImportanceLevel(muscleImportanceMap.get(Muscle.BACK));
                coachAssessment.setShouldersImportanceLevel(muscleImportanceMap.get(Muscle.SHOULDERS));
                coachAssessment.setLegsImportanceLevel(muscleImportanceMap.get(Muscle.LEGS));
                coachAssessment.setBicepsImportanceLevel(muscleImportanceMap.get(Muscle.BICEPS));
                coachAssessment.setTricepsImportanceLevel(muscleImportanceMap.get(Muscle.TRICEPS));
                coachAssessment.setAbsImportanceLevel(muscleImportanceMap.get(Muscle.ABS));
                coachAssessment.setCalvesImportanceLevel(muscleImportanceMap.get(Muscle.CALVES));
                coachAssessment.setGlutesImportanceLevel(muscleImportanceMap.get(Muscle.GLUTES));
                coachAssessment.setForearmsImportanceLevel(muscleImportanceMap.get(Muscle.FOREARMS));
                // The chosen equipment types are stored as the equipment rows they stand for, the
                // way the exercise picker matches them: by name or by whole category.
                for (EquipmentType equipmentType : selectedEquipmentOptions) {
                    // Each type is stored as every Equipment row with one of its names, plus every
                    // row in one of its categories.
                    for (EquipmentName name : equipmentType.getNames()) {
                        coachAssessment.getEquipment().addAll(
                                realm.where(Equipment.class).equalTo(Equipment.NAME, name.toString()).findAll());
                    }
                    for (EquipmentCategory category : equipmentType.getCategories()) {
                        coachAssessment.getEquipment().addAll(
                                realm.where(Equipment.class).equalTo(Equipment.CATEGORY, category.toString()).findAll());
                    }
                }

                // The view is given the id while the transaction is still open; the object is
                // committed only when execute returns.
                view.showLoadingAndFinish(coachAssessment.getId());

                // copyFromRealm makes a detached copy that holds no link to this Realm, and that
                // copy is what goes to the tracker.
                CoachAssessment persistedCoachAssessment = realm.copyFromRealm(coachAssessment);
                analytics.track("COACH_ASSESSMENT_SAVE_COACH_ASSESSMENT", persistedCoachAssessment);
            }
        });
    }
}
