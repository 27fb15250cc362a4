/*
 * Immutable value holder. Both indices are fixed at construction and only read back through the
 * getters. No range check is made, so callers must supply valid positions.
 */
package com.ralnevik.workoutapp.coach;

/** A workout's place in a coach schedule: the week and, within it, the workout tab (both from 0). */
public class CoachPosition {

    private final int weekPosition;
    private final int tabPosition;

    public CoachPosition(int weekPosition, int tabPosition) {
        this.weekPosition = weekPosition;
        this.tabPosition = tabPosition;
    }

    public int getWeekPosition() {
        return weekPosition;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
