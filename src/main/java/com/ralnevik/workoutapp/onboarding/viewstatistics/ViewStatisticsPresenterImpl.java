/*
 * Builds the sample data for the statistics onboarding screen and hands it to the view in one
 * call. start opens a Realm instance. loadStatistics reads the stored UserPreferences, then passes
 * fixed body part scores, five weekly chart points and one trend per statistics exercise to
 * showStatistics. stop closes the Realm, so calls must come in that order: realm is null before
 * start and closed after stop.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import com.ralnevik.workoutapp.data.model.BodyPart;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.statistics.ExerciseStatistics;
import com.ralnevik.workoutapp.statistics.StatisticsChartPoint;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class ViewStatisticsPresenterImpl implements ViewStatisticsPresenter {

  private final ViewStatisticsView view;
  private Realm realm;
  private UserPreferences userPreferences;

  public ViewStatisticsPresenterImpl(ViewStatisticsView view) {
    this.view = view;
    view.setPresenter(this);
  }

  @Override
  public void stop() {
    realm.close();
  }

  @Override
  public void loadStatistics() {
    // Only the first UserPreferences record is read, and createExerciseStatistics depends on this
    // field, so it must be set before the view call below.
    userPreferences = realm.where(UserPreferences.class).findFirst();
    view.showStatistics(createBodyPartScores(), createWeeks(), createExerciseStatistics());
  }

  @Override
  public void start() {
    realm = Realm.getDefaultInstance();
  }

  private List<StatisticsChartPoint> createWeeks() {
    List<StatisticsChartPoint> weeks = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    // This gives midnight on the first of the current month. The loop then steps 7 days at a time,
    // so in March it gives March 1, 8, 15, 22 and 29, passing the week number 1 to 5 as the
    // point's second argument.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    for (int week = 1; week <= 5; week++) {
      StatisticsChartPoint chartPoint = new StatisticsChartPoint(calendar.getTimeInMillis(), week);
      weeks.add(chartPoint);
      calendar.add(Calendar.DAY_OF_YEAR, 7);
    }

    return weeks;
  }

  private LinkedHashMap<BodyPart, Float> createBodyPartScores() {
    LinkedHashMap<BodyPart, Float> bodyPartScores = new LinkedHashMap<>();

    bodyPartScores.put(BodyPart.ABS, 10f);
    bodyPartScores.put(BodyPart.CHEST, 12f);
    bodyPartScores.put(BodyPart.LEGS, 12f);
    bodyPartScores.put(BodyPart.SHOULDERS, 10f);
    bodyPartScores.put(BodyPart.ARMS, 12f);
    bodyPartScores.put(BodyPart.BACK, 10f);
    bodyPartScores.put(BodyPart.TRAPS, 5f);

    return bodyPartScores;
  }

  private LinkedHashMap<Long, Float> createTrendPoints() {
    LinkedHashMap<Long, Float> trendPoints = new LinkedHashMap<>();

    Calendar calendar = Calendar.getInstance();
    for (int i = 1; i <= 5; i++) {
      // Values rise towards 100: about 39.3 for i = 1, 63.2 for i = 2 and 91.8 for i = 5.
      double value = (1 - Math.exp(-i * 0.5)) * 100;
      trendPoints.put(calendar.getTimeInMillis(), (float) value);
      calendar.add(Calendar.DAY_OF_YEAR, 7);
    }

    return trendPoints;
  }

  private List<ExerciseStatistics> createExerciseStatistics() {
    List<ExerciseStatistics> exerciseStatisticsList = new ArrayList<>();

    List<StatisticsExercise> statisticsExerciseList = userPreferences.getStatisticsExercises();
    for (StatisticsExercise statisticsExercise : statisticsExerciseList) {
      ExerciseStatistics exerciseStatistics =
          new ExerciseStatistics(statisticsExercise, createTrendPoints());
      exerciseStatisticsList.add(exerciseStatistics);
    }

    return exerciseStatisticsList;
  }

}
