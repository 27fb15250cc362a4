/*
 * Lays out the onboarding statistics list: a workouts-per-week chart for a monthly period, then
 * one card per exercise, then a body-parts chart, each followed by a small spacer. The three data
 * fields are filled through the setters before a build is requested. The four single models are
 * not created here; ViewStatisticsController_EpoxyHelper assigns them, with fixed ids, before each
 * build.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.BodyPart;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.statistics.ExerciseStatistics;
import com.ralnevik.workoutapp.statistics.StatisticType;
import com.ralnevik.workoutapp.statistics.StatisticsChartPoint;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;
import com.ralnevik.workoutapp.statistics.viewmodel.BodyPartsModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.StatisticsExerciseModel;
import com.ralnevik.workoutapp.statistics.viewmodel.StatisticsExerciseEpoxyModel;
import com.ralnevik.workoutapp.statistics.viewmodel.WorkoutsPerWeekViewModel;

import java.util.LinkedHashMap;
import java.util.List;

public class ViewStatisticsController extends EpoxyController {

  private LinkedHashMap<BodyPart, Float> bodyPartsData;
  private List<ExerciseStatistics> exerciseDataList;
  private List<StatisticsChartPoint> workoutWeeks;

  /**
   * Package-private so ViewStatisticsController_EpoxyHelper can replace them before every build;
   * assigning them anywhere else makes that helper throw on the next reset.
   */
  BodyPartsModelBuilder bodyPartsModel;
  WorkoutsPerWeekViewModel statisticsWorkoutsPerWeekModel;
  PaddingModel bodyPartsPaddingModel;
  PaddingModel statisticsWorkoutsPerWeekPaddingModel;

  @Override
  protected void buildModels() {
    // This model already has its id from the helper, so none is set here.
    statisticsWorkoutsPerWeekModel
      .setWorkoutWeeks(workoutWeeks)
      .setDateInterval(StatisticsPeriod.MONTH)
      .addTo(this);
    statisticsWorkoutsPerWeekPaddingModel
      .setSize(SizedPaddingModel.PaddingSize.SMALL)
      .addTo(this);

    // exerciseDataList must be set before a build, because it is iterated without a null check.
    for (ExerciseStatistics exerciseStatistics : exerciseDataList) {
      // Each card is keyed by its exercise's id, and its spacer uses that id with "_padding"
      // appended, so the two rows never share an id.
      new StatisticsExerciseEpoxyModel()
        .id(exerciseStatistics.getExercise().getId())
        .setExerciseData(exerciseStatistics)
        .setListener(
          new StatisticsExerciseModel.ExerciseModelListener() {
            @Override
            public void delete(ExerciseStatistics exerciseStatistics) {
            }

            @Override
            public void changeGraph(StatisticsExercise statisticsExercise, StatisticType statisticType) {
            }
          }
        )
        .addTo(this);
      new PaddingModel()
        .id(exerciseStatistics.getExercise().getId() + "_padding")
        .setSize(SizedPaddingModel.PaddingSize.SMALL)
        .addTo(this);
    }

    bodyPartsModel
      .setBodyPartsData(bodyPartsData)
      .addTo(this);
    bodyPartsPaddingModel
      .setSize(SizedPaddingModel.PaddingSize.SMALL)
      .addTo(this);
  }

  /**
   * Each setter only stores its value; the build is requested afterwards, as
   * ViewStatisticsFragment.showStatistics does after setting all three.
   */
  public void setBodyPartsData(LinkedHashMap<BodyPart, Float> bodyPartsData) {
    this.bodyPartsData = bodyPartsData;
  }

  public void setExerciseDataList(List<ExerciseStatistics> exerciseDataList) {
    this.exerciseDataList = exerciseDataList;
  }

  public void setWorkoutWeeks(List<StatisticsChartPoint> workoutWeeks) {
    this.workoutWeeks = workoutWeeks;
  }
}
