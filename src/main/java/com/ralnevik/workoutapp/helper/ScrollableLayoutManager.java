/*
 * A LinearLayoutManager whose horizontal scrolling can be switched off at run time. When the flag
 * is false, canScrollHorizontally reports false, and vertical scrolling is unaffected.
 */
package com.ralnevik.workoutapp.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollableLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean enabled){
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally(){
        return scrollEnabled && super.canScrollHorizontally();
    }

    public ScrollableLayoutManager(Context context, int i, boolean z){
        super(context, i, z);
    }
}
