/*
 * Describes a text-only button row for a RecyclerView. create inflates the layout named by
 * getLayoutId into a ViewHolder, and bind writes the text and attaches the listener.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;

import app.epoxy.spacing.ViewBinder;

public class FlatButtonViewModel extends ViewBinder<FlatButtonViewModel.ViewHolder> {
    private final String text;
    private final View.OnClickListener clickListener;

    @Override
    public int getLayoutId() {return R.layout.view_model_flat_button;}

    public static ViewHolder create(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_model_flat_button, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void bind(ViewHolder holder) {
        // The listener goes on itemView, the whole row, not on flatButtonTextView, so the entire
        // row responds to taps. It is reset on every bind, null included, so a recycled row drops
        // the previous listener.
        holder.bind(text);
        holder.itemView.setOnClickListener(clickListener);
    }

    public FlatButtonViewModel(String text, View.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_model_flat_button_text_view)
        TextView flatButtonTextView;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String text){flatButtonTextView.setText(text);}
    }
}
