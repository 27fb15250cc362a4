/*
 * Displays one exercise as two tabs in a view pager, with a toolbar offering edit and delete. The
 * presenter arrives through setPresenter and must be set before onCreateView, which calls
 * presenter.onStart. Each onResume asks the presenter to show the exercise, and showExercise
 * builds the pager from the exercise id. Edit goes straight to the presenter, while delete first
 * asks for confirmation; both taps are logged to analytics.
 */
package com.ralnevik.workoutapp.exercisedetail;

import contract.ExerciseDetailPresenter;
import contract.ExerciseDetailView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.createexercise.CreateExerciseActivity;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.google.android.material.tabs.TabLayout;

import analytics.AnalyticsTracker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ExerciseDetailFragment extends Fragment implements ExerciseDetailView {
  @BindView(R.id.exerciseDetailTabLayout)
  TabLayout exerciseDetailTabLayout;
  @BindView(R.id.exerciseDetailViewPager)
  ViewPager exerciseDetailViewPager;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private ExerciseDetailPresenter presenter;
  /**
   * The tracker is obtained from ProvidersModule when the fragment object is constructed, not in a
   * lifecycle method.
   */
  private final AnalyticsTracker analytics = ProvidersModule.createTracker();

  public static ExerciseDetailFragment newInstance() {
    return new ExerciseDetailFragment();
  }

  /**
   * Only the positive button deletes; the negative one just dismisses, so cancelling makes no
   * presenter call.
   */
  private void showDeleteConfirmation() {
    new MaterialAlertDialogBuilder(getContext())
            .setMessage(getResources().getString(R.string.dialog_message_delete_exercise))
            .setPositiveButton(R.string.btn_delete_exercise,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteExercise();
                      }
                    })
            .setNegativeButton(R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    })
            .show();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.exercise_detail_menu, menu);

    // Edit and delete are hidden unless the presenter allows editing and the exercise is not
    // read-only; both items must exist in the inflated menu.
    if (!presenter.canEdit() || presenter.isReadOnly()) {
      // read-only
      menu.findItem(R.id.action_edit).setVisible(false);
      menu.findItem(R.id.action_delete).setVisible(false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    presenter.onStart();

    View view = inflater.inflate(R.layout.fragment_exercise_detail, container, false);
    ButterKnife.bind(this, view);

    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
    // fragment.
    setHasOptionsMenu(true);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.onStop();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_edit:
        presenter.editExercise();

        analytics.logEvent("EXERCISE_DETAIL_EDIT_CLICKED");
        return true;
      case R.id.action_delete:
        showDeleteConfirmation();

        analytics.logEvent("EXERCISE_DETAIL_DELETE_CLICKED");
        return true;
      case android.R.id.home:
        // Up behaves like the back button rather than navigating to a parent screen.
        getActivity().onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void closeScreen() {
    // Finishes the whole host activity, not just this fragment.
    getActivity().finish();
  }

  @Override
  public void navigateToEdit(String exerciseId) {
    CreateExerciseActivity.launch(getContext(), exerciseId);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The exercise is shown again on every resume, so an edit made meanwhile shows.
    presenter.showExercise();
  }

  @Override
  public void setPresenter(ExerciseDetailPresenter exerciseDetailPresenter) {
    this.presenter = exerciseDetailPresenter;
  }

  @Override
  public void showExercise(Exercise exercise) {
    // A new adapter is built on every call, so each resume recreates the summary and history pages
    // for the current id and re-links the tabs to them.
    ExerciseDetailPagerAdapter pagerAdapter = new ExerciseDetailPagerAdapter(exercise.getId(),
            getContext(), getChildFragmentManager());
    exerciseDetailViewPager.setAdapter(pagerAdapter);
    exerciseDetailTabLayout.setupWithViewPager(exerciseDetailViewPager);
  }
}
