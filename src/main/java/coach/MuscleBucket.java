/*
 * Holds a group's muscles with their weights, the muscles that may move, and a fixed target. The
 * lists are kept as given, not copied, so changes made through getWeights show up in getTotal.
 */
package coach;

import com.ralnevik.workoutapp.data.model.Muscle;

import java.util.List;

/**
 * A group of muscles trained on the same days (upper, lower, push, pull, ...), with the muscles
 * that may still move to another group and the total weight it aims at.
 */
public class MuscleBucket {

    private final List<MuscleWeight> weights;
    private final List<Muscle> candidates;
    private final float target;

    public MuscleBucket(List<MuscleWeight> weights, List<Muscle> candidates, float target) {
        this.weights = weights;
        this.candidates = candidates;
        this.target = target;
    }

    public List<MuscleWeight> getWeights() {
        return weights;
    }

    public List<Muscle> getCandidates() {
        return candidates;
    }

    public float getTarget() {
        return target;
    }

    /** Sum of the weights now in the group. */
    public float getTotal() {
        // Recomputed on each call, e.g. weights 1.5 and 2.0 give 3.5.
        float total = 0;
        for (MuscleWeight weight : weights) {
            total += weight.getWeight();
        }
        return total;
    }
}
