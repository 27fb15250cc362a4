/*
 * Shows a list of ViewBinder items in a RecyclerView, using each item's layout id as its view
 * type. onCreateViewHolder picks the holder factory for that layout, and onBindViewHolder lets the
 * item bind the holder it got. Any layout id not matched falls through to a padding holder.
 */
package calculator;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.DividerViewBinder;
import app.epoxy.spacing.PaddingViewBinder;
import app.epoxy.spacing.ViewBinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.helper.viewmodel.AddButtonViewModel;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderViewModel;
import com.ralnevik.workoutapp.platecalculator.viewmodel.BarViewModel;
import com.ralnevik.workoutapp.platecalculator.viewmodel.PlateViewModel;

import java.util.ArrayList;
import java.util.List;

/** The plate calculator's list: each row is a ViewBinder, its layout id being its view type. */
public class PlateCalculatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list it is given, not a copy, so removeItem also removes from the caller's list.
     */
    private List<ViewBinder> viewModels = new ArrayList<>();

    public void setViewModels(List<ViewBinder> viewModels) {
        this.viewModels = viewModels;
        // Full refresh: every row is rebound after a new list.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions out of range are ignored, and only the removed row is animated.
        if (position >= 0 && position < viewModels.size()) {
            viewModels.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewModels.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.model_subheader) {
            return SubheaderViewModel.createViewHolder(parent);
        } else if (viewType == R.layout.view_model_add_button) {
            return AddButtonViewModel.create(parent);
        } else if (viewType == R.layout.item_plate_calculator_bar) {
            return BarViewModel.createViewHolder(parent);
        } else if (viewType == R.layout.item_plate_calculator_plate) {
            return PlateViewModel.createViewHolder(parent);
        } else if (viewType == R.layout.model_divider) {
            return DividerViewBinder.inflateHolder(parent);
        }
        // Reached for every layout id not matched above.
        return PaddingViewBinder.inflateHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item at this position has the layout id that built this holder, so it binds a holder
        // of its own kind.
        viewModels.get(position).bind(holder);
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }
}
