/*
 * A static row with no data: its layout is fixed and binding changes nothing.
 */
package purchaseresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;

import app.epoxy.spacing.ViewBinder;

/** The row the premium screen shows once the purchase went through. */
public class PurchaseResultViewModel extends ViewBinder<PurchaseResultViewModel.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_purchase_result;
    }

    /**
     * Inflates the same layout that getLayoutId names, without attaching it to the parent, because
     * RecyclerView attaches rows itself.
     */
    public static ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_result, parent, false));
    }

    /**
     * Nothing to bind: all content comes from the layout.
     */
    @Override
    public void bind(ViewHolder holder) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
