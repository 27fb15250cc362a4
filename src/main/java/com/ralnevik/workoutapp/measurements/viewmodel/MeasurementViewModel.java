/*
 * Binds one Measurement to a list row and reports user actions on it as two event streams. The
 * fragment creates one instance per measurement and subscribes to checkedEvents and deletedEvents;
 * bind attaches click listeners to a recycled ViewHolder each time a row is shown. Custom
 * measurements get a popup menu whose delete item asks for confirmation, then emits the
 * measurement on the deleted stream and removes the row through the shared adapter. The
 * package-level static accessors let the popup listener classes reach the tracker, the measurement
 * and the delete dialog.
 */
package com.ralnevik.workoutapp.measurements.viewmodel;

import io.reactivex.subjects.PublishSubject;

import app.epoxy.spacing.ViewBinder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.WorkoutTextFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementType;

import analytics.AnalyticsTracker;

import measurementlist.MeasurementsAdapter;

import io.reactivex.Observable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MeasurementViewModel extends ViewBinder<MeasurementViewModel.ViewHolder> {

    /**
     * Created per view model, so each row holds its own tracker.
     */
    private final AnalyticsTracker analytics = ProvidersModule.createTracker();

    /**
     * PublishSubject emits only to current subscribers, so events fired before the fragment
     * subscribes are lost.
     */
    private final PublishSubject<Boolean> checkedSubject = PublishSubject.create();
    private final PublishSubject<Measurement> deletedSubject = PublishSubject.create();

    private final Measurement measurement;
    /**
     * Shared with every other row; used only to remove this row after a confirmed delete.
     */
    private final MeasurementsAdapter adapter;

    public MeasurementViewModel(Measurement measurement, MeasurementsAdapter adapter) {
        this.measurement = measurement;
        this.adapter = adapter;
    }

    // Accessors used by the popup menu listeners
    static AnalyticsTracker getAnalytics(MeasurementViewModel viewModel) {
        return viewModel.analytics;
    }

    static Measurement getMeasurement(MeasurementViewModel viewModel) {
        return viewModel.measurement;
    }

    /**
     * Package-level entry point that lets PopupMenuItemClickListener open the private confirmation
     * dialog.
     */
    static void showDeleteDialog(MeasurementViewModel viewModel, ViewHolder holder) {
        viewModel.showDeleteConfirmation(holder);
    }

    /**
     * Inflates with the parent but without attaching, so the RecyclerView can attach the row
     * itself.
     */
    public static ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measurement, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Uses the holder's context, so the dialog belongs to the screen that shows the row.
     */
    private void showDeleteConfirmation(final ViewHolder holder) {
        new MaterialAlertDialogBuilder(holder.context)
                .setMessage(holder.context.getResources().getString(R.string.delete_measurement_message))
                .setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Emits before the row is removed, so subscribers hear about the delete
                        // even though the adapter position changes afterwards.
                        deletedSubject.onNext(measurement);
                        // The position is read when the button is pressed, not when the dialog
                        // opened, so it reflects any rows removed in between.
                        adapter.removeItem(holder.getAdapterPosition());
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_measurement;
    }

    /**
     * Holders are reused across rows, so listeners are reassigned on every bind; each assignment
     * replaces the one set for the previously bound view model.
     */
    @Override
    public void bind(final ViewHolder holder) {
        holder.bind(measurement);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs after the click has toggled the box, so isChecked() already gives the new
                // state.
                checkedSubject.onNext(holder.checkBox.isChecked());
            }
        });

        // A fresh listener per bind ties the popup to this view model and the holder it is
        // currently bound to.
        holder.popupMenuButton.setOnClickListener(new PopupMenuListener(this, holder));
    }

    /**
     * Holds the views of one list row, plus the inflating context used for colors, text
     * formatting, dialogs and starting activities.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final Context context;

        @BindView(R.id.measurement_image_view_container) ViewGroup measurementImageViewContainer;
        @BindView(R.id.measurement_imageview) ImageView measurementImageView;

        @BindView(R.id.measurement_name_textview) TextView measurementNameTextView;
        @BindView(R.id.checkbox) CheckBox checkBox;
        @BindView(R.id.popup_menu_button) ImageButton popupMenuButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields before the context is stored; bind(Measurement) relies on
            // both.
            ButterKnife.bind(this, itemView);

            this.context = itemView.getContext();
        }

        static Context getContext(ViewHolder holder) {
            return holder.context;
        }

        /**
         * Picks the badge color and icon from the measurement type; WEIGHT, PERCENTAGE and SIZE
         * each have a branch, and any other type leaves both unchanged.
         */
        public void bind(Measurement measurement) {
            GradientDrawable measurementImageViewContainerDrawable =
                    (GradientDrawable) measurementImageViewContainer.getBackground();
            if (measurement.getMeasurementType() == MeasurementType.WEIGHT) {
                measurementImageViewContainerDrawable.setColor(context.getResources().getColor(R.color.blue_600));
                measurementImageView.setImageResource(R.drawable.ic_measurement_weight);
            } else if (measurement.getMeasurementType() == MeasurementType.PERCENTAGE) {
                measurementImageViewContainerDrawable.setColor(context.getResources().getColor(R.color.purple_400));
                measurementImageView.setImageResource(R.drawable.ic_measurement_percentage);
            } else if (measurement.getMeasurementType() == MeasurementType.SIZE) {
                measurementImageViewContainerDrawable.setColor(
                        context.getResources().getColor(R.color.light_green_800));
                measurementImageView.setImageResource(R.drawable.ic_measurement_size);
            }

            measurementNameTextView.setText(
                    WorkoutTextFormatter.measurementName(context, measurement));
            // Reflects the stored tracked flag; clicks are reported through checkedEvents rather
            // than by this call.
            checkBox.setChecked(measurement.isTracked());

            // INVISIBLE rather than GONE keeps the button's space, so names line up whether or not
            // a row shows the menu.
            popupMenuButton.setVisibility(measurement.isCustom() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public Observable<Boolean> checkedEvents() {
        // hide() returns a view of the subject that cannot be cast back, so subscribers can only
        // listen, not emit.
        return checkedSubject.hide();
    }

    public Observable<Measurement> deletedEvents() {
        return deletedSubject.hide();
    }
}
