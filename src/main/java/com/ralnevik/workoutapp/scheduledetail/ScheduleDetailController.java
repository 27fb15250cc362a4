/*
 * Builds the schedule detail list from two pieces of state: an error flag and a loaded Schedule.
 * When the error flag is set, only a retry row is shown. Otherwise each section of the schedule is
 * added only if its data exists, ending in a horizontal carousel of workouts. The model fields are
 * replaced with fresh instances that have fixed ids before each build, and clicks are passed to
 * the Listener.
 */
package com.ralnevik.workoutapp.scheduledetail;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.scheduledetail.viewmodel.BannerModelBuilder;
import com.ralnevik.workoutapp.scheduledetail.viewmodel.DescriptionModelBuilder;
import com.ralnevik.workoutapp.scheduledetail.viewmodel.ErrorModelBuilder;
import com.ralnevik.workoutapp.scheduledetail.viewmodel.WorkoutModelBuilder;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.SpacingModel;
import app.text.WorkoutTextFormatter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailController extends EpoxyController {
    /**
     * Receives row clicks: a tapped workout card and the retry button of the error row.
     */
    public interface Listener {
        void onWorkoutClicked(Workout workout);

        void onErrorRetry();
    }

    /**
     * These model fields are reset to new instances before each build, so they must not be
     * assigned here; only their setters are called.
     */
    SingleLineModelBuilder mainGoalModel;

    BannerModelBuilder bannerModel;

    CarouselModel_ workoutsCarouselModel;

    DividerModel descriptionDividerModel;

    DescriptionModelBuilder descriptionModel;

    DividerModel mainGoalDividerModel;

    ErrorModelBuilder errorModel;

    SingleLineModelBuilder daysPerWeekModel;

    DividerModel daysPerWeekDividerModel;

    SubheaderModelBuilder workoutsSubheaderModel;

    private Context context;
    private Listener listener;

    private Schedule schedule;
    /**
     * Checked before schedule in buildModels, so the error flag hides any schedule already set.
     */
    private boolean showLoadScheduleError;

    public ScheduleDetailController(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Creates one card model per workout, using the workout's id as the model id, so ids should be
     * distinct across the list. The cards go into the single carousel model rather than into this
     * controller directly.
     */
    private void addWorkoutsCarouselModel(List<Workout> workouts) {
        List<WorkoutModelBuilder> workoutModels = new ArrayList<>();
        for (final Workout workout : workouts) {
            WorkoutModelBuilder workoutModel = new WorkoutModelBuilder()
                    .id(workout.getId())
                    .setWorkoutPosition(workout.getPosition())
                    .setWorkoutName(workout.getName())
                    .setNumberOfExercises(workout.getExerciseList().size())
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // workout is final, so each anonymous listener keeps its own item from
                            // the loop.
                            listener.onWorkoutClicked(workout);
                        }
                    });

            workoutModels.add(workoutModel);
        }

        // The padding takes left, top, right and bottom dimension resources, plus the spacing
        // between items.
        workoutsCarouselModel
                .models(workoutModels)
                .padding(Carousel.Padding.resource(
                        R.dimen.rv__margin,
                        R.dimen.rv__card_margin_bottom,
                        R.dimen.rv__margin,
                        R.dimen.rv__card_margin_bottom,
                        R.dimen.rv__card_peak
                ))
                .addTo(this);
    }

    @Override
    protected void buildModels() {
        // With the error flag clear and no schedule, no model is added and the list is empty.
        if (showLoadScheduleError) {
            errorModel
                    .setRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onErrorRetry();
                        }
                    })
                    .addTo(this);
        } else if (schedule != null) {
            // Cover Photo Header
            bannerModel
                    .setCoverPhotoUrl(schedule.getCoverPhoto())
                    .setScheduleName(schedule.getName())
                    .setTrainingLevel(schedule.getTrainingLevel())
                    .addTo(this);

            // A null or empty description skips both the text and its divider, so dividers appear
            // only under sections that are shown.
            if (schedule.getDescription() != null && !schedule.getDescription().isEmpty()) {
                descriptionModel
                        .setDescription(schedule.getDescription())
                        .addTo(this);

                descriptionDividerModel
                        .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                        .addTo(this);
            }

            // Workout Summary
            if (schedule.getMainGoal() != null) {
                mainGoalModel
                        .imageResourceId(R.drawable.ic_schedule_main_goal)
                        .text(WorkoutTextFormatter.mainGoalName(context, schedule.getMainGoal()))
                        .addTo(this);

                mainGoalDividerModel
                        .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                        .addTo(this);
            }

            if (schedule.getDaysPerWeek() != null) {
                // The Integer days-per-week value both picks the plural form and fills in the
                // number. In English, 1 selects the "one" form, and 3 selects the "other" form
                // with 3 inserted.
                daysPerWeekModel
                        .imageResourceId(R.drawable.ic_calendar)
                        .text(context.getResources().getQuantityString(
                                R.plurals.schedule_days_per_week,
                                schedule.getDaysPerWeek(),
                                schedule.getDaysPerWeek()))
                        .addTo(this);

                daysPerWeekDividerModel
                        .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                        .addTo(this);
            }

            // The subheader is added only when there is at least one workout, so it never stands
            // over an empty carousel.
            if (schedule.getWorkouts() != null && !schedule.getWorkouts().isEmpty()) {
                workoutsSubheaderModel
                        .subheader(context.getString(R.string.workouts))
                        .addTo(this);

                addWorkoutsCarouselModel(schedule.getWorkouts());
            }
        }
    }

    /**
     * Only stores the value; the list reflects it on the next model build.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setShowLoadScheduleError(boolean showLoadScheduleError) {
        this.showLoadScheduleError = showLoadScheduleError;
    }
}
