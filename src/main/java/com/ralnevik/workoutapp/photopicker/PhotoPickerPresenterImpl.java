/*
 * Drives the photo picker by pushing search text into a subject, debouncing it and turning it into
 * loadPhotos calls on the view. An empty query falls back to the default term. start must run
 * before search, since a PublishSubject drops any values sent before something subscribes.
 */
package com.ralnevik.workoutapp.photopicker;

import api.UnsplashService;

import com.ralnevik.workoutapp.data.model.unsplash.Photo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class PhotoPickerPresenterImpl implements PhotoPickerPresenter {

  private final PhotoPickerView view;
  private final UnsplashService service;

  private PublishSubject<String> queryRelay;

  public PhotoPickerPresenterImpl(PhotoPickerView view, UnsplashService service) {
    this.view = view;
    this.service = service;
    this.queryRelay = PublishSubject.create();

    view.setPresenter(this);
  }

  @Override
  public void selectPhoto(Photo photo) {
    if (photo != null) {
      // Reports the chosen photo's download. Errors are swallowed and nothing is done with the
      // result.
      service.downloadPhoto(photo.getId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .onErrorComplete()
          .subscribe();
    }
  }

  @Override
  public void search(String query) {
    queryRelay.onNext(query);
  }

  @Override
  public void loadInitialPhotos() {
    view.loadPhotos(service, "gym");
  }

  @Override
  public void start() {
    queryRelay.debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .skip(1)
        .map(new Function<String, String>() {
          @Override
          public String apply(String query) {
            if (query == null || query.isEmpty()) {
              // Clearing the search box reloads the default results.
              query = "gym";
            }

            return query;
          }
        })
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String query) {
            view.loadPhotos(service, query);
          }
        });
  }

}
