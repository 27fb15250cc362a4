/*
 * Shows one measurement's value in a dialog and hands every action to a MeasurementPresenter,
 * which answers through the MeasurementView callbacks below. The presenter is built and started in
 * onCreate, asked to load in onCreateView once the views exist, and stopped in onDestroy. showLog
 * or showGoal fills the title, unit and value, depending on the mode. showDate keeps the chosen
 * day so the date picker can reopen on it. The save button parses the text and passes the number,
 * or null, to saveValue, which ends in either onSaved or showInvalidValue.
 */
package com.ralnevik.workoutapp.measurementinput;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import app.measurement.MeasurementEditMode;
import app.measurement.MeasurementPresenter;
import app.measurement.MeasurementPresenterImpl;
import app.measurement.MeasurementView;
import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import java.util.Calendar;

/**
 * Dialog to log a measurement's value for a day (today unless a date is given) or to set its goal,
 * through MeasurementPresenterImpl. A saved value reports RESULT_OK to the target fragment.
 */
public class MeasurementInputFragment extends DialogFragment implements MeasurementView {

    /**
     * Bundle keys. ARG_DATE is present only when the dated newInstance was used, and onCreateView
     * checks for it with containsKey.
     */
    private static final String ARG_MEASUREMENT = "MEASUREMENT";
    private static final String ARG_MODE = "MODE";
    private static final String ARG_DATE = "DATE";

    private MeasurementPresenter presenter;
    private TextView titleTextView;
    private EditText valueEditText;
    private TextView unitTextView;
    private TextView dateTextView;
    /**
     * Milliseconds of the day last passed to showDate; showDatePicker opens on this day.
     */
    private long date;

    public static MeasurementInputFragment newInstance(String measurementId, MeasurementEditMode mode) {
        MeasurementInputFragment fragment = new MeasurementInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MEASUREMENT, measurementId);
        args.putSerializable(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    /** Edits the log of the given day (from the measurement's history). */
    public static MeasurementInputFragment newInstance(String measurementId, long date) {
        // Reuses the first factory so the id and the MEASUREMENT_LOG mode are already in the
        // bundle, then adds the day to that same bundle.
        MeasurementInputFragment fragment = newInstance(measurementId, MeasurementEditMode.MEASUREMENT_LOG);
        fragment.getArguments().putLong(ARG_DATE, date);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here. presenter.start() on the next line needs the field
        // to have been filled through setPresenter by then.
        new MeasurementPresenterImpl(this, getArguments().getString(ARG_MEASUREMENT),
                (MeasurementEditMode) getArguments().getSerializable(ARG_MODE),
                ProvidersModule.createDatabase(getContext()), ProvidersModule.createTracker(),
                ProvidersModule.createRepository(getContext()));
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measurement_input, container, false);
        titleTextView = view.findViewById(R.id.measurement_title_text_view);
        valueEditText = view.findViewById(R.id.measurement_value_edit_text);
        unitTextView = view.findViewById(R.id.measurement_unit_text_view);
        dateTextView = view.findViewById(R.id.measurement_date_text_view);
        dateTextView.setOnClickListener(v -> showDatePicker());
        Button saveButton = view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(v -> presenter.saveValue(parseValue(valueEditText.getText().toString())));
        // Loading waits until every view has been found, because the show callbacks write straight
        // into them.
        presenter.loadMeasurement();
        if (getArguments().containsKey(ARG_DATE)) {
            Calendar calendar = Calendar.getInstance();
            // Splits the given millisecond time into local year, month and day. Calendar.MONTH
            // counts from 0, the same base that setDate gets from the date picker.
            calendar.setTimeInMillis(getArguments().getLong(ARG_DATE));
            presenter.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        return view;
    }

    /** An empty or non-numeric text gives null, which the presenter refuses. */
    static Float parseValue(String text) {
        try {
            // Trims the text and accepts a comma as the decimal mark, so " 72,5 " gives 72.5. An
            // empty string throws NumberFormatException and ends as null.
            return Float.valueOf(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // DatePickerDialog's month is 0-based like Calendar's, so the picked values pass to
        // setDate unchanged.
        new DatePickerDialog(getContext(), (DatePicker picker, int year, int month, int day) -> presenter.setDate(year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with start() in onCreate.
        presenter.stop();
    }

    @Override
    public void setPresenter(MeasurementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // showDate makes the date visible again.
        dateTextView.setVisibility(View.GONE);
    }

    @Override
    public void onSaved() {
        // The result goes to the target fragment with no data Intent. Without a target the dialog
        // simply closes.
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        dismiss();
    }

    @Override
    public void showDate(long dateTime) {
        date = dateTime;
        dateTextView.setVisibility(View.VISIBLE);
        dateTextView.setText(DateTimeUtils.formatLongDate(dateTime));
    }

    @Override
    public void showLog(Measurement measurement, MeasurementLog measurementLog, MeasurementUnit measurementUnit) {
        titleTextView.setText(WorkoutTextFormatter.measurementName(getContext(), measurement));
        // A null unit leaves the unit label empty.
        unitTextView.setText(measurementUnit == null ? "" : measurementUnit.toString());
        // With no log for the day, the field keeps its current text, so nothing already typed is
        // replaced by a blank.
        if (measurementLog != null) {
            valueEditText.setText(WorkoutTextFormatter.formatDecimal(measurementLog.getValue()));
        }
    }

    @Override
    public void showGoal(Measurement measurement, MeasurementUnit measurementUnit) {
        titleTextView.setText(WorkoutTextFormatter.measurementName(getContext(), measurement));
        unitTextView.setText(measurementUnit == null ? "" : measurementUnit.toString());
        // A measurement without a goal leaves the field as it is.
        if (measurement.getGoalValue() != null) {
            valueEditText.setText(WorkoutTextFormatter.formatDecimal(measurement.getGoalValue()));
        }
    }

    @Override
    public void showInvalidValue() {
        // The error is shown on the field itself, and the dialog stays open.
        valueEditText.setError(getString(R.string.warning_invalid_input));
    }
}
