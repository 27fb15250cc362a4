/*
 * Binds an AddReminderModel.Holder's two buttons by looking them up under the source view at
 * construction, and clears them on unbind. A second unbind throws, because the target reference is
 * nulled on the first.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class AddReminderModel$Holder_ViewBinding implements Unbinder {
  private AddReminderModel.Holder target;

  public AddReminderModel$Holder_ViewBinding(AddReminderModel.Holder target, View source) {
    this.target = target;

    target.addReminderButton = Utils.findRequiredViewAsType(source, R.id.add_reminder_button, "field 'addReminderButton'", Button.class);
    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismiss_button, "field 'dismissButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddReminderModel.Holder target = this.target;
    // This null check is what makes unbinding work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addReminderButton = null;
    target.dismissButton = null;
  }
}
