/*
 * Immutable value whose muscle and set count are fixed at construction; a day's exercise list
 * holds one per slot.
 */
package coach;

import com.ralnevik.workoutapp.data.model.Muscle;

/** One exercise slot of a day: the muscle it trains and its number of sets. */
public class DayExercise {

    private final Muscle muscle;
    private final int sets;

    public DayExercise(Muscle muscle, int sets) {
        this.muscle = muscle;
        this.sets = sets;
    }

    public Muscle getMuscle() {
        return muscle;
    }

    public int getSets() {
        return sets;
    }
}
