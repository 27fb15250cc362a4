// Stand-in for Epoxy's PagingEpoxyController (com.airbnb.android:epoxy-paging, not served by any registry
// here). Written from the app's use in photopicker/: PhotoPickerController extends it, overrides
// buildModels(List<T>) and calls requestModelBuild(); PhotoPickerFragment calls setList(PagedList),
// plus the EpoxyController members setFilterDuplicates and getAdapter.
// It keeps the PagedList, hands the loaded items to buildModels(List<T>), rebuilds when the list
// changes, and asks the list to load around each position that gets bound.
package com.airbnb.epoxy.paging;

import androidx.paging.PagedList;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PagingEpoxyController<T> extends EpoxyController {

  private PagedList<T> pagedList;

  // PagedList keeps its callbacks weakly, so the controller holds this one.
  private final PagedList.Callback callback = new PagedList.Callback() {
    @Override
    public void onChanged(int position, int count) {
      requestModelBuild();
    }

    @Override
    public void onInserted(int position, int count) {
      requestModelBuild();
    }

    @Override
    public void onRemoved(int position, int count) {
      requestModelBuild();
    }
  };

  /** Replaces the list (null clears it) and rebuilds the models. */
  public void setList(PagedList<T> list) {
    if (list == pagedList) {
      return;
    }
    if (pagedList != null) {
      pagedList.removeWeakCallback(callback);
    }
    pagedList = list;
    if (list != null) {
      list.addWeakCallback(null, callback);
    }
    requestModelBuild();
  }

  /** Builds the models for the items loaded so far, in list order; not-yet-loaded items are skipped. */
  protected abstract void buildModels(List<T> list);

  @Override
  protected final void buildModels() {
    if (pagedList == null) {
      buildModels(Collections.<T>emptyList());
      return;
    }
    List<T> loaded = new ArrayList<>();
    for (T item : pagedList.snapshot()) {
      if (item != null) {
        loaded.add(item);
      }
    }
    buildModels(Collections.unmodifiableList(loaded));
  }

  @Override
  protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position,
      EpoxyModel<?> previouslyBoundModel) {
    super.onModelBound(holder, boundModel, position, previouslyBoundModel);
    // Binding near the end of what is loaded makes the PagedList fetch the next page.
    if (pagedList != null && position >= 0 && position < pagedList.size()) {
      pagedList.loadAround(position);
    }
  }
}
