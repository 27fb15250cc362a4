/*
 * Shows one reminder type as a clickable list row. bind writes the type's label into the holder
 * and wires the row's click to a subject, and callers receive those taps through getClicks.
 * inflate builds a holder from the same layout that getLayoutId reports.
 */
package com.ralnevik.workoutapp.reminders.viewmodel;

import io.reactivex.subjects.PublishSubject;

import app.epoxy.spacing.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.ReminderType;

import io.reactivex.Observable;

public class ReminderTypeViewModel extends ViewBinder<ReminderTypeViewModel.ViewHolder> {
    /**
     * Emits TRUE on every row tap; the value carries no data beyond the fact of a click.
     */
    private PublishSubject<Boolean> clicks = PublishSubject.create();
    private final ReminderType reminderType;

    public ReminderTypeViewModel(ReminderType reminderType) {
        this.reminderType = reminderType;
    }

    public static ViewHolder inflate(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reminder_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reminder_type;
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.bindReminderType(reminderType);
        // Each bind replaces the row's click listener, so only this view model's subject hears
        // taps on the row.
        holder.itemView.setOnClickListener(view -> clicks.onNext(Boolean.TRUE));
    }

    public Observable<Boolean> getClicks() {
        // hide() keeps callers from casting back to the subject and pushing values into it.
        return clicks.hide();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reminderTypeTextView)
        TextView reminderTypeTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindReminderType(ReminderType type) {
            // Only WEIGH_IN and WORKOUT set text; any other type leaves the text view as it was.
            if (type == ReminderType.WEIGH_IN) {
                reminderTypeTextView.setText(itemView.getContext().getString(R.string.reminder_label_weigh_in));
            } else if (type == ReminderType.WORKOUT) {
                reminderTypeTextView.setText(itemView.getContext().getString(R.string.reminder_label_workout));
            }
        }
    }
}
