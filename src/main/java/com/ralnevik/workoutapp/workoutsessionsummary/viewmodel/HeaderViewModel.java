/*
 * Shows the header of a workout session summary in a RecyclerView row: duration, sets completed, a
 * weight title carrying the weight unit, and the weight value. The static create inflates the row
 * layout and builds a holder. The model keeps one HeaderData, and bind copies it into whichever
 * holder it receives, so a holder can be rebound to different models.
 */
package com.ralnevik.workoutapp.workoutsessionsummary.viewmodel;

import app.epoxy.spacing.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.WorkoutTextFormatter;

import adapter.HeaderData;

import com.ralnevik.workoutapp.R;

public class HeaderViewModel extends ViewBinder<HeaderViewModel.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.duration_value_text_view)
        TextView durationValueTextView;

        @BindView(R.id.sets_completed_value_text_view)
        TextView setsCompletedValueTextView;

        @BindView(R.id.weight_title_text_view)
        TextView weightTitleTextView;

        @BindView(R.id.weight_value_text_view)
        TextView weightValueTextView;

        private final Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            // The context is kept for the formatted string lookup in bindData.
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public void bindData(HeaderData headerData) {
            durationValueTextView.setText(headerData.getDuration());
            // The count is turned into a String first; handing the int to setText would pick the
            // resource-ID overload instead.
            setsCompletedValueTextView.setText(Integer.toString(headerData.getSetsCompleted()));
            // The weight unit's toString fills the format argument of the title string.
            weightTitleTextView.setText(context.getString(R.string.workout_workout_session_summary_weight_title_text,
                    headerData.getWeightUnit().toString()));
            weightValueTextView.setText(WorkoutTextFormatter.formatDecimal(headerData.getWeight()));
        }
    }

    private final HeaderData headerData;

    public static HeaderViewModel.ViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_model_summary_header, parent, false);
        return new HeaderViewModel.ViewHolder(view);
    }

    public HeaderViewModel(HeaderData headerData) {
        this.headerData = headerData;
    }

    @Override
    public int getLayoutId() {
        // Must name the same layout that create inflates.
        return R.layout.view_model_summary_header;
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.bindData(headerData);
    }
}
