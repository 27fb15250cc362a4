/*
 * Describes one button row for a RecyclerView. create inflates the layout named by getLayoutId and
 * wraps it in a ViewHolder, and bind pushes the fixed text and listener into that holder. Both
 * fields are final, so a row with different content needs a new instance.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;

import app.epoxy.spacing.ViewBinder;

public class AddButtonViewModel extends ViewBinder<AddButtonViewModel.ViewHolder> {
    private final String text;
    private final View.OnClickListener clickListener;

    @Override
    public int getLayoutId(){return R.layout.view_model_add_button;}

    public static ViewHolder create(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed only so the layout's params are resolved against it.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_model_add_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bind(ViewHolder holder){
        holder.bind(text, clickListener);
    }

    public AddButtonViewModel(String text, View.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_model_add_button_button)
        Button addButton;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String text, View.OnClickListener clickListener) {
            addButton.setText(text);
            addButton.setOnClickListener(clickListener);
        }
    }
}
