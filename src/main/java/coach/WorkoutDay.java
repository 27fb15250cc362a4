/*
 * A mutable day: getExercises returns the list itself, so slots are added through it, and the load
 * stays zero until setLoad runs.
 */
package coach;

import java.util.ArrayList;
import java.util.List;

/** One training day of the week being planned: its exercise slots and its load. */
public class WorkoutDay {

    private final List<DayExercise> exercises = new ArrayList<>();
    private float load;

    public List<DayExercise> getExercises() {
        return exercises;
    }

    public float getLoad() {
        return load;
    }

    public void setLoad(float load) {
        this.load = load;
    }
}
