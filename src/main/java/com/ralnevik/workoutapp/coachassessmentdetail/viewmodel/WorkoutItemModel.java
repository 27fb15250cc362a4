/*
 * Epoxy row model with an icon, a primary line and an optional secondary line. The icon
 * container's background is tinted once per holder when its views are bound, while the icon and
 * the texts are set again on every bind.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class WorkoutItemModel extends EpoxyModelWithHolder<WorkoutItemModel.Holder> {

  int iconResId;

  String primaryText;

  String secondaryText;

  @Override
  public void bind(Holder holder) {
    holder.iconImageView.setImageResource(iconResId);
    holder.primaryTextView.setText(primaryText);
    // Null text and empty text both hide the line, so no blank gap remains. Otherwise visibility
    // is set back to VISIBLE, because an earlier bind of this holder may have hidden it.
    if (secondaryText == null || secondaryText.isEmpty()) {
      holder.secondaryTextView.setVisibility(View.GONE);
    } else {
      holder.secondaryTextView.setVisibility(View.VISIBLE);
      holder.secondaryTextView.setText(secondaryText);
    }
  }

  static class Holder extends BaseHolder {

    @BindView(R.id.layout_icon)
    ViewGroup iconImageViewContainer;

    @BindView(R.id.img_icon)
    ImageView iconImageView;

    @BindView(R.id.txt_primary)
    TextView primaryTextView;

    @BindView(R.id.txt_secondary)
    TextView secondaryTextView;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      // Requires the container's background to be a GradientDrawable; any other drawable makes
      // this cast throw ClassCastException.
      GradientDrawable drawable = (GradientDrawable) iconImageViewContainer.getBackground();
      drawable.setColor(getContext().getResources().getColor(R.color.light_blue_700));
    }
  }
}
