/*
 * An Epoxy model for a selectable chip. bind sets the label, then applies activated and
 * clickListener to the view returned by getView() rather than to the text view. The selected state
 * and taps therefore belong to that view, not only to the label.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class ChoiceChipModel extends EpoxyModelWithHolder<ChoiceChipModel.Holder> {
    String text;

    boolean activated;

    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder){
        holder.choiceChipTextView.setText(text);
        holder.getView().setActivated(activated);
        holder.getView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder{
        @BindView(R.id.view_model_choice_chip_text_view)
        TextView choiceChipTextView;
    }
}
