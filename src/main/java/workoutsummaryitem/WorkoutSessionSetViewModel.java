/*
 * A list row for one workout set. The set's text comes from WorkoutTextFormatter. The neighbouring
 * sets are held only for their null or non-null state, which decides the two timeline line
 * segments. create inflates the same layout that getLayoutId reports.
 */
package workoutsummaryitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;
import app.text.WorkoutTextFormatter;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * Summary row of one set. The neighbours only shape the timeline: the line above shows when a set
 * comes before, the line below when one follows.
 */
public class WorkoutSessionSetViewModel extends ViewBinder<WorkoutSessionSetViewModel.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView setTextView;
        final View lineAbove;
        final View lineBelow;

        public ViewHolder(View itemView) {
            super(itemView);
            setTextView = itemView.findViewById(R.id.sets);
            lineAbove = itemView.findViewById(R.id.timeline_line_above);
            lineBelow = itemView.findViewById(R.id.timeline_line_below);
        }
    }

    /**
     * The neighbours are null at the ends of a run of sets; nothing else is read from them.
     */
    private final WorkoutSessionSet previousSet;
    private final WorkoutSessionSet set;
    private final WorkoutSessionSet nextSet;

    public WorkoutSessionSetViewModel(WorkoutSessionSet previousSet, WorkoutSessionSet set, WorkoutSessionSet nextSet) {
        this.previousSet = previousSet;
        this.set = set;
        this.nextSet = nextSet;
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    public static ViewHolder create(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_summary_set, parent, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_summary_set;
    }

    @Override
    public void bind(ViewHolder holder) {
        // The row's own context is passed so the formatter can read resources.
        holder.setTextView.setText(WorkoutTextFormatter.setSummary(holder.itemView.getContext(), set));
        // INVISIBLE keeps the line's space, so the text lines up on every row. E.g. an exercise's
        // first set has a null previousSet and hides only the upper line. A lone set hides both
        // lines.
        holder.lineAbove.setVisibility(previousSet != null ? View.VISIBLE : View.INVISIBLE);
        holder.lineBelow.setVisibility(nextSet != null ? View.VISIBLE : View.INVISIBLE);
    }
}
