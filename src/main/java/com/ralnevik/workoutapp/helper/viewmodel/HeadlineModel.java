/*
 * An Epoxy model for a headline. bind writes text into headlineTextView on every bind, so a
 * recycled holder always shows this model's text.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class HeadlineModel extends EpoxyModelWithHolder<HeadlineModel.Holder> {
    String text;

    @Override
    public void bind(Holder holder){
        holder.headlineTextView.setText(text);
    }

    static class Holder extends BaseHolder{
        @BindView(R.id.view_model_headline_headline_text_view)
        TextView headlineTextView;
    }
}
