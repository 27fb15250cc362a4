/*
 * Hosts the assessment questionnaire as a horizontal RecyclerView of pages that the user cannot
 * swipe, so pages change only through code. The controller builds the adapter and reports each
 * answer through Listener callbacks, which this fragment forwards to the presenter and the
 * analytics tracker. The presenter answers through CoachAssessmentView, either to advance a page
 * or to redraw the muscle and equipment selections. Scrolling is unlocked only for a programmatic
 * move and locked again once the list goes idle, and at that point the progress bar is updated.
 * Leaving the last page saves the assessment, and going back from the first page finishes the
 * activity.
 */
package com.ralnevik.workoutapp.coachassessment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.coachassessmentloading.CoachAssessmentLoadingActivity;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;
import com.ralnevik.workoutapp.helper.ScrollableLayoutManager;
import analytics.AnalyticsTracker;

import java.util.List;
import java.util.Map;

public class CoachAssessmentFragment
        extends Fragment
        implements CoachAssessmentView, CoachAssessmentController.Listener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.coach_assessment_recycler_view)
    RecyclerView coachAssessmentRecyclerView;

    /**
     * Set through setPresenter, and it must be set before onCreateView runs, because that method
     * calls the presenter before anything else.
     */
    private CoachAssessmentPresenter presenter;
    private CoachAssessmentController controller;
    private AnalyticsTracker analytics;

    /**
     * Kept as a field so scrolling can be switched on and off around each page change, and so the
     * current page index can be read from it.
     */
    private ScrollableLayoutManager layoutManager;

    public CoachAssessmentFragment() {
        // Each fragment instance gets its own tracker from the providers module.
        this.analytics = ProvidersModule.createTracker();
    }

    public static CoachAssessmentFragment newInstance() {
        return new CoachAssessmentFragment();
    }

    @Override
    public void setPresenter(CoachAssessmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // Opens the presenter's resources before any controller callback can reach it;
        // onDestroyView closes them again through presenter.onDestroy.
        presenter.onCreate();

        View view = inflater.inflate(R.layout.fragment_coach_assessment, container, false);
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        setHasOptionsMenu(true);

        // The bar's range is the literal 5 and does not follow the adapter's item count; a
        // progress of 1 marks the first page.
        progressBar.setMax(5);
        progressBar.setProgress(1);

        layoutManager = new ScrollableLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Blocks swiping between pages, so only scrollToPage, which unlocks scrolling first, moves
        // the list.
        layoutManager.setScrollEnabled(false);
        coachAssessmentRecyclerView.setLayoutManager(layoutManager);

        // Snaps each scroll to a whole page so the list settles with one page shown.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(coachAssessmentRecyclerView);

        // The controller receives this fragment as its Listener and supplies the adapter, so
        // answers chosen in the pages come back through the callbacks below.
        controller = new CoachAssessmentController(this);
        coachAssessmentRecyclerView.setAdapter(controller.getAdapter());

        coachAssessmentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // When a scroll settles, the bar is synced to the page now shown and scrolling
                    // is locked again, which undoes the unlock made in scrollToPage.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        updateProgressBar();
                        layoutManager.setScrollEnabled(false);
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the presenter's current equipment and muscle selections into the controller each
        // time the fragment resumes.
        presenter.refreshViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow steps back one page instead of leaving the screen at once.
            case android.R.id.home:
                goToPreviousPage();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void goToNextStep() {
        goToNextPage();
    }

    @Override
    public void showMuscleImportance(Map<Muscle, MuscleImportanceLevel> muscleImportanceMap) {
        controller.setMuscleImportanceMap(muscleImportanceMap);
    }

    @Override
    public void showEquipmentOptions(List<EquipmentType> equipmentOptions) {
        controller.setSelectedEquipmentOptions(equipmentOptions);
    }

    @Override
    public void showLoadingAndFinish(String assessmentId) {
        // The loading screen is started with the saved id before the host activity finishes, so
        // the user moves straight on from the last question.
        CoachAssessmentLoadingActivity.launch(getContext(), assessmentId);
        getActivity().finish();
    }

    @Override
    public void onContinue() {
        goToNextStep();
    }

    @Override
    public void onExperienceLevelSelected() {
        // The experience answer does not advance on its own: the presenter's setExperienceLevel
        // only stores the value, so the page moves here, on this separate callback.
        goToNextStep();
        analytics.track("COACH_ASSESSMENT_EXPERIENCE_LEVEL_SELECTED");
    }

    @Override
    public void setFitnessGoal(MainGoal fitnessGoal) {
        // The presenter stores the goal and then calls goToNextStep, so the page advance starts
        // before the event is tracked.
        presenter.setFitnessGoal(fitnessGoal);
        analytics.track("COACH_ASSESSMENT_FITNESS_GOAL_SELECTED",
                fitnessGoal);
    }

    @Override
    public void setExperienceLevel(ExperienceLevel experienceLevel) {
        presenter.setExperienceLevel(experienceLevel);
    }

    @Override
    public void setWorkoutsPerWeek(WorkoutsPerWeek workoutsPerWeek) {
        presenter.setWorkoutsPerWeek(workoutsPerWeek);
        analytics.track("COACH_ASSESSMENT_WORKOUTS_PER_WEEK_SELECTED",
                workoutsPerWeek);
    }

    @Override
    public void setWorkoutDuration(WorkoutDuration workoutDuration) {
        presenter.setWorkoutDuration(workoutDuration);
        analytics.track("COACH_ASSESSMENT_WORKOUT_DURATION_SELECTED",
                workoutDuration);
    }

    @Override
    public void onMuscleImportanceSelected() {
        // setMuscleImportance only updates the map, so leaving the muscle page happens here, on
        // its own callback.
        goToNextStep();
        analytics.track("COACH_ASSESSMENT_MUSCLE_IMPORTANCE_SELECTED");
    }

    @Override
    public void setMuscleImportance(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel) {
        presenter.setMuscleImportance(muscle, muscleImportanceLevel);
    }

    @Override
    public void toggleEquipmentOption(EquipmentType equipmentType) {
        presenter.toggleEquipmentOption(equipmentType);
    }

    @Override
    public void clearEquipmentOptions() {
        presenter.clearEquipmentOptions();
    }

    public void goToPreviousPage() {
        // The first visible position is taken as the current page. On page 0 this gives -1, and
        // the host activity finishes instead of scrolling.
        int previousIndex = layoutManager.findFirstVisibleItemPosition() - 1;
        if (previousIndex == -1) {
            getActivity().finish();
        } else {
            scrollToPage(previousIndex);
        }
    }

    private void goToNextPage() {
        int currentIndex = layoutManager.findFirstVisibleItemPosition();
        // On the last adapter position, for example position 4 of 5 items, the presenter saves
        // instead of scrolling; on any other page the list moves to currentIndex + 1.
        if (currentIndex == coachAssessmentRecyclerView.getAdapter().getItemCount() - 1) {
            presenter.saveAssessment();
        } else {
            int nextIndex = currentIndex + 1;
            scrollToPage(nextIndex);
        }
    }

    private void scrollToPage(int index) {
        // Scrolling is enabled before the smooth scroll starts, and the idle branch of the scroll
        // listener turns it off again once the move settles.
        layoutManager.setScrollEnabled(true);
        coachAssessmentRecyclerView.smoothScrollToPosition(index);
    }

    private void updateProgressBar() {
        // The progress is the zero-based page index plus one, for example page 2 gives a progress
        // of 3 out of the maximum of 5.
        int newProgress = layoutManager.findFirstVisibleItemPosition() + 1;
        // The animated setProgress overload exists only from API 24 (N), so older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(newProgress, true);
        } else {
            progressBar.setProgress(newProgress);
        }
    }
}
