/*
 * Immutable value holding a timestamp plus completed and dismissed flags. All three are fixed in
 * the constructor and exposed only through getters.
 */
package com.ralnevik.workoutapp.home;

public class HomeScreenState {

    private final long timestamp;
    private final boolean completed;
    private final boolean dismissed;

    public HomeScreenState(long timestamp, boolean completed, boolean dismissed) {
        this.timestamp = timestamp;
        this.completed = completed;
        this.dismissed = dismissed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
