/*
 * An Epoxy model for a card. bind fills title and description and attaches clickListener to the
 * got-it button only, so taps elsewhere on the card trigger nothing through this model.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class DiscoveryCardModel extends EpoxyModelWithHolder<DiscoveryCardModel.Holder> {
    String title;
    String description;
    /**
     * Set on the button on every bind, even when null, which clears a listener left by an earlier
     * model on a recycled holder.
     */
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder){
        holder.titleTextView.setText(title);
        holder.descriptionTextView.setText(description);
        holder.gotItButton.setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder{
        @BindView(R.id.view_model_discovery_card_title_text_view)
        TextView titleTextView;
        @BindView(R.id.view_model_discovery_card_description_text_view)
        TextView descriptionTextView;
        @BindView(R.id.view_model_discovery_card_got_it_button)
        Button gotItButton;
    }
}
