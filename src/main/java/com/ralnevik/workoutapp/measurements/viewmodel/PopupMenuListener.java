/*
 * Opens the delete and edit popup for one row when its menu button is clicked. It keeps the view
 * model and holder from that bind, and PopupMenuItemClickListener reads both.
 */
package com.ralnevik.workoutapp.measurements.viewmodel;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import com.ralnevik.workoutapp.R;

class PopupMenuListener implements View.OnClickListener {

    final MeasurementViewModel viewModel;
    final MeasurementViewModel.ViewHolder holder;

    PopupMenuListener(MeasurementViewModel viewModel, MeasurementViewModel.ViewHolder holder) {
        this.viewModel = viewModel;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on each click, anchored to the clicked button.
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.inflate(R.menu.menu_measurement_popup);
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
        popupMenu.show();
    }
}
