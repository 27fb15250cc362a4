/*
 * Builds the statistics screen's Epoxy list from state that callers supply through the setters. In
 * order, buildModels emits: a padding row, the period selector, the date stepper, a general
 * headline and four summary cards. Then come the body-parts view, another padding row, the
 * workouts-per-week chart for any period but WEEK, an exercises headline, a card and a padding row
 * per exercise, and an add-exercises button. Every user action is forwarded to the
 * StatisticsListener; the controller never changes its own state. dateSelectionData and
 * exerciseDataList must be set before a build, because buildModels dereferences them.
 */
package com.ralnevik.workoutapp.statistics;

import android.content.Context;
import android.view.View;

import app.text.WorkoutTextFormatter;

import app.epoxy.spacing.SizedPaddingModel.PaddingSize;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.BodyPart;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SingleValueCardModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.AddExercisesModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.BodyPartsModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.DateIntervalSelectionController;
import com.ralnevik.workoutapp.statistics.viewmodel.DateIntervalSelectionModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.DateSelectionViewModel;
import com.ralnevik.workoutapp.statistics.viewmodel.StatisticsExerciseModel;
import com.ralnevik.workoutapp.statistics.viewmodel.StatisticsExerciseEpoxyModel;
import com.ralnevik.workoutapp.statistics.viewmodel.WorkoutsPerWeekViewModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every model except the four summary cards overrides its span to totalSpanSize and fills a full
 * row; the cards keep the default span.
 */
public class StatisticsController extends EpoxyController {

  private Context context;

  private StatisticsListener listener;

  @AutoModel HeadlineModelBuilder generalHeadlineModel;

  @AutoModel DateIntervalSelectionModelBuilder dateIntervalSelectionModel;
  @AutoModel DateSelectionViewModel dateSelectionModel;

  @AutoModel SingleValueCardModelBuilder totalWorkoutSessionsCardModel;
  @AutoModel SingleValueCardModelBuilder totalTimeCardModel;
  @AutoModel SingleValueCardModelBuilder averageSessionDurationCardModel;
  @AutoModel SingleValueCardModelBuilder setsCompletedCardModel;

  @AutoModel BodyPartsModelBuilder bodyPartsModel;

  @AutoModel WorkoutsPerWeekViewModel statisticsWorkoutsPerWeekModel;

  @AutoModel HeadlineModelBuilder exercisesHeadlineModel;
  @AutoModel AddExercisesModelBuilder addExercisesModel;

  @AutoModel PaddingModel dateIntervalSelectionPaddingModel;
  @AutoModel PaddingModel bodyPartsPaddingModel;

  /**
   * Read only inside buildModels; the setters just store values and do not request a rebuild.
   */
  private int totalWorkoutSessions;
  private String totalTime;
  private String averageSessionDuration;
  private int setsCompleted;
  private LinkedHashMap<BodyPart, Float> bodyPartsData;
  private DateSelectionData dateSelectionData;
  private List<StatisticsChartPoint> workoutWeeks;
  private List<ExerciseStatistics> exerciseDataList;

  public StatisticsController(Context context, StatisticsListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Integer division tests for at least 1000. For 2500, 2500 / 1000 is 2, so 2.5 is formatted into
   * the n_k string; 999 gives 0 and prints "999". A negative count never takes the thousands
   * branch.
   */
  private String formatSetsCompleted(int setsCompleted) {
    if (setsCompleted / 1000 > 0) {
      return context.getString(R.string.n_k, WorkoutTextFormatter.formatDecimal(setsCompleted / 1000f));
    } else {
      return Integer.toString(setsCompleted);
    }
  }

  @Override
  protected void buildModels() {
    dateIntervalSelectionPaddingModel
        .setSize(PaddingSize.SMALL)
        .setModelParams(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addTo(this);

    // The selector shows the current period and reports a new choice to the listener; the new
    // period shows only after the caller updates dateSelectionData and rebuilds.
    dateIntervalSelectionModel
        .setDateInterval(dateSelectionData.getPeriod())
        .setListener(new DateIntervalSelectionController.DateIntervalSelectedListener() {
          @Override
          public void onIntervalSelected(StatisticsPeriod period) {
            StatisticsController.this.listener.onDateIntervalSelected(period);
          }
        })
        .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addTo(this);

    // The stepper shows the period, calendar and settings from the same dateSelectionData.
    // Previous and next clicks are passed straight to the listener.
    dateSelectionModel
        .setDateInterval(dateSelectionData.getPeriod())
        .setCalendar(dateSelectionData.getCalendar())
        .setFirstDayOfWeek(dateSelectionData.getSettings())
        .setOnPreviousClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onPreviousDate();
          }
        })
        .setOnNextClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onNextDate();
          }
        })
        .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addTo(this);

    generalHeadlineModel
        .setHeadline(context.getString(R.string.general))
        .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addTo(this);

    totalWorkoutSessionsCardModel
        .title(context.getString(R.string.workouts))
        .value(Integer.toString(totalWorkoutSessions))
        .addTo(this);

    totalTimeCardModel
        .title(context.getString(R.string.total_time))
        .value(totalTime)
        .addTo(this);

    averageSessionDurationCardModel
        .title(context.getString(R.string.avg_time))
        .value(averageSessionDuration)
        .addTo(this);

    setsCompletedCardModel
        .title(context.getString(R.string.sets))
        .value(formatSetsCompleted(setsCompleted))
        .addTo(this);

    // A LinkedHashMap keeps the order in which the caller inserted the body parts.
    bodyPartsModel
        .setBodyPartsData(bodyPartsData)
        .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addTo(this);

    bodyPartsPaddingModel
        .setSize(PaddingSize.XSMALL)
        .setModelParams(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addTo(this);

    // addIf leaves the chart out of the list entirely when the period is WEEK.
    statisticsWorkoutsPerWeekModel
        .setWorkoutWeeks(workoutWeeks)
        .setDateInterval(dateSelectionData.getPeriod())
        .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addIf(dateSelectionData.getPeriod() != StatisticsPeriod.WEEK, this);

    exercisesHeadlineModel
        .setHeadline(context.getString(R.string.exercises))
        .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {
            return totalSpanSize;
          }
        })
        .addTo(this);

    // Both IDs come from the exercise id, which keeps each pair stable across rebuilds; the
    // "_padding" suffix keeps the two models in a pair distinct.
    for (ExerciseStatistics exerciseData : exerciseDataList) {
      new StatisticsExerciseEpoxyModel()
          .id(exerciseData.getExercise().getId())
          .setExerciseData(exerciseData)
          .setListener(new StatisticsExerciseModel.ExerciseModelListener() {
            @Override
            public void delete(ExerciseStatistics exerciseData) {
              listener.onExerciseSelected(exerciseData);
            }

            @Override
            public void changeGraph(StatisticsExercise exerciseData, StatisticType statisticType) {
              listener.onExerciseStatisticsSelected(exerciseData, statisticType);
            }
          })
          .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
            @Override
            public int getSpanSize(int totalSpanSize, int position, int itemCount) {
              return totalSpanSize;
            }
          })
          .addTo(this);

      new PaddingModel()
          .id(exerciseData.getExercise().getId() + "_padding")
          .setSize(PaddingSize.XSMALL)
          .setModelParams(new EpoxyModel.SpanSizeOverrideCallback() {
            @Override
            public int getSpanSize(int totalSpanSize, int position, int itemCount) {
              return totalSpanSize;
            }
          })
          .addTo(this);
    }

    // Added after the loop, so the button always follows the last exercise card.
    addExercisesModel
        .setAddExercisesClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onAddExercises();
          }
        })
        .setSpanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
          @Override
          public int getSpanSize(int totalSpanSize, int position, int itemCount) {

            return totalSpanSize;
          }
        })
        .addTo(this);
  }

  /**
   * The setters only store values; the caller must request a model build to show the change.
   */
  public void setAverageSessionDuration(String averageSessionDuration) {
    this.averageSessionDuration = averageSessionDuration;
  }

  public void setBodyPartsData(LinkedHashMap<BodyPart, Float> bodyPartsData) {
    this.bodyPartsData = bodyPartsData;
  }

  public void setDateSelectionData(DateSelectionData dateSelectionData) {
    this.dateSelectionData = dateSelectionData;
  }

  public void setExerciseDataList(List<ExerciseStatistics> exerciseDataList) {
    this.exerciseDataList = exerciseDataList;
  }

  public void setSetsCompleted(int setsCompleted) {
    this.setsCompleted = setsCompleted;
  }

  public void setTotalTime(String totalTime) {
    this.totalTime = totalTime;
  }

  public void setTotalWorkoutSessions(int totalWorkoutSessions) {
    this.totalWorkoutSessions = totalWorkoutSessions;
  }

  public void setWorkoutWeeks(List<StatisticsChartPoint> workoutWeeks) {
    this.workoutWeeks = workoutWeeks;
  }

  /**
   * Receives every interaction from the list: period choice, date stepping, graph type per
   * exercise, the exercise callback and the add-exercises click.
   */
  public interface StatisticsListener {

    void onDateIntervalSelected(StatisticsPeriod dateInterval);

    void onNextDate();

    void onPreviousDate();

    void onExerciseStatisticsSelected(StatisticsExercise exercise, StatisticType statisticType);

    void onExerciseSelected(ExerciseStatistics exerciseData);

    void onAddExercises();
  }
}
