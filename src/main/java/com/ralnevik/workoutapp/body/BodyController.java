/*
 * Builds the Epoxy list for the body screen from state pushed in through the setters. The list
 * holds a filter picker, a summary headline and card, an optional weigh-in reminder with its
 * spacer, a graphs headline, then one chart card and one spacer per measurement series. Callers
 * set the data and then call requestModelBuild, which runs buildModels. Every click inside a model
 * is forwarded to the single Listener given at construction, so this class only decides layout
 * order and ids.
 */
package com.ralnevik.workoutapp.body;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import app.epoxy.spacing.SizedPaddingModel.PaddingSize;
import app.epoxy.spacing.PaddingModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.viewmodel.AddReminderEpoxyModel;
import com.ralnevik.workoutapp.body.viewmodel.FilterSelectionController;
import com.ralnevik.workoutapp.body.viewmodel.FilterSelectionEpoxyModel;
import com.ralnevik.workoutapp.body.viewmodel.MeasurementEpoxyModel;
import com.ralnevik.workoutapp.body.viewmodel.SummaryController;
import com.ralnevik.workoutapp.body.viewmodel.SummaryEpoxyModel;
import com.ralnevik.workoutapp.data.model.Filter;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;

import java.util.List;

public class BodyController extends EpoxyController {
  /**
   * Receives every user action from the built models; each anonymous listener in buildModels
   * forwards to exactly one of these methods, passing the clicked Measurement where one applies.
   */
  public interface Listener {
    void onAddMoreMeasurementsClicked();

    void onFilterSelected(Filter filter);

    void onAddReminderClicked();

    void onReminderDismissed();

    void onMeasurementClicked(Measurement measurement);

    void onSetGoalClicked(Measurement measurement);

    void onViewHistoryClicked(Measurement measurement);
  }

  private final Context context;

  private final Listener listener;

  /**
   * Fed to the summary model; holds the latest and previous log for each tracked measurement.
   */
  private List<MeasurementSummary> currentMeasurementDataList;

  /**
   * One entry per chart card; must be non-null before any build, because the loop in buildModels
   * iterates it directly.
   */
  private List<MeasurementSeries> measurementDataList;

  private Filter filter;

  /**
   * Gates both the reminder card and the spacer above it, so they appear or vanish together.
   */
  private boolean showWeighInReminderMessage;

  /**
   * Before every build the generated helper replaces the AutoModel fields with fresh instances
   * that carry fixed negative ids; assigning these fields here, or changing their ids, makes the
   * helper throw.
   */
  @AutoModel
  PaddingModel summaryPaddingModel;

  @AutoModel
  FilterSelectionEpoxyModel filterSelectionModel;

  @AutoModel
  SummaryEpoxyModel summaryModel;

  @AutoModel
  HeadlineModelBuilder graphsHeadlineModel;

  @AutoModel
  PaddingModel filterSelectionPaddingModel;

  @AutoModel
  HeadlineModelBuilder summaryHeadlineModel;

  @AutoModel
  AddReminderEpoxyModel addReminderModel;

  public BodyController(Context context, Listener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  protected void buildModels() {
    // Models appear in the order they are added, so this sequence is the top-to-bottom order on
    // screen.
    filterSelectionPaddingModel.setSize(PaddingSize.SMALL)
        .addTo(this);

    filterSelectionModel
        .setFilter(filter)
        .setListener(new FilterSelectionController.Listener() {
          @Override
          public void onFilterSelected(Filter filter) {
            listener.onFilterSelected(filter);
          }
        })
        .addTo(this);

    summaryHeadlineModel
        .setHeadline(context.getString(R.string.body_summary))
        .addTo(this);

    // View body summary
    summaryModel
        .setCurrentMeasurementDataList(currentMeasurementDataList)
        .setListener(new SummaryController.Listener() {
          @Override
          public void onMeasurementClicked(Measurement measurement) {
            listener.onMeasurementClicked(measurement);
          }

          @Override
          public void onAddMeasurementsClicked() {
            listener.onAddMoreMeasurementsClicked();
          }
        })
        .addTo(this);

    // addIf leaves the model out of this build when the flag is false, so no extra gap remains
    // where the reminder card would be.
    summaryPaddingModel.setSize(PaddingSize.XSMALL)
        .addIf(showWeighInReminderMessage, this);

    addReminderModel
        .setAddReminderClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onAddReminderClicked();
          }
        })
        .setDismissClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onReminderDismissed();
          }
        })
        .addIf(showWeighInReminderMessage, this);

    // View graphs
    graphsHeadlineModel
        .setHeadline(context.getString(R.string.body_graphs))
        .addTo(this);

    // Per-series models are created fresh on each build and need explicit ids; keying them on the
    // measurement id keeps each card's identity stable across rebuilds.
    for (final MeasurementSeries series : measurementDataList) {
      // Measurement view
      new MeasurementEpoxyModel()
          .id(series.getMeasurement().getId())
          .setMeasurementData(series)
          .setSetGoalClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              listener.onSetGoalClicked(series.getMeasurement());
            }
          })
          .setViewHistoryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              listener.onViewHistoryClicked(series.getMeasurement());
            }
          })
          .addTo(this);

      // Vertical padding
      new PaddingModel()
          .id(series.getMeasurement().getId() + "_padding")
          .setSize(PaddingSize.XSMALL)
          .addTo(this);
    }
  }

  public void setCurrentMeasurementDataList(List<MeasurementSummary> currentMeasurementDataList) {
    this.currentMeasurementDataList = currentMeasurementDataList;
  }

  public void setFilter(Filter filter) {
    this.filter = filter;
  }

  public void setMeasurementDataList(List<MeasurementSeries> measurementDataList) {
    this.measurementDataList = measurementDataList;
  }

  public void setShowWeighInReminderMessage(boolean showWeighInReminderMessage) {
    this.showWeighInReminderMessage = showWeighInReminderMessage;
  }
}
