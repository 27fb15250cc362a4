package googlefit;

import com.ralnevik.workoutapp.data.model.MeasurementLog;

/**
 * Hands the measurements the user logs on to Google Fit, once the user has granted the Fit
 * permissions.
 */
public interface GoogleFitManager {
    void saveMeasurementLog(MeasurementLog measurementLog);

    /** Whether the user has granted the app access to Google Fit. */
    boolean hasPermissions();

    void setPermissionsGranted(boolean granted);
}
