/*
 * Looks up each view the fragment marks with @BindView in an inflated layout and assigns it to the
 * fragment's field. unbind() sets each field back to null, so views are not held after teardown.
 * The view fields must stay non-private, because they are written directly here.
 */
package com.ralnevik.workoutapp.workoutsession;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import me.relex.circleindicator.CircleIndicator;

public class WorkoutSessionFragment_ViewBinding implements Unbinder {
  private WorkoutSessionFragment target;

  public WorkoutSessionFragment_ViewBinding(WorkoutSessionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.exercisesViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'exercisesViewPager'", ViewPager.class);
    target.viewPagerIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
    target.restTimerBottomSheet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rest_timer_bottom_sheet, "field 'restTimerBottomSheet'", LinearLayout.class);
    target.bottomSheetCloseButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_close_btn, "field 'bottomSheetCloseButton'", ImageButton.class);
    target.restTimerProgressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rest_timer_progress_bar, "field 'restTimerProgressBar'", ProgressBar.class);
    target.restTimerTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rest_timer_text, "field 'restTimerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the fragment
    // once unbind returns.
    this.target = null;

    target.toolbar = null;
    target.exercisesViewPager = null;
    target.viewPagerIndicator = null;
    target.restTimerBottomSheet = null;
    target.bottomSheetCloseButton = null;
    target.restTimerProgressBar = null;
    target.restTimerTextView = null;
  }
}
