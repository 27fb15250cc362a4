/*
 * Turns the assessment data into the ordered rows of a RecyclerView list: an overview with
 * schedule length and workouts per week, then weekly sets per muscle group, the workout schedule,
 * and counts of compound and isolation exercises, each section framed by headlines, subtitles,
 * dividers and padding. The five setters only store values; the fragment calls all of them and
 * then requestModelBuild, which leads to buildModels. Before each build the helper replaces every
 * row model field with a new instance, so buildModels configures fresh objects every time.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import android.content.Context;

import app.epoxy.spacing.SpacingModel;
import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.ExerciseMechanicsTypeModelBuilder;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.MuscleGroupModel;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.SetsPerMuscleGroupModelBuilder;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.WorkoutListEpoxyModel;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubtitleModelBuilder;

import java.util.Map;

public class CoachAssessmentDetailController extends EpoxyController {
    /**
     * Used to resolve the string and plural resources during each build.
     */
    private Context context;

    /**
     * Must be set before a build, since buildModels calls getValue on it without a null check.
     */
    private WorkoutsPerWeek workoutsPerWeek;
    private Map<Muscle, Integer> setsPerMuscleGroupMap;
    /**
     * Must be set before a build; buildModels reads getCoachWeeks().size() from it and also hands
     * it to the workout list row.
     */
    private CoachSchedule coachSchedule;
    private int numberOfCompoundExercises;
    private int numberOfIsolationExercises;

    /**
     * Package-private so the helper in this package can install new models with fixed ids before
     * each build; assigning these fields anywhere else makes the next build throw.
     */
    HeadlineModelBuilder overviewHeadlineModel;
    DividerModel overviewHeadlineDividerModel;
    SingleLineModelBuilder scheduleDurationModel;
    DividerModel scheduleDurationDividerModel;
    SingleLineModelBuilder daysPerWeekModel;
    DividerModel daysPerWeekDividerModel;

    PaddingModel overviewPaddingModel;

    HeadlineModelBuilder weeklySetsHeadlineModel;
    SubtitleModelBuilder weeklySetsSubtitleModel;
    PaddingModel weeklySetsSubtitlePaddingModel;

    SetsPerMuscleGroupModelBuilder setsPerMuscleGroupModel;
    PaddingModel weeklySetsPaddingModel;

    HeadlineModelBuilder workoutsHeadlineModel;
    SubtitleModelBuilder workoutsSubtitleModel;
    PaddingModel workoutsSubtitlePaddingModel;

    WorkoutListEpoxyModel workoutListModel;
    PaddingModel workoutListPaddingModel;

    HeadlineModelBuilder exercisesHeadlineModel;
    SubtitleModelBuilder exercisesSubtitleModel;
    PaddingModel exercisesSubtitlePaddingModel;
    DividerModel exercisesSubtitleDividerModel;
    ExerciseMechanicsTypeModelBuilder exerciseMechanicsTypeModel;
    DividerModel exerciseMechanicsTypeDividerModel;

    public CoachAssessmentDetailController(Context context) {
        this.context = context;
    }

    /**
     * Rows appear in the list in the order they are added here. Each model field is configured and
     * added once per build, because the helper has just put a fresh instance in every field.
     */
    @Override
    protected void buildModels() {
        // Overview headline
        overviewHeadlineModel
                .setHeadline(context.getString(R.string.coach_assessment_overview_title))
                .addTo(this);
        overviewHeadlineDividerModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);

        // Schedule duration
        scheduleDurationModel
                .imageResourceId(R.drawable.ic_schedule_duration)
                .text(context.getResources().getQuantityString(
                        R.plurals.schedule_week_count,
                        coachSchedule.getCoachWeeks().size(),
                        coachSchedule.getCoachWeeks().size()))
                .addTo(this);
        // The week count above is passed twice: once to pick the plural form and once as the
        // format argument. A schedule of 4 weeks picks the English "other" form and fills in 4.
        scheduleDurationDividerModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);

        // Days per week
        daysPerWeekModel
                .imageResourceId(R.drawable.ic_days_per_week)
                .text(context.getResources().getQuantityString(
                        R.plurals.coach_workouts_per_week,
                        workoutsPerWeek.getValue(),
                        workoutsPerWeek.getValue()))
                .addTo(this);
        // The same pattern applies to workoutsPerWeek.getValue(): a value of 1 picks the English
        // singular form, and 3 picks the plural form with 3 filled in.
        daysPerWeekDividerModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);

        // A small gap closes the overview section before the weekly sets headline.
        overviewPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);

        // Weekly sets headline
        weeklySetsHeadlineModel
                .setHeadline(context.getString(R.string.coach_assessment_weekly_sets_title))
                .addTo(this);
        weeklySetsSubtitleModel
                .subtitle(context.getString(R.string.coach_assessment_weekly_sets_subtitle))
                .addTo(this);
        weeklySetsSubtitlePaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);

        // The map is handed over as is; XLARGE sets the size of the muscle images in this row.
        setsPerMuscleGroupModel
                .setSetsPerMuscleGroupMap(setsPerMuscleGroupMap)
                .setMuscleImageViewSize(MuscleGroupModel.ImageSize.XLARGE)
                .addTo(this);
        weeklySetsPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);

        // Workout days headline
        workoutsHeadlineModel
                .setHeadline(context.getString(R.string.coach_assessment_workouts_title))
                .addTo(this);
        workoutsSubtitleModel
                .subtitle(context.getString(R.string.coach_assessment_workouts_subtitle))
                .addTo(this);
        workoutsSubtitlePaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);

        // Receives the same CoachSchedule that supplied the week count in the overview.
        workoutListModel
                .setCoachSchedule(coachSchedule)
                .addTo(this);
        workoutListPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);

        // Exercises headline
        exercisesHeadlineModel
                .setHeadline(context.getString(R.string.coach_assessment_exercises_title))
                .addTo(this);
        exercisesSubtitleModel
                .subtitle(context.getString(R.string.coach_assessment_exercises_subtitle))
                .addTo(this);
        exercisesSubtitlePaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);
        exercisesSubtitleDividerModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);

        // Both counts are ints, so they default to 0 if their setters were never called, while the
        // object fields would be null.
        exerciseMechanicsTypeModel
                .setNumberOfCompoundExercises(numberOfCompoundExercises)
                .setNumberOfIsolationExercises(numberOfIsolationExercises)
                .addTo(this);
        exerciseMechanicsTypeDividerModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);
    }

    /**
     * Setters only store a value and do not start a rebuild; call requestModelBuild afterwards, as
     * the fragment's showCoachAssessment does.
     */
    public void setWorkoutsPerWeek(WorkoutsPerWeek workoutsPerWeek) {
        this.workoutsPerWeek = workoutsPerWeek;
    }

    public void setCoachSchedule(CoachSchedule coachSchedule) {
        this.coachSchedule = coachSchedule;
    }

    /**
     * The map reference is kept rather than copied, so changes made to that map later show up on
     * the next build.
     */
    public void setSetsPerMuscleGroupMap(Map<Muscle, Integer> setsPerMuscleGroupMap) {
        this.setsPerMuscleGroupMap = setsPerMuscleGroupMap;
    }

    public void setNumberOfCompoundExercises(int numberOfCompoundExercises) {
        this.numberOfCompoundExercises = numberOfCompoundExercises;
    }

    public void setNumberOfIsolationExercises(int numberOfIsolationExercises) {
        this.numberOfIsolationExercises = numberOfIsolationExercises;
    }
}
