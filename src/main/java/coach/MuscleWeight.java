/*
 * Muscle and importance are fixed at construction. Base weight, weight and sets start at zero and
 * change only through their own setters, so nothing here keeps one of them derived from another.
 */
package coach;

import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;

/**
 * One muscle of the assessment while a plan is generated: its importance, the base weight derived
 * from it, the weekly set count and the weight the splits balance on.
 */
public class MuscleWeight {

    private final Muscle muscle;
    private final MuscleImportanceLevel importance;
    private float baseWeight;
    private float weight;
    private int sets;

    public MuscleWeight(Muscle muscle, MuscleImportanceLevel importance) {
        this.muscle = muscle;
        this.importance = importance;
    }

    public Muscle getMuscle() {
        return muscle;
    }

    public MuscleImportanceLevel getImportance() {
        return importance;
    }

    public float getBaseWeight() {
        return baseWeight;
    }

    public void setBaseWeight(float baseWeight) {
        this.baseWeight = baseWeight;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }
}
