/*
 * Shows four schedule categories as Epoxy rows, fades in the title texts, and offers a continue
 * button leading to the build-schedules step. onCreateView calls subscribe, binds the views, pads
 * the bottom container for the system bars and then calls loadSchedules. The presenter answers
 * through showSchedules, which builds the rows directly on the EpoxyRecyclerView, with no
 * controller field. After the first layout the texts fade in, and onDestroyView calls unsubscribe.
 */
package com.ralnevik.workoutapp.onboarding.discoverschedules;

import analytics.AnalyticsTracker;

import discovery.DiscoverSchedulesPresenter;
import discovery.DiscoverSchedulesView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.onboarding.buildschedules.BuildSchedulesActivity;
import com.ralnevik.workoutapp.schedules.viewmodel.ScheduleCategoryEpoxyModel;

import java.util.List;

public class DiscoverSchedulesFragment extends Fragment implements DiscoverSchedulesView {
    @BindView(R.id.discoverSchedulesRecyclerView)
    EpoxyRecyclerView discoverSchedulesRecyclerView;

    @BindView(R.id.bottomContainerLayout)
    LinearLayout bottomContainerLayout;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.subtitleTextView)
    TextView subtitleTextView;

    @BindView(R.id.continueButton)
    Button continueButton;

    /**
     * Assigned only through setPresenter. onCreateView calls it at once, so it must be set before
     * the view is created.
     */
    private DiscoverSchedulesPresenter presenter;
    private AnalyticsTracker analytics;

    public static DiscoverSchedulesFragment newInstance() {
        return new DiscoverSchedulesFragment();
    }

    /**
     * One tracker per fragment instance. The public no-argument constructor lets the fragment
     * manager re-instantiate the fragment.
     */
    public DiscoverSchedulesFragment() {
        analytics = ProvidersModule.createTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before anything else in view setup, and paired with unsubscribe in onDestroyView.
        presenter.subscribe();

        View view = inflater.inflate(R.layout.fragment_discover_schedules, container, false);
        ButterKnife.bind(this, view);

        // Only the bottom container gets an inset handler on this screen. Returning CONSUMED stops
        // those insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(bottomContainerLayout, (v, windowInsets) -> applyContainerInsets(v, windowInsets));

        // Sets the gap between category rows from the schedule_item_spacing dimension.
        discoverSchedulesRecyclerView.setItemSpacingRes(R.dimen.schedule_item_spacing);

        // Opens the build-schedules step and finishes this activity, so Back does not come back
        // here. The event is still tracked after finish.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuildSchedulesActivity.start(getContext());
                getActivity().finish();
                analytics.trackEvent("ONBOARDING_DISCOVER_SCHEDULES_CONTINUE_CLICKED");
            }
        });

        // A one-shot listener: it removes itself on the first layout, so the fade-in plays only
        // once per view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                animateContentTransition();
            }
        });

        // Comes after binding because showSchedules works on discoverSchedulesRecyclerView, which
        // is set only by ButterKnife.bind.
        presenter.loadSchedules();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(DiscoverSchedulesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * buildModelsWith stores this callback and requests a build. Each call replaces the callback,
     * so the latest four lists are the ones used on rebuilds.
     */
    @Override
    public void showSchedules(List<Schedule> gainStrengthSchedules, List<Schedule> buildMuscleSchedules, List<Schedule> loseFatSchedules, List<Schedule> homeWorkoutsSchedules) {
        discoverSchedulesRecyclerView.buildModelsWith(controller -> {
            buildScheduleModels(gainStrengthSchedules, buildMuscleSchedules, loseFatSchedules, homeWorkoutsSchedules, controller);
        });
    }

    /**
     * Fade and ChangeBounds run together, over 2.5 s and 1.2 s, for changes in
     * bottomContainerLayout's subtree made right after beginDelayedTransition.
     */
    private void animateContentTransition() {
        TransitionSet transition = new TransitionSet();

        Transition fadeTransition = new Fade(Fade.IN);
        fadeTransition.setDuration(2500L);

        Transition translateTransition = new androidx.transition.ChangeBounds();
        translateTransition.setDuration(1200L);

        transition.addTransition(translateTransition);
        transition.addTransition(fadeTransition);

        TransitionManager.beginDelayedTransition(bottomContainerLayout, transition);

        // These must follow beginDelayedTransition, or they show at once without animation.
        titleTextView.setVisibility(View.VISIBLE);
        subtitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so the model callback holds no reference to the fragment. It adds four rows in a
     * fixed order: gain strength, build muscle, lose fat, home workouts. Each row gets its own
     * string key, and stackFromEnd alternates true, false, true, false, while schedule info is
     * shown only on the middle two rows.
     */
    private static void buildScheduleModels(List<Schedule> gainStrengthSchedules,
                                            List<Schedule> buildMuscleSchedules,
                                            List<Schedule> loseFatSchedules,
                                            List<Schedule> homeWorkoutsSchedules,
                                            EpoxyController controller) {
        new ScheduleCategoryEpoxyModel().withKey("gain_strength")
                .setSchedules(gainStrengthSchedules)
                .setShowScheduleInfo(false)
                .setStackFromEnd(true)
                .addTo(controller);

        new ScheduleCategoryEpoxyModel().withKey("build_muscle")
                .setSchedules(buildMuscleSchedules)
                .setShowScheduleInfo(true)
                .setStackFromEnd(false)
                .addTo(controller);

        new ScheduleCategoryEpoxyModel().withKey("lose_fat")
                .setSchedules(loseFatSchedules)
                .setShowScheduleInfo(true)
                .setStackFromEnd(true)
                .addTo(controller);

        new ScheduleCategoryEpoxyModel().withKey("home_workouts")
                .setSchedules(homeWorkoutsSchedules)
                .setShowScheduleInfo(false)
                .setStackFromEnd(false)
                .addTo(controller);
    }

    /**
     * Padding, not a margin: the top comes from padding_16 and the bottom equals the bottom
     * system-bar inset. Left and right are forced to 0.
     */
    private WindowInsetsCompat applyContainerInsets(View v, WindowInsetsCompat windowInsets) {
        Insets systemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

        final float paddingTopPx = getResources().getDimension(R.dimen.padding_16);

        // Top padding from resources, bottom padding from the bottom system window inset
        v.setPadding(0, (int) paddingTopPx, 0, systemWindowInsets.bottom);

        return WindowInsetsCompat.CONSUMED;
    }
}
