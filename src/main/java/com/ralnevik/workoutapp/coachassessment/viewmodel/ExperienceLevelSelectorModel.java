/*
 * Binds a seek bar whose zero-based progress selects one of the experience levels. The text below
 * shows the entry for the current progress. Every progress change is converted to an
 * ExperienceLevel and sent to the listener.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;

import base.BaseHolder;

/** A slider over the five experience levels, with the chosen level's description beneath it. */
public abstract class ExperienceLevelSelectorModel extends EpoxyModelWithHolder<ExperienceLevelSelectorModel.Holder> {

  ExperienceLevelSelectorListener listener;

  @Override
  public void bind(ExperienceLevelSelectorModel.Holder holder) {
    // Shows the text for the bar's current progress before the listener is attached, so the label
    // is correct even if the bar never changes.
    holder.showLevel(holder.seekBar.getProgress());
    holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        holder.showLevel(progress);
        // Progress counts from zero while the level conversion counts from one: progress 0 becomes
        // convert(1), and progress 4 becomes convert(5).
        listener.onExperienceLevelSelected(ExperienceLevel.convert(progress + 1));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  public interface ExperienceLevelSelectorListener {
    void onExperienceLevelSelected(ExperienceLevel experienceLevel);
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    SeekBar seekBar;
    TextView levelTextView;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      seekBar = itemView.findViewById(R.id.experience_level_seek_bar);
      levelTextView = itemView.findViewById(R.id.experience_level_text_view);
    }

    void showLevel(int progress) {
      // The string array is indexed by raw progress, so it needs one entry for every seek bar
      // step.
      levelTextView.setText(context().getResources().getStringArray(R.array.coach_experience_levels)[progress]);
    }
  }
}
