/*
 * Abstract footer model whose bind attaches the stored listener to the go-premium button; the
 * generated FooterEpoxyModel supplies the holder, layout and setter.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class FooterModel extends EpoxyModelWithHolder<FooterModel.Holder> {
    View.OnClickListener goPremiumClickListener;

    @Override
    public void bind(Holder holder) {
        // A null listener clears any listener left on a recycled button.
        holder.goPremiumButton.setOnClickListener(goPremiumClickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.go_premium_button) Button goPremiumButton;
    }
}
