/*
 * Turns each step of a vertical drag into an adapter move, and tells rows that implement
 * ItemTouchViewHolder when they are picked up and released.
 */
package touchhelper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import detail.WorkoutSessionDetailAdapter;
import touch.ItemTouchViewHolder;

/** Reorders the session overview's rows by long-press drag; swiping is on only when asked for. */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final WorkoutSessionDetailAdapter adapter;
    private final boolean swipeEnabled;

    public ItemTouchHelperCallback(WorkoutSessionDetailAdapter adapter, boolean swipeEnabled) {
        this.adapter = adapter;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down drags are allowed, and the swipe directions are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Called for each position passed during the drag, so the adapter moves one step at a
        // time. Returning true confirms the move.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Reacts to any non-idle state, which starts the drag. The idle call at release is handled
        // by clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The superclass resets the row's drag translation before the row restores its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
        // Rebinds every row once the drag ends, because only moves were reported while it lasted.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}
