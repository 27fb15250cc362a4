/*
 * Keeps its own list of ViewBinder rows. setItems replaces the list and redraws everything;
 * removeItem drops one row with an item-removed notification. Every holder is created as a
 * MeasurementViewModel holder whatever the view type, so every item must bind to that holder.
 */
package measurementlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.measurements.viewmodel.MeasurementViewModel;

import app.epoxy.spacing.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/** Shows the measurement rows (MeasurementViewModel items) of the measurements list. */
public class MeasurementsAdapter extends RecyclerView.Adapter<MeasurementViewModel.ViewHolder> {

    /**
     * The adapter's own copy: changing the caller's list after setItems does not affect it.
     */
    private final List<ViewBinder> items = new ArrayList<>();

    public void setItems(List<ViewBinder> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions outside the list, including -1, are ignored. For example, with 3 items a
        // position of 3 does nothing.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public MeasurementViewModel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MeasurementViewModel.createViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(MeasurementViewModel.ViewHolder holder, int position) {
        items.get(position).bind(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type, so rows with different layouts are recycled
        // apart, but onCreateViewHolder still builds the same holder for them.
        return items.get(position).getLayoutId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
