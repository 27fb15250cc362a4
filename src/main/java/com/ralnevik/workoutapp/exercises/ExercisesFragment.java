/*
 * Shows the exercise picker and passes every user action to ExercisesPresenter, which calls back
 * through the ExercisesView methods to fill the list, the selected count and the filter labels.
 * The mode comes from the fragment arguments and decides whether the Add and superset buttons
 * show. The presenter must be set before onCreateView, which opens it, and it is closed in
 * onDestroyView. Filter and search changes are always stored in the presenter first and then
 * applied with refreshExercises.
 */
package com.ralnevik.workoutapp.exercises;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.createexercise.CreateExerciseActivity;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.equipment.EquipmentFragment;
import com.ralnevik.workoutapp.exercisedetail.ExerciseDetailActivity;
import com.ralnevik.workoutapp.muscles.MusclesFragment;

import app.text.WorkoutTextFormatter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The exercise list: search field, muscle and equipment filter sheets and the rows of
 * ExercisesController. In the workout and session modes checked rows are added on "Add" or as a
 * superset; in the replace and statistics modes a check acts at once; VIEW only browses.
 */
public class ExercisesFragment extends Fragment implements ExercisesView, ExercisesController.Listener {

    /**
     * Request code for the create screen, matched in onActivityResult.
     */
    private static final int REQUEST_CREATE_EXERCISE = 1;

    private ExercisesPresenter presenter;
    private ExercisePickerMode mode;
    private ExercisesController controller;

    private EditText searchEditText;
    private Button muscleButton;
    private Button equipmentButton;
    private Button addButton;
    private Button supersetButton;

    /**
     * The mode travels in the arguments so it is there again when the fragment is recreated.
     */
    public static ExercisesFragment newInstance(ExercisePickerMode mode) {
        ExercisesFragment fragment = new ExercisesFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("MODE", mode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setPresenter(ExercisesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here, after the arguments are attached, rather than at construction.
        mode = (ExercisePickerMode) requireArguments().getSerializable("MODE");
        // Called before any other presenter use, so setPresenter must already have run.
        presenter.open();

        View view = inflater.inflate(R.layout.fragment_exercises, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.exercises_title);
        toolbar.setNavigationIcon(R.drawable.ic_close_24dp);
        // The close icon finishes the whole activity, not just this fragment.
        toolbar.setNavigationOnClickListener(v -> requireActivity().finish());

        searchEditText = view.findViewById(R.id.exercises_search_edit_text);
        muscleButton = view.findViewById(R.id.exercises_muscle_button);
        equipmentButton = view.findViewById(R.id.exercises_equipment_button);
        addButton = view.findViewById(R.id.exercises_add_button);
        supersetButton = view.findViewById(R.id.exercises_superset_button);

        // Only the two adding modes show the Add and superset bar; the others hide it.
        boolean adding = mode == ExercisePickerMode.WORKOUT || mode == ExercisePickerMode.WORKOUT_SESSION;
        view.findViewById(R.id.exercises_actions).setVisibility(adding ? View.VISIBLE : View.GONE);
        // Both buttons commit through the presenter first, then finish the activity.
        addButton.setOnClickListener(v -> {
            presenter.addSelectedExercises();
            closeScreen();
        });
        supersetButton.setOnClickListener(v -> {
            presenter.saveSupersetExercises();
            closeScreen();
        });

        muscleButton.setOnClickListener(v -> {
            // The sheet opens with the current filter, and a choice is stored before the list is
            // refreshed with it.
            MusclesFragment musclesFragment = MusclesFragment.newInstance(presenter.getMuscleFilter());
            musclesFragment.setListener(muscle -> {
                presenter.setMuscleFilter(muscle);
                presenter.refreshExercises();
            });
            musclesFragment.show(getChildFragmentManager(), MusclesFragment.TAG);
        });
        equipmentButton.setOnClickListener(v -> {
            EquipmentFragment equipmentFragment = EquipmentFragment.newInstance(presenter.getEquipmentFilter());
            // Same store-then-refresh order as the muscle filter.
            equipmentFragment.setSelectionListener(option -> {
                presenter.setEquipmentFilter(option);
                presenter.refreshExercises();
            });
            equipmentFragment.show(getChildFragmentManager(), EquipmentFragment.TAG);
        });

        // The controller gets this fragment as its listener, so row checks and taps arrive in the
        // callbacks below.
        controller = new ExercisesController(getContext(), mode, this);
        RecyclerView recyclerView = view.findViewById(R.id.exercises_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The RecyclerView shows the controller's adapter, so rows change only through
        // requestModelBuild.
        recyclerView.setAdapter(controller.getAdapter());

        presenter.loadExercises();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only when the text differs from the presenter's query, so setting the
                // same query from code does not search again.
                if (!s.toString().equals(presenter.getSearchQuery())) {
                    presenter.searchExercises(s.toString());
                    presenter.refreshExercises();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the preferences and the mode's workout, session or exercise, then shows the list.
        presenter.onViewStopped();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open call in onCreateView.
        presenter.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new exercise comes back by name: searching for it puts it in the list.
        if (requestCode == REQUEST_CREATE_EXERCISE && resultCode == Activity.RESULT_OK && data != null) {
            // setQuery2 changes the field text, and the watcher then runs the search.
            setQuery2(data.getStringExtra("EXERCISE"));
        }
    }

    @Override
    public void showExercises(List<Exercise> recentExercises, List<Exercise> similarExercises, List<Exercise> exercises,
                              LinkedHashMap<String, Exercise> selectedExercises, String query, String scrollToExerciseId) {
        // All lists and the selection are set first, then one requestModelBuild rebuilds the rows
        // once.
        controller.setRecentExercises(recentExercises);
        controller.setSimilarExercises(similarExercises);
        controller.setAllExercises(exercises);
        controller.setSelectedExercises(selectedExercises);
        controller.setQuery(query);
        controller.requestModelBuild();
    }

    @Override
    public void showSelectedCount(int count) {
        // With a count of 1, Add is enabled but superset is not; a superset needs at least two.
        addButton.setText(getString(R.string.exercises_add_selected, count));
        addButton.setEnabled(count > 0);
        supersetButton.setEnabled(count > 1);
    }

    @Override
    public void showMuscle(Muscle muscle) {
        // Null means no filter and shows the generic label.
        muscleButton.setText(muscle == null ? getString(R.string.exercises_filter_muscle)
                : WorkoutTextFormatter.muscleName(getContext(), muscle));
    }

    @Override
    public void showEquipment(EquipmentType equipmentType) {
        // Same rule as the muscle label: null shows the generic text.
        equipmentButton.setText(equipmentType == null ? getString(R.string.exercises_filter_equipment)
                : WorkoutTextFormatter.equipmentName(getContext(), equipmentType));
    }

    @Override
    public void setQuery2(String query) {
        searchEditText.setText(query);
    }

    @Override
    public void showWarningSnackbar() {
        // Both snackbars attach to this fragment's view, so they need that view to exist.
        Snackbar.make(requireView(), R.string.exercises_removed_from_statistics, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showNoticeSnackbar() {
        Snackbar.make(requireView(), R.string.exercises_added_to_statistics, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void closeScreen() {
        // Finishes the host activity, as the toolbar close icon does.
        requireActivity().finish();
    }

    @Override
    public void onExerciseChecked(Exercise exercise) {
        presenter.checkExercise(exercise);
    }

    @Override
    public void onExerciseUnchecked(Exercise exercise) {
        presenter.toggleExercise(exercise);
    }

    @Override
    public void onExerciseClicked(Exercise exercise) {
        // A row tap opens the detail screen by id.
        ExerciseDetailActivity.start(exercise.getId(), getContext());
    }

    @Override
    public void onCreateExercise(String query) {
        Intent intent = new Intent(getContext(), CreateExerciseActivity.class);
        // The current search text is passed under QUERY; the new exercise's name comes back under
        // EXERCISE.
        intent.putExtra("QUERY", query);
        startActivityForResult(intent, REQUEST_CREATE_EXERCISE);
    }
}
