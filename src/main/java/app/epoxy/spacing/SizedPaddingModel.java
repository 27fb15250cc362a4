/*
 * Base Epoxy model for a vertical gap. bind picks a spacing dimension from size and applies it as
 * the item's top margin, on full-width, wrap-content params. The generated subclass sets size and
 * supplies the layout and holder.
 */
package app.epoxy.spacing;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class SizedPaddingModel extends EpoxyModelWithHolder<SizedPaddingModel.SizedPaddingHolder> {

    /**
     * Package-private so PaddingModel can assign it; until setSize runs it is null, and bind then
     * leaves all margins at zero.
     */
    PaddingSize size;

    @Override
    public void bind(SizedPaddingModel.SizedPaddingHolder holder) {
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        if (size == PaddingSize.XXSMALL) {
            // Resources come from holder.getView(), while the params are set on
            // holder.getItemView() after the branches.
            params.setMargins(0, (int) holder.getView().getResources().getDimension(R.dimen.spacing_xxsmall), 0, 0);
        }
        else if (size == PaddingSize.XSMALL) {
            params.setMargins(0, (int) holder.getView().getResources().getDimension(R.dimen.spacing_xsmall), 0, 0);

        }
        else if (size == PaddingSize.SMALL) {
            params.setMargins(0, (int) holder.getView().getResources().getDimension(R.dimen.spacing_small), 0, 0);

        }
        else if (size == PaddingSize.LARGE) {
            params.setMargins(0, (int) holder.getView().getResources().getDimension(R.dimen.spacing_large), 0, 0);

        }
        else if (size == PaddingSize.XLARGE) {
            params.setMargins(0, (int) holder.getView().getResources().getDimension(R.dimen.spacing_xlarge), 0, 0);

        }
        holder.getItemView().setLayoutParams(params);
    }

    public enum PaddingSize{ XXSMALL, XSMALL, SMALL, LARGE, XLARGE}

    static class SizedPaddingHolder extends BaseHolder {
    }
}
