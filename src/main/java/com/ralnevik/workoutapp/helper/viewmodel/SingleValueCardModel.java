/*
 * Epoxy model for a card showing a title and a value, using the model_single_value_card layout.
 * Epoxy exposes the two annotated strings as model attributes, and bind copies them into the
 * TextViews that the Holder's view binding fills in.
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

@EpoxyModelClass(layout = R.layout.model_single_value_card)
public abstract class SingleValueCardModel extends EpoxyModelWithHolder<SingleValueCardModel.Holder> {

    @EpoxyAttribute
    String title;
    @EpoxyAttribute
    String value;

    @Override
    public void bind(@NonNull Holder holder) {
        holder.titleTextView.setText(title);
        holder.valueTextView.setText(value);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.valueTextView)
        TextView valueTextView;
    }

}
