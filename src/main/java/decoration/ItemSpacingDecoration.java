/*
 * Computes the offsets of each RecyclerView item; only lists laid out by a LinearLayoutManager get
 * the special first and last edges.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half the spacing on each side of every item, so neighbours are one spacing apart, and the
 * edge spacing before the first item and after the last one along the list's orientation.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int edgeSpacing;

    public ItemSpacingDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division, so an odd spacing loses a pixel: 9 gives 4 per side, and neighbours
        // end up 8 apart.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, or a list under any other layout manager, keeps the
        // even half offsets on all four sides.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager)) {
            return;
        }
        boolean horizontal = ((androidx.recyclerview.widget.LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        // state.getItemCount is the item count for this layout pass, so the last index here is
        // count - 1.
        int count = state.getItemCount();
        if (position == 0) {
            if (horizontal) outRect.left = edgeSpacing; else outRect.top = edgeSpacing;
        }
        // Not an else branch, so a list with one item gets edgeSpacing at both ends.
        if (position == count - 1) {
            if (horizontal) outRect.right = edgeSpacing; else outRect.bottom = edgeSpacing;
        }
    }
}
