/*
 * Row model for a schedule's description text. bind writes the description field into the holder's
 * text view, and a null description is passed to setText unchanged, so the view shows no text.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class DescriptionModel extends EpoxyModelWithHolder<DescriptionModel.Holder> {
  String description;

  @Override
  public void bind(Holder holder) {
    holder.scheduleDescriptionTextView.setText(description);
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.schedule_description_text_view) TextView scheduleDescriptionTextView;
  }
}
