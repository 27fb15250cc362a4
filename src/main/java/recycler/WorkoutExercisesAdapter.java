/*
 * Adds a row move to the shared row adapter and reports it to RecyclerView.
 */
package recycler;

import adapter.SupersetAdapter;

import java.util.Collections;

/**
 * Adapter of a workout template's rows (single exercises and supersets): the ViewBinder row
 * adapter, with the drag move its rows ask for.
 */
public class WorkoutExercisesAdapter extends SupersetAdapter {

    /**
     * Swaps the two entries, which equals a move for neighbouring rows as a drag reports them step
     * by step. Positions outside the list throw.
     */
    public void moveItem(int from, int to) {
        Collections.swap(viewModels, from, to);
        notifyItemMoved(from, to);
    }
}
