/*
 * A row of the premium feature list, built from one Feature. createViewHolder inflates the same
 * layout that getLayoutId names and caches its three views in ViewHolder. bind then copies the
 * feature's icon, colour, title and description into those views. The Feature is fixed at
 * construction, so showing a different feature needs a new FeatureViewModel.
 */
package com.ralnevik.workoutapp.inapppurchase.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;

import app.epoxy.spacing.ViewBinder;
import purchase.Feature;

/** A premium feature row: its icon on its colour, title and description. */
public class FeatureViewModel extends ViewBinder<FeatureViewModel.ViewHolder> {
    private final Feature feature;

    public FeatureViewModel(Feature feature) {
        this.feature = feature;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_premium_feature;
    }

    public static ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item itself; the parent only
        // supplies layout parameters.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_premium_feature, parent, false));
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.icon.setImageResource(feature.getIconRes());
        // getColorRes gives a colour resource id, so ContextCompat resolves it to a colour value
        // through the item's context.
        holder.icon.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), feature.getColorRes()));
        holder.title.setText(feature.getTitle());
        holder.description.setText(feature.getDescription());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row, not on every bind.
            icon = itemView.findViewById(R.id.premium_feature_icon);
            title = itemView.findViewById(R.id.premium_feature_title);
            description = itemView.findViewById(R.id.premium_feature_description);
        }
    }
}
