/*
 * Describes a RecyclerView row with an image and one line of text. create inflates the layout
 * named by getLayoutId into a ViewHolder. bind passes the image resource and text to the holder,
 * then sets the click listener on the whole row.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;

import app.epoxy.spacing.ViewBinder;

public class SingleLineViewModel extends ViewBinder<SingleLineViewModel.ViewHolder> {
    private final int imageResId;
    private final String text;
    private View.OnClickListener clickListener;

    @Override
    public int getLayoutId() {return R.layout.view_model_single_line;}

    /**
     * The static factory is separate from getLayoutId, so the two layout references must name the
     * same layout.
     */
    public static ViewHolder create(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_model_single_line, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.bind(imageResId, text);

        // The listener is always set, even when null, so a recycled holder does not keep the
        // previous row's listener.
        holder.itemView.setOnClickListener(clickListener);
    }

    public SingleLineViewModel(int imageResId, String text, View.OnClickListener clickListener) {
        this.imageResId = imageResId;
        this.text = text;
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_model_single_line_image_view)
        ImageView singleLineImageView;
        @BindView(R.id.view_model_single_line_text_view)
        TextView singleLineTextView;

        /**
         * ButterKnife.bind here fills both view fields, so bind can be called as soon as the
         * holder exists.
         */
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int imageResId, String text) {
            // setImageResource with 0 leaves the ImageView with no drawable, so a zero imageResId
            // shows no image.
            singleLineImageView.setImageResource(imageResId);
            singleLineTextView.setText(text);
        }
    }
}
