package googlefit;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevik.workoutapp.data.model.MeasurementLog;

import app.preferences.AppPreferences;

/**
 * Stand-in for the Google Fit History API (play-services-fitness is not served here): the data
 * points the app would insert into Fit are recorded in the app's own storage, one entry per log
 * keyed by its id, holding the measurement type, value, unit and date.
 */
public class GoogleFitManagerImpl implements GoogleFitManager {
    static final String STORE = "google_fit_history";
    private final SharedPreferences history;

    public GoogleFitManagerImpl(Context context, AppPreferences appPreferences) {
        this.history = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    @Override
    public void saveMeasurementLog(MeasurementLog measurementLog) {
        String type = measurementLog.getMeasurement() != null
                ? String.valueOf(measurementLog.getMeasurement().getMeasurementType()) : "";
        history.edit()
                .putString(measurementLog.getId(), type + ";" + measurementLog.getValue() + ";"
                        + measurementLog.getMeasurementUnit() + ";" + measurementLog.getDate())
                .apply();
    }
}
