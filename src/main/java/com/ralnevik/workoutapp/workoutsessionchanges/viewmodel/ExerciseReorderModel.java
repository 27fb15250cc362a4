/*
 * Epoxy model for the single reorder row, which shows only a checkbox. bind sets the checkbox's
 * checked state and click listener from fields that the generated subclass fills in.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

public abstract class ExerciseReorderModel extends EpoxyModelWithHolder<ExerciseReorderModel.Holder> {
    boolean selected;

    View.OnClickListener checkBoxClickListener;

    @Override
    public void bind(Holder holder) {
        holder.checkBox.setChecked(selected);
        // Set on every bind because holders are reused.
        holder.checkBox.setOnClickListener(checkBoxClickListener);
    }

    static class Holder extends base.BaseHolder {
        @BindView(R.id.checkbox_workoutsessionchanges_exercise) CheckBox checkBox;
    }
}
