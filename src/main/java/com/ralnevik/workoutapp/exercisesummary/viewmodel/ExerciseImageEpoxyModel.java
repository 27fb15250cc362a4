/*
 * An Epoxy row showing an exercise picture. The setters record the URL and the blur flag through
 * onMutation. bind builds a Glide request from those two values and adds a blur transformation
 * only when the flag is set. Both values take part in equals and hashCode, so Epoxy rebinds the
 * row when either one changes.
 */
package com.ralnevik.workoutapp.exercisesummary.viewmodel;

import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ralnevik.workoutapp.R;

import android.graphics.drawable.Drawable;

import jp.wasabeef.glide.transformations.BlurTransformation;

/** The exercise's picture at the top of its summary, loaded by Glide; custom photos are blurred. */
public class ExerciseImageEpoxyModel extends EpoxyModel<ImageView> {
    private String imageUrl;
    private boolean blurred;

    public ExerciseImageEpoxyModel setImageUrl(String imageUrl) {
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public ExerciseImageEpoxyModel setBlurred(boolean blurred) {
        onMutation();
        this.blurred = blurred;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_exercise_image;
    }

    @Override
    public void bind(ImageView view) {
        // Glide.with(view) ties the load to the view's lifecycle, and into(view) replaces any
        // earlier request on this view when the row is recycled.
        RequestBuilder<Drawable> request = Glide.with(view).load(imageUrl);
        if (blurred) {
            request = request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)));
        }
        request.into(view);
    }

    @Override
    public boolean equals(Object o) {
        // super.equals must agree as well, so the base model's own attributes also count.
        if (!(o instanceof ExerciseImageEpoxyModel) || !super.equals(o)) return false;
        ExerciseImageEpoxyModel that = (ExerciseImageEpoxyModel) o;
        return blurred == that.blurred && (imageUrl == null ? that.imageUrl == null : imageUrl.equals(that.imageUrl));
    }

    @Override
    public int hashCode() {
        // Example: a super hash of 1, URL "a" (hash 97) and blurred give 31 × (31 + 97) + 1 =
        // 3969.
        return 31 * (31 * super.hashCode() + (imageUrl != null ? imageUrl.hashCode() : 0)) + (blurred ? 1 : 0);
    }
}
