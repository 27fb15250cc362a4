/*
 * Assigns the fragment's toolbar, progress bar and recycler view fields from an inflated view, and
 * nulls them again on unbind, in the form ButterKnife.bind uses for this target class.
 */
package com.ralnevik.workoutapp.coachassessment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.ralnevik.workoutapp.R;

public class CoachAssessmentFragment_ViewBinding
  implements Unbinder
{
  private CoachAssessmentFragment target;
  
  public CoachAssessmentFragment_ViewBinding(CoachAssessmentFragment target, View source)
  {
    this.target = target;
    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.coachAssessmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.coach_assessment_recycler_view, "field 'coachAssessmentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoachAssessmentFragment target = this.target;
    // The target is nulled on the first call, so a second unbind fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.coachAssessmentRecyclerView = null;
  }
}
