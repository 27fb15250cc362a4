/*
 * One callback carries all four schedule lists at once, in the order gain strength, build muscle,
 * lose fat, home workouts, as loadSchedules passes them.
 */
package discovery;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Schedule;

import java.util.List;

/**
 * View of the discover schedules step: one row of schedules per goal, plus the home workouts.
 */
public interface DiscoverSchedulesView extends BaseView<DiscoverSchedulesPresenter> {
    void showSchedules(List<Schedule> gainStrengthSchedules, List<Schedule> buildMuscleSchedules,
                       List<Schedule> loseFatSchedules, List<Schedule> homeWorkoutsSchedules);
}
