/*
 * The header row of the premium screen. createViewHolder inflates the layout that getLayoutId
 * names and caches its two text views. bind writes the title and subtitle given at construction,
 * and these cannot change afterwards.
 */
package com.ralnevik.workoutapp.inapppurchase.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;

import app.epoxy.spacing.ViewBinder;

/** The premium screen's header: a title and a subtitle. */
public class HeaderViewModel extends ViewBinder<HeaderViewModel.ViewHolder> {
    private final String title;
    private final String subtitle;

    public HeaderViewModel(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_premium_header;
    }

    public static ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent; the RecyclerView adds the item, using the
        // parent only for layout parameters.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_premium_header, parent, false));
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.title.setText(title);
        holder.subtitle.setText(subtitle);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated header, so bind only sets text.
            title = itemView.findViewById(R.id.premium_header_title);
            subtitle = itemView.findViewById(R.id.premium_header_subtitle);
        }
    }
}
