/*
 * Renders one feature row of the coach upgrade list. bind colors the rounded container behind the
 * icon, sets the icon, and fills the title and the description from the four package-private
 * fields, which the generated builder subclass in this package assigns.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class CoachUpgradeFeatureModel extends EpoxyModelWithHolder<CoachUpgradeFeatureModel.Holder> {
	int featureColorResource;

	int featureImageResourceId;

	String featureTitle;

	String featureDescription;

	/**
	 * The container's background must be a GradientDrawable, or the cast fails.
	 * featureColorResource is a color resource id that is resolved through the holder's context,
	 * not a raw color value.
	 */
	@Override
	public void bind(CoachUpgradeFeatureModel.Holder holder) {
		((GradientDrawable) holder.featureImageViewContainer.getBackground()).setColor(holder.getContext().getResources().getColor(featureColorResource));
		holder.featureImageView.setImageResource(featureImageResourceId);
		holder.featureTitleTextView.setText(featureTitle);
		holder.featureDescriptionTextView.setText(featureDescription);
	}

	static class Holder extends BaseHolder {
		@BindView(R.id.feature_image_view_container)
		ViewGroup featureImageViewContainer;

		@BindView(R.id.feature_image_view)
		ImageView featureImageView;

		@BindView(R.id.feature_title_text_view)
		TextView featureTitleTextView;

		@BindView(R.id.feature_description_text_view)
		TextView featureDescriptionTextView;
	}
}
