/*
 * Contract for event tracking; the overloads differ only in whether a value or a set of properties
 * travels with the event name.
 */
package analytics;

import org.json.JSONObject;

/** Records what the user does, by event name. */
public interface AnalyticsTracker {
    void track(String event);

    void track(String event, Object value);

    void logEvent(String event);

    void trackEvent(String event);

    void trackEventWithProperties(String event, JSONObject properties);

    void logError(String message);
}
