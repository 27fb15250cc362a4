/*
 * Concrete Epoxy model for a photo tile. Chained setters fill the PhotoModel fields, and equals,
 * hashCode and toString cover those same fields. Every setter calls onMutation before writing.
 * handlePreBind and handlePostBind check that the model has not changed since it was added to a
 * controller, first before binding and then after it. Views come from layout item_photo through a
 * plain Holder.
 */
package com.ralnevik.workoutapp.photopicker.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/** Generated model for {@link PhotoModel}. */
public class PhotoModelBuilder extends PhotoModel implements GeneratedModel<PhotoModel.Holder> {
  @Override
  protected PhotoModel.Holder createNewHolder() {
    return new PhotoModel.Holder();
  }

  @Override
  public void handlePostBind(PhotoModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder viewHolder, PhotoModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PhotoModelBuilder id(long id) {
    // Overridden only to return this type, so id(...) can sit in a setter chain.
    super.id(id);
    return this;
  }

  /**
   * Takes a CharSequence id under a different name and routes it to the superclass
   * id(CharSequence) overload.
   */
  public PhotoModelBuilder withIdCharSequence(CharSequence id) {
    super.id(id);
    return this;
  }

  public PhotoModelBuilder setPhotoClickListener(
      android.view.View.OnClickListener photoClickListener) {
    // onMutation runs before the write, so Epoxy can flag a change to a model that is already
    // added to a controller.
    onMutation();
    this.photoClickListener = photoClickListener;
    return this;
  }

  public PhotoModelBuilder setPhotoColor(String photoColor) {
    onMutation();
    this.photoColor = photoColor;
    return this;
  }

  public PhotoModelBuilder setPhotoUrl(String photoUrl) {
    onMutation();
    this.photoUrl = photoUrl;
    return this;
  }

  public PhotoModelBuilder setPhotographerName(String photographerName) {
    onMutation();
    this.photographerName = photographerName;
    return this;
  }

  public PhotoModelBuilder setPhotographerNameClickListener(
      android.view.View.OnClickListener photographerNameClickListener) {
    onMutation();
    this.photographerNameClickListener = photographerNameClickListener;
    return this;
  }

  public PhotoModelBuilder setSelected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  @Override
  public void unbind(PhotoModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo, so the model is already in the controller when debug validation is
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_photo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PhotoModelBuilder)) return false;
    if (!super.equals(o)) return false;
    PhotoModelBuilder that = (PhotoModelBuilder) o;
    if (photoUrl != null ? !photoUrl.equals(that.photoUrl) : that.photoUrl != null) return false;
    if (photoColor != null ? !photoColor.equals(that.photoColor) : that.photoColor != null)
      return false;
    if (photographerName != null
        ? !photographerName.equals(that.photographerName)
        : that.photographerName != null) return false;
    if (selected != that.selected) return false;
    // Listeners count only by whether they are set. Two models with different non-null listeners
    // compare equal, so swapping one listener for another does not mark the model as changed.
    if ((photoClickListener == null) != (that.photoClickListener == null)) return false;
    if ((photographerNameClickListener == null) != (that.photographerNameClickListener == null))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field and hashes each listener as 1 or 0 for set or unset. This
    // keeps models that equals treats as the same from differing here.
    int result = super.hashCode() * 28629151;
    result = result + (photoUrl != null ? photoUrl.hashCode() : 0);
    result = 31 * result + (photoColor != null ? photoColor.hashCode() : 0);
    result = 31 * result + (photographerName != null ? photographerName.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (photoClickListener != null ? 1 : 0);
    result = 31 * result + (photographerNameClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the fields first and then appends the superclass string. Listeners print through their
    // own toString.
    return "PhotoModel_{"
        + "photoUrl="
        + photoUrl
        + ", photoColor="
        + photoColor
        + ", photographerName="
        + photographerName
        + ", selected="
        + selected
        + ", photoClickListener="
        + photoClickListener
        + ", photographerNameClickListener="
        + photographerNameClickListener
        + "}"
        + super.toString();
  }
}
