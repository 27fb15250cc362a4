package com.ralnevik.workoutapp.photopicker;

import androidx.paging.PageKeyedDataSource;

import api.UnsplashService;

import com.ralnevik.workoutapp.data.model.unsplash.Photo;
import com.ralnevik.workoutapp.data.model.unsplash.SearchResults;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads Unsplash search results as pages; page 1 comes first and the next key is page+1.
 */
public class PhotoDataSource extends PageKeyedDataSource<Integer, Photo> {

  private final UnsplashService service;
  private final String query;
  private final PhotoDataSourceListener listener;

  public PhotoDataSource(UnsplashService service, String query, PhotoDataSourceListener listener) {
    this.service = service;
    this.query = query;
    this.listener = listener;
  }

  @Override
  public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, Photo> callback) {
    // params.a is the page key and params.b the requested page size.
    final int currentPage = params.key;
    service.searchPhotos(query, currentPage, params.requestedLoadSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SearchResults>() {
          @Override
          public void accept(SearchResults results) {
            callback.onResult(results.getResults(), currentPage + 1);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            // Errors while loading further pages are ignored
          }
        });
  }

  /**
   * Loading only runs forward, so no earlier pages are ever requested.
   */
  @Override
  public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Photo> callback) {
  }

  @Override
  public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, Photo> callback) {
    service.searchPhotos(query, 1, params.requestedLoadSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SearchResults>() {
          @Override
          public void accept(SearchResults results) {
            listener.showResults(results);
            // Reports position 0 and the server total so placeholders can be sized, with no
            // previous key and page 2 as next.
            callback.onResult(results.getResults(), 0, results.getTotal(), null, 2);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            listener.showError();
          }
        });
  }

  interface PhotoDataSourceListener {
    void showError();
    void showResults(SearchResults searchResults);
  }
}
