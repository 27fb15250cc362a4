/*
 * Epoxy row model for one muscle tile: its name, an image chosen per muscle, an optional set
 * count, an optional highlight, a size and a click listener. bind pushes every field into the
 * holder's views on each bind. It also resets whatever a field leaves empty, so a recycled holder
 * does not keep the previous row's sets text, background or listener. The image size is the
 * exception, because it is only written for LARGE and XLARGE.
 */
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

public abstract class MuscleGroupModel extends EpoxyModelWithHolder<MuscleGroupModel.Holder> {

  /**
   * Selects which dimension resource sizes the muscle image; a null value leaves the image's
   * layout size as the holder already has it.
   */
  public enum ImageSize {
    LARGE,
    XLARGE
  }

  Muscle muscle;
  boolean highlighted;
  /**
   * Boxed so that null can mean that no set count is shown.
   */
  Integer sets;
  View.OnClickListener clickListener;
  ImageSize imageSize;

  @Override
  public void bind(Holder holder) {
    holder.muscleNameTextView.setText(WorkoutTextFormatter.muscleName(holder.getContext(), muscle));
    holder.setMuscleImage(muscle);

    // Null hides the sets label. Any number, including 0, shows it through the set_count plural,
    // where sets both chooses the plural form and fills the placeholder.
    if (sets != null) {
      holder.setsTextView.setVisibility(View.VISIBLE);
      holder.setsTextView.setText(
          holder.getContext().getResources().getQuantityString(R.plurals.set_count, sets, sets));
    } else {
      holder.setsTextView.setVisibility(View.GONE);
    }

    // Width and height come from the same dimension, so the image is square; getDimension returns
    // a float, which is cut to whole pixels.
    if (imageSize == ImageSize.LARGE) {
      holder.muscleImageView.getLayoutParams().width =
          (int) holder.getContext().getResources().getDimension(R.dimen.muscle_image_size_large);
      holder.muscleImageView.getLayoutParams().height =
          (int) holder.getContext().getResources().getDimension(R.dimen.muscle_image_size_large);
    } else if (imageSize == ImageSize.XLARGE) {
      holder.muscleImageView.getLayoutParams().width =
          (int) holder.getContext().getResources().getDimension(R.dimen.muscle_image_size_xlarge);
      holder.muscleImageView.getLayoutParams().height =
          (int) holder.getContext().getResources().getDimension(R.dimen.muscle_image_size_xlarge);
    }

    // Passing null clears a highlight left over from an earlier bind of the same holder.
    holder.containerLayout.setBackground(highlighted
        ? holder.getContext().getResources().getDrawable(R.drawable.muscle_highlight_background)
        : null);

    // Set even when null, which removes any listener still attached to the recycled item view.
    holder.getItemView().setOnClickListener(clickListener);
  }

  static class Holder extends BaseHolder {

    @BindView(R.id.layout_container) RelativeLayout containerLayout;

    @BindView(R.id.txt_muscle_name) TextView muscleNameTextView;

    @BindView(R.id.img_muscle) ImageView muscleImageView;

    @BindView(R.id.txt_sets) TextView setsTextView;

    /**
     * Maps each listed muscle to its drawable. A muscle that is not listed, or null, leaves
     * whatever image the view already shows.
     */
    public void setMuscleImage(Muscle muscle) {
      if (muscle == Muscle.CHEST) {
        muscleImageView.setImageResource(R.drawable.muscle_chest);
      } else if (muscle == Muscle.BACK) {
        muscleImageView.setImageResource(R.drawable.muscle_back);
      } else if (muscle == Muscle.LATS) {
        muscleImageView.setImageResource(R.drawable.muscle_lats);
      } else if (muscle == Muscle.MIDDLE_BACK) {
        muscleImageView.setImageResource(R.drawable.muscle_middle_back);
      } else if (muscle == Muscle.LOWER_BACK) {
        muscleImageView.setImageResource(R.drawable.muscle_lower_back);
      } else if (muscle == Muscle.SHOULDERS) {
        muscleImageView.setImageResource(R.drawable.muscle_shoulders);
      } else if (muscle == Muscle.TRAPS) {
        muscleImageView.setImageResource(R.drawable.muscle_traps);
      } else if (muscle == Muscle.LEGS) {
        muscleImageView.setImageResource(R.drawable.muscle_legs);
      } else if (muscle == Muscle.QUADRICEPS) {
        muscleImageView.setImageResource(R.drawable.muscle_quadriceps);
      } else if (muscle == Muscle.HAMSTRINGS) {
        muscleImageView.setImageResource(R.drawable.muscle_hamstrings);
      } else if (muscle == Muscle.ABDUCTORS) {
        muscleImageView.setImageResource(R.drawable.muscle_abductors);
      } else if (muscle == Muscle.ADDUCTORS) {
        muscleImageView.setImageResource(R.drawable.muscle_adductors);
      } else if (muscle == Muscle.BICEPS) {
        muscleImageView.setImageResource(R.drawable.muscle_biceps);
      } else if (muscle == Muscle.TRICEPS) {
        muscleImageView.setImageResource(R.drawable.muscle_triceps);
      } else if (muscle == Muscle.ABS) {
        muscleImageView.setImageResource(R.drawable.muscle_abs);
      } else if (muscle == Muscle.CALVES) {
        muscleImageView.setImageResource(R.drawable.muscle_calves);
      } else if (muscle == Muscle.GLUTES) {
        muscleImageView.setImageResource(R.drawable.muscle_glutes);
      } else if (muscle == Muscle.FOREARMS) {
        muscleImageView.setImageResource(R.drawable.muscle_forearms);
      } else if (muscle == Muscle.CARDIO) {
        muscleImageView.setImageResource(R.drawable.muscle_cardio);
      }
    }
  }
}
