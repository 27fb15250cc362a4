/*
 * Displays the list of coach assessments and passes user actions to the presenter. The presenter
 * given through setPresenter opens its Realm in onCreateView and closes it in onDestroyView. Each
 * onResume asks it to load assessments, which come back through showAssessments and go to the
 * controller for a model rebuild. Checking or deleting a row reaches this fragment as controller
 * listener calls and is forwarded to the presenter.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.main.MainActivity;

import java.util.List;

public class CoachScheduleSelectionFragment extends Fragment implements CoachScheduleSelectionView, CoachScheduleSelectionController.CoachScheduleSelectionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.coachScheduleSelectionRecyclerView)
    RecyclerView coachScheduleSelectionRecyclerView;

    private CoachScheduleSelectionController controller;
    private CoachScheduleSelectionPresenter presenter;

    public static CoachScheduleSelectionFragment newInstance() {
        return new CoachScheduleSelectionFragment();
    }

    @Override
    public void showAssessments(List<CoachAssessment> assessments,
                                CoachAssessment currentAssessment) {
        // Both values are stored before requestModelBuild, because the build reads them.
        controller.setCoachAssessments(assessments);
        controller.setCurrentCoachAssessment(currentAssessment);
        controller.requestModelBuild();
    }

    @Override
    public void setPresenter(CoachScheduleSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        // The presenter opens its Realm here, before onResume loads the assessments.
        presenter.start();

        View rootView = inflater.inflate(R.layout.coach_schedule_selection_fragment,
                container,
                false);

        // Binds the toolbar and RecyclerView fields that the lines below use.
        ButterKnife.bind(this, rootView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Needed for onOptionsItemSelected to receive the toolbar's home button.
        setHasOptionsMenu(true);

        coachScheduleSelectionRecyclerView.setHasFixedSize(true);
        coachScheduleSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Created here, so showAssessments and setCurrentAssessment must not run before
        // onCreateView.
        controller = new CoachScheduleSelectionController(getContext(), this);
        coachScheduleSelectionRecyclerView.setAdapter(controller.getAdapter());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes the presenter's Realm once the view is gone; start runs again if the view is
        // recreated.
        presenter.stop();
    }

    @Override
    public void openMainScreen() {
        // Reached when a delete leaves no assessments.
        MainActivity.startWithCoachView(getContext());
    }

    @Override
    public void setCurrentAssessment(CoachAssessment currentAssessment) {
        // Only the current assessment changes: the existing list is kept, and the rows are rebuilt
        // so the checked mark moves.
        controller.setCurrentCoachAssessment(currentAssessment);
        controller.requestModelBuild();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The up arrow behaves like the back button.
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Assessments are reloaded each time onResume runs, so the list reflects changes made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.loadAssessments();
    }

    @Override
    public void onAssessmentChecked(CoachAssessment assessment) {
        // Persists the choice through the presenter, which then calls setCurrentAssessment back on
        // this fragment.
        presenter.setCurrentAssessment(assessment);
    }

    @Override
    public void onAssessmentDelete(CoachAssessment assessment) {
        presenter.deleteAssessment(assessment);
    }
}
