/*
 * ButterKnife binding for BackupDataFragment. The constructor finds the toolbar, both buttons, and
 * the two pairs of progress bar and text in the inflated root, and writes them into the fragment's
 * package-visible fields. unbind nulls the same fields and works only once.
 */
package com.ralnevik.workoutapp.backupdata;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class BackupDataFragment_ViewBinding implements Unbinder {
  private BackupDataFragment target;

  public BackupDataFragment_ViewBinding(BackupDataFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing or the view
    // has a different type, so a binding is never left null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backupButton = Utils.findRequiredViewAsType(source, R.id.backup_button, "field 'backupButton'", Button.class);
    target.restoreButton = Utils.findRequiredViewAsType(source, R.id.restore_button, "field 'restoreButton'", Button.class);
    target.backupProgressBar = Utils.findRequiredViewAsType(source, R.id.backup_progress_bar, "field 'backupProgressBar'", ProgressBar.class);
    target.backupProgressTextView = Utils.findRequiredViewAsType(source, R.id.backup_progress_text_view, "field 'backupProgressTextView'", TextView.class);
    target.restoreProgressBar = Utils.findRequiredViewAsType(source, R.id.restore_progress_bar, "field 'restoreProgressBar'", ProgressBar.class);
    // All seven fields read by the progress methods are assigned here, so those methods depend on
    // this constructor having run.
    target.restoreProgressTextView = Utils.findRequiredViewAsType(source, R.id.restore_progress_text_view, "field 'restoreProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BackupDataFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment drops its references to the destroyed view tree.
    target.toolbar = null;
    target.backupButton = null;
    target.restoreButton = null;
    target.backupProgressBar = null;
    target.backupProgressTextView = null;
    target.restoreProgressBar = null;
    target.restoreProgressTextView = null;
  }
}
