/*
 * Screen that shows the assessment list and a continue button, and acts as the view for the
 * presenter. onCreateView tells the presenter it is being created, inflates and binds the layout,
 * and connects the RecyclerView to a new controller. onResume starts the presenter and
 * onDestroyView calls its onDestroy. showCoachAssessment pushes all values into the controller and
 * requests a single rebuild.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachupgrade.CoachUpgradeActivity;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;
import com.ralnevik.workoutapp.main.MainActivity;
import analytics.AnalyticsTracker;

import java.util.Map;

public class CoachAssessmentDetailFragment extends Fragment
        implements CoachAssessmentDetailView {

    /**
     * Created when the fragment object is constructed, once per instance.
     */
    private AnalyticsTracker analyticsTracker = ProvidersModule.createTracker();

    private CoachAssessmentDetailPresenter presenter;
    private CoachAssessmentDetailController controller;

    @BindView(R.id.coachAssessmentDetailRecyclerView)
    RecyclerView coachAssessmentDetailRecyclerView;
    @BindView(R.id.button_continue)
    Button continueButton;

    public static CoachAssessmentDetailFragment newInstance() {
        return new CoachAssessmentDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so setPresenter must already have been called; otherwise
        // presenter is null here.
        presenter.onCreate();

        View view = inflater.inflate(R.layout.fragment_coach_assessment_detail, container, false);
        ButterKnife.bind(this, view);

        coachAssessmentDetailRecyclerView.setHasFixedSize(true);
        coachAssessmentDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each new view gets a new controller, which replaces the earlier one. The list stays
        // empty until showCoachAssessment requests a build.
        controller = new CoachAssessmentDetailController(getContext());
        coachAssessmentDetailRecyclerView.setAdapter(controller.getAdapter());

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation starts before the presenter and the tracker are told about the click.
                MainActivity.startWithCoachView(getContext());

                presenter.onContinueClicked();
                analyticsTracker.trackEvent("COACH_ASSESSMENT_DETAIL_CONTINUE_CLICKED");
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with presenter.onCreate in onCreateView, once per view lifetime.
        this.presenter.onDestroy();
    }

    @Override
    public void showCoachAssessment(
            WorkoutsPerWeek workoutsPerWeek, Map<Muscle,
            Integer> setsPerMuscleGroupMap, CoachSchedule coachSchedule,
            int numberOfCompoundExercises,
            int numberOfIsolationExercises) {
        // All five values are stored before the build is requested, because buildModels
        // dereferences workoutsPerWeek and coachSchedule.
        controller.setWorkoutsPerWeek(workoutsPerWeek);
        controller.setSetsPerMuscleGroupMap(setsPerMuscleGroupMap);
        controller.setCoachSchedule(coachSchedule);
        controller.setNumberOfCompoundExercises(numberOfCompoundExercises);
        controller.setNumberOfIsolationExercises(numberOfIsolationExercises);

        controller.requestModelBuild();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the presenter can be started several times within one view
        // lifetime.
        presenter.start();
    }

    @Override
    public void setPresenter(CoachAssessmentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void navigateToCoachUpgrade() {
        CoachUpgradeActivity.launch(getContext());
    }
}
