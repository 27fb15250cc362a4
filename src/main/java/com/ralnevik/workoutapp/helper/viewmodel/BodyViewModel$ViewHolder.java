/*
 * A package-private RecyclerView.ViewHolder subclass with one protected no-argument constructor.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

class BodyViewModel$ViewHolder extends RecyclerView.ViewHolder {
    protected BodyViewModel$ViewHolder(){
        super(null);
    }
}
