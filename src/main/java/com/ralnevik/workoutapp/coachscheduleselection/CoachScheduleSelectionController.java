/*
 * Builds the RecyclerView rows for the schedule selection list. Each CoachAssessment becomes one
 * CoachAssessmentModel carrying its id, summary text, start date and whether it is the current
 * assessment. Checking a row or pressing its delete button is forwarded to the listener with that
 * row's assessment, and the controller itself changes no data.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import android.content.Context;
import android.widget.CompoundButton;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.coachscheduleselection.viewmodel.CoachAssessmentModel;
import com.ralnevik.workoutapp.coachscheduleselection.viewmodel.CoachAssessmentModelBuilder;
import com.ralnevik.workoutapp.data.model.CoachAssessment;

import app.text.WorkoutTextFormatter;

import java.util.List;

public class CoachScheduleSelectionController extends EpoxyController {
    private final Context context;
    private final CoachScheduleSelectionListener listener;

    /**
     * Both fields must be set before a model build runs, because buildModels iterates the list and
     * compares each id to the current assessment's id.
     */
    private List<CoachAssessment> coachAssessments;
    private CoachAssessment currentCoachAssessment;

    public CoachScheduleSelectionController(Context context, CoachScheduleSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        for (final CoachAssessment assessment : coachAssessments) {
            new CoachAssessmentModelBuilder()
                    .setAssessmentId(assessment.getId())
                    .setSummary(WorkoutTextFormatter.coachAssessmentSummary(context, assessment, false))
                    .setStartDate(assessment.getCoachSchedule().getStartDate())
                    .setChecked(currentCoachAssessment.getId().equals(assessment.getId()))
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            // Unchecking is ignored, so only the newly chosen assessment reaches
                            // the listener.
                            if (checked) {
                                listener.onAssessmentChecked(assessment);
                            }
                        }
                    })
                    .setOnDeleteClickListener(new CoachAssessmentModel.OnDeleteClickListener() {
                        @Override
                        public void onDelete() {
                            listener.onAssessmentDelete(assessment);
                        }
                    })
                    .addTo(this);
        }
    }

    public void setCoachAssessments(List<CoachAssessment> coachAssessments) {
        this.coachAssessments = coachAssessments;
    }

    public void setCurrentCoachAssessment(CoachAssessment currentCoachAssessment) {
        this.currentCoachAssessment = currentCoachAssessment;
    }

    /**
     * Implemented by the fragment, which passes both events on to the presenter.
     */
    public interface CoachScheduleSelectionListener {
        void onAssessmentChecked(CoachAssessment assessment);

        void onAssessmentDelete(CoachAssessment assessment);
    }
}
