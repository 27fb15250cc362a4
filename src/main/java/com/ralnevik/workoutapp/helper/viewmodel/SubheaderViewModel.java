/*
 * Row item for a subheader with an optional subtitle, built on the ViewBinder type. getLayoutId
 * names model_subheader, and createViewHolder inflates that same layout into a ViewHolder. bind
 * hands the two stored strings to bindTexts, which hides the subtitle when it is null or empty.
 * The ViewHolder binds its TextViews through ButterKnife in its constructor. equals compares both
 * strings, so two rows with the same texts count as equal.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;

public class SubheaderViewModel extends ViewBinder<SubheaderViewModel.ViewHolder> {

    private String subheader, subtitle;

    public SubheaderViewModel(String subheader) {
        this.subheader = subheader;
        // An empty subtitle gets the same hidden display as null and keeps subtitle non-null,
        // because equals calls subtitle.equals directly.
        this.subtitle = "";
    }

    public SubheaderViewModel(String subheader, String subtitle) {
        this.subheader = subheader;
        this.subtitle = subtitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.model_subheader;
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.bindTexts(subheader, subtitle);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subheaderTextView)
        TextView subheaderTextView;
        @BindView(R.id.subtitleTextView)
        TextView subtitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTexts(String subheader, String subtitle) {
            subheaderTextView.setText(subheader);
            // Visibility is set on both branches so a recycled holder does not keep the state of a
            // previous row.
            if (subtitle != null && !subtitle.isEmpty()) {
                subtitleTextView.setText(subtitle);
                subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                subtitleTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof SubheaderViewModel)) {
            return false;
        }

        SubheaderViewModel otherSubheaderViewModel = (SubheaderViewModel) obj;
        // Example: new SubheaderViewModel("Legs") equals new SubheaderViewModel("Legs", ""),
        // because the one-argument constructor stores an empty subtitle.
        return (this.subheader.equals(otherSubheaderViewModel.subheader) && this.subtitle.equals(otherSubheaderViewModel.subtitle));
    }

    public static ViewHolder createViewHolder(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the RecyclerView attaches the view itself, while the parent
        // still supplies layout params for the inflated root.
        final View itemView = layoutInflater.inflate(R.layout.model_subheader, parent, false);

        return new ViewHolder(itemView);
    }
}
