/*
 * Epoxy model for a clickable card with a colored icon and two lines of text, using the
 * model_two_line_card layout. bind tints the icon container's background with colorResource and
 * puts iconResource on the image. It then sets the two strings on the text views and installs
 * clickListener on the whole item view.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

@EpoxyModelClass(layout = R.layout.model_two_line_card)
public abstract class TwoLineCardModel extends EpoxyModelWithHolder<TwoLineCardModel.Holder> {

    @EpoxyAttribute
    @DrawableRes
    int iconResource;
    @EpoxyAttribute
    @ColorRes
    int colorResource;
    @EpoxyAttribute
    String primaryText;
    @EpoxyAttribute
    String secondaryText;
    @EpoxyAttribute
    View.OnClickListener clickListener;

    @Override
    public void bind(@NonNull Holder holder) {
        // mutate() gives this view its own drawable state, so setting the color does not tint
        // other views sharing the same background resource. The cast requires the container's
        // background to be a GradientDrawable.
        final GradientDrawable background = (GradientDrawable) holder.iconImageViewContainer.getBackground().mutate();
        // colorResource is a resource id, so it is resolved to an actual color through the
        // holder's context first.
        background.setColor(holder.getContext().getResources().getColor(colorResource));
        holder.iconImageView.setImageResource(iconResource);
        holder.primaryTextView.setText(primaryText);
        holder.secondaryTextView.setText(secondaryText);
        holder.getItemView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.iconImageViewContainer)
        ViewGroup iconImageViewContainer;
        @BindView(R.id.iconImageView)
        ImageView iconImageView;
        @BindView(R.id.primaryTextView)
        TextView primaryTextView;
        @BindView(R.id.secondaryTextView)
        TextView secondaryTextView;
    }
}
