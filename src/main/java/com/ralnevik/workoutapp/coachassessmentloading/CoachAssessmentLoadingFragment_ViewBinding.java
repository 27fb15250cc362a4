/*
 * Binds the loading fragment's view fields by looking up each id in the inflated source view and
 * assigning the result, as the field's type, to the matching field. unbind later clears the same
 * twelve fields and drops this binding's own reference to the fragment.
 */
package com.ralnevik.workoutapp.coachassessmentloading;

import binding.ViewFinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnevik.workoutapp.R;

public class CoachAssessmentLoadingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks this binding as spent.
   */
  private CoachAssessmentLoadingFragment target;

  public CoachAssessmentLoadingFragment_ViewBinding(CoachAssessmentLoadingFragment target,
      View source) {
    this.target = target;

    // Each call passes the view id, a label naming the target field and the expected class. The
    // ids and fields mirror the fragment's @BindView annotations.
    target.progressBarLayout = ViewFinder.findViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", ViewGroup.class);
    target.progressBar1 = ViewFinder.findViewAsType(source, R.id.progress_bar_1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = ViewFinder.findViewAsType(source, R.id.progress_bar_2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = ViewFinder.findViewAsType(source, R.id.progress_bar_3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = ViewFinder.findViewAsType(source, R.id.progress_bar_4, "field 'progressBar4'", ProgressBar.class);
    target.progressTextLayout = ViewFinder.findViewAsType(source, R.id.progress_text_layout, "field 'progressTextLayout'", ViewGroup.class);
    target.progressTextView1 = ViewFinder.findViewAsType(source, R.id.progress_text_1, "field 'progressTextView1'", TextView.class);
    target.progressTextView2 = ViewFinder.findViewAsType(source, R.id.progress_text_2, "field 'progressTextView2'", TextView.class);
    target.progressTextView3 = ViewFinder.findViewAsType(source, R.id.progress_text_3, "field 'progressTextView3'", TextView.class);
    target.progressTextView4 = ViewFinder.findViewAsType(source, R.id.progress_text_4, "field 'progressTextView4'", TextView.class);
    target.progressTextView5 = ViewFinder.findViewAsType(source, R.id.progress_text_5, "field 'progressTextView5'", TextView.class);
    target.checkMarkAnimationView = ViewFinder.findViewAsType(source, R.id.check_mark_animation_view, "field 'checkMarkAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CoachAssessmentLoadingFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field in the fragment is null, so fragment code that touches
    // them after unbind sees null views.
    target.progressBarLayout = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.progressTextLayout = null;
    target.progressTextView1 = null;
    target.progressTextView2 = null;
    target.progressTextView3 = null;
    target.progressTextView4 = null;
    target.progressTextView5 = null;
    target.checkMarkAnimationView = null;
  }
}
