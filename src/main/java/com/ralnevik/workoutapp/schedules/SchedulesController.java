/*
 * Builds the schedules screen's list of models for an Epoxy RecyclerView. Callers push data
 * through the setters and then request a model build, which runs buildModels. buildModels emits,
 * for each category, a subheader and a horizontal carousel of schedule cards. It then adds a
 * vertical list of single workouts with dividers, a "view all exercises" row framed by two
 * dividers, and, unless premium is enabled, a padded upsell footer. Every click listener forwards
 * to the SchedulesListener given at construction. The fixed-model fields are replaced by the
 * controller helper before each build, so buildModels only configures and adds them.
 */
package com.ralnevik.workoutapp.schedules;

import android.content.Context;
import android.view.View;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.SpacingModel;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.schedules.viewmodel.FooterEpoxyModel;
import com.ralnevik.workoutapp.schedules.viewmodel.ScheduleEpoxyModel;
import com.ralnevik.workoutapp.schedules.viewmodel.ScheduleWorkoutEpoxyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Epoxy Controller for {@link SchedulesFragment}
 */
public class SchedulesController extends EpoxyController {

    /**
     * Carousel ids must differ from one another so Epoxy can tell the carousels apart and diff
     * each one across rebuilds.
     */
    private static final String CUSTOM_ID = "custom";
    private static final String FEATURED_ID = "featured";
    private static final String BUILD_MUSCLE_ID = "build_muscle";
    private static final String GAIN_STRENGTH_ID = "gain_strength";
    private static final String LOSE_FAT_ID = "lose_fat";
    private static final String HOME_WORKOUTS_ID = "home_workouts";

    /**
     * Receives every click raised by the built models; the controller itself does no navigation.
     */
    public interface SchedulesListener {
        void onScheduleClicked(Schedule schedule);
        void onSingleWorkoutClicked(Workout workout);
        void onViewAllExercisesClicked();
        void onGoPremiumClicked();
    }

    /**
     * Used only to resolve the subheader and row strings during buildModels.
     */
    private Context context;
    private SchedulesListener listener;
    /**
     * Every list below is dereferenced without a null check in buildModels, so each must be set
     * before the first build. An empty list hides that category's subheader and carousel.
     */
    private List<Schedule> customSchedules;
    private List<Schedule> featuredSchedules;
    private List<Schedule> buildMuscleSchedules;
    private List<Schedule> gainStrengthSchedules;
    private List<Schedule> loseFatSchedules;
    private List<Schedule> homeWorkoutSchedules;
    private List<Workout> singleWorkouts;
    /**
     * When false, buildModels appends the padding and footer models; when true, both are left out.
     */
    private boolean premiumEnabled;

    public SchedulesController(Context context, SchedulesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Wraps each schedule in a card model and packs the cards into one carousel under the given
     * id. The carousel is added only when the list has entries, matching the subheader's condition
     * in buildModels, so an empty category leaves no trace. The five padding resources are passed
     * in Epoxy's left, top, right, bottom and item-spacing order.
     */
    private void addCarouselModel(String id, List<Schedule> schedules) {
        List<EpoxyModel<?>> modelMap = new ArrayList<>();
        for (Schedule s : schedules) {
            modelMap.add(createScheduleModel(s));
        }

        new CarouselModel_()
                .id(id)
                .models(modelMap)
                .padding(Carousel.Padding.resource(
                        R.dimen.padding_medium,
                        R.dimen.padding_small,
                        R.dimen.padding_medium,
                        R.dimen.padding_small,
                        R.dimen.padding_medium))
                .addIf(!schedules.isEmpty(), this);
    }

    /**
     * The schedule id becomes the model key, so a card keeps its identity across rebuilds. The
     * listener captures this schedule instance, so a click reports the object the build used.
     */
    private ScheduleEpoxyModel createScheduleModel(Schedule schedule) {
        return new ScheduleEpoxyModel()
                .withKey(schedule.getId())
                .setCoverPhoto(schedule.getCoverPhoto())
                .setName(schedule.getName())
                .setTrainingLevel(schedule.getTrainingLevel())
                .setCustom(schedule.isCustom())
                .setPremium(schedule.isPremium())
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onScheduleClicked(schedule);
                    }
                });
    }

    /**
     * Models are added in screen order, so the add order here sets the layout. Gain strength is
     * placed before build muscle even though the fields and constants list them the other way
     * round.
     */
    @Override
    protected void buildModels() {
        // Uses the same emptiness test as the carousel added next, so a header never appears
        // without content below it.
        customSubheaderModel
                .subheader(context.getString(R.string.custom_schedules))
                .addIf(!customSchedules.isEmpty(), this);
        addCarouselModel(CUSTOM_ID, customSchedules);

        featuredSubheaderModel
                .subheader(context.getString(R.string.featured_schedules))
                .addIf(!featuredSchedules.isEmpty(), this);
        addCarouselModel(FEATURED_ID, featuredSchedules);

        gainStrengthSubheaderModel
                .subheader(context.getString(R.string.gain_strength))
                .addIf(!gainStrengthSchedules.isEmpty(), this);
        addCarouselModel(GAIN_STRENGTH_ID, gainStrengthSchedules);

        buildMuscleSubheaderModel
                .subheader(context.getString(R.string.build_muscle))
                .addIf(!buildMuscleSchedules.isEmpty(), this);
        addCarouselModel(BUILD_MUSCLE_ID, buildMuscleSchedules);

        loseFatSubheaderModel
                .subheader(context.getString(R.string.lose_fat))
                .addIf(!loseFatSchedules.isEmpty(), this);
        addCarouselModel(LOSE_FAT_ID, loseFatSchedules);

        homeWorkoutSubheaderModel
                .subheader(context.getString(R.string.home_workouts))
                .addIf(!homeWorkoutSchedules.isEmpty(), this);
        addCarouselModel(HOME_WORKOUTS_ID, homeWorkoutSchedules);

        // Unlike the categories, single workouts are listed vertically, one row per workout, under
        // this subheader.
        singleWorkoutsSubheaderModel
                .subheader(context.getString(R.string.single_exercises))
                .addIf(!singleWorkouts.isEmpty(), this);
        // Each workout yields two models, a row and a divider. For example, three workouts add six
        // models after the subheader.
        for (final Workout workout : singleWorkouts) {
            new ScheduleWorkoutEpoxyModel()
                    .withKey(workout.getId())
                    .setThumbnailUrl(workout.getThumbnailUrl())
                    .setName(workout.getName())
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSingleWorkoutClicked(workout);
                        }
                    })
                    .addTo(this);

            // The divider id is the workout id plus a suffix, so for a workout id "w1" it becomes
            // "w1_divider" and stays stable across rebuilds.
            new DividerModel()
                    .id(workout.getId() + "_divider")
                    .setMargin(SpacingModel.MarginStyle.PADDING_LEFT)
                    .addTo(this);
        }

        // Unconditional, so this section and the "view all" row show even when every list is
        // empty.
        exercisesSubheaderModel
                .subheader(context.getString(R.string.my_exercises))
                .addTo(this);

        topDividerViewAllExercisesModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);

        viewAllExercisesModel
                .imageResourceId(R.drawable.ic_chevron_right_24dp)
                .text(context.getString(R.string.view_all_exercises))
                .clickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onViewAllExercisesClicked();
                    }
                })
                .addTo(this);

        bottomDividerViewAllExercisesModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);

        // The large padding model is added first to put space between the last row and the upsell
        // footer.
        if (!premiumEnabled) {
            topPaddingFooterModel
                    .setSize(SizedPaddingModel.PaddingSize.LARGE)
                    .addTo(this);

            footerModel
                    .setGoPremiumClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onGoPremiumClicked();
                        }
                    })
                    .addTo(this);
        }
    }

    /**
     * These fields are assigned by SchedulesController_EpoxyHelper.resetAutoModels with fixed
     * negative ids before each build. Assigning one here or changing its id makes the next reset
     * throw IllegalStateException.
     */
    SubheaderModelBuilder customSubheaderModel;

    SubheaderModelBuilder featuredSubheaderModel;

    SubheaderModelBuilder homeWorkoutSubheaderModel;

    SubheaderModelBuilder gainStrengthSubheaderModel;

    SubheaderModelBuilder singleWorkoutsSubheaderModel;

    SubheaderModelBuilder buildMuscleSubheaderModel;

    SubheaderModelBuilder loseFatSubheaderModel;

    DividerModel topDividerViewAllExercisesModel;

    DividerModel bottomDividerViewAllExercisesModel;

    SingleLineModelBuilder viewAllExercisesModel;

    SubheaderModelBuilder exercisesSubheaderModel;

    PaddingModel topPaddingFooterModel;

    FooterEpoxyModel footerModel;

    /**
     * The setters only store references; a model build must be requested afterwards for the change
     * to show.
     */
    public void setBuildMuscleSchedules(List<Schedule> buildMuscleSchedules) {
        this.buildMuscleSchedules = buildMuscleSchedules;
    }

    public void setCustomSchedules(List<Schedule> customSchedules) {
        this.customSchedules = customSchedules;
    }

    public void setFeaturedSchedules(List<Schedule> featuredSchedules) {
        this.featuredSchedules = featuredSchedules;
    }

    public void setGainStrengthSchedules(List<Schedule> gainStrengthSchedules) {
        this.gainStrengthSchedules = gainStrengthSchedules;
    }

    public void setHomeWorkoutSchedules(List<Schedule> homeWorkoutSchedules) {
        this.homeWorkoutSchedules = homeWorkoutSchedules;
    }

    public void setLoseFatSchedules(List<Schedule> loseFatSchedules) {
        this.loseFatSchedules = loseFatSchedules;
    }

    public void setPremiumEnabled(boolean premiumEnabled) {
        this.premiumEnabled = premiumEnabled;
    }

    public void setSingleWorkouts(List<Workout> singleWorkouts) {
        this.singleWorkouts = singleWorkouts;
    }
}
