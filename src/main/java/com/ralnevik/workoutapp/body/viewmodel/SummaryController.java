/*
 * Builds the list of current measurements: for each MeasurementSummary, a row model followed by a
 * full-width divider, then one add-measurements button at the end. Row clicks pass that summary's
 * Measurement to the listener, and the button calls the listener's add method.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.MeasurementSummary;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.helper.viewmodel.AddSetButtonModel;

import app.epoxy.spacing.SpacingModel;
import app.epoxy.spacing.DividerModel;

import java.util.List;

public class SummaryController extends EpoxyController {
  private final Context context;

  private List<MeasurementSummary> currentMeasurementDataList;
  private Listener listener;

  /**
   * This is an auto model: the helper class puts a fresh instance with id -1 here before every
   * build.
   */
  AddSetButtonModel addMeasurementsButtonModel;

  public SummaryController(Context context) {
    this.context = context;
  }

  @Override
  protected void buildModels() {
    // The list must be set before a build. An empty list yields only the button.
    for (final MeasurementSummary summary : currentMeasurementDataList) {
      new CurrentMeasurementEpoxyModel()
          .id(summary.getMeasurement().getId())
          .setMeasurementData(summary)
          .setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onMeasurementClicked(summary.getMeasurement());
            }
          })
          .addTo(this);

      new DividerModel()
          .id(summary.getMeasurement().getId() + "_divider")
          .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
          .addTo(this);
    }

    addMeasurementsButtonModel
        .setText(context.getString(R.string.add_measurements))
        .setClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onAddMeasurementsClicked();
          }
        })
        .addTo(this);
  }

  public void setCurrentMeasurementDataList(List<MeasurementSummary> currentMeasurementDataList) {
    this.currentMeasurementDataList = currentMeasurementDataList;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    void onMeasurementClicked(Measurement measurement);
    void onAddMeasurementsClicked();
  }
}
