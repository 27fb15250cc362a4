/*
 * Shows an exercise image inside a rounded, gray-tinted frame, or a one-letter placeholder when
 * there is no usable URL or the load fails. Callers pass the image data through setImageSources or
 * setExercise; both store it and call loadImage, which picks a URL and starts Glide requests into
 * two stacked image views. A custom exercise also gets a blurred copy of the same image in the
 * back view. onSizeChanged rebuilds the rounded clip path that onDraw uses, and the two XML
 * attributes read in init set the corner radius and whether the main image loads as a drawable or
 * a bitmap.
 */
package com.ralnevik.workoutapp.customviews;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.StyleableAttributes;
import com.bumptech.glide.Glide;

/**
 * Exercise image view which displays an image url.
 */
public class ExerciseImageView extends RelativeLayout {
    /**
     * Rounded-rectangle clip and its bounds. They are rebuilt in onSizeChanged because the view
     * has no size yet when init runs.
     */
    private Path clipPath;
    private RectF bounds;

    /**
     * Back view that holds the blurred copy for custom exercises; the secondary view holds the
     * main image.
     */
    private ImageView primaryImage;
    private ImageView secondaryImage;
    private TextView placeholderText;

    // Styleable attributes
    private boolean asDrawable;
    private float cornerRadius;

    /**
     * Last sources passed in, kept so the placeholder can still read the name when a load fails
     * later.
     */
    private String exerciseName;
    private String thumbnailUrl;
    private String standardResolutionUrl;
    private boolean custom;



    public ExerciseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // loadImage relies on these three views being set here before any sources are given.
        primaryImage = findViewById(R.id.exerciseImagePrimary);
        secondaryImage = findViewById(R.id.exerciseImageSecondary);
        placeholderText = findViewById(R.id.exericsePlaceholderText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clips to the rounded path and tints that area gray. This runs before the children are
        // drawn, so the tint sits behind the images.
        canvas.clipPath(clipPath);
        canvas.drawColor(getResources().getColor(R.color.transparentGray));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds.set(0, 0, w, h);
        // reset drops the previous rectangle, so shapes from earlier sizes do not pile up in the
        // path.
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_exercise_image, this);
        // A ViewGroup skips onDraw by default; without this the clip and gray tint would never be
        // drawn.
        setWillNotDraw(false);

        // Indices into the ExerciseImageView styleable attributes
        TypedArray styleable =
                getContext().obtainStyledAttributes(attrs, StyleableAttributes.ExerciseImageView);
        // Attribute index 1 is the corner radius and defaults to 0, which gives square corners.
        // Index 0 chooses drawable loading and defaults to true.
        cornerRadius = styleable.getDimension(
                1,
                0.0f);
        asDrawable = styleable.getBoolean(
                0,
                true);
        styleable.recycle();

        // getWidth and getHeight are still 0 here; onSizeChanged sets the real bounds.
        bounds = new RectF(0, 0, getWidth(), getHeight());
        clipPath = new Path();
    }

    public void setImageSources(
            String exerciseName,
            String thumbnailUrl,
            String standardResolutionUrl,
            boolean custom) {
        this.exerciseName = exerciseName;
        this.thumbnailUrl = thumbnailUrl;
        this.standardResolutionUrl = standardResolutionUrl;
        this.custom = custom;

        loadImage();
    }

    public void setExercise(Exercise exercise) {
        if (exercise == null) return;

        this.exerciseName = exercise.getName();
        this.thumbnailUrl = exercise.getThumbnailUrl();
        this.standardResolutionUrl = exercise.getStandardResolutionUrl();
        this.custom = exercise.isCustom();
        loadImage();
    }

    private void loadImage() {
        String imageUrl = getExerciseImageUrl();
        if (imageUrl != null) {
            primaryImage.setVisibility(View.VISIBLE);
            secondaryImage.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.GONE);

            // For custom exercises, show a transformed copy of the image in the background
            if (custom) {
                // Blur radius 25, with the image sampled down by a factor of 3 before blurring.
                int blur = 25;
                Glide.with(primaryImage)
                        .load(imageUrl)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(blur, 3)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(primaryImage);
            }
            else {
                // Clears a blurred image left from an earlier custom exercise, since the same view
                // can be given new sources.
                primaryImage.setImageDrawable(null);
            }

            // Drawable loading cross-fades in, while bitmap loading has no transition. Both
            // listeners return false, so Glide still runs its own failure and success handling
            // after the placeholder is shown.
            if (asDrawable){
                Glide.with(secondaryImage)
                        .load(imageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Show the placeholder if the image fails to load
                                onImageLoadFailed(ExerciseImageView.this);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(secondaryImage);
            }
            else {
                Glide.with(secondaryImage)
                        .asBitmap()
                        .load(imageUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                // Show the placeholder if the image fails to load
                                onImageLoadFailed(ExerciseImageView.this);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(secondaryImage);
            }
        }
        else {
            showPlaceholder();
        }
    }

    private void showPlaceholder() {
        primaryImage.setVisibility(View.GONE);
        secondaryImage.setVisibility(View.GONE);
        placeholderText.setVisibility(View.VISIBLE);

        // A null or empty name keeps whatever text the placeholder already had; otherwise it shows
        // the first character, for example "S" for "Squat".
        if (exerciseName != null && exerciseName.length() > 0) {
            placeholderText.setText(Character.toString(exerciseName.charAt(0)));
        }
    }

    private String getExerciseImageUrl() {
        // The thumbnail wins, and empty strings count as missing. A thumbnail of "" with a
        // full-size URL falls back to the full-size one, and the null returned when both are
        // missing sends loadImage to the placeholder.
        if(this.thumbnailUrl != null && !this.thumbnailUrl.isEmpty()) {
            return this.thumbnailUrl;
        }

        if(this.standardResolutionUrl != null && !this.standardResolutionUrl.isEmpty()) {
            return this.standardResolutionUrl;
        }

        return null;
    }

    /**
     * Static helper the Glide listeners call to reach the enclosing view.
     */
    static void onImageLoadFailed(ExerciseImageView view) {
        view.showPlaceholder();
    }
}
