/*
 * Abstract row model that shows one RPE option. bind copies the value, title and description into
 * text views, tints a colored line, shows a check mark when selected and sets the row's click
 * listener. The fields are package-private so that a subclass in this package can set them, and
 * the nested Holder supplies the views that bind uses.
 */
package com.ralnevik.workoutapp.rpe.viewmodel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import app.text.WorkoutTextFormatter;
import base.BaseHolder;

public abstract class RpeOptionModel extends EpoxyModelWithHolder<RpeOptionModel.Holder> {
    float value;

    String title;

    String description;

    int colorResource;

    boolean selected;

    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.rpeValueTextView.setText(WorkoutTextFormatter.rpeText(value));
        holder.rpeTitleTextView.setText(title);
        holder.rpeDescriptionTextView.setText(description);

        // Set color of line
        GradientDrawable gradientDrawable = (GradientDrawable) holder.lineView.getBackground();
        // colorResource must be a color resource id. The cast just above requires the line view's
        // background to be a GradientDrawable.
        gradientDrawable.setColor(holder.getContext().getResources().getColor(colorResource));

        holder.checkMarkImageView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.getView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.rpe_value_text_view)
        TextView rpeValueTextView;

        @BindView(R.id.rpe_title_text_view)
        TextView rpeTitleTextView;

        @BindView(R.id.rpe_description_text_view)
        TextView rpeDescriptionTextView;

        @BindView(R.id.line_view)
        View lineView;

        @BindView(R.id.check_mark_image_view)
        ImageView checkMarkImageView;
    }
}
