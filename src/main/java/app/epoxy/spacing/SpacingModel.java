/*
 * Base Epoxy model for a divider row. bind reads margin and sets left, top and right margins from
 * dimension resources on full-width, wrap-content params. DividerModel supplies the layout, the
 * holder and the setter for margin.
 */
package app.epoxy.spacing;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class SpacingModel extends EpoxyModelWithHolder<SpacingModel.SpacingHolder> {

    /**
     * Must be set before bind; a switch on a null margin throws NullPointerException.
     */
    MarginStyle margin;

    @Override
    public void bind(SpacingModel.SpacingHolder holder) {
        // New params are built on each bind, so a recycled view never keeps insets from a previous
        // style.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        Resources resources = holder.getView().getResources();

        switch (margin) {
            case FULL_WIDTH:
                break;
            case PADDING_LEFT:
                params.setMargins((int) resources.getDimension(R.dimen.divider_margin_start), 0, 0, 0);
                break;
            case PADDING_LEFT_AND_TOP:
                params.setMargins(
                        (int) resources.getDimension(R.dimen.divider_margin_start),
                        (int) resources.getDimension(R.dimen.divider_margin_top),
                        0,
                        0
                );
                break;
            case PADDING_LEFT_AND_RIGHT:
                // The same horizontal dimension goes on both the left and right sides.
                params.setMargins(
                        (int) resources.getDimension(R.dimen.divider_margin_horizontal),
                        0,
                        (int) resources.getDimension(R.dimen.divider_margin_horizontal),
                        0);
                break;
        }
        holder.getItemView().setLayoutParams(params);
    }

    public enum MarginStyle {FULL_WIDTH, PADDING_LEFT, PADDING_LEFT_AND_TOP, PADDING_LEFT_AND_RIGHT}

    static class SpacingHolder extends BaseHolder {
    }
}
