/*
 * The contract presenters use to pass data to Google Fit and to read or record whether access was
 * granted. GoogleFitPresenterImpl calls setPermissionsGranted(true) after a grant.
 */
package googlefit;

import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

/**
 * Hands the measurements the user logs and the workouts the user finishes on to Google Fit, once
 * the user has granted the Fit permissions.
 */
public interface GoogleFitManager {
    void saveMeasurementLog(MeasurementLog measurementLog);

    void saveWorkoutSession(WorkoutSession workoutSession);

    /** Whether the user has granted the app access to Google Fit. */
    boolean hasPermissions();

    void setPermissionsGranted(boolean granted);
}
