/*
 * Sets a RecyclerView item's top margin without Epoxy. inflateHolder creates the view from
 * model_padding, and bind maps the size given at construction to a spacing dimension. Only the top
 * margin is ever set, so the gap comes from the margin while the item stays wrap-content high.
 */
package app.epoxy.spacing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.ralnevik.workoutapp.R;

public class PaddingViewBinder extends ViewBinder {

    /**
     * Only the constructor assigns it, so each binder produces one fixed gap.
     */
    private PaddingBinderSize size;

    public PaddingViewBinder(PaddingBinderSize size) {
        this.size = size;
    }

    @Override
    public int getLayoutId() {
        return R.layout.model_padding;
    }

    public static PaddingViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_padding, parent, false);
        return new PaddingViewHolder(view);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; fresh params on each bind keep a recycled
        // view from keeping an older margin.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        // A null size matches no branch and leaves every margin at zero.
        if (size == PaddingBinderSize.XSMALL) {
            params.setMargins(0, (int) holder.itemView.getResources().getDimension(R.dimen.spacing_xsmall), 0, 0);

        }
        else if (size == PaddingBinderSize.SMALL) {
            params.setMargins(0, (int) holder.itemView.getResources().getDimension(R.dimen.spacing_small), 0, 0);

        }
        else if (size == PaddingBinderSize.LARGE) {
            params.setMargins(0, (int) holder.itemView.getResources().getDimension(R.dimen.spacing_large), 0, 0);

        }
        else if (size == PaddingBinderSize.XLARGE) {
            params.setMargins(0, (int) holder.itemView.getResources().getDimension(R.dimen.spacing_xlarge), 0, 0);

        }
        holder.itemView.setLayoutParams(params);
    }

    public enum PaddingBinderSize {XSMALL, SMALL, LARGE, XLARGE}

    public static class PaddingViewHolder extends RecyclerView.ViewHolder {

        public PaddingViewHolder(View view) {
            super(view);
        }
    }
}
