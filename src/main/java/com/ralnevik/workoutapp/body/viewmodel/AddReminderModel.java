/*
 * Epoxy list item with two buttons. On each bind it attaches the model's two listeners to the
 * holder's add-reminder and dismiss buttons, which the holder gets from their layout ids.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class AddReminderModel extends EpoxyModelWithHolder<AddReminderModel.Holder> {

  View.OnClickListener addReminderClickListener;

  View.OnClickListener dismissClickListener;

  @Override
  public void bind(Holder holder) {
    // A null listener clears any click handler left by an earlier bind.
    holder.addReminderButton.setOnClickListener(addReminderClickListener);
    holder.dismissButton.setOnClickListener(dismissClickListener);
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.add_reminder_button)
    Button addReminderButton;

    @BindView(R.id.dismiss_button)
    Button dismissButton;
  }
}
