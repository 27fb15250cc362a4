/*
 * logEvent and trackEvent fall back to track, and properties go through the two-argument form, so
 * every event becomes one info line under the Analytics tag.
 */
package analytics;

import android.util.Log;

import org.json.JSONObject;

/** Writes the events to the log; no analytics service is reached from here. */
public class AnalyticsTrackerImpl implements AnalyticsTracker {
    private static final String TAG = "Analytics";

    @Override
    public void track(String event) {
        Log.i(TAG, event);
    }

    @Override
    public void track(String event, Object value) {
        Log.i(TAG, event + ": " + value);
    }

    @Override
    public void logEvent(String event) {
        track(event);
    }

    @Override
    public void trackEvent(String event) {
        track(event);
    }

    @Override
    public void trackEventWithProperties(String event, JSONObject properties) {
        // The JSONObject is turned into text by string concatenation.
        track(event, properties);
    }

    @Override
    public void logError(String message) {
        // Errors are logged at error level instead of info.
        Log.e(TAG, message);
    }
}
