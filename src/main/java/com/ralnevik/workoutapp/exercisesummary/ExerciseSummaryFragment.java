/*
 * Shows one exercise's summary in a RecyclerView backed by ExerciseSummaryController. onCreate
 * builds a presenter and passes it this view; the new presenter is not stored here, so the
 * presenter field only gets a value through setPresenter. onCreateView relies on that field to
 * open realms and then creates a new controller. onResume asks the presenter to load, and
 * showExercise passes the result to the controller and requests a build. onDestroyView closes the
 * realms again.
 */
package com.ralnevik.workoutapp.exercisesummary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.exercisenotes.ExerciseNotesFragment;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;

import app.text.AppLinks;

import analytics.AnalyticsTracker;

public class ExerciseSummaryFragment extends Fragment implements ExerciseSummaryView, ExerciseSummaryController.Listener {

    @BindView(R.id.exercise_summary_recycler_view) RecyclerView exerciseSummaryRecyclerView;

    /**
     * This tracker is created when the fragment is constructed, separately from the one passed to
     * the presenter.
     */
    private final AnalyticsTracker analytics = ProvidersModule.createTracker();

    private ExerciseSummaryPresenter presenter;
    private ExerciseSummaryController exerciseSummaryController;

    public ExerciseSummaryFragment() {
        // required empty constructor
    }

    /**
     * The id is stored under "EXERCISE", the same key onCreate reads it from.
     */
    public static ExerciseSummaryFragment newInstance(String exerciseId) {
        ExerciseSummaryFragment fragment = new ExerciseSummaryFragment();

        Bundle arguments = new Bundle();
        arguments.putString("EXERCISE", exerciseId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void showNotes(Exercise exercise) {
        // The notes dialog is given only the exercise id.
        ExerciseNotesFragment exerciseNotesFragment = ExerciseNotesFragment.newInstance(exercise.getId());
        exerciseNotesFragment.show(getFragmentManager(), ExerciseNotesFragment.EXERCISE_NOTES_FRAGMENT_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was not created through newInstance, so this line
        // would throw.
        String exerciseId = getArguments().getString("EXERCISE");

        // Wire up MVP objects
        new ExerciseSummaryPresenterImpl(
                exerciseId,
                this,
                ProvidersModule.createDatabase(getContext()),
                ProvidersModule.createTracker());
    }

    @Override
    public void onViewNotesClicked(Exercise exercise) {
        // The clicked exercise is not passed on, because onNotesClicked takes no argument.
        presenter.onNotesClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Realms opened here are closed in onDestroyView. The presenter must already be set at this point.
        presenter.openRealms();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exercise_summary, container, false);
        ButterKnife.bind(this, view);

        // Fixed size is set on the RecyclerView, and a vertical linear layout is used.
        exerciseSummaryRecyclerView.setHasFixedSize(true);
        exerciseSummaryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A new controller is created for each new view, so a recreated view stays empty until the
        // next showExercise.
        exerciseSummaryController = new ExerciseSummaryController(getContext(), this);
        exerciseSummaryRecyclerView.setAdapter(exerciseSummaryController.getAdapter());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the realms opened in onCreateView, pairing with that call for each created view.
        presenter.closeRealms();
    }

    @Override
    public void showExercise(Exercise exercise, boolean exerciseInMemory) {
        // Both values are set before the build request, so buildModels reads them as a matching
        // pair.
        exerciseSummaryController.setExercise(exercise);
        exerciseSummaryController.setExerciseInMemory(exerciseInMemory);
        exerciseSummaryController.requestModelBuild();
    }

    @Override
    public void showPremiumPrompt() {
        InAppPurchaseActivity.start(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exercise is loaded on every resume, so returning to the fragment refreshes the
        // summary.
        presenter.loadExercise();
    }

    @Override
    public void setPresenter(ExerciseSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoClicked(Exercise exercise) {
        // Searches YouTube using the exercise name, then records the click event.
        AppLinks.openYouTubeSearch(getContext(), exercise.getName());
        analytics.trackEvent("EXERCISE_DETAIL_VIEW_ON_YOUTUBE_CLICKED");
    }
}
