/*
 * Edits a workout session's name and its start and end date and time. Its presenter pushes data in
 * through showWorkoutSession, showStartAndEndTimes, the error methods and close. User input goes
 * back out through the presenter's setters and saveName. Picker choices are sent to the presenter
 * rather than written into the fields directly. setPresenter must run before onCreateView, which
 * calls presenter.start(). subscribe runs on each resume and unsubscribe when the view is
 * destroyed.
 */
package com.ralnevik.workoutapp.editworkoutsession;

import presenter.EditWorkoutSessionPresenter;
import presenter.EditWorkoutSessionView;

import app.text.DateTimeUtils;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.TimeZone;

public class EditWorkoutSessionFragment extends Fragment implements EditWorkoutSessionView {

  @BindView(R.id.name_text_input_layout) TextInputLayout nameTextInputLayout;
  @BindView(R.id.start_date_text_input_layout) TextInputLayout startDateTextInputLayout;
  @BindView(R.id.start_time_text_input_layout) TextInputLayout startTimeTextInputLayout;
  @BindView(R.id.end_date_text_input_layout) TextInputLayout endDateTextInputLayout;
  @BindView(R.id.end_time_text_input_layout) TextInputLayout endTimeTextInputLayout;
  @BindView(R.id.toolbar) Toolbar toolbar;

  /**
   * Set only through setPresenter, and null until then.
   */
  private EditWorkoutSessionPresenter presenter;

  public static EditWorkoutSessionFragment newInstance() {
    return new EditWorkoutSessionFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // start() runs before inflation and binding, so the bound view fields are not yet filled at
    // this point.
    presenter.start();
    View view = inflater.inflate(R.layout.fragment_edit_workout_session, container, false);
    ButterKnife.bind(this, view);

    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    // The up button shows a clear icon, and onOptionsItemSelected treats it as back.
    actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
    // Without this call, onCreateOptionsMenu would not be invoked and the save action would never
    // appear.
    setHasOptionsMenu(true);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.unsubscribe();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.subscribe();
  }

  @Override
  public void showWorkoutSession(WorkoutSession workoutSession) {
    nameTextInputLayout.getEditText().setText(workoutSession.getName());
    showStartAndEndTimes(workoutSession.getStartDate(), workoutSession.getEndDate());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_edit_workout_session, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
      case R.id.action_save:
        // Save sends only the name. Date and time edits have already reached the presenter through
        // the picker callbacks.
        saveName();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void close() {
    getActivity().finish();
  }

  @Override
  public void showStartAndEndTimes(final long startTime, final long endTime) {
    // Uses the device's default time zone, so the time pickers start from the local hour and
    // minute.
    final Calendar startCalendar = Calendar.getInstance();
    startCalendar.setTimeInMillis(startTime);

    final Calendar endCalendar = Calendar.getInstance();
    endCalendar.setTimeInMillis(endTime);

    startDateTextInputLayout.getEditText().setText(DateTimeUtils.formatWeekdayDate(startTime));
    startDateTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final com.google.android.material.datepicker.MaterialDatePicker<Long> datePicker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker().setSelection(startTime).build();
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
          @Override
          public void onPositiveButtonClick(Long selection) {
            if (selection != null) {
              // The date picker reports the chosen day as midnight UTC in milliseconds. Reading it
              // in UTC keeps that day. For example, a 10 March pick read in a UTC-5 zone would
              // give 9 March at 19:00.
              Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
              cal.setTimeInMillis(selection);
              // Calendar.MONTH is zero-based, so March reaches the presenter as 2.
              presenter.setStartDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                  cal.get(Calendar.DAY_OF_MONTH));
            }
          }
        });

        // Distinct tags separate the four picker dialogs in the child fragment manager.
        datePicker.show(getChildFragmentManager(), "StartDatePicker");
      }
    });

    startTimeTextInputLayout.getEditText()
        .setText(DateTimeUtils.formatTimeOfDay(startTime, getContext()));
    startTimeTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // time format: 1 for a 24-hour clock, 0 for a 12-hour clock
        final com.google.android.material.timepicker.MaterialTimePicker timePicker = new com.google.android.material.timepicker.MaterialTimePicker.Builder()
            .setHour(startCalendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(startCalendar.get(Calendar.MINUTE))
            .setTimeFormat(DateFormat.is24HourFormat(v.getContext()) ? 1 : 0)
            .build();

        timePicker.addOnPositiveButtonClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The presenter receives the picked hour and minute; the field text is not changed
            // here.
            presenter.setStartTime(timePicker.getHour(), timePicker.getMinute());
          }
        });

        timePicker.show(getChildFragmentManager(), "StartTimePicker");
      }
    });

    // The end fields mirror the start fields, using endTime and the presenter's setEndDate and
    // setEndTime.
    endDateTextInputLayout.getEditText().setText(DateTimeUtils.formatWeekdayDate(endTime));
    endDateTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final com.google.android.material.datepicker.MaterialDatePicker<Long> datePicker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker().setSelection(endTime).build();
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
          @Override
          public void onPositiveButtonClick(Long selection) {
            if (selection != null) {
              // UTC is used for the same reason as for the start date, so the picked day is not
              // shifted.
              Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
              cal.setTimeInMillis(selection);
              presenter.setEndDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                  cal.get(Calendar.DAY_OF_MONTH));
            }
          }
        });

        datePicker.show(getChildFragmentManager(), "EndDatePicker");
      }
    });

    endTimeTextInputLayout.getEditText()
        .setText(DateTimeUtils.formatTimeOfDay(endTime, getContext()));
    endTimeTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final com.google.android.material.timepicker.MaterialTimePicker timePicker = new com.google.android.material.timepicker.MaterialTimePicker.Builder()
            .setHour(endCalendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(endCalendar.get(Calendar.MINUTE))
            .setTimeFormat(DateFormat.is24HourFormat(v.getContext()) ? 1 : 0)
            .build();

        timePicker.addOnPositiveButtonClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            presenter.setEndTime(timePicker.getHour(), timePicker.getMinute());
          }
        });

        timePicker.show(getChildFragmentManager(), "EndTimePicker");
      }
    });
  }

  @Override
  public void showInvalidStartDateError() {
    // The message is set on the layout, which shows it beneath the start date field.
    startDateTextInputLayout.setError(getString(R.string.start_date_error));
  }

  @Override
  public void showInvalidNameError() {
    nameTextInputLayout.setError(getString(R.string.session_name_error));
  }

  @Override
  public void setPresenter(EditWorkoutSessionPresenter presenter) {
    // Must be called before the fragment's view is created, since onCreateView uses the presenter
    // at once.
    this.presenter = presenter;
  }

  private void saveName() {
    // Sends the text exactly as entered, with no trimming or checking here.
    String name = nameTextInputLayout.getEditText().getText().toString();
    presenter.saveName(name);
  }
}
