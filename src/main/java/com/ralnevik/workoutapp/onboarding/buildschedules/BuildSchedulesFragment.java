/*
 * Shows the fixed onboarding schedule as a horizontal list of workouts that slowly scrolls by
 * itself, and fades in the title texts. onCreateView calls subscribe, binds the views and applies
 * window insets. It then wraps the controller's adapter in adapter.LoopingAdapter and finally asks
 * the presenter to load. The presenter answers through showSchedule, which feeds the controller.
 * After the first layout pass the scroll and the transition start, and onDestroyView calls
 * unsubscribe. The continue button opens workout logging and finishes the host activity.
 */
package com.ralnevik.workoutapp.onboarding.buildschedules;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.onboarding.logworkouts.LogWorkoutsActivity;

public class BuildSchedulesFragment extends Fragment implements BuildSchedulesView {
    @BindView(R.id.schedulesRecyclerView)
    EpoxyRecyclerView buildSchedulesRecyclerView;

    @BindView(R.id.bottomContainerLayout)
    LinearLayout bottomContainerLayout;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.subtitleTextView)
    TextView subtitleTextView;

    @BindView(R.id.continueButton)
    Button continueButton;

    /**
     * Assigned by the presenter's constructor through setPresenter. onCreateView uses it at once,
     * so it must be set before the view is created.
     */
    private BuildSchedulesPresenter presenter;
    /**
     * A new controller is made for each view in onCreateView, so showSchedule only works after
     * onCreateView has run.
     */
    private BuildSchedulesController controller;
    private AnalyticsTracker analytics;

    public static BuildSchedulesFragment newInstance() {
        return new BuildSchedulesFragment();
    }

    public BuildSchedulesFragment() {
        // Creates one tracker per fragment instance. The constructor stays public and takes no
        // arguments, so the fragment manager can re-instantiate the fragment.
        analytics = ProvidersModule.createTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // subscribe comes first because it opens the Realm that loadSchedule queries further down.
        // onDestroyView closes it again, giving one open and one close per view.
        presenter.subscribe();

        View view = inflater.inflate(R.layout.fragment_build_schedules, container, false);
        // Binding must follow inflation and come before any use of the annotated view fields
        // below.
        ButterKnife.bind(this, view);

        // Both handlers return CONSUMED, so the insets they handle are not passed on to these
        // views' children.
        ViewCompat.setOnApplyWindowInsetsListener(buildSchedulesRecyclerView, (v, windowInsets) -> applyRecyclerInsets(v, windowInsets));
        ViewCompat.setOnApplyWindowInsetsListener(bottomContainerLayout, (v, windowInsets) -> applyContainerInsets(v, windowInsets));

        // A horizontal, non-reversed layout, so workouts run sideways in adapter order.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        buildSchedulesRecyclerView.setLayoutManager(layoutManager);

        buildSchedulesRecyclerView.setItemSpacingRes(R.dimen.schedule_item_spacing);

        controller = new BuildSchedulesController();
        // The controller still supplies the models, but the RecyclerView only ever talks to the
        // wrapping adapter.
        buildSchedulesRecyclerView.setAdapter(new adapter.LoopingAdapter(controller.getAdapter()));

        // Opens the next onboarding step and finishes the host activity, so Back does not return
        // here. Calling finish does not stop the tracking call that follows it.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogWorkoutsActivity.start(getContext());
                getActivity().finish();
                analytics.trackEvent("ONBOARDING_BUILD_SCHEDULES_CONTINUE_CLICKED");
            }
        });

        // Waits for the first layout, so the list has a size before scrolling and the transition
        // starts from laid-out views. The listener removes itself, so later layouts, such as those
        // during the scroll, don't restart anything.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                scrollRecyclerView();
                animateContentTransition();
            }
        });

        // Runs last because the presenter replies synchronously through showSchedule, which needs
        // the controller created above.
        presenter.loadSchedule();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the Realm that subscribe opened in onCreateView.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(BuildSchedulesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSchedule(Schedule schedule) {
        // Stores the schedule, then asks Epoxy to rebuild, which runs the controller's
        // buildModels.
        controller.setSchedule(schedule);
        controller.requestModelBuild();
    }

    /**
     * With a LinearInterpolator the speed is constant: distance divided by duration. 143165576 px
     * over Integer.MAX_VALUE ms is about one pixel every 15 ms, roughly 67 px per second.
     */
    private void scrollRecyclerView() {
        // Scroll a very large distance over a very long duration so the list keeps drifting
        buildSchedulesRecyclerView.smoothScrollBy(143165576, 0, new LinearInterpolator(), Integer.MAX_VALUE);
    }

    /**
     * A TransitionSet runs its children together by default, so the bounds change lasts 1.2 s and
     * the fade lasts 2.5 s, both starting at once. beginDelayedTransition records the current
     * state of bottomContainerLayout's subtree and animates changes made right after it.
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

        // These visibility changes must come after beginDelayedTransition. Made earlier, they
        // would show at once without animation.
        titleTextView.setVisibility(View.VISIBLE);
        subtitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Pushes the list below the top system bar. The margin is the margin_24 dimension plus the top
     * inset: for example, 48 px plus a 63 px inset gives 111 px. The base comes from the resource
     * on every call, so repeated inset dispatches don't pile up.
     */
    private WindowInsetsCompat applyRecyclerInsets(View v, WindowInsetsCompat windowInsets) {
        Insets systemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) buildSchedulesRecyclerView.getLayoutParams();

        // getDimension returns pixels as a float, and the int cast below truncates it.
        final float marginTopPx = getResources().getDimension(R.dimen.margin_24);

        // Accounts for the margin from the top of the RecyclerView and the system window inset
        layoutParams.topMargin = (int) marginTopPx + systemWindowInsets.top;

        buildSchedulesRecyclerView.setLayoutParams(layoutParams);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Sets padding, not a margin, on the container: the top comes from padding_16 and the bottom
     * equals the bottom system-bar inset. Left and right are set to 0, which replaces any
     * horizontal padding from the layout.
     */
    private WindowInsetsCompat applyContainerInsets(View v, WindowInsetsCompat windowInsets) {
        Insets systemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

        final float paddingTopPx = getResources().getDimension(R.dimen.padding_16);

        // Top padding from resources, bottom padding from the bottom system window inset
        v.setPadding(0, (int) paddingTopPx, 0, systemWindowInsets.bottom);

        return WindowInsetsCompat.CONSUMED;
    }
}
