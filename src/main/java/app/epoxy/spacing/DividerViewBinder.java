/*
 * Applies divider margins to a RecyclerView item without Epoxy. inflateHolder creates the holder
 * from model_divider, and bind reads the style fixed at construction and sets margins from
 * dimension resources. The margin choices match SpacingModel.bind case for case.
 */
package app.epoxy.spacing;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.ralnevik.workoutapp.R;

public class DividerViewBinder extends ViewBinder {

    /**
     * Set once in the constructor; a null style makes the switch in bind throw
     * NullPointerException.
     */
    private final DividerMarginStyle style;

    public DividerViewBinder(DividerMarginStyle style) {
        this.style = style;
    }

    @Override
    public int getLayoutId() {
        return R.layout.model_divider;
    }

    public static DividerHolder inflateHolder(ViewGroup parent) {
        // attachToRoot is false, so the view gets layout params typed for the parent without being
        // added to it; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_divider, parent, false);
        return new DividerHolder(view);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        Resources resources = view.getResources();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. New params are built on each
        // bind, so margins from an earlier style never stay on a recycled view.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        switch (style) {
            case FULL_WIDTH:
                // All four margins stay at zero, so the divider spans the full width.
                break;
            case PADDING_LEFT:
                // getDimension returns pixels as a float and the cast truncates, e.g. 16.8 becomes
                // 16.
                params.setMargins(
                        (int) resources.getDimension(R.dimen.divider_margin_start),
                        0,
                        0,
                        0
                );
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
                // One dimension is used for both left and right, giving equal insets on each side.
                params.setMargins(
                        (int) resources.getDimension(R.dimen.divider_margin_horizontal),
                        0,
                        (int) resources.getDimension(R.dimen.divider_margin_horizontal),
                        0
                );
                break;
        }
        view.setLayoutParams(params);
    }

    public static class DividerHolder extends RecyclerView.ViewHolder {

        public DividerHolder(View view) {
            super(view);
        }
    }

    public enum DividerMarginStyle {FULL_WIDTH, PADDING_LEFT, PADDING_LEFT_AND_TOP, PADDING_LEFT_AND_RIGHT}
}
