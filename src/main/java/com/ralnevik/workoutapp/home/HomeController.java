/*
 * Turns the home screen's state into the ordered list of Epoxy models shown in the fragment's
 * RecyclerView. The host sets the data through the setters and then requests a build. buildModels
 * reads every field and adds, in order: the weekly goal card; the optional what's-new, welcome and
 * schedule-started cards; one card per incomplete session; the schedule section; and the
 * quick-start section. The thirteen @AutoModel fields are replaced by HomeController_EpoxyHelper
 * before each build, while the other models are created inside buildModels with ids taken from the
 * data. Every click listener forwards to the HomeListener given at construction.
 */
package com.ralnevik.workoutapp.home;

import android.content.Context;

import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.helper.viewmodel.DiscoveryCardModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.TwoLineCardModelBuilder;
import com.ralnevik.workoutapp.home.viewmodel.WeeklyGoalModelBuilder;
import com.ralnevik.workoutapp.home.viewmodel.WhatsNewEpoxyModel;
import com.ralnevik.workoutapp.home.viewmodel.WorkoutEpoxyModel;
import com.ralnevik.workoutapp.home.viewmodel.WorkoutSessionEpoxyModel;

import java.util.List;

public class HomeController extends EpoxyController {

    /**
     * Callbacks fired from the click listeners attached in buildModels. The controller only
     * reports the click and leaves all navigation, dialogs and presenter work to the implementer.
     */
    interface HomeListener {

        void onWorkoutClicked(Workout workout);

        void onDeleteSessionRequested(WorkoutSession workoutSession);

        void onIncompleteSessionClicked(WorkoutSession workoutSession);

        void onWorkoutOnTheFlyClicked();

        void onBuildScheduleClicked();

        void onFindScheduleClicked();

        void onSetGoalClicked();

        void onWelcomeGotItClicked();

        void onScheduleStartedGotItClicked();

        void onRateAppClicked();

        void onInstagramClicked();

        void onTwitterClicked();

        void onFacebookClicked();

        void onWhatsNewDismissClicked();
    }

    private Context context;
    private HomeListener listener;
    @AutoModel
    WeeklyGoalModelBuilder weeklyGoalModel;
    private WeeklyGoalData weeklyGoalData;

    @AutoModel
    PaddingModel whatsNewPaddingModel;
    @AutoModel
    WhatsNewEpoxyModel whatsNewModel;
    /**
     * Gates the what's-new card and its padding, which are always added or skipped together.
     */
    private boolean isAppUpdated;

    @AutoModel
    PaddingModel welcomePaddingModel;
    @AutoModel
    DiscoveryCardModelBuilder welcomeDiscoveryCardModel;
    private boolean showWelcomeMessage;

    @AutoModel
    PaddingModel scheduleStartedPaddingModel;
    @AutoModel
    DiscoveryCardModelBuilder scheduleStartedDiscoveryCardModel;
    private boolean showScheduleStartedMessage;

    /**
     * Must be non-null by the first build, because buildModels iterates it unconditionally. An
     * empty list adds no session cards.
     */
    private List<WorkoutSession> incompleteWorkoutSessions;

    /**
     * Chooses the schedule section: null gives the find-schedule and build-schedule cards, and
     * non-null gives one card per workout.
     */
    private Schedule currentSchedule;
    /**
     * Read only as a non-null condition for the schedule-started card; its value is never shown.
     */
    private String scheduleId;

    @AutoModel
    SubheaderModelBuilder myWorkoutScheduleSubheader;
    @AutoModel
    PaddingModel findSchedulePaddingModel;
    @AutoModel
    TwoLineCardModelBuilder findScheduleTwoLineCardModel;
    @AutoModel
    TwoLineCardModelBuilder addScheduleTwoLineCardModel;

    @AutoModel
    SubheaderModelBuilder quickStartSubheader;
    @AutoModel
    TwoLineCardModelBuilder logWorkoutTwoLineCardModel;

    public HomeController(Context context, HomeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rebuilds the whole list from the current fields each time, so the result depends only on the
     * latest setter calls. Example: with no schedule, no incomplete sessions and all three flags
     * false, it adds seven models. They are the weekly goal, the schedule subheader with an empty
     * subtitle, the find-schedule card, padding, the build-schedule card, the quick-start
     * subheader and the log-workout card.
     */
    @Override
    protected void buildModels() {
        weeklyGoalModel
                .weeklyGoalData(weeklyGoalData)
                .setGoalClickListener(v -> listener.onSetGoalClicked())
                .addTo(this);

        if (isAppUpdated) {
            // Each optional card is preceded by its own small padding model, so the spacing
            // disappears together with the card.
            whatsNewPaddingModel.setSize(SizedPaddingModel.PaddingSize.SMALL).addTo(this);
            whatsNewModel
                    .setFeatures(context.getResources().getStringArray(R.array.whats_new_features))
                    .setEmojis(context.getResources().getStringArray(R.array.whats_new_emojis))
                    .setRateAppClickListener(v -> listener.onRateAppClicked())
                    .setInstagramClickListener(v -> listener.onInstagramClicked())
                    .setTwitterClickListener(v -> listener.onTwitterClicked())
                    .setFacebookClickListener(v -> listener.onFacebookClicked())
                    .setDismissClickListener(v -> listener.onWhatsNewDismissClicked())
                    .addTo(this);
        }

        if (showWelcomeMessage) {
            welcomePaddingModel.setSize(SizedPaddingModel.PaddingSize.SMALL).addTo(this);
            welcomeDiscoveryCardModel
                    .setTitle(context.getString(R.string.home_welcome_title))
                    .setDescription(context.getString(R.string.home_welcome_description))
                    .setClickListener(v -> listener.onWelcomeGotItClicked())
                    .addTo(this);
        }

        // Needs both a non-null schedule id and the flag. With a null id the card stays hidden
        // even when the flag is true.
        if (scheduleId != null && showScheduleStartedMessage) {
            scheduleStartedPaddingModel.setSize(SizedPaddingModel.PaddingSize.SMALL).addTo(this);
            scheduleStartedDiscoveryCardModel
                    .setTitle(context.getString(R.string.home_schedule_started_title))
                    .setDescription(context.getString(R.string.home_schedule_started_description))
                    .setClickListener(v -> listener.onScheduleStartedGotItClicked())
                    .addTo(this);
        }

        for (WorkoutSession workoutSession : incompleteWorkoutSessions) {
            // Session rows are new instances, not auto models, because their count varies. Ids
            // come from the session id, and the "_padding" suffix keeps the padding id distinct
            // from its card's id.
            PaddingModel paddingModel = new PaddingModel();
            paddingModel
                    .id(workoutSession.getId() + "_padding")
                    .setSize(SizedPaddingModel.PaddingSize.SMALL)
                    .addTo(this);
            WorkoutSessionEpoxyModel workoutSessionEpoxyModel = new WorkoutSessionEpoxyModel();
            workoutSessionEpoxyModel
                    .id(workoutSession.getId())
                    .setWorkoutSessionName(workoutSession.getName())
                    .setCloseClickListener(v -> listener.onDeleteSessionRequested(workoutSession))
                    .setWorkoutSessionClickListener(v -> listener.onIncompleteSessionClicked(workoutSession))
                    .addTo(this);
        }

        myWorkoutScheduleSubheader
                .subheader(context.getString(R.string.my_schedule))
                .subtitle(currentSchedule != null ? currentSchedule.getName() : "")
                .addTo(this);

        if (currentSchedule == null) {
            findScheduleTwoLineCardModel
                    .iconResource(R.drawable.ic_search_schedule)
                    .colorResource(R.color.pink_400)
                    .primaryText(context.getString(R.string.home_find_schedule_title))
                    .secondaryText(context.getString(R.string.home_find_schedule_description))
                    .clickListener(v -> listener.onFindScheduleClicked())
                    .addTo(this);

            findSchedulePaddingModel.setSize(SizedPaddingModel.PaddingSize.SMALL).addTo(this);

            addScheduleTwoLineCardModel
                    .iconResource(R.drawable.ic_calendar_add)
                    .colorResource(R.color.light_blue_700)
                    .primaryText(context.getString(R.string.home_build_schedule_title))
                    .secondaryText(context.getString(R.string.home_build_schedule_description))
                    .clickListener(v -> listener.onBuildScheduleClicked())
                    .addTo(this);
        } else {
            // Padding follows every workout card except the last. Example: three workouts give
            // card, padding, card, padding, card, because the addIf condition holds for i = 0 and
            // 1 but not for i = 2.
            for (int i = 0; i < currentSchedule.getWorkouts().size(); i++) {
                Workout workout = currentSchedule.getWorkouts().get(i);
                // Ids come from the workout id, so a workout keeps its identity across rebuilds.
                // The click lambda captures this iteration's workout.
                new WorkoutEpoxyModel()
                        .id(workout.getId())
                        .setWorkoutPosition(workout.getPosition())
                        .setWorkoutName(workout.getName())
                        .setNumberOfExercises(workout.getExerciseList().size())
                        .setWorkoutClickListener(v -> listener.onWorkoutClicked(workout))
                        .addTo(this);

                new PaddingModel()
                        .id(workout.getId() + "_padding")
                        .setSize(SizedPaddingModel.PaddingSize.SMALL)
                        .addIf(i < currentSchedule.getWorkouts().size() - 1, this);
            }
        }

        // The quick-start section is added on every build, whatever the other fields hold.
        quickStartSubheader
                .subheader(context.getString(R.string.home_quick_start))
                .addTo(this);

        logWorkoutTwoLineCardModel
                .iconResource(R.drawable.ic_workout)
                .colorResource(R.color.green_800)
                .primaryText(context.getString(R.string.home_log_workout_title))
                .secondaryText(context.getString(R.string.home_log_workout_description))
                .clickListener(v -> listener.onWorkoutOnTheFlyClicked())
                .addTo(this);
    }

    /**
     * None of the setters starts a build. Callers must call requestModelBuild afterwards, as
     * HomeFragment.showHomeData does.
     */
    public void setWeeklyGoalData(WeeklyGoalData weeklyGoalData) {
        this.weeklyGoalData = weeklyGoalData;
    }

    public void setIsAppUpdated(boolean isAppUpdated) {
        this.isAppUpdated = isAppUpdated;
    }

    public void setShowWelcomeMessage(boolean showWelcomeMessage) {
        this.showWelcomeMessage = showWelcomeMessage;
    }

    public void setShowScheduleStartedMessage(boolean showScheduleStartedMessage) {
        this.showScheduleStartedMessage = showScheduleStartedMessage;
    }

    public void setIncompleteWorkoutSessions(List<WorkoutSession> incompleteWorkoutSessions) {
        this.incompleteWorkoutSessions = incompleteWorkoutSessions;
    }

    public void setCurrentSchedule(Schedule currentSchedule) {
        this.currentSchedule = currentSchedule;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
