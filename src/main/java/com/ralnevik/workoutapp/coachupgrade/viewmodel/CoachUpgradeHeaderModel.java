/*
 * Renders the coach upgrade header from one flag. When coachEnabled is true, the unlock prompt is
 * hidden and the unlocked title is shown; otherwise the prompt is visible and the locked title is
 * shown.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class CoachUpgradeHeaderModel extends EpoxyModelWithHolder<CoachUpgradeHeaderModel.Holder> {
	/**
	 * Set through the builder. It is false by default, which gives the locked look.
	 */
	boolean coachEnabled;

	@Override
	public void bind(CoachUpgradeHeaderModel.Holder holder) {
		holder.unlockCoachTextView.setVisibility(coachEnabled ? View.GONE : View.VISIBLE);
		holder.titleTextView.setText(holder.getContext().getString(coachEnabled ? R.string.coach_upgrade_title_unlocked : R.string.coach_upgrade_title_locked));
	}

	static class Holder extends BaseHolder {
		@BindView(R.id.unlock_coach_text_view)
		TextView unlockCoachTextView;

		@BindView(R.id.title_text_view)
		TextView titleTextView;
	}
}
