/*
 * Shows a workout session's exercises as a list and forwards user actions to a presenter given
 * through setPresenter. The presenter calls showSession, setToolbarTitle and showExercises to fill
 * the screen, and the open* methods to navigate. showExercises rebuilds the whole list through
 * createBinders, which also switches between the empty and content layouts. Each exercise or
 * superset row exposes click streams, subscribed to callbacks that open set details, open the
 * exercise picker to replace an item, or remove it. Lifecycle events and menu choices go back to
 * the presenter.
 */
package com.ralnevik.workoutapp.workoutsessiondetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.service.resttimer.RestTimerService;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionActivity;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionMode;
import com.ralnevik.workoutapp.workoutsessiondetail.viewmodel.WorkoutSessionSupersetViewModel;
import com.ralnevik.workoutapp.workoutsessionsummary.WorkoutSessionSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import detail.WorkoutSessionDetailAdapter;
import detail.WorkoutSessionDetailPresenter;
import detail.WorkoutSessionDetailView;

import sessionexercise.WorkoutSessionExerciseViewModel;

import touchhelper.ItemTouchHelperCallback;

import app.epoxy.spacing.ViewBinder;

public class WorkoutSessionDetailFragment extends Fragment
        implements WorkoutSessionDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.empty_layout)
    ViewGroup emptyLayout;

    @BindView(R.id.empty_add_exercises_button)
    Button emptyAddExercisesButton;

    @BindView(R.id.content_layout)
    ViewGroup contentLayout;

    @BindView(R.id.workout_session_detail_recycler_view)
    RecyclerView workoutSessionDetailRecyclerView;

    @BindView(R.id.add_exercise_button)
    Button addExercisesButton;

    private WorkoutSessionDetailPresenter presenter;
    private WorkoutSessionDetailAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    private AnalyticsTracker analyticsTracker = ProvidersModule.createTracker();

    public static WorkoutSessionDetailFragment newInstance() {
        return new WorkoutSessionDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the presenter before inflation, so setPresenter must come first.
        presenter.onBeforeViewCreated();
        View view = inflater.inflate(R.layout.fragment_workout_session_detail, container, false);

        ButterKnife.bind(this, view);

        // The host must be an AppCompatActivity. The toolbar becomes its action bar, so the up
        // arrow shows and the menu items appear in it.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);

        workoutSessionDetailRecyclerView = (RecyclerView) view.findViewById(R.id.workout_session_detail_recycler_view);
        // Fixed size tells the RecyclerView that item changes do not alter its own size.
        workoutSessionDetailRecyclerView.setHasFixedSize(true);
        workoutSessionDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets the presenter, and createBinders later passes this same adapter to each
        // row model.
        adapter = new WorkoutSessionDetailAdapter(presenter);

        workoutSessionDetailRecyclerView.setAdapter(adapter);

        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter, false);
        itemTouchHelper = new ItemTouchHelper(callback);
        // Connects the touch helper, built on a callback over the adapter, to the list.
        itemTouchHelper.attachToRecyclerView(workoutSessionDetailRecyclerView);

        addExercisesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both add buttons make the same presenter call and differ only in the analytics
                // event, which tells the two entry points apart.
                presenter.onAddExercisesClicked();
                analyticsTracker.track("WORKOUT_SESSION_DETAIL_ADD_EXERCISE_CLICKED");
            }
        });

        emptyAddExercisesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onAddExercisesClicked();
                analyticsTracker.track("WORKOUT_SESSION_DETAIL_EMPTY_VIEW_ADD_EXERCISE_CLICKED");
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_workout_session_detail, menu);

        // Edit mode hides Finish. The presenter's mode is read when the menu is built.
        if (presenter.getMode() == WorkoutSessionMode.EDIT) {
            menu.findItem(R.id.menu_finish).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_finish:
                presenter.onFinishClicked();
                analyticsTracker.track("WORKOUT_SESSION_DETAIL_FINISH_CLICKED");
                return true;
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroyed();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onViewPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResumed();
    }

    @Override
    public void openExercisePicker(String workoutSessionId) {
        // The picker gets the session id with WORKOUT_SESSION mode. The replace callback below
        // instead passes a session exercise id with REPLACE_WORKOUT_SESSION_EXERCISE.
        ExercisesActivity.start(getContext(), workoutSessionId, ExercisePickerMode.WORKOUT_SESSION);
    }

    @Override
    public void openEditWorkoutSession(String workoutSessionId, String exerciseId) {
        WorkoutSessionActivity.editWorkoutSession(getContext(), workoutSessionId, exerciseId);
    }

    @Override
    public void openWorkoutSession(String workoutSessionId, String exerciseId) {
        WorkoutSessionActivity.startWorkoutSession(getContext(), workoutSessionId, exerciseId);
    }

    @Override
    public void openSummary(String workoutSessionId) {
        WorkoutSessionSummaryActivity.startWorkoutSession(getContext(), workoutSessionId);
    }

    @Override
    public void stopRestTimer() {
        // Stops the rest timer with an explicit intent. stopService returns false and has no
        // effect when the service is not running.
        Intent restTimerIntent = new Intent(getContext(), RestTimerService.class);
        getContext().stopService(restTimerIntent);
    }

    @Override
    public void showSession(WorkoutSession workoutSession) {
        // The title is a fixed string and the session name becomes the subtitle. setToolbarTitle
        // can later replace the title alone.
        toolbar.setTitle(getResources().getString(R.string.workout_session_detail_title));
        toolbar.setSubtitle(workoutSession.getName());
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showExercises(List<WorkoutSessionExercise> exercises) {
        // Replaces every item at once. An empty list also swaps the content layout for the empty
        // layout.
        adapter.setItems(createBinders(exercises));
    }

    @Override
    public void setPresenter(WorkoutSessionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    private List<ViewBinder> createBinders(List<WorkoutSessionExercise> workoutSessionExercises) {
        List<ViewBinder> viewModels = new ArrayList<>();

        // An empty list shows the empty layout, which has its own add button, and returns no
        // binders.
        if (workoutSessionExercises.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);

            contentLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);

            contentLayout.setVisibility(View.VISIBLE);

            // Binders keep the input order: for [exercise, superset], the result is an exercise
            // model followed by a superset model.
            for (int i = 0; i < workoutSessionExercises.size(); i++) {
                WorkoutSessionExercise workoutSessionExercise = workoutSessionExercises.get(i);

                // The callbacks use the item passed to accept(), whose parameter shadows the loop
                // variable, not the loop's current item.
                io.reactivex.functions.Consumer<WorkoutSessionExercise> openExerciseSetDetails = new io.reactivex.functions.Consumer<WorkoutSessionExercise>() {
                    @Override
                    public void accept(WorkoutSessionExercise workoutSessionExercise) {
                        // Opens set details for the clicked item's id.
                        presenter.onExerciseClicked(workoutSessionExercise.getId());
                        analyticsTracker.track("WORKOUT_SESSION_DETAIL_EXERCISE_CLICKED");
                    }
                };

                io.reactivex.functions.Consumer<WorkoutSessionExercise> replaceWorkoutSessionExercise = new io.reactivex.functions.Consumer<WorkoutSessionExercise>() {
                    @Override
                    public void accept(WorkoutSessionExercise workoutSessionExercise) {
                        // In replace mode the picker receives the session exercise id, not the
                        // session id.
                        ExercisesActivity.start(getContext(), workoutSessionExercise.getId(), ExercisePickerMode.REPLACE_WORKOUT_SESSION_EXERCISE);
                        analyticsTracker.track("WORKOUT_SESSION_DETAIL_EXERCISE_REPLACE_CLICKED");
                    }
                };

                io.reactivex.functions.Consumer<WorkoutSessionExercise> removeWorkoutSessionExercise = new io.reactivex.functions.Consumer<WorkoutSessionExercise>() {
                    @Override
                    public void accept(WorkoutSessionExercise workoutSessionExercise) {
                        presenter.removeExercise(workoutSessionExercise);
                        analyticsTracker.track("WORKOUT_SESSION_DETAIL_EXERCISE_DELETED");
                    }
                };

                // Only the EXERCISE and SUPERSET types get a row; any other type adds nothing to
                // the list.
                if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                    WorkoutSessionExerciseViewModel viewModel = new WorkoutSessionExerciseViewModel(workoutSessionExercise,
                            false,
                            adapter);
                    // A row click opens set details, the replace action opens the picker, and the
                    // remove action goes to the presenter.
                    viewModel.getExerciseClicks().subscribe(openExerciseSetDetails);
                    viewModel.getReplaceClicks().subscribe(replaceWorkoutSessionExercise);
                    viewModel.getRemoveClicks().subscribe(removeWorkoutSessionExercise);
                    viewModels.add(viewModel);
                } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                    WorkoutSessionSupersetViewModel viewModel = new WorkoutSessionSupersetViewModel(
                            workoutSessionExercise,
                            adapter);
                    // For a superset, a click on the whole superset opens details. Removing the
                    // superset or one of its children both go to removeExercise. A child click
                    // opens the replace picker for the item that stream emits.
                    viewModel.getClickObservable().subscribe(openExerciseSetDetails);
                    viewModel.getRemoveObservable().subscribe(removeWorkoutSessionExercise);
                    viewModel.getChildClickObservable().subscribe(replaceWorkoutSessionExercise);
                    viewModel.getChildRemoveObservable().subscribe(removeWorkoutSessionExercise);

                    viewModels.add(viewModel);
                }
            }
        }

        return viewModels;
    }
}
