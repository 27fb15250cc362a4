/*
 * View side of the photo picker, which loads photos for a query using the given service.
 */
package com.ralnevik.workoutapp.photopicker;

import api.UnsplashService;

import com.ralnevik.workoutapp.BaseView;

public interface PhotoPickerView extends BaseView<PhotoPickerPresenter> {

  void loadPhotos(UnsplashService unsplashService, String query);

}
