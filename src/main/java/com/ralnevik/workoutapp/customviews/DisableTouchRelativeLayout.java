package com.ralnevik.workoutapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout class which intercepts all touch events so that none of its child
 * views receive them.
 */
public class DisableTouchRelativeLayout extends RelativeLayout {

    public DisableTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, ACTION_DOWN included, sends the whole gesture to this
        // layout instead of its children.
        return true;
    }
}
