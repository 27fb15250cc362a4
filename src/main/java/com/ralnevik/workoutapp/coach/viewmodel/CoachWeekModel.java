/*
 * Epoxy model for one coach week. It shows one tab per workout, the selected workout's exercises
 * in a nested Epoxy list, a start or resume button, and an unlock panel. bind rebuilds every
 * listener on each call and forwards each tap to a single CoachWeekListener, passing the tab
 * index, the selected workout, or the exercise or session tapped. The holder creates its nested
 * CoachWorkoutController once when its views are bound, and bind feeds it the selected workout and
 * weight unit before asking it to build. selectedPosition must be a valid workout index in week,
 * because several steps read that index without checking.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.google.android.material.tabs.TabLayout;

import base.BaseHolder;

public abstract class CoachWeekModel extends EpoxyModelWithHolder<CoachWeekModel.Holder> {

    @EpoxyAttribute
    CoachWeek week;

    /**
     * Zero-based index into week's workouts: it picks the tab to select and the workout whose
     * exercises and button state are shown.
     */
    @EpoxyAttribute
    int selectedPosition;

    /**
     * When true, the unlock panel is shown and the exercise list and start button are hidden; when
     * false the reverse holds, and the start button then depends on the session.
     */
    @EpoxyAttribute
    boolean unlocked;

    @EpoxyAttribute
    CoachWeekListener listener;

    @EpoxyAttribute
    MeasurementUnit weightUnit;

    @Override
    public void bind(Holder holder) {
        // Old listeners are removed before the tabs are updated, because updateTabs selects a tab
        // and would otherwise fire the previous binding's listener. The new listener is added
        // afterwards, so a rebind does not report a selection.
        holder.coachWeekTabLayout.clearOnTabSelectedListeners();
        holder.updateTabs(week, selectedPosition);

        holder.coachWeekTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onWorkoutSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // The weight unit, workout and listener must all be set before requestModelBuild, since
        // buildModels reads them.
        holder.workoutController.setWeightUnit(weightUnit);
        holder.workoutController.setCoachWorkout(week.getCoachWorkouts().get(selectedPosition));
        // Each bind replaces the nested listener, so taps reach the listener of the model bound
        // most recently.
        holder.workoutController.setListener(new CoachWorkoutController.CoachWorkoutListener() {
            @Override
            public void onExerciseClicked(WorkoutExercise workoutExercise) {
                listener.onExerciseClicked(workoutExercise);
            }

            @Override
            public void onViewExerciseClicked(WorkoutExercise workoutExercise) {
                listener.onViewExerciseClicked(workoutExercise);
            }

            @Override
            public void onViewSummaryClicked(WorkoutSession workoutSession) {
                listener.onViewSummaryClicked(workoutSession);
            }
        });
        holder.workoutController.requestModelBuild();

        holder.updateStartButton(week, selectedPosition, unlocked);

        holder.startWorkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The workout is looked up from week and selectedPosition when the click happens.
                listener.onStartWorkoutClicked(week.getCoachWorkouts().get(selectedPosition));
            }
        });

        // Both visibilities are set on every bind, so a holder reused from a model with a
        // different unlocked value is corrected.
        holder.unlockCoachView.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        holder.coachWorkoutRecyclerView.setVisibility(unlocked ? View.GONE : View.VISIBLE);

        holder.unlockCoachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUnlockCoachClicked();
            }
        });
    }

    /**
     * Callbacks for everything tappable in the week card; onWorkoutSelected receives the
     * zero-based tab index.
     */
    public interface CoachWeekListener {
        void onWorkoutSelected(int position);

        void onStartWorkoutClicked(CoachWorkout coachWorkout);

        void onViewExerciseClicked(WorkoutExercise workoutExercise);

        void onExerciseClicked(WorkoutExercise workoutExercise);

        void onViewSummaryClicked(WorkoutSession workoutSession);

        void onUnlockCoachClicked();
    }

    /**
     * Its views are bound in bindView, and workoutController exists only after that call.
     */
    static class Holder extends BaseHolder {

        @BindView(R.id.coach_week_tab_layout) TabLayout coachWeekTabLayout;
        @BindView(R.id.coach_workout_recycler_view) RecyclerView coachWorkoutRecyclerView;
        @BindView(R.id.start_workout_button) Button startWorkoutButton;
        @BindView(R.id.unlock_coach_view) ViewGroup unlockCoachView;
        @BindView(R.id.unlock_coach_button) Button unlockCoachButton;

        /**
         * Nested controller that backs coachWorkoutRecyclerView's adapter; there is one per
         * holder, reused across binds.
         */
        CoachWorkoutController workoutController;

        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);
            // setHasFixedSize tells RecyclerView that content changes do not change its own size,
            // so it can skip requesting a layout of its parent on updates.
            coachWorkoutRecyclerView.setHasFixedSize(true);
            coachWorkoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            workoutController = new CoachWorkoutController(getContext());
            coachWorkoutRecyclerView.setAdapter(workoutController.getAdapter());
        }

        /**
         * Returns 0 unless the session is complete. A 0 resource id passed to
         * setCompoundDrawablesWithIntrinsicBounds means no drawable, which clears a check left
         * from an earlier bind.
         */
        private int getCompletedIconResId(CoachWorkout coachWorkout) {
            if (coachWorkout.getWorkoutSession() != null && coachWorkout.getWorkoutSession().isComplete()) {
                return R.drawable.ic_check_circle_black;
            } else {
                return 0;
            }
        }

        /**
         * Reuses existing tabs by index, inflates a custom tab view only where a tab is missing,
         * then trims extra tabs from the end. Example: a holder last showing 4 tabs, bound to a
         * 3-workout week, relabels tabs 0 to 2 and removes tab 3; a 5-workout week adds tabs 3 and
         * 4. Labels use the one-based number i + 1.
         */
        public void updateTabs(CoachWeek coachWeek, int selectedPosition) {
            for (int i = 0; i < coachWeek.getCoachWorkouts().size(); i++) {
                CoachWorkout coachWorkout = coachWeek.getCoachWorkouts().get(i);
                TabLayout.Tab tab = coachWeekTabLayout.getTabAt(i);

                if (tab == null) {
                    View view = LayoutInflater.from(getContext())
                            .inflate(R.layout.coach_workout_tab, null);
                    tab = coachWeekTabLayout.newTab()
                            .setCustomView(view);
                    coachWeekTabLayout.addTab(tab, i);
                }

                TextView customView = tab.getCustomView().findViewById(R.id.custom_tab_text_view);
                customView.setText(getContext().getString(R.string.workout_x, i + 1));
                customView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getCompletedIconResId(coachWorkout), 0);

                // Selecting goes through TabLayout, which would notify any registered listener, so
                // bind clears listeners before calling this.
                if (i == selectedPosition) {
                    tab.select();
                }
            }

            // Tabs are removed from the end, so the indexes of the kept tabs still match workout
            // positions.
            while (coachWeekTabLayout.getTabCount() > coachWeek.getCoachWorkouts().size()) {
                coachWeekTabLayout.removeTabAt(coachWeekTabLayout.getTabCount() - 1);
            }
        }

        /**
         * When not unlocked there are three outcomes: no session shows Start, an incomplete
         * session shows Resume, and a completed session hides the button.
         */
        public void updateStartButton(CoachWeek coachWeek, int selectedPosition, boolean unlocked) {
            if (unlocked) {
                startWorkoutButton.setVisibility(View.GONE); // always hide if coach is unlocked
                return;
            }

            CoachWorkout coachWorkout = coachWeek.getCoachWorkouts().get(selectedPosition);
            WorkoutSession workoutSession = coachWorkout.getWorkoutSession();

            if (workoutSession == null) {
                // no workout session, start workout
                startWorkoutButton.setVisibility(View.VISIBLE);
                startWorkoutButton.setText(getContext().getString(R.string.start));
            } else if (!workoutSession.isComplete()) {
                // has workout session but is not complete, resume workout
                startWorkoutButton.setVisibility(View.VISIBLE);
                startWorkoutButton.setText(getContext().getString(R.string.resume_workout));
            } else {
                // is complete, do not show start button
                startWorkoutButton.setVisibility(View.GONE);
            }
        }
    }
}
