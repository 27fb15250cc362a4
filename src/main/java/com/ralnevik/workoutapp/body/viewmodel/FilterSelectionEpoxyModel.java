/*
 * Describes a row that presents one Filter and reports user choices through a
 * FilterSelectionController.Listener. The row inflates the filter-selection layout into a Holder.
 * Setters call onMutation before storing, and addTo registers the model for Epoxy's debug
 * validation, which the bind hooks use to catch state changed after adding. Equality uses
 * Filter.equals but only the presence of the listener.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Filter;

public class FilterSelectionEpoxyModel extends FilterSelectionModel implements GeneratedModel<FilterSelectionModel.Holder> {
  @Override
  public void handlePostBind(Holder holder, int position) {
    // Fails through Epoxy if hashCode now differs from the value recorded when the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FilterSelectionEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void  unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_body_filter_selection;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  public FilterSelectionEpoxyModel setFilter(Filter filter) {
    // Precedes the assignment so Epoxy can reject changing a model that is already added.
    onMutation();
    this.filter = filter;
    return this;
  }

  public FilterSelectionEpoxyModel setListener(FilterSelectionController.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterSelectionEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    // A null filter equals only a null filter. Otherwise Filter.equals decides, so a changed
    // filter value marks the row as different.
    FilterSelectionEpoxyModel that = (FilterSelectionEpoxyModel) o;if (filter != null ? !filter.equals(that.filter) : that.filter != null) {
      return false;
    }
    // Any two non-null listeners compare equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // For example, with filter hash f and a listener set, the result is (s*28629151 + f)*31 + 1.
    result += (filter != null ? filter.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FilterSelectionModel_{"
        + "filter=" + filter
        + ", listener=" + listener
        + "}" + super.toString();
  }
}
