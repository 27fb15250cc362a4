/*
 * Lists and manages the logs of the measurement whose id arrives in the intent. One Realm, opened
 * in onCreate and closed in onDestroy, backs everything. loadLogs copies the query results, newest
 * first, into the list the adapter reads. It runs again after each delete and whenever a fragment
 * of this screen is destroyed, which is how changes made in the edit dialog appear.
 */
package com.ralnevik.workoutapp.measurementhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.measurementinput.MeasurementInputFragment;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The logs of one measurement, newest first; each can be edited (the input dialog on its day) or
 * deleted after a confirmation.
 */
public class MeasurementHistoryActivity extends AppCompatActivity {

    private static final String EXTRA_MEASUREMENT = "MEASUREMENT";

    /**
     * Open from onCreate until onDestroy; the MeasurementLog objects held in logs are read through
     * it.
     */
    private Realm realm;
    private String measurementId;
    /**
     * A plain list refilled only by loadLogs, so its contents change only when loadLogs runs.
     */
    private final List<MeasurementLog> logs = new ArrayList<>();
    private final LogAdapter adapter = new LogAdapter();

    public static void start(Context context, String measurementId) {
        Intent intent = new Intent(context, MeasurementHistoryActivity.class);
        intent.putExtra(EXTRA_MEASUREMENT, measurementId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_history);
        realm = Realm.getDefaultInstance();
        measurementId = getIntent().getStringExtra(EXTRA_MEASUREMENT);
        Measurement measurement = realm.where(Measurement.class).equalTo(Measurement.ID, measurementId).findFirst();
        // Falls back to a generic title when no measurement has the id.
        setTitle(measurement == null ? getString(R.string.measurement_history) : WorkoutTextFormatter.measurementName(this, measurement));
        RecyclerView recyclerView = findViewById(R.id.measurement_history_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The list is read again when the edit dialog closes.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // Fires for any fragment in this manager, not only the input dialog; the false
                // flag leaves out fragments nested in child managers.
                loadLogs();
            }
        }, false);
        loadLogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The logs still held in the list can no longer be read once the Realm is closed.
        realm.close();
    }

    private void loadLogs() {
        // Cleared before refilling, so a deleted log never stays in the list.
        logs.clear();
        logs.addAll(realm.where(MeasurementLog.class)
                .equalTo(MeasurementLog.MEASUREMENT_ID, measurementId)
                .sort(MeasurementLog.DATE, Sort.DESCENDING)
                .findAll());
        // The whole list is redrawn, because the changes between reads are not tracked.
        adapter.notifyDataSetChanged();
        // The empty text shows only when the measurement has no logs.
        findViewById(R.id.measurement_history_empty_text_view).setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void editLog(MeasurementLog log) {
        // The dialog opens on the log's date; closing it destroys the fragment, which triggers the
        // reload set up in onCreate.
        MeasurementInputFragment.newInstance(measurementId, log.getDate())
                .show(getSupportFragmentManager(), "MEASUREMENT_INPUT");
    }

    private void deleteLog(final MeasurementLog log) {
        new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.delete)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // The delete runs inside a write transaction, and the list is then read again
                    // because it still held the deleted log.
                    realm.executeTransaction(r -> log.deleteFromRealm());
                    loadLogs();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private class LogAdapter extends RecyclerView.Adapter<LogHolder> {

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measurement_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            // Listeners are set on every bind, so each row's buttons act on the log now at that
            // position.
            final MeasurementLog log = logs.get(position);
            holder.dateTextView.setText(DateTimeUtils.formatLongDate(log.getDate()));
            holder.valueTextView.setText(WorkoutTextFormatter.measurementLogText(log));
            holder.itemView.findViewById(R.id.edit_button).setOnClickListener(v -> editLog(log));
            holder.itemView.findViewById(R.id.delete_button).setOnClickListener(v -> deleteLog(log));
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }
    }

    private static class LogHolder extends RecyclerView.ViewHolder {
        final TextView dateTextView;
        final TextView valueTextView;

        LogHolder(View itemView) {
            super(itemView);
            // The text views are found once per row, while the buttons are looked up again at each
            // bind.
            dateTextView = itemView.findViewById(R.id.measurement_log_date_text_view);
            valueTextView = itemView.findViewById(R.id.measurement_log_value_text_view);
        }
    }
}
