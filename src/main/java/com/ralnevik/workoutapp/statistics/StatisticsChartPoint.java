/*
 * Immutable pair of a time in milliseconds and a count; the statistics presenter creates one per
 * weekly chart bucket, holding that week's start and its completed-session count.
 */
package com.ralnevik.workoutapp.statistics;

public class StatisticsChartPoint {
    private final long timestamp;
    private final int count;

    public StatisticsChartPoint(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }
}
