/*
 * Shows one exercise's history in a bottom sheet. newInstance stores the exercise id in the
 * arguments, onCreate builds the presenter from it, and the presenter is expected to register
 * itself back through setPresenter before any lifecycle method uses the presenter field.
 * onCreateView tells the presenter first, then inflates the layout, binds the recycler view and
 * attaches a new adapter. onResume starts the presenter and onDestroyView stops it, and the
 * presenter pushes rows back through showExerciseHistory.
 */
package com.ralnevik.workoutapp.exercisehistory;

import history.ExerciseHistoryAdapter;
import history.ExerciseHistoryPresenter;
import history.ExerciseHistoryPresenterImpl;
import history.ExerciseHistoryView;

import app.epoxy.spacing.ViewBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;

import java.util.List;

public class ExerciseHistoryFragment extends BottomSheetDialogFragment implements ExerciseHistoryView {

    public static String EXERCISE_HISTORY_FRAGMENT_TAG = "EXERCISE_HISTORY_FRAGMENT";

    @BindView(R.id.exercise_history_recycler_view) RecyclerView exerciseHistoryRecyclerView;

    private ExerciseHistoryPresenter presenter;
    private ExerciseHistoryAdapter adapter;

    public static ExerciseHistoryFragment newInstance(String exerciseId) {
        ExerciseHistoryFragment exerciseHistoryFragment = new ExerciseHistoryFragment();

        Bundle bundle = new Bundle();
        bundle.putString("EXERCISE", exerciseId);
        // The id travels in the arguments bundle under "EXERCISE", where onCreate reads it back.
        exerciseHistoryFragment.setArguments(bundle);

        return exerciseHistoryFragment;
    }

    // region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        String exerciseId = bundle.getString("EXERCISE");
        // The presenter is not stored here; it is expected to hand itself back through
        // setPresenter, which onCreateView, onDestroyView and onResume rely on.
        new ExerciseHistoryPresenterImpl(exerciseId, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // presenter is non-null here only if the presenter's constructor, run in onCreate, called
        // setPresenter on this fragment.
        presenter.onCreateView();

        View exerciseHistoryView = inflater.inflate(R.layout.fragment_exercise_history,
                container, false);
        ButterKnife.bind(this, exerciseHistoryView);

        // The RecyclerView's own size does not depend on its contents, so changes to the items do
        // not force a relayout of the list container.
        exerciseHistoryRecyclerView.setHasFixedSize(true);
        exerciseHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made each time the view is created, so items held by an adapter from an
        // earlier view are not carried over; the list stays empty until the presenter calls
        // showExerciseHistory again.
        adapter = new ExerciseHistoryAdapter();
        exerciseHistoryRecyclerView.setAdapter(adapter);

        return exerciseHistoryView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here pairs with start in onResume, so the presenter stops delivering once the
        // recycler view and adapter of this view are gone.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    // endregion

    @Override
    public void setPresenter(ExerciseHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showExerciseHistory(Exercise exercise, List<ViewBinder> exerciseHistory) {
        // Only the list of binders reaches the adapter and replaces its items; the exercise
        // argument is not used here.
        adapter.setItems(exerciseHistory);
    }

}
