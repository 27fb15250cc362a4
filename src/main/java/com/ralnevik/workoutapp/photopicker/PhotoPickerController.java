/*
 * Turns a paged list of photos into Epoxy models and tracks the single selected photo. Clicking a
 * photo selects it and rebuilds the models so the selected flag moves to it. Clicking the
 * photographer name is passed on to the listener.
 */
package com.ralnevik.workoutapp.photopicker;

import android.view.View;

import com.airbnb.epoxy.paging.PagingEpoxyController;
import com.ralnevik.workoutapp.data.model.unsplash.Photo;
import com.ralnevik.workoutapp.photopicker.viewmodel.PhotoModelBuilder;

import java.util.List;

public class PhotoPickerController extends PagingEpoxyController<Photo> {

  public interface PhotoSelectionListener {
    void onPhotoSelected(Photo photo);
  }

  private final PhotoSelectionListener listener;
  private Photo selectedPhoto;

  public PhotoPickerController(PhotoSelectionListener listener) {
    this.listener = listener;
  }

  @Override
  protected void buildModels(List<Photo> photos) {
    for (Photo photo : photos) {
      new PhotoModelBuilder()
          .withIdCharSequence(photo.getId())
          .setPhotoUrl(photo.getUrls().getSmall())
          .setPhotoColor(photo.getColor())
          .setPhotographerName(photo.getUser().getName())
          .setSelected(selectedPhoto != null && selectedPhoto.getId().equals(photo.getId()))
          .setPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              selectedPhoto = photo;
              // The rebuild is what updates the selected flag; setting the field alone would not
              // change the models already shown.
              requestModelBuild();
            }
          })
          .setPhotographerNameClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onPhotoSelected(photo);
            }
          })
          .addTo(this);
    }
  }

  public Photo getSelectedPhoto() {
    return selectedPhoto;
  }
}
