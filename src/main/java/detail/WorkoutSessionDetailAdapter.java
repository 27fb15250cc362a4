/*
 * Adds drag reordering to the superset adapter and forwards each move to the presenter, so the
 * stored order follows the row order.
 */
package detail;

import adapters.SupersetAdapter;

/** The session overview's rows; a drag moves the row here and the exercise in the session. */
public class WorkoutSessionDetailAdapter extends SupersetAdapter {

    private final WorkoutSessionDetailPresenter presenter;

    public WorkoutSessionDetailAdapter(WorkoutSessionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting at the target index matches the presenter's own list move,
        // so both lists stay in the same order.
        viewModels.add(toPosition, viewModels.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        presenter.onExerciseMoved(fromPosition, toPosition);
    }
}
