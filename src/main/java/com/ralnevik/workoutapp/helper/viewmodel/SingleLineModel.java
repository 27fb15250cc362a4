/*
 * An Epoxy model for a row with an image and one line of text. bind sets the image from
 * imageResourceId, the text, and clickListener on the view from getView(). All three are set on
 * every bind, so recycled holders are fully overwritten.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class SingleLineModel extends EpoxyModelWithHolder<SingleLineModel.Holder> {
    int imageResourceId;
    String text;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder){
        holder.singleLineImageView.setImageResource(imageResourceId);
        holder.singleLineTextView.setText(text);
        holder.getView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder{
        @BindView(R.id.view_model_single_line_image_view)
        ImageView singleLineImageView;
        @BindView(R.id.view_model_single_line_text_view)
        TextView singleLineTextView;
    }
}
