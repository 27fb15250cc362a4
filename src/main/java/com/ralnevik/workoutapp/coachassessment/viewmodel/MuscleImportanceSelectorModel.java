/*
 * Binds one muscle's row. The name comes from WorkoutTextFormatter, and the seek bar and label
 * start at the stored level's value. Each later move of the bar is converted back to a level and
 * reported to the listener together with the muscle.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;

import app.text.WorkoutTextFormatter;
import base.BaseHolder;

/** One muscle's row: its name and a four-step slider from not important to very important. */
public abstract class MuscleImportanceSelectorModel extends EpoxyModelWithHolder<MuscleImportanceSelectorModel.Holder> {

  Muscle muscle;

  MuscleImportanceLevel muscleImportanceLevel;

  MuscleImportanceSelectorListener listener;

  @Override
  public void bind(MuscleImportanceSelectorModel.Holder holder) {
    holder.muscleTextView.setText(WorkoutTextFormatter.muscleName(holder.context(), muscle));
    // Detaches the old listener first. Otherwise, setting the stored progress on a recycled view
    // would report a change for this muscle or another one.
    holder.seekBar.setOnSeekBarChangeListener(null);
    // The level's value is used directly as progress, so values must lie within the bar's range.
    holder.seekBar.setProgress(muscleImportanceLevel.getValue());
    holder.showLevel(muscleImportanceLevel.getValue());
    holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        holder.showLevel(progress);
        // Unlike the experience selector, progress maps to the level with no offset: progress 2
        // becomes convert(2).
        listener.onMuscleImportanceLevelChanged(muscle, MuscleImportanceLevel.convert(progress));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  public interface MuscleImportanceSelectorListener {
    void onMuscleImportanceLevelChanged(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel);
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    TextView muscleTextView;
    SeekBar seekBar;
    TextView levelTextView;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      muscleTextView = itemView.findViewById(R.id.muscle_text_view);
      seekBar = itemView.findViewById(R.id.muscle_importance_seek_bar);
      levelTextView = itemView.findViewById(R.id.muscle_importance_text_view);
    }

    void showLevel(int progress) {
      // Indexed by raw progress, so the array needs one entry for every bar step.
      levelTextView.setText(context().getResources().getStringArray(R.array.coach_muscle_importance_levels)[progress]);
    }
  }
}
