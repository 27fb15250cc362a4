/*
 * Hosts the schedules screen. onCreate builds a presenter with this view and asks it to load.
 * onCreateView inflates the layout, binds views, installs the controller's adapter and registers
 * two activity-result launchers. The presenter calls back through SchedulesView: showSchedules
 * feeds the lists into the controller and triggers a rebuild, while the open methods navigate.
 * Controller clicks arrive through SchedulesListener and either navigate directly or go to the
 * presenter.
 */
package com.ralnevik.workoutapp.schedules;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.editschedule.EditScheduleActivity;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.scheduledetail.ScheduleDetailActivity;
import com.ralnevik.workoutapp.workoutdetail.WorkoutDetailActivity;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import analytics.AnalyticsTracker;
import edit.EditMode;

import org.json.JSONException;
import org.json.JSONObject;

public class SchedulesFragment extends Fragment implements SchedulesView, SchedulesController.SchedulesListener {

    private SchedulesPresenter presenter;
    private SchedulesController controller;
    /**
     * The tracker is created at field initialization and used for both click events below.
     */
    private AnalyticsTracker analytics = ProvidersModule.createTracker();
    private androidx.activity.result.ActivityResultLauncher<Intent> editScheduleLauncher;
    private androidx.activity.result.ActivityResultLauncher<Intent> scheduleDetailLauncher;

    @BindView(R.id.schedules_recycler_view)
    EpoxyRecyclerView schedulesRecyclerView;

    @BindView(R.id.fab)
    ExtendedFloatingActionButton fab;

    /**
     * Replaces both controller and adapter. The new controller holds no lists until showSchedules
     * runs again.
     */
    private void setupController() {
        controller = new SchedulesController(getContext(), this);
        schedulesRecyclerView.setAdapter(controller.getAdapter());
    }

    public static SchedulesFragment newInstance() {
        return new SchedulesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter instance is not stored here. The presenter field is assigned only in
        // setPresenter, so that must have been called before the next line runs.
        new DefaultSchedulesPresenter(this,
                ProvidersModule.createDatabase(getContext()),
                ProvidersModule.createTracker());
        // showSchedules uses the controller, which is created only in onCreateView, so results
        // from this load must arrive after the view exists.
        presenter.loadSchedules();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_schedules, container, false);
        // Binding must happen before setupController, which reads schedulesRecyclerView.
        ButterKnife.bind(this, view);

        setupController();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only a default name from resources; the presenter decides what follows,
                // such as a call to openEditSchedule.
                presenter.createSchedule(getString(R.string.default_custom_schedule_name));
            }
        });

        // Both launchers are registered here, and the ones they launch are used in
        // onScheduleClicked and openEditSchedule. A result code of exactly 1 recreates the
        // controller; any other code leaves the list as it is.
        editScheduleLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                    @Override
                    public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        if (result.getResultCode() == 1) {
                            SchedulesFragment.this.setupController();
                        }
                    }
                });

        scheduleDetailLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
            @Override
            public void onActivityResult(androidx.activity.result.ActivityResult result) {
                if (result.getResultCode() == 1) {
                    SchedulesFragment.this.setupController();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onResume();
    }

    @Override
    public void onScheduleClicked(Schedule schedule) {
        Intent intent = new Intent(getContext(), ScheduleDetailActivity.class);
        intent.putExtra("SCHEDULE", schedule.getId());
        scheduleDetailLauncher.launch(intent);

        JSONObject props = new JSONObject();

        try {
            props.put("scheduleName", schedule.getName());

            analytics.trackEventWithProperties("SCHEDULES_SCHEDULE_CLICKED", props);
        } catch (JSONException e) {
            ;
        }
    }

    @Override
    public void onSingleWorkoutClicked(Workout workout) {
        // Leaves the outcome to the presenter, which can call back openWorkoutDetail or
        // openInAppPurchase through SchedulesView.
        presenter.startWorkout(workout);
    }

    @Override
    public void onViewAllExercisesClicked() {
        ExercisesActivity.startView(getContext());
    }

    @Override
    public void onGoPremiumClicked() {
        // Reuses the same entry point the presenter uses, then records the click.
        openInAppPurchase();

        analytics.trackEvent("SCHEDULES_GO_PREMIUM_CLICKED");
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onPause();
    }

    @Override
    public void showSchedules(SchedulesData schedulesData, boolean isPremiumEnabled) {
        controller.setCustomSchedules(schedulesData.getCustomSchedules());
        controller.setFeaturedSchedules(schedulesData.getFeaturedSchedules());
        controller.setBuildMuscleSchedules(schedulesData.getBuildMuscleSchedules());
        controller.setGainStrengthSchedules(schedulesData.getGainStrengthSchedules());
        controller.setLoseFatSchedules(schedulesData.getLoseFatSchedules());
        controller.setHomeWorkoutSchedules(schedulesData.getHomeWorkoutSchedules());
        controller.setSingleWorkouts(schedulesData.getSingleWorkouts());
        controller.setPremiumEnabled(isPremiumEnabled);

        controller.requestModelBuild();
    }

    @Override
    public void setPresenter(SchedulesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openWorkoutDetail(Workout workout) {
        WorkoutDetailActivity.start(getContext(), workout.getId());
    }

    @Override
    public void openInAppPurchase() {
        InAppPurchaseActivity.start(getContext());
    }

    @Override
    public void openEditSchedule(Schedule schedule) {
        Intent intent = new Intent(getContext(), EditScheduleActivity.class);
        intent.putExtra("SCHEDULE", schedule.getId());
        intent.putExtra("MODE", EditMode.ADD);
        editScheduleLauncher.launch(intent);
    }
}
