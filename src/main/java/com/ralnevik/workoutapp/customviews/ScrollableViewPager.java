/*
 * ViewPager whose swipe paging can be switched off. While disabled, both touch hooks return false
 * without running ViewPager's own logic, so touches are neither taken from the pages nor used for
 * scrolling. Scrolling is enabled by default.
 */
package com.ralnevik.workoutapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {
    private boolean scrollingEnabled;

    public ScrollableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        scrollingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if (scrollingEnabled) {
            intercept = super.onInterceptTouchEvent(ev);
        }

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean touchProcessed = false;
        if (scrollingEnabled) {
            touchProcessed = super.onTouchEvent(ev);
        }

        return touchProcessed;
    }

    /**
     * Only touch-driven paging is affected; page changes made in code still go through ViewPager.
     */
    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }
}
