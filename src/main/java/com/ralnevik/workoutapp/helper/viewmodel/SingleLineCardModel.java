/*
 * An Epoxy model for a one-line card. bind sets the text and puts clickListener on the view from
 * getView(), not on the text view. This replaces any listener a recycled holder carried, even when
 * clickListener is null.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class SingleLineCardModel extends EpoxyModelWithHolder<SingleLineCardModel.Holder> {
    String text;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder){
        holder.singleLineTextView.setText(text);
        holder.getView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder{
        @BindView(R.id.view_model_single_line_text_view)
        TextView singleLineTextView;
    }
}
