/*
 * Image view that keeps the width it measures and forces the height to match it, so it always
 * measures square.
 */
package com.ralnevik.workoutapp.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height from super's measure is discarded, so a measured 120x80 becomes 120x120.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
