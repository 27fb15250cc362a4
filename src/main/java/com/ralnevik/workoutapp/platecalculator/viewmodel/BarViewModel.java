/*
 * Binds one bar to a row and turns the row's clicks into two event streams, checked states and
 * deletions, which the screen owning the rows subscribes to. The shared PlateCalculatorAdapter is
 * told to rebind or remove rows. Every listener and visibility is set on each bind, because a view
 * holder is reused for other bars.
 */
package com.ralnevik.workoutapp.platecalculator.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import calculator.PlateCalculatorAdapter;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.addbar.AddBarActivity;
import com.ralnevik.workoutapp.data.model.Bar;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.NumberFormat;

/**
 * A bar row of the plate calculator: checking it selects the bar; a custom bar opens for editing
 * on a tap and can be deleted.
 */
public class BarViewModel extends ViewBinder<BarViewModel.ViewHolder> {
    /**
     * PublishSubjects pass on only events emitted after a subscription, so subscribers must attach
     * before the row can be clicked.
     */
    private final PublishSubject<Boolean> checkedEvents = PublishSubject.create();
    private final PublishSubject<Bar> deleteEvents = PublishSubject.create();
    private final Bar bar;
    private final PlateCalculatorAdapter adapter;

    public BarViewModel(Bar bar, PlateCalculatorAdapter adapter) {
        this.bar = bar;
        this.adapter = adapter;
    }

    public Observable<Boolean> getCheckedEvents() {
        return checkedEvents;
    }

    public Observable<Bar> getDeleteEvents() {
        return deleteEvents;
    }

    public static ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plate_calculator_bar, parent, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_plate_calculator_bar;
    }

    @Override
    public void bind(final ViewHolder holder) {
        // NumberFormat uses the default locale and drops a zero fraction, so a weight of 20 shows
        // as "20" rather than "20.0".
        holder.checkBox.setText(holder.itemView.getContext().getString(R.string.plate_weight_with_unit,
                NumberFormat.getInstance().format(bar.getWeight()), bar.getMeasurementUnit().toString()));
        holder.checkBox.setChecked(bar.isSelected());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled when its click listener runs, so this is the new
                // state.
                checkedEvents.onNext(holder.checkBox.isChecked());
                // Checking one bar clears the others, so every row is bound again.
                adapter.notifyDataSetChanged();
            }
        });
        // Set both ways so a reused holder does not keep a delete button left over from a custom
        // bar.
        holder.deleteButton.setVisibility(bar.isCustom() ? View.VISIBLE : View.GONE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the holder at click time, since a row's position can change as other
                // rows are removed after binding.
                int position = holder.getAdapterPosition();
                deleteEvents.onNext(bar);
                adapter.removeItem(position);
            }
        });
        // Passing null clears a listener left by a custom bar bound earlier to the same holder, so
        // only custom bars open for editing.
        holder.itemView.setOnClickListener(!bar.isCustom() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBarActivity.startWithBar(v.getContext(), bar.getId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final ImageButton deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind.
            checkBox = itemView.findViewById(R.id.check_box_bar);
            deleteButton = itemView.findViewById(R.id.button_delete_bar);
        }
    }
}
