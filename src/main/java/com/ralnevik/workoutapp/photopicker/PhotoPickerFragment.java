/*
 * Photo picker screen that shows a two-column grid of Unsplash search results, with a search box
 * in the toolbar. The activity sets the presenter, and onCreateView starts it and asks for the
 * initial photos. Search text goes to the presenter, which calls loadPhotos back with a new
 * PagedList for each query. The data source then reports the first page through showResults or
 * showError, which both hide the progress bar. Leaving by Back or the up arrow returns the
 * selected photo's URL to the caller.
 */
package com.ralnevik.workoutapp.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.UnsplashService;

import app.text.AppLinks;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.unsplash.Photo;
import com.ralnevik.workoutapp.data.model.unsplash.SearchResults;

import java.util.concurrent.Executor;

public class PhotoPickerFragment extends Fragment implements PhotoPickerView,
    PhotoPickerController.PhotoSelectionListener, SearchView.OnQueryTextListener, PhotoDataSource.PhotoDataSourceListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.photos_recycler_view)
  RecyclerView photosRecyclerView;
  @BindView(R.id.empty_message_text_view)
  TextView emptyMessageTextView;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  /**
   * PhotoPickerPresenterImpl's constructor sets this through setPresenter, and onCreateView uses
   * it, so it must be set before the view is created.
   */
  private PhotoPickerPresenter presenter;
  private PhotoPickerController controller;

  public static PhotoPickerFragment newInstance() {
    return new PhotoPickerFragment();
  }

  @Override
  public void showError() {
    emptyMessageTextView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showResults(SearchResults results) {
    // The empty message shows only when the total is known and exactly 0; a null result or a null
    // total hides it, as a non-empty result does.
    if (results != null && results.getTotal() != null && results.getTotal() == 0) {
      emptyMessageTextView.setVisibility(View.VISIBLE);
    } else {
      emptyMessageTextView.setVisibility(View.GONE);
    }

    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.menu_photo_picker_search, menu);

    SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
    searchView.setOnQueryTextListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.fragment_photo_picker, container, false);
    ButterKnife.bind(this, rootView);

    // Set up the toolbar
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Turns on options menu callbacks so onCreateOptionsMenu can add the search menu.
    setHasOptionsMenu(true);

    photosRecyclerView.setHasFixedSize(true);
    photosRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

    controller = new PhotoPickerController(this);
    // Epoxy drops models with repeated ids, so a photo returned on two pages appears only once.
    controller.setFilterDuplicates(true);
    photosRecyclerView.setAdapter(controller.getAdapter());

    // start must run before any search input, since it subscribes to the query stream that search
    // feeds.
    presenter.start();
    presenter.loadInitialPhotos();

    return rootView;
  }

  @Override
  public boolean onQueryTextChange(String query) {
    presenter.search(query);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finishWithSelectedPhoto();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public void finishWithSelectedPhoto() {
    Photo selectedPhoto = controller.getSelectedPhoto();
    // The presenter is told first, even when nothing is selected.
    presenter.selectPhoto(selectedPhoto);

    // With no selection the PHOTO_URL extra is null, but the result is still RESULT_OK.
    String photoUrl = selectedPhoto != null ? selectedPhoto.getUrls().getRegular() : null;
    Intent intent = new Intent();
    intent.putExtra("PHOTO_URL", photoUrl);
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  @Override
  public void loadPhotos(UnsplashService unsplashService, String query) {
    PhotoDataSource dataSource = new PhotoDataSource(unsplashService, query, this);
    // With placeholders off, only loaded items are counted. The first load asks for 100 items and
    // later loads ask for 20, starting once the user is within 100 items of the end.
    PagedList.Config config = new PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPrefetchDistance(100)
        .setInitialLoadSizeHint(100)
        .setPageSize(20)
        .build();

    // Run both executors on the main thread
    Executor executor = new MainThreadExecutor();
    // PhotoDataSource moves the network request itself to the io scheduler, so running the fetch
    // executor on the main thread only starts the request.
    PagedList<Photo> photos = new PagedList.Builder<Integer, Photo>(dataSource, config)
        .setFetchExecutor(executor)
        .setNotifyExecutor(executor)
        .build();

    controller.setList(photos);

    emptyMessageTextView.setVisibility(View.GONE);
    // The progress bar stays visible until the data source calls showResults or showError.
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public void setPresenter(PhotoPickerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onPhotoSelected(Photo photo) {
    String photographerLink = null;
    if (photo.getUser() != null) {
      photographerLink = photo.getUser().getLinks().getHtml();
    }

    if (photographerLink != null) {
      // Referral parameters are appended to the photographer's page URL before it is opened.
      String photographerLinkWithQueries = photographerLink + "?utm_source=daily_strength&utm_medium=referral";
      AppLinks.openUrl(getContext(), photographerLinkWithQueries);
    }
  }

}
