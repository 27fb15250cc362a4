/*
 * Shows the welcome screen, animates its title and subtitle in once the first layout pass is done,
 * and moves on to schedule discovery. onCreateView binds the views, pads the bottom container for
 * the system bars and wires the get-started button. It also registers a one-shot layout listener
 * that triggers playIntroTransition.
 */
package com.ralnevik.workoutapp.onboarding.welcome;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.onboarding.discoverschedules.DiscoverSchedulesActivity;

import analytics.AnalyticsTracker;

public class WelcomeFragment extends Fragment {

  @BindView(R.id.bottom_container_layout)
  LinearLayout bottomContainerLayout;
  @BindView(R.id.title_text_view)
  TextView titleTextView;
  @BindView(R.id.subtitle_text_view)
  TextView subtitleTextView;
  @BindView(R.id.get_started_button)
  Button getStartedButton;

  /**
   * The tracker is created when the fragment object is built and is used only to log the button
   * click.
   */
  private AnalyticsTracker analytics = ProvidersModule.createTracker();

  private void playIntroTransition() {
    TransitionSet transitionSet = new TransitionSet();

    // Mode 1 equals Fade.IN, so views that become visible fade in over 2.5 s while ChangeBounds
    // moves the surrounding views over 1.2 s.
    Transition fade = new Fade(1);
    fade.setDuration(2500);

    Transition bounds = new ChangeBounds();
    bounds.setDuration(1200);

    transitionSet.addTransition(bounds);
    transitionSet.addTransition(fade);

    // Visibility changes made after this call inside bottomContainerLayout are captured and
    // animated by the set instead of being applied at once.
    TransitionManager.beginDelayedTransition(bottomContainerLayout, transitionSet);

    titleTextView.setVisibility(View.VISIBLE);
    subtitleTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_welcome, container, false /* attachToRoot */);
    ButterKnife.bind(this, rootView);

    // Set window insets
    ViewCompat.setOnApplyWindowInsetsListener(bottomContainerLayout, (v, insets) -> {
      Insets insetTypes = insets.getInsets(WindowInsetsCompat.Type.systemBars());

      // Pad the bottom of the container by the bottom inset
      v.setPadding(0, (int) getResources().getDimension(R.dimen.container_margin),
          0, insetTypes.bottom);
      // Returning CONSUMED stops the insets from being passed on to child views.
      return WindowInsetsCompat.CONSUMED;
    });

    getStartedButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DiscoverSchedulesActivity.start(getContext());
        // Finishing after starting the next screen removes the welcome screen from the back stack,
        // so Back does not return here.
        getActivity().finish();

        analytics.logEvent("ONBOARDING_WELCOME_GET_STARTED_CLICKED");
      }
    });

    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Global layout fires on every layout pass, so removing the listener first makes the intro
        // play only once.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        playIntroTransition();
      }
    });

    return rootView;
  }

  public static WelcomeFragment newInstance() {
    return new WelcomeFragment();
  }

}
