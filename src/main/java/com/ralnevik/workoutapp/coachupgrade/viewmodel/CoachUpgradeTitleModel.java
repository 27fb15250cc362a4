/*
 * bind copies title as-is into the holder's text view. The generated builder in this package sets
 * the field.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class CoachUpgradeTitleModel extends EpoxyModelWithHolder<CoachUpgradeTitleModel.Holder> {

	String title;

	@Override
	public void bind(CoachUpgradeTitleModel.Holder holder) {
		holder.titleTextView.setText(title);
	}

	static class Holder extends BaseHolder {
		@BindView(R.id.title_text_view)
		TextView titleTextView;
	}
}
