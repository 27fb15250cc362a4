package googlefit;

import com.ralnevik.workoutapp.data.model.MeasurementLog;

/**
 * Hands the measurements the user logs on to Google Fit.
 */
public interface GoogleFitManager {
    void saveMeasurementLog(MeasurementLog measurementLog);
}
