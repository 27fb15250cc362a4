/*
 * Binds the picker fragment's toolbar, grid, empty message and progress bar from its layout by id
 * through ViewFinder, and clears those fields on unbind. The fragment must not use them after
 * unbind.
 */
package com.ralnevik.workoutapp.photopicker;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class PhotoPickerFragment_ViewBinding implements Unbinder {
  private PhotoPickerFragment target;

  /**
   * Each lookup writes directly into the fragment's package-private field, so the field names here
   * must match the fragment's.
   */
  public PhotoPickerFragment_ViewBinding(PhotoPickerFragment target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photosRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.photos_recycler_view, "field 'photosRecyclerView'", RecyclerView.class);
    target.emptyMessageTextView = ViewFinder.findRequiredViewAsType(source, R.id.empty_message_text_view, "field 'emptyMessageTextView'", TextView.class);
    target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PhotoPickerFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photosRecyclerView = null;
    target.emptyMessageTextView = null;
    target.progressBar = null;
  }
}
