/*
 * Shows the per-side plate result as a list of chips. Each chip has a plate count on a circle
 * tinted with the plate's color, plus the plate's weight with its unit. setPlates swaps in a new
 * list and lets DiffUtil work out the row changes, and onBindViewHolder hands each PlateCount to
 * ViewHolder.bind.
 */
package com.ralnevik.workoutapp.platecalculator;

import calculator.PlateCount;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PlatesPerSideAdapter extends RecyclerView.Adapter<PlatesPerSideAdapter.ViewHolder> {
  /**
   * Holds the list object last passed to setPlates, not a copy. Later changes the caller makes to
   * that list reach the adapter without any notification.
   */
  private List<PlateCount> plates;

  public PlatesPerSideAdapter() {
    plates = new ArrayList<>();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_plate_per_side, parent,false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(plates.get(position));
  }

  @Override
  public int getItemCount() {
    return plates.size();
  }

  public void setPlates(List<PlateCount> plates) {
    // The diff is computed while this.plates still holds the old list. The list is swapped before
    // dispatching, so the notified positions match what getItemCount and onBindViewHolder then
    // read.
    PlatesDiffCallback diffCallback = new PlatesDiffCallback(this.plates, plates);
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

    this.plates = plates;
    diffResult.dispatchUpdatesTo(this);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    @BindView(R.id.text_number_of_plates) TextView numberOfPlatesTextView;
    @BindView(R.id.text_weight) TextView weightTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      context = itemView.getContext();
    }

    public void bind(PlateCount item) {
      Drawable background = numberOfPlatesTextView.getBackground();
      // Requires the count view's background to be a GradientDrawable, and the plate's color to be
      // a string that Color.parseColor accepts.
      GradientDrawable gradientDrawable = (GradientDrawable) background;
      gradientDrawable.setColor(Color.parseColor(item.getPlate().getColor()));

      numberOfPlatesTextView.setText(Integer.toString(item.getCount()));
      // NumberFormat uses the default locale, so 2.5 may print as 2,5, and a whole 20.0 prints as
      // 20.
      weightTextView.setText(context.getString(R.string.plate_weight_with_unit, NumberFormat.getInstance().format(item.getPlate().getWeight()), item.getPlate().getMeasurementUnit().toString()));
    }
  }

  static class PlatesDiffCallback extends DiffUtil.Callback {
    private List<PlateCount> oldList;
    private List<PlateCount> newList;

    public PlatesDiffCallback(List<PlateCount> oldPlates, List<PlateCount> newPlates) {
      oldList = oldPlates;
      newList = newPlates;
    }

    @Override
    public int getOldListSize() {
      return oldList.size();
    }

    @Override
    public int getNewListSize() {
      return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Both checks use equals, so any difference equals detects counts as a removal plus an
      // insertion rather than an in-place change. areContentsTheSame only sees pairs that already
      // matched here.
      return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
  }
}
