package com.ralnevik.workoutapp.body;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.DateTimeUtils;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Filter;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.measurementhistory.MeasurementHistoryActivity;
import com.ralnevik.workoutapp.measurementinput.MeasurementInputFragment;
import com.ralnevik.workoutapp.measurements.MeasurementsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.timepicker.MaterialTimePicker;
import analytics.AnalyticsTracker;
import input.MeasurementInputType;

import java.util.Calendar;
import java.util.List;

/**
 * Hosts the body screen's list and relays controller clicks to the presenter.
 */
public class BodyFragment extends Fragment implements BodyView, BodyController.Listener {
  private BodyPresenter presenter;

  private BodyController controller;

  private final AnalyticsTracker analytics = ProvidersModule.createTracker();

  @BindView(R.id.body_recycler_view)
  RecyclerView bodyRecyclerView;

  public static BodyFragment newInstance() {
    return new BodyFragment();
  }

  @Override
  public void H6(Bundle savedInstanceState) {
    super.H6(savedInstanceState);

    // Initialise presenter
    new BodyPresenterImpl(
        this,
        ProvidersModule.createDatabase(H5()),
        ProvidersModule.createPreferences(H5()),
        ProvidersModule.createTracker());
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Opened before the controller exists; loading waits for the later lifecycle call so the
    // controller is ready for showData.
    presenter.open();

    View view = inflater.inflate(R.layout.fragment_body, container, false);
    ButterKnife.bind(this, view);

    bodyRecyclerView.setHasFixedSize(true);
    bodyRecyclerView.setLayoutManager(new LinearLayoutManager(H5()));
    controller = new BodyController(H5(), this);
    bodyRecyclerView.setAdapter(controller.getAdapter());

    return view;
  }

  @Override
  public void c7() {
    super.c7();

    presenter.loadMeasurements();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Request code 0 matches the target-fragment code used when opening
      // MeasurementInputFragment; reload only on a saved entry.
      case 0:
        if (resultCode == Activity.RESULT_OK) {
          presenter.loadMeasurements();
        }
        break;
    }
  }

  @Override
  public void showWeighInReminder(boolean showWeighInReminder) {
    controller.setShowWeighInReminderMessage(showWeighInReminder);
    controller.requestModelBuild();
  }

  @Override
  public void openMeasurements() {
    MeasurementsActivity.start(H5());
  }

  @Override
  public void openInAppPurchase() {
    InAppPurchaseActivity.start(H5());
  }

  @Override
  public void O6() {
    super.O6();

    presenter.close();
  }

  @Override
  public void setPresenter(BodyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showData(Filter filter,
      List<MeasurementSeries> measurementDataList,
      List<MeasurementSummary> currentMeasurementDataList,
      boolean showWeighInReminderMessage) {
    controller.setFilter(filter);
    controller.setCurrentMeasurementDataList(currentMeasurementDataList);
    controller.setShowWeighInReminderMessage(showWeighInReminderMessage);
    controller.setMeasurementDataList(measurementDataList);
    controller.requestModelBuild();
  }

  @Override
  public void onFilterSelected(Filter filter) {
    presenter.applyFilter(filter);
  }

  @Override
  public void onAddReminderClicked() {
    requestNotificationPermission();

    analytics.track("BODY_ADD_REMINDER_CLICKED");
  }

  @Override
  public void onReminderDismissed() {
    presenter.dismissReminder();

    showReminderDismissedSnackbar();

    analytics.track("BODY_ADD_REMINDER_DISMISS_CLICKED");
  }

  @Override
  public void onAddMoreMeasurementsClicked() {
    presenter.addMoreMeasurements();
  }

  @Override
  public void onMeasurementClicked(Measurement measurement) {
    // Open MeasurementInputFragment
    MeasurementInputFragment measurementInputFragment =
        MeasurementInputFragment.newInstance(measurement.getId(), MeasurementInputType.MEASUREMENT_LOG);
    // Target code 0 routes the input dialog's result back to onActivityResult.
    measurementInputFragment.setTargetFragment(this, 0);
    measurementInputFragment.x8(P5(), "MEASUREMENT_INPUT");

    analytics.track("BODY_MEASUREMENT_CLICKED");
  }

  @Override
  public void onSetGoalClicked(Measurement measurement) {
    // Open MeasurementInputFragment
    MeasurementInputFragment measurementInputFragment =
        MeasurementInputFragment.newInstance(measurement.getId(), MeasurementInputType.GOAL);
    measurementInputFragment.setTargetFragment(this, 0);
    measurementInputFragment.x8(P5(), "MEASUREMENT_INPUT");

    analytics.track("BODY_SET_GOAL_CLICKED");
  }

  @Override
  public void onViewHistoryClicked(Measurement measurement) {
    MeasurementHistoryActivity.start(H5(), measurement.getId());

    analytics.track("BODY_VIEW_HISTORY_CLICKED");
  }

  private void requestNotificationPermission() {
    // Below API 33 no runtime notification permission exists, so the picker opens directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        || androidx.core.content.a_2.a(H5(), Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
      showTimePicker();
    } else {
      // Request code 1 is matched in onRequestPermissionsResult.
      requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1) {
      // The picker opens whether or not permission was granted.
      showTimePicker();
    }
  }

  private void showTimePicker() {
    final MaterialTimePicker picker =
        new MaterialTimePicker.Builder()
            .k(7)
            .l(0)
            .m(DateFormat.is24HourFormat(H5()) ? 1 : 0)
            .j();
    picker.F8(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.addWeighInReminder(picker.H8(), picker.I8());
        presenter.dismissReminder();
        showReminderSetSnackbar(picker.H8(), picker.I8());

        analytics.track("BODY_ADD_REMINDER_SET_TIME_CLICKED");
      }
    });
    picker.x8(G5(), "TimePicker");
  }

  private void showReminderDismissedSnackbar() {
    Snackbar
        .make(n6(), H5().getString(R.string.body_dialog_reminder_weigh_in_hide), Snackbar.LENGTH_LONG)
        .T();
  }

  private void showReminderSetSnackbar(int hourOfDay, int minute) {
    // Only hour and minute matter for formatting; seconds and millis are zeroed so today's date
    // carries the chosen time.
    Calendar reminderTime = Calendar.getInstance();
    reminderTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
    reminderTime.set(Calendar.MINUTE, minute);
    reminderTime.set(Calendar.SECOND, 0);
    reminderTime.set(Calendar.MILLISECOND, 0);
    String formattedTime = DateTimeUtils.formatTimeOfDay(reminderTime.getTimeInMillis(), H5());

    Snackbar
        .make(n6(),
            H5().getString(R.string.body_dialog_reminder_weigh_in_set, formattedTime),
            Snackbar.LENGTH_LONG)
        .T();
  }
}
