/*
 * Splits the spacing between neighbouring cells by column, so every inner gap and both outer edges
 * come out equal.
 */
package ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid and around its edges: the given spacing in pixels. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without a position and layouts that are not grids get the full spacing on all four
        // sides.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(spacing, spacing, spacing, spacing);
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        // Example with spacing 30 and 3 columns: the columns get left 30, 20 and 10 and right 10,
        // 20 and 30, so each inner gap is 10 + 20 = 30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets top spacing; every row's bottom supplies the gap below it.
        outRect.top = row == 0 ? spacing : 0;
        outRect.bottom = spacing;
    }
}
