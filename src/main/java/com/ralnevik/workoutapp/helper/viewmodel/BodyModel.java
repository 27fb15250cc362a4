/*
 * An Epoxy model showing one block of text. bind writes text into the holder's bodyTextView on
 * every bind, overwriting whatever a recycled holder showed.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class BodyModel extends EpoxyModelWithHolder<BodyModel.Holder> {
    String text;

    @Override
    public void bind(Holder holder){holder.bodyTextView.setText(text);}

    static class Holder extends BaseHolder{
        @BindView(R.id.view_model_body_body_text_view)
        TextView bodyTextView;
    }
}
