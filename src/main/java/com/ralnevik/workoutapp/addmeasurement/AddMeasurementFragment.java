/*
 * Fragment view for creating or editing a measurement. It shows a name field, a type chooser fed
 * with every MeasurementType, and a toolbar with close and save. It relies on an
 * AddMeasurementPresenter set through setPresenter, which gets create in onCreateView,
 * loadMeasurement in onResume and destroy in onDestroyView. Type choices and the typed name are
 * passed to the presenter. It answers through showMeasurement, showMeasurementType,
 * showMeasurementNameError and close.
 */
package com.ralnevik.workoutapp.addmeasurement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementType;
import com.google.android.material.textfield.TextInputLayout;

import addmeasurementscreen.AddMeasurementPresenter;
import addmeasurementscreen.AddMeasurementView;
import addmeasurementscreen.MeasurementTypeAdapter;

public class AddMeasurementFragment extends Fragment implements AddMeasurementView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.measurementNameTextInputLayout)
  TextInputLayout measurementNameTextInputLayout;

  @BindView(R.id.measurementTypeTextView)
  AutoCompleteTextView measurementTypeTextView;

  private AddMeasurementPresenter presenter;
  /**
   * Kept as a field because both the click listener and showMeasurementType read items and labels
   * from it.
   */
  private MeasurementTypeAdapter adapter;

  public static AddMeasurementFragment newInstance() {
    return new AddMeasurementFragment();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.loadMeasurement();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Runs before the layout is inflated and bound, so the bound widgets are still null while
    // create executes.
    presenter.create();

    View root = inflater.inflate(R.layout.fragment_add_measurement, container, false);
    ButterKnife.bind(this, root);
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    ActionBar actionBar =  activity.getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
    setHasOptionsMenu(true);

    // The adapter holds every MeasurementType value, with separate layouts for the field item and
    // the dropdown rows.
    adapter = new MeasurementTypeAdapter(getContext(), R.layout.item_measurement_type,
        android.R.layout.simple_spinner_dropdown_item, MeasurementType.values());
    measurementTypeTextView.setAdapter(adapter);
    measurementTypeTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // pos is a position within the adapter, so the chosen type is read from the adapter rather
        // than from the values array.
        final MeasurementType measurementType = adapter.getItem(pos);
        // The field is updated right away, and only then is the choice reported to the presenter.
        showMeasurementType(measurementType);

        presenter.selectMeasurementType(measurementType);
      }
    });
    return root;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_add_measurement, menu);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.destroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
      case R.id.menu_save:
        // The name is passed exactly as typed, with no trimming here, for the presenter to handle.
        String measurementName = measurementNameTextInputLayout.getEditText().getText().toString();
        presenter.saveMeasurement(measurementName);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void setPresenter(AddMeasurementPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showMeasurementType(MeasurementType measurementType) {
    // Setting the text makes the field filter its list by that label. Filtering with null
    // afterwards asks the adapter for the full list again, so every type stays choosable.
    measurementTypeTextView.setText(adapter.getLabel(getContext(), measurementType));
    adapter.getFilter().filter(null);
  }

  @Override
  public void showMeasurement(Measurement measurement) {
    measurementNameTextInputLayout.getEditText().setText(measurement.getName());

    // Reuses the chooser's display path, so a loaded measurement shows its type label the same way
    // a picked one does.
    showMeasurementType(measurement.getMeasurementType());
  }

  @Override
  public void showMeasurementNameError() {
    // The error shows under the name field; nothing in this class clears it again.
    measurementNameTextInputLayout.setError(getString(R.string.measurement_name_error));
  }

  @Override
  public void close() {
    getActivity().finish();
  }
}
