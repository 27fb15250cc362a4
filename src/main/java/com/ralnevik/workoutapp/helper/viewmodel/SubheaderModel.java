/*
 * Epoxy model for a section heading with an optional subtitle, using the model_subheader layout.
 * bind always shows the subheader and shows the subtitle only when it has text.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

@EpoxyModelClass(layout = R.layout.model_subheader)
public abstract class SubheaderModel extends EpoxyModelWithHolder<SubheaderModel.Holder> {

    @EpoxyAttribute
    String subheader;
    @EpoxyAttribute
    @Nullable
    String subtitle;

    @Override
    public void bind(@NonNull Holder holder) {
        holder.subheaderTextView.setText(subheader);
        // Null and empty are treated alike and hide the subtitle. VISIBLE is set again here
        // because a recycled holder may still be GONE from an earlier row without a subtitle.
        if (subtitle != null && !subtitle.isEmpty()) {
            holder.subtitleTextView.setText(subtitle);
            holder.subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            // Hiding leaves whatever subtitle text was last set in place; only visibility changes.
            holder.subtitleTextView.setVisibility(View.GONE);
        }
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.subheaderTextView)
        TextView subheaderTextView;
        @BindView(R.id.subtitleTextView)
        TextView subtitleTextView;
    }
}
