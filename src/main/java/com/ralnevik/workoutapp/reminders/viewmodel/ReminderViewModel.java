/*
 * Presents one reminder as an expandable list row and turns the user's edits into events. bind
 * fills the row through ViewHolder.bindReminder and then installs click listeners that push onto
 * four subjects, which callers read through getDayClicks, getDeleteRequests, getEnabledClicks and
 * getTimeChanges. None of the listeners modify the Reminder itself: each reports the change and
 * asks the adapter to rebind or remove the row. Which rows are expanded is kept in the
 * activeReminderIds set, which the toggle button edits and bindActivation reads on each bind.
 */
package com.ralnevik.workoutapp.reminders.viewmodel;

import io.reactivex.subjects.PublishSubject;

import app.epoxy.spacing.ViewBinder;

import schedules.RemindersAdapter;
import schedules.TimeChange;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Reminder;
import com.ralnevik.workoutapp.settings.Weekday;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.timepicker.MaterialTimePicker;

import io.reactivex.Observable;

import app.text.WorkoutTextFormatter;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class ReminderViewModel extends ViewBinder<ReminderViewModel.ViewHolder> {

  /**
   * Each subject emits only to observers subscribed at the time of the click; earlier clicks are
   * not replayed to late subscribers.
   */
  private PublishSubject<Boolean> enabledClicks = PublishSubject.create();
  private PublishSubject<TimeChange> timeChanges = PublishSubject.create();
  private PublishSubject<Weekday> dayClicks = PublishSubject.create();
  private PublishSubject<Reminder> deleteRequests = PublishSubject.create();

  private final Reminder reminder;
  private final RemindersAdapter adapter;
  private final FragmentManager fragmentManager;
  /**
   * Held by reference, not copied: the toggle listener clears and refills this same set, and
   * bindActivation treats any id found in it as an expanded row.
   */
  private final HashSet<String> activeReminderIds;

  public ReminderViewModel(Reminder reminder, RemindersAdapter adapter, FragmentManager fragmentManager,
      HashSet<String> activeReminderIds) {
    this.reminder = reminder;
    this.adapter = adapter;
    this.fragmentManager = fragmentManager;
    this.activeReminderIds = activeReminderIds;
  }

  public static ViewHolder inflate(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_reminder;
  }

  @Override
  public void bind(ViewHolder holder) {
    holder.bindReminder(reminder, activeReminderIds);

    // The switch has already flipped when its click listener runs, so isChecked() gives the new
    // state; for example, tapping an off switch emits true.
    holder.enabledSwitch.setOnClickListener(view -> enabledClicks.onNext(holder.enabledSwitch.isChecked()));

    // Each tap builds a new picker preset to the reminder's stored hour and minute.
    holder.timeContainer.setOnClickListener(view -> {
      // Last argument selects the clock format: 1 for 24-hour, 0 for 12-hour.
      MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
          .setHour(reminder.getHourOfDay())
          .setMinute(reminder.getMinute())
          .setTimeFormat(DateFormat.is24HourFormat(view.getContext()) ? 1 : 0)
          .build();
      // Only the positive button emits: the TimeChange carries the picked hour and minute, and the
      // row is then rebound, which redraws the time from the reminder through bindTime.
      timePicker.addOnPositiveButtonClickListener(confirmView -> {
        TimeChange timeChange = new TimeChange(reminder, timePicker.getHour(), timePicker.getMinute());
        timeChanges.onNext(timeChange);
        adapter.notifyItemChanged(holder.getAdapterPosition());
      });
      timePicker.show(fragmentManager, "TimePicker");
    });

    holder.sundayTextView.setOnClickListener(view -> {
      // The new selection is the negation of the stored flag, not of the view's current state: if
      // isSunday() is false the label becomes selected and SUNDAY is emitted. The same pattern
      // repeats for each day below.
      holder.sundayTextView.setSelected(!reminder.isSunday());
      dayClicks.onNext(Weekday.SUNDAY);
    });
    holder.mondayTextView.setOnClickListener(view -> {
      holder.mondayTextView.setSelected(!reminder.isMonday());
      dayClicks.onNext(Weekday.MONDAY);
    });
    holder.tuesdayTextView.setOnClickListener(view -> {
      holder.tuesdayTextView.setSelected(!reminder.isTuesday());
      dayClicks.onNext(Weekday.TUESDAY);
    });
    holder.wednesdayTextView.setOnClickListener(view -> {
      holder.wednesdayTextView.setSelected(!reminder.isWednesday());
      dayClicks.onNext(Weekday.WEDNESDAY);
    });
    holder.thursdayTextView.setOnClickListener(view -> {
      holder.thursdayTextView.setSelected(!reminder.isThursday());
      dayClicks.onNext(Weekday.THURSDAY);
    });
    holder.fridayTextView.setOnClickListener(view -> {
      holder.fridayTextView.setSelected(!reminder.isFriday());
      dayClicks.onNext(Weekday.FRIDAY);
    });
    holder.saturdayTextView.setOnClickListener(view -> {
      holder.saturdayTextView.setSelected(!reminder.isSaturday());
      dayClicks.onNext(Weekday.SATURDAY);
    });

    holder.deleteButton.setOnClickListener(view -> {
      // The event is emitted first, then the adapter is told that the row at the holder's current
      // position was removed.
      deleteRequests.onNext(reminder);
      adapter.notifyItemRemoved(holder.getAdapterPosition());
    });

    // Only one reminder is expanded at a time.
    holder.toggleButton.setOnClickListener(view -> {
      // Tapping an expanded row empties the set and rebinds just this row, collapsing it. Tapping
      // a collapsed row replaces the set's contents with this id and rebinds every row, since the
      // previously expanded row may be anywhere in the list and must collapse too.
      if (activeReminderIds.contains(reminder.getId())) {
        activeReminderIds.clear();
        adapter.notifyItemChanged(holder.getAdapterPosition());
      } else {
        activeReminderIds.clear();
        activeReminderIds.add(reminder.getId());
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
      }
    });
  }

  public Observable<Weekday> getDayClicks() {
    // hide() exposes only the Observable side, so subscribers cannot emit into the subject; the
    // other getters below do the same.
    return dayClicks.hide();
  }

  public Observable<Reminder> getDeleteRequests() {
    return deleteRequests.hide();
  }

  public Observable<Boolean> getEnabledClicks() {
    return enabledClicks.hide();
  }

  public Observable<TimeChange> getTimeChanges() {
    return timeChanges.hide();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each field is filled by ButterKnife.bind in the constructor from the matching id in the
     * item_reminder layout that inflate uses.
     */
    @BindView(R.id.divider) View divider;
    @BindView(R.id.nameTextView) TextView nameTextView;
    @BindView(R.id.timeTextView) TextView timeTextView;
    @BindView(R.id.periodTextView) TextView periodTextView;
    @BindView(R.id.timeContainer) ViewGroup timeContainer;
    @BindView(R.id.toggleButton) ImageButton toggleButton;
    @BindView(R.id.enabledSwitch) SwitchCompat enabledSwitch;
    @BindView(R.id.daysOfWeekLayout) ViewGroup daysOfWeekLayout;
    @BindView(R.id.daysOfWeekSummaryTextView) TextView daysOfWeekSummaryTextView;
    @BindView(R.id.sundayTextView) TextView sundayTextView;
    @BindView(R.id.mondayTextView) TextView mondayTextView;
    @BindView(R.id.tuesdayTextView) TextView tuesdayTextView;
    @BindView(R.id.wednesdayTextView) TextView wednesdayTextView;
    @BindView(R.id.thursdayTextView) TextView thursdayTextView;
    @BindView(R.id.fridayTextView) TextView fridayTextView;
    @BindView(R.id.saturdayTextView) TextView saturdayTextView;
    @BindView(R.id.deleteButton) Button deleteButton;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Order matters: bindDaysSummary sets the summary's visibility from whether any day is chosen,
     * and bindActivation, which runs after it, overrides that with GONE when expanded and VISIBLE
     * when collapsed. With no days chosen and the row collapsed, the summary ends up visible with
     * empty text.
     */
    public void bindReminder(Reminder reminder, HashSet<String> activeReminderIds) {
      nameTextView.setText(WorkoutTextFormatter.reminderTypeName(itemView.getContext(), reminder.getType()));
      bindTime(reminder);
      bindDayLabels(reminder);
      bindDaysSummary(reminder);
      bindActivation(reminder, activeReminderIds);
      enabledSwitch.setChecked(reminder.isEnabled());
    }

    private void bindTime(Reminder reminder) {
      // Only hour and minute come from the reminder; the date and seconds come from the current
      // time but none of the patterns below show them. Example: 19:05 shows "19:05" with an empty
      // period label in 24-hour mode, and "7:05" with the locale's PM marker otherwise.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, reminder.getHourOfDay());
      calendar.set(Calendar.MINUTE, reminder.getMinute());
      Date date = new Date(calendar.getTimeInMillis());

      if (DateFormat.is24HourFormat(itemView.getContext())) {
        Format formatter = new SimpleDateFormat("HH:mm");
        timeTextView.setText(formatter.format(date));
        // Cleared so the period label is empty in 24-hour mode whatever it held before.
        periodTextView.setText("");
      }
      else {
        Format formatter = new SimpleDateFormat("h:mm");
        Format periodFormatter = new SimpleDateFormat("a");

        timeTextView.setText(formatter.format(date));
        periodTextView.setText(periodFormatter.format(date));
      }
    }

    /**
     * Expanded rows are marked activated and show the weekday toggles, the delete button and an up
     * arrow while hiding the summary and divider; collapsed rows get the reverse.
     */
    private void bindActivation(Reminder reminder, HashSet<String> activeReminderIds) {
      if (activeReminderIds.contains(reminder.getId())) {
        itemView.setActivated(true);
        daysOfWeekLayout.setVisibility(View.VISIBLE);
        daysOfWeekSummaryTextView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        toggleButton.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        divider.setVisibility(View.GONE);
      } else {
        itemView.setActivated(false);
        daysOfWeekLayout.setVisibility(View.GONE);
        daysOfWeekSummaryTextView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        toggleButton.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        divider.setVisibility(View.VISIBLE);
      }
    }

    private void bindDayLabels(Reminder reminder) {
      // Setting DAY_OF_WEEK moves the calendar within the current week; only the weekday name is
      // formatted, so the exact date reached does not matter. Labels run Sunday to Saturday
      // whatever the locale, and each label's selection mirrors the reminder's flag for that day.
      Calendar calendar = Calendar.getInstance();
      Format dateFormatter = new SimpleDateFormat("EEEEE");

      calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
      sundayTextView.setText(dateFormatter.format(calendar.getTimeInMillis()));
      sundayTextView.setSelected(reminder.isSunday());

      calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
      mondayTextView.setText(dateFormatter.format(calendar.getTimeInMillis()));
      mondayTextView.setSelected(reminder.isMonday());

      calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
      tuesdayTextView.setText(dateFormatter.format(calendar.getTimeInMillis()));
      tuesdayTextView.setSelected(reminder.isTuesday());

      calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
      wednesdayTextView.setText(dateFormatter.format(calendar.getTimeInMillis()));
      wednesdayTextView.setSelected(reminder.isWednesday());

      calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
      thursdayTextView.setText(dateFormatter.format(calendar.getTimeInMillis()));
      thursdayTextView.setSelected(reminder.isThursday());

      calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
      fridayTextView.setText(dateFormatter.format(calendar.getTimeInMillis()));
      fridayTextView.setSelected(reminder.isFriday());

      calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
      saturdayTextView.setText(dateFormatter.format(calendar.getTimeInMillis()));
      saturdayTextView.setSelected(reminder.isSaturday());
    }

    private void bindDaysSummary(Reminder reminder) {
      // Collects the short names (pattern "E") of the chosen days in Sunday-to-Saturday order and
      // joins them with ", "; for Monday and Wednesday in an English locale this gives "Mon, Wed".
      Calendar calendar = Calendar.getInstance();
      Format dayFormatter = new SimpleDateFormat("E");
      List<String> daysOfWeek = new ArrayList<>();

      if (reminder.isSunday()) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        daysOfWeek.add(dayFormatter.format(calendar.getTimeInMillis()));
      }

      if (reminder.isMonday()) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        daysOfWeek.add(dayFormatter.format(calendar.getTimeInMillis()));
      }

      if (reminder.isTuesday()) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        daysOfWeek.add(dayFormatter.format(calendar.getTimeInMillis()));
      }

      if (reminder.isWednesday()) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        daysOfWeek.add(dayFormatter.format(calendar.getTimeInMillis()));
      }

      if (reminder.isThursday()) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        daysOfWeek.add(dayFormatter.format(calendar.getTimeInMillis()));
      }

      if (reminder.isFriday()) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        daysOfWeek.add(dayFormatter.format(calendar.getTimeInMillis()));
      }

      if (reminder.isSaturday()) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        daysOfWeek.add(dayFormatter.format(calendar.getTimeInMillis()));
      }

      String daysOfWeekSummary = TextUtils.join(", ", daysOfWeek);

      // An empty summary hides the view here, though bindActivation sets its visibility again
      // afterwards.
      daysOfWeekSummaryTextView.setVisibility(!daysOfWeekSummary.isEmpty() ? View.VISIBLE : View.GONE);
      daysOfWeekSummaryTextView.setText(daysOfWeekSummary);
    }
  }
}
