/*
 * Epoxy model for a single button row. On each bind it attaches the model's onClickListener to the
 * holder's button, so the model, not the reused view, decides what a click does.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class AddExercisesModel extends EpoxyModelWithHolder<AddExercisesModel.Holder> {

    View.OnClickListener onClickListener;

    @Override
    public void bind(Holder holder) {
        // A null listener removes any handler left on a recycled view by an earlier bind.
        holder.addExercisesButton.setOnClickListener(onClickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.add_exercises_button) Button addExercisesButton;
    }

}
