/*
 * Reads every Reminder from the default Realm and builds one ReminderViewModel per row,
 * subscribing to its switch, day, time and delete streams. Each change runs inside a Realm
 * transaction together with reminderScheduler.schedule. showReminders then rebuilds all rows from
 * the stored data, so the list always mirrors the database. The Realm opened in onCreate lives as
 * long as the activity, since the rows hold live Reminder objects from it.
 */
package com.ralnevik.workoutapp.reminders;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Reminder;
import com.ralnevik.workoutapp.data.model.ReminderType;
import com.ralnevik.workoutapp.reminders.viewmodel.ReminderTypeViewModel;
import com.ralnevik.workoutapp.reminders.viewmodel.ReminderViewModel;

import io.realm.Realm;

import reminders.ReminderScheduler;

import schedules.RemindersAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * The reminders screen, opened from the settings: one row per stored Reminder (switch, time, days,
 * delete) and an add button that offers the reminder types. Every change is saved and the
 * reminder's alarm set again through the ReminderScheduler.
 */
public class RemindersActivity extends AppCompatActivity {

    private final RemindersAdapter adapter = new RemindersAdapter();
    /**
     * One set handed to every row and kept across rebuilds, since it belongs to the activity
     * rather than to any row.
     */
    private final HashSet<String> activeReminderIds = new HashSet<>();
    private Realm realm;
    private ReminderScheduler reminderScheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminders);
        realm = Realm.getDefaultInstance();
        // Used for every scheduling call below, on add, change and delete alike.
        reminderScheduler = ProvidersModule.createPreferences(this);

        RecyclerView recyclerView = findViewById(R.id.reminders_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.add_reminder_button).setOnClickListener(view -> chooseReminderType());
        showReminders();
    }

    @Override
    protected void onDestroy() {
        // Pairs with getDefaultInstance in onCreate. Reminder objects from this Realm can't be
        // used once it is closed.
        realm.close();
        super.onDestroy();
    }

    private void showReminders() {
        List<ReminderViewModel> rows = new ArrayList<>();
        // Rows are rebuilt from scratch after each change; the old rows and their subscriptions
        // are dropped with the list they replace.
        for (Reminder reminder : realm.where(Reminder.class).findAll()) {
            ReminderViewModel row = new ReminderViewModel(reminder, adapter, getSupportFragmentManager(), activeReminderIds);
            // Each handler edits the live Reminder, which Realm allows only inside a transaction,
            // hence the route through update.
            row.getEnabledClicks().subscribe(enabled -> update(reminder, () -> reminder.setEnabled(enabled)));
            row.getDayClicks().subscribe(day -> update(reminder, () -> reminder.toggleDayOfWeek(day)));
            row.getTimeChanges().subscribe(change -> update(reminder, () -> {
                reminder.setHourOfDay(change.getHourOfDay());
                reminder.setMinute(change.getMinute());
            }));
            row.getDeleteRequests().subscribe(deleted -> {
                realm.executeTransaction(r -> {
                    // a disabled reminder's alarm is cancelled
                    deleted.setEnabled(false);
                    reminderScheduler.schedule(deleted);
                    // Deleted last because the object can no longer be read once removed, and
                    // schedule still needs it.
                    deleted.deleteFromRealm();
                });
                // Rebuilt after the transaction has committed, so the list no longer contains the
                // deleted reminder.
                showReminders();
            });
            rows.add(row);
        }
        adapter.setItems(rows);
    }

    private void update(Reminder reminder, Runnable change) {
        // The change and the scheduling share one transaction, so schedule sees the new values. If
        // the change throws, the transaction is cancelled and nothing is scheduled.
        realm.executeTransaction(r -> {
            change.run();
            reminderScheduler.schedule(reminder);
        });
        showReminders();
    }

    private void chooseReminderType() {
        RecyclerView typeList = new RecyclerView(this);
        typeList.setLayoutManager(new LinearLayoutManager(this));
        RemindersAdapter typeAdapter = new RemindersAdapter();
        typeList.setAdapter(typeAdapter);
        // show() returns the dialog, which the row clicks below dismiss before adding.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.reminders_add)
                .setView(typeList)
                .show();
        List<ReminderTypeViewModel> rows = new ArrayList<>();
        // One row per ReminderType constant, in declaration order.
        for (ReminderType type : ReminderType.values()) {
            ReminderTypeViewModel row = new ReminderTypeViewModel(type);
            row.getClicks().subscribe(click -> {
                dialog.dismiss();
                addReminder(type);
            });
            rows.add(row);
        }
        typeAdapter.setItems(rows);
    }

    /** A new reminder is on every day at 07:00, as the body page's weigh-in reminder starts. */
    private void addReminder(ReminderType type) {
        realm.executeTransaction(r -> {
            // A random UUID is the primary key, so adding the same type twice creates two separate
            // reminders.
            Reminder reminder = r.createObject(Reminder.class, UUID.randomUUID().toString());
            reminder.setType(type);
            reminder.setHourOfDay(7);
            reminder.setAllDaysOfWeek(true);
            reminder.setEnabled(true);
            reminderScheduler.schedule(reminder);
        });
        showReminders();
    }
}
