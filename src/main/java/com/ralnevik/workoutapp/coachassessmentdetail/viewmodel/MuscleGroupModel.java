package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;

import app.text.WorkoutTextFormatter;

import base.BaseHolder;

/**
 * One muscle tile showing name, image, an optional set count, an optional highlight and a click
 * action.
 */
public abstract class MuscleGroupModel extends EpoxyModelWithHolder<MuscleGroupModel.Holder> {

  public enum ImageSize {
    LARGE,
    XLARGE
  }

  Muscle muscle;
  boolean highlighted;
  /**
   * Boxed, so null can mean hide the set count rather than show zero.
   */
  Integer sets;
  View.OnClickListener clickListener;
  ImageSize imageSize;

  @Override
  public void bind(Holder holder) {
    holder.muscleNameTextView.setText(WorkoutTextFormatter.muscleName(holder.getContext(), muscle));
    holder.setMuscleImage(muscle);

    // The count is used both to choose the plural form and as the format argument.
    if (sets != null) {
      holder.setsTextView.setVisibility(View.VISIBLE);
      holder.setsTextView.setText(
          holder.getContext().getResources().getQuantityString(2131755014, sets, sets));
    } else {
      holder.setsTextView.setVisibility(View.GONE);
    }

    // With imageSize null the image keeps the size set by its layout.
    if (imageSize == ImageSize.LARGE) {
      holder.muscleImageView.getLayoutParams().width =
          (int) holder.getContext().getResources().getDimension(2131165917);
      holder.muscleImageView.getLayoutParams().height =
          (int) holder.getContext().getResources().getDimension(2131165917);
    } else if (imageSize == ImageSize.XLARGE) {
      holder.muscleImageView.getLayoutParams().width =
          (int) holder.getContext().getResources().getDimension(2131165918);
      holder.muscleImageView.getLayoutParams().height =
          (int) holder.getContext().getResources().getDimension(2131165918);
    }

    // Clearing to null matters because holders are reused. Otherwise a highlight from an earlier
    // bind would stay visible.
    holder.containerLayout.setBackground(highlighted
        ? holder.getContext().getResources().getDrawable(2131230848)
        : null);

    // A null listener clears any listener left from an earlier bind.
    holder.getItemView().setOnClickListener(clickListener);
  }

  static class Holder extends BaseHolder {

    @BindView(R.id.layout_container) RelativeLayout containerLayout;

    @BindView(R.id.txt_muscle_name) TextView muscleNameTextView;

    @BindView(R.id.img_muscle) ImageView muscleImageView;

    @BindView(R.id.txt_sets) TextView setsTextView;

    /**
     * Covers both parent and sub muscles. For any other value the previous image stays, since
     * holders are reused.
     */
    public void setMuscleImage(Muscle muscle) {
      if (muscle == Muscle.CHEST) {
        muscleImageView.setImageResource(2131230956);
      } else if (muscle == Muscle.BACK) {
        muscleImageView.setImageResource(2131230933);
      } else if (muscle == Muscle.LATS) {
        muscleImageView.setImageResource(2131230995);
      } else if (muscle == Muscle.MIDDLE_BACK) {
        muscleImageView.setImageResource(2131231006);
      } else if (muscle == Muscle.LOWER_BACK) {
        muscleImageView.setImageResource(2131231001);
      } else if (muscle == Muscle.SHOULDERS) {
        muscleImageView.setImageResource(2131231029);
      } else if (muscle == Muscle.TRAPS) {
        muscleImageView.setImageResource(2131231036);
      } else if (muscle == Muscle.LEGS) {
        muscleImageView.setImageResource(2131230997);
      } else if (muscle == Muscle.QUADRICEPS) {
        muscleImageView.setImageResource(2131231019);
      } else if (muscle == Muscle.HAMSTRINGS) {
        muscleImageView.setImageResource(2131230984);
      } else if (muscle == Muscle.ABDUCTORS) {
        muscleImageView.setImageResource(2131230917);
      } else if (muscle == Muscle.ADDUCTORS) {
        muscleImageView.setImageResource(2131230923);
      } else if (muscle == Muscle.BICEPS) {
        muscleImageView.setImageResource(2131230937);
      } else if (muscle == Muscle.TRICEPS) {
        muscleImageView.setImageResource(2131231039);
      } else if (muscle == Muscle.ABS) {
        muscleImageView.setImageResource(2131230918);
      } else if (muscle == Muscle.CALVES) {
        muscleImageView.setImageResource(2131230949);
      } else if (muscle == Muscle.GLUTES) {
        muscleImageView.setImageResource(2131230981);
      } else if (muscle == Muscle.FOREARMS) {
        muscleImageView.setImageResource(2131230980);
      } else if (muscle == Muscle.CARDIO) {
        muscleImageView.setImageResource(2131230950);
      }
    }
  }
}
