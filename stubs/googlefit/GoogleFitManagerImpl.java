/*
 * Both saves do nothing until setPermissionsGranted(true) stores the flag. After that, each save
 * writes one ';'-joined string under the log's or session's id, so saving the same id again
 * overwrites the entry. The AppPreferences argument goes unused.
 */
package googlefit;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.preferences.AppPreferences;

/**
 * Stand-in for the Google Fit History API (play-services-fitness is not served here): the data
 * points the app would insert into Fit are recorded in the app's own storage, one entry per log
 * keyed by its id, holding the measurement type, value, unit and date, and one per finished
 * workout session keyed by its id, holding its name, start and end (a Fit session). The Fit permission check
 * answers as the user last set it (stored with the history); without it nothing is recorded.
 */
public class GoogleFitManagerImpl implements GoogleFitManager {
    static final String STORE = "google_fit_history";
    static final String KEY_PERMISSIONS_GRANTED = "permissions_granted";
    private final SharedPreferences history;

    public GoogleFitManagerImpl(Context context, AppPreferences appPreferences) {
        this.history = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    @Override
    public void saveMeasurementLog(MeasurementLog measurementLog) {
        if (!hasPermissions()) {
            return;
        }
        String type = measurementLog.getMeasurement() != null
                ? String.valueOf(measurementLog.getMeasurement().getMeasurementType()) : "";
        history.edit()
                .putString(measurementLog.getId(), type + ";" + measurementLog.getValue() + ";"
                        + measurementLog.getMeasurementUnit() + ";" + measurementLog.getDate())
                .apply();
    }

    @Override
    public void saveWorkoutSession(WorkoutSession workoutSession) {
        if (!hasPermissions()) {
            return;
        }
        history.edit()
                .putString(workoutSession.getId(), workoutSession.getName() + ";"
                        + workoutSession.getStartDate() + ";" + workoutSession.getEndDate())
                .apply();
    }

    @Override
    public boolean hasPermissions() {
        return history.getBoolean(KEY_PERMISSIONS_GRANTED, false);
    }

    @Override
    public void setPermissionsGranted(boolean granted) {
        history.edit().putBoolean(KEY_PERMISSIONS_GRANTED, granted).apply();
    }
}
