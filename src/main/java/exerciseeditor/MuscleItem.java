/*
 * Wraps a Muscle that may be null, so the adapter can list an entry for no muscle.
 */
package exerciseeditor;

import com.ralnevik.workoutapp.data.model.Muscle;

/** One entry of the muscle list; a null muscle is the "no muscle" entry. */
public class MuscleItem {
    private final Muscle muscle;

    public MuscleItem(Muscle muscle) {
        this.muscle = muscle;
    }

    public Muscle getMuscle() {
        return muscle;
    }

    @Override
    public String toString() {
        // Empty text for the null entry keeps toString from calling a method on null.
        return muscle == null ? "" : muscle.toString();
    }
}
