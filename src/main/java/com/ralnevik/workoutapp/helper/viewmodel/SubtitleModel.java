/*
 * Epoxy model for a single line of subtitle text, using the model_subtitle layout. bind copies the
 * subtitle attribute into the Holder's bound TextView.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.widget.TextView;

import androidx.annotation.NonNull;

import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

@EpoxyModelClass(layout = R.layout.model_subtitle)
public abstract class SubtitleModel extends EpoxyModelWithHolder<SubtitleModel.Holder> {

    @EpoxyAttribute String subtitle;

    @Override
    public void bind(@NonNull Holder holder) {
        holder.subtitleTextView.setText(subtitle);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.subtitleTextView)
        TextView subtitleTextView;
    }

}
