/*
 * An Epoxy model for a single button. bind copies text and clickListener onto the holder's
 * addButton every time, so a recycled holder never keeps an earlier model's label or listener,
 * even when either field is null.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class AddButtonModel extends EpoxyModelWithHolder<AddButtonModel.Holder> {
    String text;

    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder){
        holder.addButton.setText(text);
        holder.addButton.setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder{
        @BindView(R.id.view_model_add_button_button)
        Button addButton;
    }
}
