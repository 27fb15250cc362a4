/*
 * Opens the default Realm on subscribe and closes it on unsubscribe; loadSchedules runs four
 * queries on it and hands the results to the view in one call.
 */
package discovery;

import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Tags;

import io.realm.Realm;

import java.util.List;

/**
 * Reads the stored schedules of each main goal, and those tagged as home workouts, and hands the
 * four lists to the view.
 */
public class DiscoverSchedulesPresenterImpl implements DiscoverSchedulesPresenter {
    private final DiscoverSchedulesView view;
    private Realm realm;

    public DiscoverSchedulesPresenterImpl(DiscoverSchedulesView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void unsubscribe() {
        realm.close();
    }

    @Override
    public void loadSchedules() {
        // Passes the goals in the order gain strength, build muscle, lose fat, matching the view's
        // parameters. The home list matches when the stored tags text contains the HOME_WORKOUTS
        // text. All four are query results of this realm, so they hold only until unsubscribe.
        view.showSchedules(
                schedulesFor(MainGoal.GAIN_STRENGTH),
                schedulesFor(MainGoal.BUILD_MUSCLE),
                schedulesFor(MainGoal.LOSE_FAT),
                realm.where(Schedule.class).contains(Schedule.TAGS, Tags.HOME_WORKOUTS.toString()).findAll());
    }

    private List<Schedule> schedulesFor(MainGoal mainGoal) {
        // Exact match on the goal's toString text.
        return realm.where(Schedule.class).equalTo(Schedule.MAIN_GOAL, mainGoal.toString()).findAll();
    }
}
