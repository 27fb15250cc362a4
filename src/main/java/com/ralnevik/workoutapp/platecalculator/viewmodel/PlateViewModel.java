/*
 * Binds one plate to a row and turns its clicks into availability and deletion events for whoever
 * subscribes to the two streams. On delete it also removes the row from the shared
 * PlateCalculatorAdapter itself. Everything is set again on each bind because a holder is reused
 * for other plates.
 */
package com.ralnevik.workoutapp.platecalculator.viewmodel;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import calculator.PlateCalculatorAdapter;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.addplate.AddPlateActivity;
import com.ralnevik.workoutapp.data.model.Plate;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.NumberFormat;

/**
 * A plate row of the plate calculator: its colour and count, a check for whether it is available,
 * a tap to edit it, and a delete button for a custom plate.
 */
public class PlateViewModel extends ViewBinder<PlateViewModel.ViewHolder> {
    /**
     * Plain PublishSubjects: a click before anyone subscribes is lost.
     */
    private final PublishSubject<Boolean> availableEvents = PublishSubject.create();
    private final PublishSubject<Plate> deleteEvents = PublishSubject.create();
    private final Plate plate;
    private final PlateCalculatorAdapter adapter;

    public PlateViewModel(Plate plate, PlateCalculatorAdapter adapter) {
        this.plate = plate;
        this.adapter = adapter;
    }

    public Observable<Boolean> getAvailableEvents() {
        return availableEvents;
    }

    public Observable<Plate> getDeleteEvents() {
        return deleteEvents;
    }

    public static ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plate_calculator_plate, parent, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_plate_calculator_plate;
    }

    /**
     * The background is mutated before its colour is set, because drawables loaded from one
     * resource share state; without mutate, recolouring would change every row that uses it.
     * Color.parseColor takes forms like "#RRGGBB" and throws IllegalArgumentException on text it
     * can't read.
     */
    @Override
    public void bind(final ViewHolder holder) {
        ((GradientDrawable) holder.numberOfPlatesTextView.getBackground().mutate())
                .setColor(Color.parseColor(plate.getColor()));
        // Converted to a String because setText with an int would treat the number as a string
        // resource id.
        holder.numberOfPlatesTextView.setText(Integer.toString(plate.getNumberOfPlates()));
        // Formatted with the default locale, so in English 1.25 shows as "1.25" and 5 as "5".
        holder.checkBox.setText(holder.itemView.getContext().getString(R.string.plate_weight_with_unit,
                NumberFormat.getInstance().format(plate.getWeight()), plate.getMeasurementUnit().toString()));
        holder.checkBox.setChecked(plate.isAvailable());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the state after the toggle. No rebind is requested, so the other rows
                // stay as they were bound.
                availableEvents.onNext(holder.checkBox.isChecked());
            }
        });
        // Set both ways so a reused holder does not keep another plate's delete button.
        holder.deleteButton.setVisibility(plate.isCustom() ? View.VISIBLE : View.GONE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because earlier removals can shift the position this row had
                // when it was bound.
                int position = holder.getAdapterPosition();
                deleteEvents.onNext(plate);
                adapter.removeItem(position);
            }
        });
        // Unlike deletion, editing is open to every plate, custom or not.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPlateActivity.startWithPlate(v.getContext(), plate.getId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView numberOfPlatesTextView;
        final ImageButton deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are found once per holder and reused on every bind.
            checkBox = itemView.findViewById(R.id.check_box_plate);
            numberOfPlatesTextView = itemView.findViewById(R.id.text_number_of_plates);
            deleteButton = itemView.findViewById(R.id.button_delete_plate);
        }
    }
}
