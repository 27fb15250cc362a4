// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager, not served by any registry here).
// Written from the app's one call (PlateCalculatorFragment: newBuilder(ctx).setChildGravity(1).build(),
// then RecyclerView.setLayoutManager): lays the children out as chips in rows, left to right, starting
// a new row when the next chip does not fit the width; rows stack downwards and scroll vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

  private final int childGravity;
  private int scrollOffset;
  private int contentHeight;

  private ChipsLayoutManager(int childGravity) {
    this.childGravity = childGravity;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  /** Collects the settings the app gives before build(). */
  public static class Builder {
    private int childGravity = Gravity.TOP;

    Builder() {
    }

    /** Places each chip inside its row: TOP (default), CENTER_VERTICAL or BOTTOM of the row's height. */
    public Builder setChildGravity(int gravity) {
      this.childGravity = gravity;
      return this;
    }

    public ChipsLayoutManager build() {
      return new ChipsLayoutManager(childGravity);
    }
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public boolean isAutoMeasureEnabled() {
    // Lets a wrap_content RecyclerView take the height of the rows laid out.
    return true;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    detachAndScrapAttachedViews(recycler);
    int count = state.getItemCount();
    if (count == 0) {
      contentHeight = 0;
      scrollOffset = 0;
      return;
    }
    int left = getPaddingLeft();
    // With no width known yet (unspecified measure) everything stays on one row.
    int right = getWidth() > 0 ? getWidth() - getPaddingRight() : Integer.MAX_VALUE;
    int top = getPaddingTop();

    List<View> row = new ArrayList<>();
    List<int[]> sizes = new ArrayList<>();
    int x = left;
    int rowHeight = 0;
    // Every item is bound and laid out in one pass, and none are recycled when scrolling, unlike
    // the library, which lays out only the rows in view.
    for (int i = 0; i < count; i++) {
      View view = recycler.getViewForPosition(i);
      addView(view);
      measureChildWithMargins(view, 0, 0);
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
      int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
      int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
      if (x + w > right && !row.isEmpty()) {
        placeRow(row, sizes, top, rowHeight);
        top += rowHeight;
        row.clear();
        sizes.clear();
        x = left;
        rowHeight = 0;
      }
      row.add(view);
      sizes.add(new int[] {x, w, h});
      x += w;
      rowHeight = Math.max(rowHeight, h);
    }
    placeRow(row, sizes, top, rowHeight);
    top += rowHeight;
    contentHeight = top + getPaddingBottom();

    // Keeps an earlier scroll position when the rows still reach that far.
    int maxOffset = Math.max(0, contentHeight - getHeight());
    int wanted = Math.min(scrollOffset, getHeight() > 0 ? maxOffset : 0);
    scrollOffset = 0;
    if (wanted > 0) {
      offsetChildrenVertical(-wanted);
      scrollOffset = wanted;
    }
  }

  private void placeRow(List<View> row, List<int[]> sizes, int top, int rowHeight) {
    int vertical = childGravity & Gravity.VERTICAL_GRAVITY_MASK;
    for (int i = 0; i < row.size(); i++) {
      int[] size = sizes.get(i);
      int dy = 0;
      if (vertical == Gravity.CENTER_VERTICAL) {
        dy = (rowHeight - size[2]) / 2;
      } else if (vertical == Gravity.BOTTOM) {
        dy = rowHeight - size[2];
      }
      layoutDecoratedWithMargins(row.get(i), size[0], top + dy, size[0] + size[1], top + dy + size[2]);
    }
  }

  @Override
  public boolean canScrollVertically() {
    return contentHeight > getHeight();
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    int maxOffset = Math.max(0, contentHeight - getHeight());
    int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
    int consumed = target - scrollOffset;
    if (consumed != 0) {
      offsetChildrenVertical(-consumed);
      scrollOffset = target;
    }
    return consumed;
  }

  @Override
  public int computeVerticalScrollOffset(RecyclerView.State state) {
    return scrollOffset;
  }

  @Override
  public int computeVerticalScrollExtent(RecyclerView.State state) {
    return getHeight();
  }

  @Override
  public int computeVerticalScrollRange(RecyclerView.State state) {
    return Math.max(contentHeight, getHeight());
  }
}
