/*
 * Hosts the body screen: it owns the RecyclerView and the BodyController, acts as the BodyView
 * that the presenter pushes data into, and turns controller clicks into presenter calls, dialogs,
 * activities and analytics events. The lifecycle sets the call order. onCreate builds the
 * presenter, whose constructor hands itself back through setPresenter. onCreateView opens the
 * presenter and creates the controller, onResume loads measurements, and onDestroyView closes the
 * presenter. Adding a reminder runs through a notification permission check, a time picker,
 * presenter calls and a confirmation snackbar.
 */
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
import app.measurement.MeasurementEditMode;

import java.util.Calendar;
import java.util.List;

public class BodyFragment extends Fragment implements BodyView, BodyController.Listener {
  /**
   * Assigned by the presenter's constructor through setPresenter, so it is set from onCreate
   * onward.
   */
  private BodyPresenter presenter;

  /**
   * Created in onCreateView; the view callbacks below dereference it, so they assume the view has
   * been created.
   */
  private BodyController controller;

  private final AnalyticsTracker analytics = ProvidersModule.createTracker();

  @BindView(R.id.body_recycler_view)
  RecyclerView bodyRecyclerView;

  public static BodyFragment newInstance() {
    return new BodyFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Initialise presenter
    new BodyPresenterImpl(
        this,
        ProvidersModule.createDatabase(getContext()),
        ProvidersModule.createPreferences(getContext()),
        ProvidersModule.createTracker());
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The presenter is opened before the view is inflated and closed in onDestroyView, so the load
    // in onResume finds it open.
    presenter.open();

    View view = inflater.inflate(R.layout.fragment_body, container, false);
    ButterKnife.bind(this, view);

    // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
    // relayout on updates.
    bodyRecyclerView.setHasFixedSize(true);
    bodyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    controller = new BodyController(getContext(), this);
    // The controller owns this adapter; calling requestModelBuild on the controller updates it.
    bodyRecyclerView.setAdapter(controller.getAdapter());

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reloading on every resume picks up data that changed while another screen was in front.
    presenter.loadMeasurements();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 is the one passed to setTargetFragment for the measurement input dialog; a
    // successful result triggers a reload so the new entry shows up.
    switch (requestCode) {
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
    // Only the flag changes; the rebuild reuses the filter and lists from the last showData.
    controller.requestModelBuild();
  }

  @Override
  public void openMeasurements() {
    MeasurementsActivity.start(getContext());
  }

  @Override
  public void openInAppPurchase() {
    InAppPurchaseActivity.start(getContext());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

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
    // All four setters run before the single build, so the rebuilt list reflects one consistent
    // snapshot.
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
        MeasurementInputFragment.newInstance(measurement.getId(), MeasurementEditMode.MEASUREMENT_LOG);
    // Request code 0 routes the dialog's result back to onActivityResult above.
    measurementInputFragment.setTargetFragment(this, 0);
    measurementInputFragment.show(getFragmentManager(), "MEASUREMENT_INPUT");

    analytics.track("BODY_MEASUREMENT_CLICKED");
  }

  @Override
  public void onSetGoalClicked(Measurement measurement) {
    // Open MeasurementInputFragment
    MeasurementInputFragment measurementInputFragment =
        MeasurementInputFragment.newInstance(measurement.getId(), MeasurementEditMode.GOAL);
    measurementInputFragment.setTargetFragment(this, 0);
    measurementInputFragment.show(getFragmentManager(), "MEASUREMENT_INPUT");

    analytics.track("BODY_SET_GOAL_CLICKED");
  }

  @Override
  public void onViewHistoryClicked(Measurement measurement) {
    MeasurementHistoryActivity.start(getContext(), measurement.getId());

    analytics.track("BODY_VIEW_HISTORY_CLICKED");
  }

  private void requestNotificationPermission() {
    // Below Android 13, notifications need no runtime permission, so the picker opens directly.
    // From 13 on, it opens only if POST_NOTIFICATIONS is already granted; otherwise a permission
    // request with code 1 is sent first.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        || androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
      showTimePicker();
    } else {
      requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Code 1 matches the request sent in requestNotificationPermission; the picker opens once the
    // system dialog returns.
    if (requestCode == 1) {
      showTimePicker();
    }
  }

  private void showTimePicker() {
    // The picker starts at 7:00, and MaterialTimePicker's format 1 is the 24-hour clock and 0 the
    // 12-hour clock, so it follows the device's time format setting.
    final MaterialTimePicker picker =
        new MaterialTimePicker.Builder()
            .setHour(7)
            .setMinute(0)
            .setTimeFormat(DateFormat.is24HourFormat(getContext()) ? 1 : 0)
            .build();
    picker.addOnPositiveButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The reminder is stored and scheduled, and the prompt card is then hidden because a
        // weigh-in reminder now exists.
        presenter.addWeighInReminder(picker.getHour(), picker.getMinute());
        presenter.dismissReminder();
        showReminderSetSnackbar(picker.getHour(), picker.getMinute());

        analytics.track("BODY_ADD_REMINDER_SET_TIME_CLICKED");
      }
    });
    picker.show(getChildFragmentManager(), "TimePicker");
  }

  private void showReminderDismissedSnackbar() {
    Snackbar
        .make(getView(), getContext().getString(R.string.body_dialog_reminder_weigh_in_hide), Snackbar.LENGTH_LONG)
        .show();
  }

  private void showReminderSetSnackbar(int hourOfDay, int minute) {
    // Only the hour and minute matter: today's date is kept and seconds and milliseconds are
    // cleared, so for example 7 and 0 give today at 07:00:00.000 for the formatter.
    Calendar reminderTime = Calendar.getInstance();
    reminderTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
    reminderTime.set(Calendar.MINUTE, minute);
    reminderTime.set(Calendar.SECOND, 0);
    reminderTime.set(Calendar.MILLISECOND, 0);
    String formattedTime = DateTimeUtils.formatTimeOfDay(reminderTime.getTimeInMillis(), getContext());

    Snackbar
        .make(getView(),
            getContext().getString(R.string.body_dialog_reminder_weigh_in_set, formattedTime),
            Snackbar.LENGTH_LONG)
        .show();
  }
}
