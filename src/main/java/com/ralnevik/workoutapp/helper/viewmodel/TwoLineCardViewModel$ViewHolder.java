/*
 * Declares a package-private RecyclerView view holder whose protected constructor passes null as
 * the item view.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

class TwoLineCardViewModel$ViewHolder extends RecyclerView.ViewHolder {
  protected TwoLineCardViewModel$ViewHolder() {
    super(null);
  }
}
