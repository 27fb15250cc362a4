/*
 * Epoxy list item that summarises one measurement: its name, an icon tinted by measurement type,
 * the date and value of the latest log, and an arrow with the size of the change since the
 * previous log. The model holds a MeasurementSummary and a click listener. bind hands the summary
 * to the holder's bindMeasurement, which writes every view, and attaches the listener to the whole
 * row.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.MeasurementSummary;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.MeasurementType;

import base.BaseHolder;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

public abstract class CurrentMeasurementModel extends EpoxyModelWithHolder<CurrentMeasurementModel.Holder> {

  View.OnClickListener clickListener;

  /**
   * The latest and previous logs may be null. The measurement may not, since its type is read
   * without a check.
   */
  MeasurementSummary measurementData;

  @Override
  public void bind(Holder holder) {
    holder.bindMeasurement(measurementData);

    holder.getItemView().setOnClickListener(clickListener);
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.measurement_image_view_container)
    ViewGroup measurementImageViewContainer;

    @BindView(R.id.measurement_image_view)
    ImageView measurementImageView;

    @BindView(R.id.measurement_name_text_view)
    TextView measurementNameTextView;

    @BindView(R.id.measurement_description_text_view)
    TextView measurementDescriptionTextView;

    @BindView(R.id.current_measurement_text_view)
    TextView currentMeasurementTextView;

    @BindView(R.id.measurement_change_text_view)
    TextView measurementChangeTextView;

    public void bindMeasurement(MeasurementSummary measurementData) {
      Measurement measurement = measurementData.getMeasurement();
      MeasurementLog latestLog = measurementData.getLatestLog();
      MeasurementLog previousLog = measurementData.getPreviousLog();

      // The background is cast without a check, so the container's background must be a
      // GradientDrawable. Recolouring it tints the area behind the icon.
      GradientDrawable imageViewContainerDrawable = (GradientDrawable) measurementImageViewContainer.getBackground();
      // Types other than these three leave the tint and icon as they were.
      if (measurement.getMeasurementType() == MeasurementType.WEIGHT) {
        imageViewContainerDrawable.setColor(getContext().getResources().getColor(R.color.blue_600));
        measurementImageView.setImageResource(R.drawable.ic_measurement_weight);
      } else if (measurement.getMeasurementType() == MeasurementType.PERCENTAGE) {
        imageViewContainerDrawable.setColor(getContext().getResources().getColor(R.color.purple_400));
        measurementImageView.setImageResource(R.drawable.ic_measurement_percentage);
      } else if (measurement.getMeasurementType() == MeasurementType.SIZE) {
        imageViewContainerDrawable.setColor(getContext().getResources().getColor(R.color.light_green_800));
        measurementImageView.setImageResource(R.drawable.ic_measurement_size);
      }

      measurementNameTextView.setText(WorkoutTextFormatter.measurementName(getContext(), measurement));

      // With no logs, both value views are hidden and the description says there are no entries.
      // Without this branch, a reused row could keep the value and change text set for another
      // summary.
      if (latestLog == null) {
        measurementDescriptionTextView.setText(getContext().getString(R.string.measurement_no_entries));
        currentMeasurementTextView.setVisibility(View.GONE);
        measurementChangeTextView.setVisibility(View.GONE);
      } else {
        measurementDescriptionTextView.setText(DateTimeUtils.formatLongDate(latestLog.getDate()));
        currentMeasurementTextView.setVisibility(View.VISIBLE);
        currentMeasurementTextView.setText(WorkoutTextFormatter.measurementLogText(latestLog));

        // A single log shows its value but no change, since there is nothing to compare it with.
        if (previousLog == null) {
          measurementChangeTextView.setVisibility(View.GONE);
        } else {
          measurementChangeTextView.setVisibility(View.VISIBLE);
          // For example, latest 80.5 and previous 82.0 take the second branch: red text and a
          // downward arrow.
          if (latestLog.getValue() > previousLog.getValue()) {
            measurementChangeTextView.setTextColor(getContext().getResources().getColor(R.color.green_800));
            measurementChangeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trending_up, 0, 0, 0);
          } else if (latestLog.getValue() < previousLog.getValue()) {
            measurementChangeTextView.setTextColor(getContext().getResources().getColor(R.color.red_700));
            measurementChangeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trending_down, 0, 0, 0);
          } else {
            measurementChangeTextView.setTextColor(getContext().getResources().getColor(R.color.grey_600));
            measurementChangeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trending_flat, 0, 0, 0);
          }

          // Direction is already shown by colour and arrow, so only the magnitude is printed. 80.5
          // and 82.0 give 1.5, formatted with the previous log's unit.
          float change = Math.abs(latestLog.getValue() - previousLog.getValue());
          measurementChangeTextView.setText(WorkoutTextFormatter.formatValue(change, previousLog.getMeasurementUnit()));
        }
      }
    }
  }
}
