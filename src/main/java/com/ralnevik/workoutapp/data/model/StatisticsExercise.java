/*
 * Persists one exercise picked for the statistics view, along with which statistic to graph for it
 * and its display position. The statistic is stored as its string key and turned back into a
 * StatisticType on read. When the key is missing or unrecognised, a default is chosen from the
 * exercise's category.
 */
package com.ralnevik.workoutapp.data.model;

import com.ralnevik.workoutapp.statistics.StatisticType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StatisticsExercise extends RealmObject {

    /**
     * Field-name strings matching the persisted fields; EXERCISE_ID is the path to the id of the
     * linked exercise.
     */
    public static final String ID = "id";
    public static final String EXERCISE_ID = "exercise.id";
    public static final String EXERCISE_GRAPH = "exerciseGraph";

    @PrimaryKey
    private String id;

    private Exercise exercise;

    private String exerciseGraph;

    private int position;

    public Exercise getExercise() {
        return exercise;
    }

    /**
     * Falls back by exercise category when fromKey finds nothing, e.g. a REPS exercise with no
     * stored key graphs BEST_REPS; categories not listed here share the weight-and-reps default.
     */
    public StatisticType getExerciseGraph() {
        StatisticType statistic = StatisticType.fromKey(exerciseGraph);
        if (statistic == null) {
            if (exercise.getCategory() == ExerciseCategory.WEIGHT_AND_REPS) {
                statistic = StatisticType.ESTIMATED_ONE_REP_MAX;
            } else if (exercise.getCategory() == ExerciseCategory.REPS) {
                statistic = StatisticType.BEST_REPS;
            } else if (exercise.getCategory() == ExerciseCategory.DISTANCE_AND_TIME) {
                statistic = StatisticType.BEST_DISTANCE;
            } else if (exercise.getCategory() == ExerciseCategory.TIME) {
                statistic = StatisticType.LONGEST_DURATION;
            } else {
                statistic = StatisticType.ESTIMATED_ONE_REP_MAX;
            }
        }
        return statistic;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public void setExerciseGraph(StatisticType exerciseGraph) {
        this.exerciseGraph = exerciseGraph.getKey();
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
