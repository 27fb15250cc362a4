/*
 * Plays a staged loading animation and acts as the view side of a CoachAssessmentLoadingPresenter.
 * Once the inflated view is first laid out, one sequential AnimatorSet alternates five text steps
 * with the filling of four progress bars; each text step slides the text column up and sets the
 * alpha of every line. It then fades the bar area and plays a Lottie check mark, and the end of
 * the check mark calls presenter.onComplete(). The presenter must be set through setPresenter
 * before onCreateView, which opens and starts it; onDestroyView closes it.
 */
package com.ralnevik.workoutapp.coachassessmentloading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessmentdetail.CoachAssessmentDetailActivity;
import com.ralnevik.workoutapp.data.model.Workout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import coach.CoachAssessmentLoadingPresenter;
import coach.CoachAssessmentLoadingView;
import app.text.WorkoutTextFormatter;

public class CoachAssessmentLoadingFragment extends Fragment
    implements CoachAssessmentLoadingView {
  @BindView(R.id.progress_bar_layout) ViewGroup progressBarLayout;
  @BindView(R.id.progress_bar_1) ProgressBar progressBar1;
  @BindView(R.id.progress_bar_2) ProgressBar progressBar2;
  @BindView(R.id.progress_bar_3) ProgressBar progressBar3;
  @BindView(R.id.progress_bar_4) ProgressBar progressBar4;
  @BindView(R.id.progress_text_layout) ViewGroup progressTextLayout;
  @BindView(R.id.progress_text_1) TextView progressTextView1;
  @BindView(R.id.progress_text_2) TextView progressTextView2;
  @BindView(R.id.progress_text_3) TextView progressTextView3;
  @BindView(R.id.progress_text_4) TextView progressTextView4;
  @BindView(R.id.progress_text_5) TextView progressTextView5;
  @BindView(R.id.check_mark_animation_view) LottieAnimationView checkMarkAnimationView;

  private CoachAssessmentLoadingPresenter presenter;
  /**
   * Each line's position in this list (1 to 5) feeds both the alpha rule and the translation sum,
   * so the list order decides which lines count as reached.
   */
  List<TextView> progressTextViews;

  public static CoachAssessmentLoadingFragment newInstance() {
    CoachAssessmentLoadingFragment coachAssessmentLoadingFragment =
        new CoachAssessmentLoadingFragment();
    return coachAssessmentLoadingFragment;
  }

  @Override
  public void setPresenter(CoachAssessmentLoadingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Both calls dereference presenter, so setPresenter must have run before the view is created.
    // They also run before inflation, so no views are bound yet at this point.
    presenter.open();
    presenter.start();

    View view = inflater.inflate(R.layout.coach_assessment_loading_fragment, container, false);

    ButterKnife.bind(this, view);

    // A maximum of 1000 equals the target value in createProgressBarAnimator, so each bar ends
    // completely full.
    progressBar1.setMax(1000);
    progressBar2.setMax(1000);
    progressBar3.setMax(1000);
    progressBar4.setMax(1000);

    progressTextViews = new ArrayList<>(Arrays.asList(progressTextView1, progressTextView2,
        progressTextView3, progressTextView4, progressTextView5));

    // Line heights are 0 until the first layout, and createTranslationAnimator reads them when the
    // animators are built, so playback waits for that layout.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Global layout fires on every layout pass, and removing the listener first keeps the
        // sequence from starting again on later passes.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        playAnimations();
      }
    });

    checkMarkAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // This runs only after the check mark animator has started the Lottie playback, which
        // happens at the very end of the sequence.
        presenter.onComplete();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Dropping the listener stops a check mark that finishes after the view is gone from calling
    // onComplete.
    checkMarkAnimationView.removeAllAnimatorListeners();

    presenter.close();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void openAssessmentDetail(String coachAssessment) {
    CoachAssessmentDetailActivity.launch(getContext(), coachAssessment);
  }

  @Override
  public String formatWorkoutSummary(Workout workout) {
    return WorkoutTextFormatter.workoutMuscles(getContext(), workout);
  }

  // Lines already reached fade by a quarter per step behind the current one; later lines stay hidden.
  private float getTextAlpha(TextView textView, int step) {
    int textViewPosition = progressTextViews.indexOf(textView) + 1;

    float alpha;
    if (textViewPosition <= step) {
      alpha = 1.0f - (0.25f * (step - textViewPosition));
    } else {
      alpha = 0.0f;
    }

    return alpha;
  }

  /**
   * The ten animators run one after another. Each step animator reveals one more line, and then
   * the matching bar fills for 2000 ms, so the bars alone take 8000 ms. The check mark animator
   * follows step 5.
   */
  private void playAnimations() {
    AnimatorSet animatorSet = new AnimatorSet();

    animatorSet.playSequentially(
      createStepAnimator(1),
      createProgressBarAnimator(progressBar1),
      createStepAnimator(2),
      createProgressBarAnimator(progressBar2),
      createStepAnimator(3),
      createProgressBarAnimator(progressBar3),
      createStepAnimator(4),
      createProgressBarAnimator(progressBar4),
      createStepAnimator(5),
      createCheckMarkAnimator()
    );
    animatorSet.start();
  }

  private ObjectAnimator createCheckMarkAnimator() {
    // Fades the whole bar area to 0 over the default duration. When that ends, the check mark is
    // shown and its Lottie playback starts, and the listener set in onCreateView handles the end
    // of that playback.
    ObjectAnimator animator = ObjectAnimator.ofFloat(progressBarLayout, "alpha", 0.0f);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        checkMarkAnimationView.setVisibility(View.VISIBLE);
        checkMarkAnimationView.playAnimation();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    return animator;
  }

  private ObjectAnimator createProgressBarAnimator(ProgressBar progressBar) {
    // With only one value given, the animation runs from the bar's current progress up to 1000.
    ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 1000);
    animator.setDuration(2000);
    return animator;
  }

  private ObjectAnimator createTextAlphaAnimator(TextView textView, int step) {
    ObjectAnimator objectAnimator;
    // The target alpha is computed now, when the set is built, but the start value is the view's
    // alpha at the moment this animator starts. Each step therefore fades from the level the
    // previous step left.
    objectAnimator = ObjectAnimator.ofFloat(textView, "alpha", getTextAlpha(textView, step));
    return objectAnimator;
  }

  /**
   * A step runs all six animators together, and the five alpha changes cover every text line, not
   * only the new one.
   */
  private AnimatorSet createStepAnimator(int step) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      createTranslationAnimator(progressTextLayout, step),
      createTextAlphaAnimator(progressTextView1, step),
      createTextAlphaAnimator(progressTextView2, step),
      createTextAlphaAnimator(progressTextView3, step),
      createTextAlphaAnimator(progressTextView4, step),
      createTextAlphaAnimator(progressTextView5, step)
    );
    return animatorSet;
  }

  // Moves the text column up by the height of the lines shown so far.
  private ObjectAnimator createTranslationAnimator(View view, int step) {
    int translationY = 0;

    for (int i = 0; i < step; i++) {
      TextView textView = progressTextViews.get(i);
      translationY += textView.getHeight() + getResources().
          getDimensionPixelSize(R.dimen.margin_padding_medium);
    }

    return ObjectAnimator.ofFloat(view, "translationY", -(translationY));
  }
}
