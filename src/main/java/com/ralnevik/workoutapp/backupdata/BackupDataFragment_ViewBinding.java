package com.ralnevik.workoutapp.backupdata;

import L1.a_2;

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

    target.toolbar = a_2.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backupButton = a_2.findRequiredViewAsType(source, R.id.backup_button, "field 'backupButton'", Button.class);
    target.restoreButton = a_2.findRequiredViewAsType(source, R.id.restore_button, "field 'restoreButton'", Button.class);
    target.backupProgressBar = a_2.findRequiredViewAsType(source, R.id.backup_progress_bar, "field 'backupProgressBar'", ProgressBar.class);
    target.backupProgressTextView = a_2.findRequiredViewAsType(source, R.id.backup_progress_text_view, "field 'backupProgressTextView'", TextView.class);
    target.restoreProgressBar = a_2.findRequiredViewAsType(source, R.id.restore_progress_bar, "field 'restoreProgressBar'", ProgressBar.class);
    target.restoreProgressTextView = a_2.findRequiredViewAsType(source, R.id.restore_progress_text_view, "field 'restoreProgressTextView'", TextView.class);
  }
}
