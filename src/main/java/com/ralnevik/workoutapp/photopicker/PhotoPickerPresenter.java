/*
 * Presenter contract for the photo picker: start, initial load, search and reporting the chosen
 * photo.
 */
package com.ralnevik.workoutapp.photopicker;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.unsplash.Photo;

public interface PhotoPickerPresenter extends BasePresenter {

  void start();

  void selectPhoto(Photo photo);

  void search(String query);

  void loadInitialPhotos();

}
