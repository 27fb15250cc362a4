/*
 * Shows a workout session's start date as a relative day in a RecyclerView row. create inflates
 * the session layout into a holder, and bind writes the stored session's formatted start date into
 * that holder.
 */
package com.ralnevik.workoutapp.workoutsessionsummary.viewmodel;

import app.epoxy.spacing.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.text.DateTimeUtils;

public class WorkoutSessionViewModel extends ViewBinder<WorkoutSessionViewModel.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_text_view)
        TextView dateTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WorkoutSession session) {
            // The text view's own context is passed to the formatter, so the holder needs no
            // Context field.
            dateTextView.setText(DateTimeUtils.formatRelativeDay(session.getStartDate(), dateTextView.getContext()));
        }
    }

    private final WorkoutSession session;

    public static WorkoutSessionViewModel.ViewHolder create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_model_summary_session, parent, false);
        return new WorkoutSessionViewModel.ViewHolder(view);
    }

    public WorkoutSessionViewModel(WorkoutSession session) {
        this.session = session;
    }

    @Override
    public int getLayoutId() {
        // Must name the same layout that create inflates.
        return R.layout.view_model_summary_session;
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.bindData(session);
    }

}
