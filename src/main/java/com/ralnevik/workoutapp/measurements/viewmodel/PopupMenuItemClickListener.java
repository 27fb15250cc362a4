/*
 * Handles the choice made in a row's popup menu. Delete opens the view model's confirmation
 * dialog; edit logs an analytics event and opens AddMeasurementActivity with the measurement's id,
 * using the row's context. It reaches the row's state only through the view model and holder kept
 * by the PopupMenuListener that created it.
 */
package com.ralnevik.workoutapp.measurements.viewmodel;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.addmeasurement.AddMeasurementActivity;

class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final PopupMenuListener listener;

    PopupMenuItemClickListener(PopupMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                MeasurementViewModel.showDeleteDialog(listener.viewModel, listener.holder);
                return true;
            case R.id.edit:
                MeasurementViewModel.getAnalytics(listener.viewModel).trackEvent("MEASUREMENTS_EDIT_MEASUREMENT_CLICKED");
                AddMeasurementActivity.startWithMeasurement(MeasurementViewModel
                        .ViewHolder.getContext(listener.holder), MeasurementViewModel.getMeasurement(listener.viewModel).getId());
                return true;
            default:
                // Returning false leaves any other menu item for the popup's default handling.
                return false;
        }
    }
}
