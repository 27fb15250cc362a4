/*
 * Fragment view of the add-bar screen: a toolbar with close and save actions, an error line and a
 * weight picker. It forwards all work to the AddBarPresenter given through setPresenter. The
 * presenter gets create in onCreateView, loadBar in onResume and destroy in onDestroyView. It
 * answers through showBar, showMeasurementUnit, showBarExistsError and close. Saving logs an
 * analytics event and passes the picker's value to the presenter.
 */
package com.ralnevik.workoutapp.addbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.preferences.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import addbarscreen.AddBarPresenter;
import addbarscreen.AddBarView;

import analytics.AnalyticsTracker;

import transitions.TransitionHelper;

public class AddBarFragment extends Fragment implements AddBarView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.errorTextView)
  TextView errorTextView;

  @BindView(R.id.weightTextView)
  TextView weightTextView;

  @BindView(R.id.weightNumberPicker)
  NumberPicker weightNumberPicker;

  /**
   * Must be set through setPresenter before onCreateView, which calls create on it straight away.
   */
  private AddBarPresenter presenter;
  private AppPreferences preferences;

  /**
   * Each fragment instance builds its own tracker from ProvidersModule.
   */
  private final AnalyticsTracker analytics = ProvidersModule.createTracker();

  public static AddBarFragment newInstance() {
    return new AddBarFragment();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.loadBar();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Runs before inflation and binding, so the bound widget fields are still null during create.
    presenter.create();
    // A fresh preferences store is made each time the view is created. It is read only for the
    // picker's step size.
    preferences = ProvidersModule.createDatabase(getContext());

    View root = inflater.inflate(R.layout.fragment_add_bar, container, false);
    ButterKnife.bind(this, root);
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // The cast assumes an AppCompatActivity host. With the toolbar as the action bar, its home
    // icon reaches onOptionsItemSelected as android.R.id.home.
    activity.setSupportActionBar(toolbar);
    ActionBar actionBar =  activity.getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
    // Without this flag onCreateOptionsMenu is not called and the save item never appears.
    setHasOptionsMenu(true);

    // The picker steps by the weight increment stored in preferences. For example, an increment of
    // 2.5 moves the value 20, 22.5, 25.
    weightNumberPicker.setInterval(preferences.getWeightIncrement());

    return root;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_add_bar, menu);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.destroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home: {
        // Home goes through the activity's back handling, so the close icon behaves like the back
        // button.
        getActivity().onBackPressed();
        return true;
      }
      case R.id.menu_save: {
        onSaveClicked();
        return true;
      }
      default: return super.onOptionsItemSelected(menuItem);
    }
  }

  @Override
  public void setPresenter(AddBarPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showBar(Bar bar) {
    // Showing an existing bar switches the title to edit mode. The label uses the bar's own unit
    // rather than the one passed to the activity.
    toolbar.setTitle(getString(R.string.edit_bar_title));

    weightTextView.setText(getString(R.string.weight_label_unit, bar.getMeasurementUnit().toString()));
    weightNumberPicker.setValue(bar.getWeight());
  }

  @Override
  public void showMeasurementUnit(MeasurementUnit measurementUnit) {
    weightTextView.setText(getString(R.string.weight_label_unit, measurementUnit.toString()));
  }

  @Override
  public void showBarExistsError() {
    // getView is the root inflated in onCreateView. Animating its layout change lets the error
    // line appear smoothly instead of snapping in.
    TransitionHelper.animateLayoutChange((ViewGroup) getView());
    errorTextView.setVisibility(View.VISIBLE);
    errorTextView.setText(getString(R.string.bar_exists_error));
  }

  @Override
  public void close() {
    getActivity().finish();
  }

  private void onSaveClicked() {
    // The event is logged before saving, so it counts clicks even when the presenter rejects the
    // bar.
    analytics.trackEvent("ADD_PLATE_SAVE_CLICKED");

    Float weight = weightNumberPicker.getValue();
    presenter.saveBar(weight);
  }
}
