/*
 * Describes a headline row for a RecyclerView. create inflates the layout from getLayoutId and
 * wraps it in a ViewHolder. bind hands the stored text to ViewHolder.bind, which sets it on
 * headlineTextView.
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

public class HeadlineViewModel extends ViewBinder<HeadlineViewModel.ViewHolder> {
    private String text;

    @Override
    public int getLayoutId() { return R.layout.view_model_headline; }

    public static ViewHolder create(ViewGroup parent) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself. The
        // parent only supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_model_headline, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.bind(text);
    }

    public HeadlineViewModel(String text){
        this.text = text;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.view_model_headline_headline_text_view)
        TextView headlineTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String text) {headlineTextView.setText(text);}
    }
}
