/*
 * Builds the statistics screen for one time window. On each refresh it queries the completed
 * workout sessions that start inside the window and counts their completed sets, including
 * superset sets, per main body part. It also totals session counts and durations, picks the
 * per-day best sets for each tracked exercise, builds weekly session-count chart points, and hands
 * everything to the view in one call. The window comes from the shared period and referenceDate
 * fields, and the step handlers move referenceDate by one period and refresh. openRealm must run
 * before any query, and onViewResumed must run before a deletion, because it fills preferences and
 * exerciseStatistics.
 */
package com.ralnevik.workoutapp.statistics;

import android.text.format.DateUtils;

import analytics.AnalyticsTracker;
import com.ralnevik.workoutapp.data.model.BodyPart;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import app.preferences.AppPreferences;
import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatisticsPresenterImpl implements StatisticsPresenter {

    private final StatisticsView view;
    private final AnalyticsTracker analytics;
    /**
     * Supplies the first-day-of-week setting used by every week calculation, and the
     * premium-access flag.
     */
    private final AppPreferences settings;
    /**
     * Null until openRealm runs; every query and transaction goes through it, and onDestroy closes
     * it.
     */
    private Realm realm;
    /**
     * Reloaded on each onViewResumed; onExerciseDataSelected iterates its statistics exercises, so
     * a refresh must have happened first.
     */
    private UserPreferences preferences;

    /**
     * Together with referenceDate this fixes the start and end millis of every query; the screen
     * starts on the current month.
     */
    private StatisticsPeriod period = StatisticsPeriod.MONTH;
    private Calendar referenceDate = Calendar.getInstance();
    /**
     * Per-exercise results from the last refresh, in preferences order; onExerciseDataSelected
     * removes entries here and redraws without requerying.
     */
    private List<ExerciseStatistics> exerciseStatistics;

    public StatisticsPresenterImpl(StatisticsView view, AnalyticsTracker analytics, AppPreferences settings) {
        this.view = view;
        this.analytics = analytics;
        this.settings = settings;
        // Registers itself with the view so the view can forward its events here.
        view.setPresenter(this);
    }

    @Override
    public void onAddWorkoutClicked() {
        // Works on a copy and swaps it in only after the shift. Example: in MONTH mode a reference
        // of 15 March becomes 15 February, then the screen reloads.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(referenceDate.getTimeInMillis());

        // ALL matches no branch, so the date stays put and the refresh repeats the same all-time
        // data.
        if (period == StatisticsPeriod.WEEK) {
            selectedDate.add(Calendar.DAY_OF_YEAR, -7);
        } else if (period == StatisticsPeriod.MONTH) {
            selectedDate.add(Calendar.MONTH, -1);
        } else if (period == StatisticsPeriod.YEAR) {
            selectedDate.add(Calendar.YEAR, -1);
        }

        referenceDate = selectedDate;
        onViewResumed();
    }

    @Override
    public void onViewResumed() {
        // Realm's between is inclusive at both ends, so sessions starting on the window's first or
        // last millisecond count; for ALL the bounds are Long.MIN_VALUE and Long.MAX_VALUE.
        RealmResults<WorkoutSession> sessions = realm.where(WorkoutSession.class)
                .equalTo("isComplete", true)
                .between("startDate", getPeriodStartMillis(), getPeriodEndMillis())
                .findAll();

        // Collects every completed set in the window; its size is the summary's set count and it
        // feeds the body-part tally.
        List<WorkoutSessionSet> completeSets = new ArrayList<>();
        // LinkedHashMap keeps the insertion order of the seven body parts seeded below, so the bar
        // order is fixed and parts with no sets still show as zero.
        LinkedHashMap<BodyPart, Float> bodyPartToCountMap = new LinkedHashMap<>();

        for (WorkoutSession session : sessions) {
            for (WorkoutSessionExercise sessionExercise : session.getWorkoutSessionExercises()) {
                for (WorkoutSessionSet sessionSet : sessionExercise.getWorkoutSessionSets()) {
                    if (sessionSet.isComplete()) {
                        completeSets.add(sessionSet);
                    }
                }

                // Superset exercises hang off the main exercise, so their sets must be gathered
                // separately or they would be left out of the counts.
                for (WorkoutSessionExercise supersetExercise : sessionExercise.getSupersetExercises()) {
                    for (WorkoutSessionSet supersetSet : supersetExercise.getWorkoutSessionSets()) {
                        if (supersetSet.isComplete()) {
                            completeSets.add(supersetSet);
                        }
                    }
                }
            }
        }

        // Reads the first UserPreferences record; its tracked exercises drive the per-exercise
        // loop below and are reused by onExerciseDataSelected.
        preferences = realm.where(UserPreferences.class).findFirst();

        // Built from the current period, reference date and first-day-of-week setting for the
        // view's date selector.
        DateSelectionData dateSelectionData = new DateSelectionData(period, referenceDate, settings.getFirstDayOfWeek());

        // Prepares data for bar graph
        bodyPartToCountMap.put(BodyPart.ABS, 0f);
        bodyPartToCountMap.put(BodyPart.CHEST, 0f);
        bodyPartToCountMap.put(BodyPart.LEGS, 0f);
        bodyPartToCountMap.put(BodyPart.SHOULDERS, 0f);
        bodyPartToCountMap.put(BodyPart.ARMS, 0f);
        bodyPartToCountMap.put(BodyPart.BACK, 0f);
        bodyPartToCountMap.put(BodyPart.TRAPS, 0f);

        // Counts the completed sets by main body part
        for (WorkoutSessionSet set : completeSets) {
            BodyPart bodyPart = set.getWorkoutSessionExercise().getExercise().getMainBodyPart();
            // Sets whose main body part is not one of the seven seeded keys are skipped rather
            // than added as new bars. Example: two completed chest sets leave CHEST at 2.0.
            if (bodyPartToCountMap.containsKey(bodyPart)) {
                bodyPartToCountMap.put(bodyPart, bodyPartToCountMap.get(bodyPart) + 1);
            }
        }

        // Rebuilt from scratch on every refresh, so a changed window or a removed exercise leaves
        // no stale entries.
        exerciseStatistics = new ArrayList<>();

        for (StatisticsExercise statisticsExercise : preferences.getStatisticsExercises()) {
            String exerciseId = statisticsExercise.getExercise().getId();
            List<WorkoutSessionSet> bestOneRepMaxSets = getBestOneRepMaxSets(exerciseId);
            // Each best-sets list puts the window's overall best set first, so index 0 is the
            // headline record; an empty list means no qualifying set and gives null.
            WorkoutSessionSet estimatedOneRepMaxSet = bestOneRepMaxSets.isEmpty() ? null : bestOneRepMaxSets.get(0);
            List<WorkoutSessionSet> bestWeightSets = getBestWeightSets(exerciseId);
            WorkoutSessionSet bestWeightSet = bestWeightSets.isEmpty() ? null : bestWeightSets.get(0);
            List<WorkoutSessionSet> bestRepsSets = getBestRepsSets(exerciseId);
            WorkoutSessionSet bestRepsSet = bestRepsSets.isEmpty() ? null : bestRepsSets.get(0);
            List<WorkoutSessionSet> bestDistanceSets = getBestDistanceSets(exerciseId);
            WorkoutSessionSet bestDistanceSet = bestDistanceSets.isEmpty() ? null : bestDistanceSets.get(0);
            List<WorkoutSessionSet> bestDurationSets = getBestDurationSets(exerciseId);
            WorkoutSessionSet longestDurationSet = bestDurationSets.isEmpty() ? null : bestDurationSets.get(0);
            // For each of the five metrics, the headline set and its per-day list are passed
            // together.
            exerciseStatistics.add(new ExerciseStatistics(
                    statisticsExercise,
                    estimatedOneRepMaxSet, bestOneRepMaxSets,
                    bestWeightSet, bestWeightSets,
                    bestRepsSet, bestRepsSets,
                    bestDistanceSet, bestDistanceSets,
                    longestDurationSet, bestDurationSets
            ));
        }

        // The chart points come from their own queries over week-aligned buckets, so their span
        // can reach beyond the window used for the other figures.
        StatisticsSummary summary = new StatisticsSummary(
                bodyPartToCountMap,
                sessions.size(),
                completeSets.size(),
                getAverageDurationText(sessions),
                getTotalDurationText(sessions),
                buildChartPoints(),
                exerciseStatistics);
        view.showStatistics(dateSelectionData, summary);
    }

    @Override
    public void onViewPaused() {
        // A copy of referenceDate moves forward one period and the screen reloads; ALL leaves the
        // date unchanged.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(referenceDate.getTimeInMillis());

        if (period == StatisticsPeriod.WEEK) {
            selectedDate.add(Calendar.DAY_OF_YEAR, +7);
        } else if (period == StatisticsPeriod.MONTH) {
            selectedDate.add(Calendar.MONTH, +1);
        } else if (period == StatisticsPeriod.YEAR) {
            selectedDate.add(Calendar.YEAR, +1);
        }

        referenceDate = selectedDate;
        onViewResumed();
    }

    @Override
    public void onTimeRangeSelected(StatisticsPeriod period) {
        // Changing the period keeps referenceDate, so switching from MONTH to YEAR shows the year
        // that contains the current reference date.
        this.period = period;
        onViewResumed();
    }

    @Override
    public void onExerciseStatisticSelected(StatisticsExercise exercise, StatisticType type) {
        // Writes only when the chosen graph type differs, which avoids an empty write; Realm
        // requires changes to managed objects to happen inside a transaction.
        if (exercise.getExerciseGraph() != type) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    exercise.setExerciseGraph(type);
                }
            });
        }
    }

    @Override
    public void onExerciseDataSelected(ExerciseStatistics statistics) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Reorder the deleted row to avoid gaps
                for (StatisticsExercise statisticsExercise : preferences.getStatisticsExercises()) {
                    // Example: positions 0, 1, 2 and 3 with position 1 removed become 0, 1 and 2.
                    // The removed row itself is left as is, because its position is not less than
                    // its own.
                    if (statistics.getExercise().getPosition() < statisticsExercise.getPosition()) {
                        statisticsExercise.setPosition(statisticsExercise.getPosition() - 1);
                    }
                }
                // Deletion comes after the renumbering loop, because the loop reads the removed
                // exercise's position and a deleted Realm object can no longer be read.
                statistics.getExercise().deleteFromRealm();
            }
        });

        // The in-memory list is trimmed and the view redrawn directly, so the remaining statistics
        // are not recomputed.
        exerciseStatistics.remove(statistics);
        view.showExerciseData(exerciseStatistics);
        analytics.track("STATISTICS_EXERCISE_REMOVED");
    }

    @Override
    public void onAddExerciseClicked() {
        // Without premium access the purchase screen opens instead, and a separate analytics event
        // records that attempt.
        if (settings.hasPremiumAccess()) {
            view.openExercises();
            analytics.track("STATISTICS_ADD_EXERCISES_CLICKED");
        } else {
            view.openInAppPurchase();
            analytics.track("STATISTICS_ADD_EXERCISES_CLICKED_PREMIUM");
        }
    }

    @Override
    public void openRealm() {
        // Must run before any method that queries, because realm is null until here.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // After this, the presenter's Realm and the objects read through it can no longer be used.
        realm.close();
    }

    /**
     * Keeps one set per calendar day, the one with the highest one-rep max. querySets returns sets
     * sorted by this metric in descending order, so the first set seen for a day is already that
     * day's best. The map's insertion order therefore lists days by their best value, highest
     * first. Example: Mon 100, Tue 90, Mon 80 gives Mon 100, then Tue 90.
     */
    private List<WorkoutSessionSet> getBestOneRepMaxSets(String exerciseId) {
        List<WorkoutSessionSet> sets = querySets(exerciseId, "oneRepMax");

        Map<Date, WorkoutSessionSet> bestSetsByStartOfDayMap = new LinkedHashMap<>();

        for (WorkoutSessionSet set : sets) {
            Date startDate = DateTimeUtils.startOfDay(set.getWorkoutSessionExercise().getWorkoutSession().getStartDate());

            // The strict less-than keeps the earlier set when values tie.
            if (bestSetsByStartOfDayMap.containsKey(startDate)) {
                WorkoutSessionSet maxSet = bestSetsByStartOfDayMap.get(startDate);
                if (maxSet.getOneRepMax() < set.getOneRepMax()) {
                    bestSetsByStartOfDayMap.put(startDate, set);
                }
            } else {
                bestSetsByStartOfDayMap.put(startDate, set);
            }
        }

        // Copied into an ArrayList so callers can index it; get(0) is the window's overall best.
        return new ArrayList<>(bestSetsByStartOfDayMap.values());
    }

    /**
     * Same per-day reduction as getBestOneRepMaxSets, compared on weight.
     */
    private List<WorkoutSessionSet> getBestWeightSets(String exerciseId) {
        List<WorkoutSessionSet> sets = querySets(exerciseId, "weight");

        Map<Date, WorkoutSessionSet> bestSetsByStartOfDayMap = new LinkedHashMap<>();

        for (WorkoutSessionSet set : sets) {
            Date startDate = DateTimeUtils.startOfDay(set.getWorkoutSessionExercise().getWorkoutSession().getStartDate());

            if (bestSetsByStartOfDayMap.containsKey(startDate)) {
                WorkoutSessionSet maxSet = bestSetsByStartOfDayMap.get(startDate);
                if (maxSet.getWeight() < set.getWeight()) {
                    bestSetsByStartOfDayMap.put(startDate, set);
                }
            } else {
                bestSetsByStartOfDayMap.put(startDate, set);
            }
        }

        return new ArrayList<>(bestSetsByStartOfDayMap.values());
    }

    /**
     * Same per-day reduction, compared on reps; a tie keeps the set that came first in the
     * descending sort.
     */
    private List<WorkoutSessionSet> getBestRepsSets(String exerciseId) {
        List<WorkoutSessionSet> sets = querySets(exerciseId, "reps");

        Map<Date, WorkoutSessionSet> bestSetsByStartOfDayMap = new LinkedHashMap<>();

        for (WorkoutSessionSet set : sets) {
            Date startDate = DateTimeUtils.startOfDay(set.getWorkoutSessionExercise().getWorkoutSession().getStartDate());

            if (bestSetsByStartOfDayMap.containsKey(startDate)) {
                WorkoutSessionSet maxSet = bestSetsByStartOfDayMap.get(startDate);
                if (maxSet.getReps() < set.getReps()) {
                    bestSetsByStartOfDayMap.put(startDate, set);
                }
            } else {
                bestSetsByStartOfDayMap.put(startDate, set);
            }
        }

        return new ArrayList<>(bestSetsByStartOfDayMap.values());
    }

    /**
     * Same per-day reduction, compared on duration; the first entry becomes the longest-duration
     * record.
     */
    private List<WorkoutSessionSet> getBestDurationSets(String exerciseId) {
        List<WorkoutSessionSet> sets = querySets(exerciseId, "duration");

        Map<Date, WorkoutSessionSet> bestSetsByStartOfDayMap = new LinkedHashMap<>();

        for (WorkoutSessionSet set : sets) {
            Date startDate = DateTimeUtils.startOfDay(set.getWorkoutSessionExercise().getWorkoutSession().getStartDate());

            if (bestSetsByStartOfDayMap.containsKey(startDate)) {
                WorkoutSessionSet maxSet = bestSetsByStartOfDayMap.get(startDate);
                if (maxSet.getDuration() < set.getDuration()) {
                    bestSetsByStartOfDayMap.put(startDate, set);
                }
            } else {
                bestSetsByStartOfDayMap.put(startDate, set);
            }
        }

        return new ArrayList<>(bestSetsByStartOfDayMap.values());
    }

    /**
     * Same per-day reduction, compared on distance.
     */
    private List<WorkoutSessionSet> getBestDistanceSets(String exerciseId) {
        List<WorkoutSessionSet> sets = querySets(exerciseId, "distance");

        Map<Date, WorkoutSessionSet> bestSetsByStartOfDayMap = new LinkedHashMap<>();

        for (WorkoutSessionSet set : sets) {
            Date startDate = DateTimeUtils.startOfDay(set.getWorkoutSessionExercise().getWorkoutSession().getStartDate());

            if (bestSetsByStartOfDayMap.containsKey(startDate)) {
                WorkoutSessionSet maxSet = bestSetsByStartOfDayMap.get(startDate);
                if (maxSet.getDistance() < set.getDistance()) {
                    bestSetsByStartOfDayMap.put(startDate, set);
                }
            } else {
                bestSetsByStartOfDayMap.put(startDate, set);
            }
        }

        return new ArrayList<>(bestSetsByStartOfDayMap.values());
    }

    /**
     * The filter string serves as both the non-null field condition and the sort key, so it must
     * name a field of WorkoutSessionSet. Realm matches the exercise and completion, then the
     * window check runs in Java on each set's session start date.
     */
    private List<WorkoutSessionSet> querySets(String exerciseId, String filter) {
        List<WorkoutSessionSet> realmSets = realm.where(WorkoutSessionSet.class)
                .equalTo("workoutSessionExercises.exercise.id", exerciseId)
                .equalTo("isComplete", true)
                .isNotNull(filter)
                .sort(filter, Sort.DESCENDING)
                .findAll();

        List<WorkoutSessionSet> workoutSessionSets = new ArrayList<>();
        for (WorkoutSessionSet set : realmSets) {
            long setDate = set.getWorkoutSessionExercise().getWorkoutSession().getStartDate();
            // Uses the same inclusive bounds as the session query in onViewResumed; for ALL the
            // extreme bounds let every set through.
            if (setDate >= getPeriodStartMillis() && setDate <= getPeriodEndMillis()) {
                workoutSessionSets.add(set);
            }
        }
        return workoutSessionSets;
    }

    /**
     * The sum of end dates minus the sum of start dates equals the sum of session durations, which
     * is then divided by the count using integer division. Example: sessions of 30 and 60 minutes
     * give 5,400,000 ms / 2 = 2,700,000 ms.
     */
    private String getAverageDurationText(RealmResults<WorkoutSession> completedWorkoutSessions) {
        long averageDurationMs = 0;
        // An empty result keeps the average at zero and avoids dividing by zero.
        if (completedWorkoutSessions.size() > 0) {
            averageDurationMs = (completedWorkoutSessions.sum("endDate").longValue() - completedWorkoutSessions.sum("startDate").longValue()) / completedWorkoutSessions.size();
        }
        String durationText = DateTimeUtils.formatTimer(averageDurationMs);
        return durationText;
    }

    /**
     * Total duration is shown as decimal hours. Example: sessions totalling 5,400,000 ms divide by
     * 3,600,000 to give 1.5.
     */
    private String getTotalDurationText(RealmResults<WorkoutSession> completedWorkoutSessions) {
        long totalDurationMs = (completedWorkoutSessions.sum("endDate").longValue() - completedWorkoutSessions.sum("startDate").longValue());
        double totalDurationHours = totalDurationMs / (double) DateUtils.HOUR_IN_MILLIS;
        String durationText = WorkoutTextFormatter.formatDecimal(totalDurationHours);
        return durationText;
    }

    /**
     * Returns the window start in local time: midnight on the week's first day, the first of the
     * month, or 1 January of the reference year. ALL returns Long.MIN_VALUE so every range check
     * passes.
     */
    private long getPeriodStartMillis() {
        if (period == StatisticsPeriod.ALL) {
            return Long.MIN_VALUE;
        }

        // Time fields are zeroed first, so every branch lands on midnight.
        Calendar periodStartCalendar = Calendar.getInstance();
        periodStartCalendar.setTimeInMillis(referenceDate.getTimeInMillis());
        periodStartCalendar.set(Calendar.MILLISECOND, 0);
        periodStartCalendar.set(Calendar.SECOND, 0);
        periodStartCalendar.set(Calendar.MINUTE, 0);
        periodStartCalendar.set(Calendar.HOUR_OF_DAY, 0);

        // The first day of the week is set before DAY_OF_WEEK, so setting DAY_OF_WEEK to that day
        // lands on the start of the reference date's week as the user configured it.
        if (period == StatisticsPeriod.WEEK) {
            periodStartCalendar.setFirstDayOfWeek(settings.getFirstDayOfWeek().getCalendarValue());
            periodStartCalendar.set(referenceDate.get(Calendar.YEAR) , referenceDate.get(Calendar.MONTH),  referenceDate.get(Calendar.DAY_OF_MONTH));
            periodStartCalendar.set(Calendar.DAY_OF_WEEK, settings.getFirstDayOfWeek().getCalendarValue());
        } else if (period == StatisticsPeriod.MONTH) {
            // Example: a reference of 15 March at 14:30 becomes 1 March at 00:00.
            periodStartCalendar.set(Calendar.DAY_OF_MONTH, 1);
        } else if (period == StatisticsPeriod.YEAR) {
            periodStartCalendar.set(Calendar.DAY_OF_MONTH, 1);
            periodStartCalendar.set(Calendar.MONTH, 0);
        }

        return periodStartCalendar.getTimeInMillis();
    }

    /**
     * Mirrors getPeriodStartMillis but returns the window's last millisecond, such as 23:59:59.999
     * on the month's final day; ALL returns Long.MAX_VALUE.
     */
    private long getPeriodEndMillis() {
        if (period == StatisticsPeriod.ALL) {
            return Long.MAX_VALUE;
        }

        Calendar periodEndCalendar = Calendar.getInstance();
        periodEndCalendar.setTimeInMillis(referenceDate.getTimeInMillis());
        // Each time field is set to its largest value, such as 999 ms and hour 23, so the end
        // bound covers the whole final day.
        periodEndCalendar.set(Calendar.MILLISECOND, periodEndCalendar.getActualMaximum(Calendar.MILLISECOND));
        periodEndCalendar.set(Calendar.SECOND, periodEndCalendar.getActualMaximum(Calendar.SECOND));
        periodEndCalendar.set(Calendar.MINUTE, periodEndCalendar.getActualMaximum(Calendar.MINUTE));
        periodEndCalendar.set(Calendar.HOUR_OF_DAY, periodEndCalendar.getActualMaximum(Calendar.HOUR_OF_DAY));

        if (period == StatisticsPeriod.WEEK) {
            periodEndCalendar.setFirstDayOfWeek(settings.getFirstDayOfWeek().getCalendarValue());
            periodEndCalendar.set(referenceDate.get(Calendar.YEAR) , referenceDate.get(Calendar.MONTH),  referenceDate.get(Calendar.DAY_OF_MONTH));
            periodEndCalendar.set(Calendar.DAY_OF_WEEK, settings.getFirstDayOfWeek().getCalendarValue());
            // Six days after the week's first day is its last day, and the end-of-day time set
            // above is kept.
            periodEndCalendar.add(Calendar.DAY_OF_YEAR, 6);
        } else if (period == StatisticsPeriod.MONTH) {
            // Uses the month's real length, such as 29 for February 2024 or 30 for April.
            int maxDayOfMonth = periodEndCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            periodEndCalendar.set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
        } else if (period == StatisticsPeriod.YEAR) {
            // Both fields are set before the calendar recomputes, so the result is 31 December of
            // the reference year whatever the current month's length.
            periodEndCalendar.set(Calendar.DAY_OF_MONTH, 31);
            periodEndCalendar.set(Calendar.MONTH, 11);
        }

        return periodEndCalendar.getTimeInMillis();
    }

    /**
     * ALL charts every week from the first completed session up to now; other periods chart the
     * weeks around the current window.
     */
    private List<StatisticsChartPoint> buildChartPoints() {
        if (period == StatisticsPeriod.ALL) {
            return buildAllTimeChartPoints();
        } else {
            return buildPeriodChartPoints();
        }
    }

    /**
     * Creates a zero bucket for every week from the week of the earliest completed session up to
     * now, then counts sessions by their week start; with no completed sessions the list stays
     * empty.
     */
    private List<StatisticsChartPoint> buildAllTimeChartPoints() {
        List<StatisticsChartPoint> points = new ArrayList<>();
        // Sorted ascending, so index 0 is the earliest session and fixes the first bucket.
        List<WorkoutSession> allSessions = realm.where(WorkoutSession.class)
                .equalTo("isComplete", true)
                .sort("startDate")
                .findAll();
        if (!allSessions.isEmpty()) {
            WorkoutSession firstSession = allSessions.get(0);
            Map<Long, Integer> dateToCountMap = new LinkedHashMap<>();
            long firstDateMillis = DateTimeUtils.startOfWeek(firstSession.getStartDate(), settings.getFirstDayOfWeek().getCalendarValue());
            Calendar currentSunday = Calendar.getInstance();
            currentSunday.setTimeInMillis(firstDateMillis);
            // Each bucket whose start is at or before the current time gets a zero entry, and the
            // do-while always includes the first week.
            do {
                dateToCountMap.put(currentSunday.getTimeInMillis(), 0);
                currentSunday.add(Calendar.DAY_OF_YEAR, 7);
            } while (currentSunday.getTimeInMillis() <= System.currentTimeMillis());
            for (WorkoutSession session : allSessions) {
                long startDateMillis = DateTimeUtils.startOfWeek(session.getStartDate(), settings.getFirstDayOfWeek().getCalendarValue());
                // A session is counted only when its computed week start equals an existing bucket
                // key, so keys and lookups must use the same first-day setting.
                if (dateToCountMap.containsKey(startDateMillis)) {
                    dateToCountMap.put(startDateMillis, dateToCountMap.get(startDateMillis) + 1);
                }
            }
            for (Map.Entry<Long, Integer> entry : dateToCountMap.entrySet()) {
                points.add(new StatisticsChartPoint(entry.getKey(), entry.getValue()));
            }
        }
        return points;
    }

    /**
     * Only MONTH and YEAR produce buckets; any other period returns an empty list.
     */
    private List<StatisticsChartPoint> buildPeriodChartPoints() {
        List<StatisticsChartPoint> points = new ArrayList<>();
        if (period == StatisticsPeriod.MONTH || period == StatisticsPeriod.YEAR) {
            Map<Long, Integer> dateToCountMap = new LinkedHashMap<>();
            // The first bucket is the week that contains the window's first day, so it can begin
            // in the previous month or year.
            long firstDateMillis = DateTimeUtils.startOfWeek(getPeriodStartMillis(), settings.getFirstDayOfWeek().getCalendarValue());
            Calendar currentSunday = Calendar.getInstance();
            currentSunday.setTimeInMillis(firstDateMillis);
            // Each pass adds a bucket and steps 7 days, and the loop continues while the next
            // start is still in the reference month or year. Example: starting from 26 February,
            // it adds buckets for 4, 11, 18 and 25 March and stops at 1 April.
            do {
                dateToCountMap.put(currentSunday.getTimeInMillis(), 0);
                currentSunday.add(Calendar.DAY_OF_YEAR, 7);
            } while (isSamePeriod(period, currentSunday, referenceDate));
            // The first start outside the period, 1 April in the example above, becomes the
            // query's upper bound.
            long lastDateMillis = currentSunday.getTimeInMillis();

            // This query spans all the buckets rather than the window, so sessions in a leading
            // partial week from the previous month are counted too.
            List<WorkoutSession> sessions = realm.where(WorkoutSession.class)
                    .equalTo("isComplete", true)
                    .between("startDate", firstDateMillis, lastDateMillis)
                    .findAll();
            for (WorkoutSession session : sessions) {
                long startDateMillis = DateTimeUtils.startOfWeek(session.getStartDate(), settings.getFirstDayOfWeek().getCalendarValue());
                if (dateToCountMap.containsKey(startDateMillis)) {
                    dateToCountMap.put(startDateMillis, dateToCountMap.get(startDateMillis) + 1);
                }
            }

            // LinkedHashMap keeps the buckets in date order, so the points come out oldest first.
            for (Map.Entry<Long, Integer> entry : dateToCountMap.entrySet()) {
                points.add(new StatisticsChartPoint(entry.getKey(), entry.getValue()));
            }
        }
        return points;
    }

    /**
     * Determines if two dates are the same period
     * @param period time range, either Week, Month, or Year
     * @param firstDate first date value
     * @param secondDate second date value to compare with first date
     * @return true if both values are in the same period
     */
    private boolean isSamePeriod(StatisticsPeriod period, Calendar firstDate, Calendar secondDate) {
        // Only the MONTH field is compared for MONTH, and only the YEAR field for YEAR.
        if (period == StatisticsPeriod.MONTH) {
            return firstDate.get(Calendar.MONTH) == secondDate.get(Calendar.MONTH);
        } else if (period == StatisticsPeriod.YEAR) {
            return firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR);
        }
        // Any other period returns false, which would end the bucket loop after a single week.
        return false;
    }

}
