/*
 * Describes one photo tile in a picker list. bind copies the model's fields onto a Holder's views:
 * it sets the click listeners, starts a Glide image load, writes the photographer name and shows
 * or hides a selection mark. The fields are package-private so a subclass in this package can fill
 * them, and Holder gets its views through the @BindView ids.
 */
package com.ralnevik.workoutapp.photopicker.viewmodel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import base.BaseHolder;

public abstract class PhotoModel extends EpoxyModelWithHolder<PhotoModel.Holder> {
  String photoUrl;
  String photoColor;
  String photographerName;
  boolean selected;
  View.OnClickListener photoClickListener;
  View.OnClickListener photographerNameClickListener;

  @Override
  public void bind(Holder holder) {
    holder.itemLayout.setOnClickListener(photoClickListener);

    BaseRequestOptions<RequestOptions> options = new RequestOptions();
    // A placeholder color is used only for a non-null, non-empty string. Color.parseColor throws
    // IllegalArgumentException for a value that is neither a #-prefixed hex color nor a recognized
    // color name.
    if (photoColor != null && !photoColor.isEmpty()) {
      options = options.placeholder(new ColorDrawable(Color.parseColor(photoColor)));
    }

    Glide.with(holder.getContext())
        .load(photoUrl)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(options.centerCrop())
        .into(holder.photoImageView);

    holder.photographerNameTextView.setText(photographerName);
    holder.photographerNameTextView.setOnClickListener(photographerNameClickListener);

    // GONE rather than INVISIBLE, so an unselected tile reserves no space for the mark. The value
    // is set on every bind, which matters when a holder is reused.
    holder.checkMarkLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.layout_item)
    ViewGroup itemLayout;

    @BindView(R.id.image_photo)
    ImageView photoImageView;

    @BindView(R.id.text_photographer_name)
    TextView photographerNameTextView;

    @BindView(R.id.layout_check_mark)
    ViewGroup checkMarkLayout;
  }
}
