/*
 * A list row that shows only an exercise's name. A static factory inflates the row's layout, and
 * getLayoutId reports the same layout, so rows made by create and rows the ViewBinder base expects
 * match. bind fills the cached name view.
 */
package workoutsummaryitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.epoxy.spacing.ViewBinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;

/** Summary row with the name of an exercise; its sets follow as their own rows. */
public class ExerciseViewModel extends ViewBinder<ExerciseViewModel.ViewHolder> {

    /**
     * The TextView is looked up once per inflated row, so a rebinding costs no findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.exercise_name);
        }
    }

    private final Exercise exercise;

    public ExerciseViewModel(Exercise exercise) {
        this.exercise = exercise;
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; the parent is still used
     * for layout parameters.
     */
    public static ViewHolder create(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_summary_exercise, parent, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_summary_exercise;
    }

    @Override
    public void bind(ViewHolder holder) {
        // A null exercise shows an empty name instead of failing.
        holder.nameTextView.setText(exercise != null ? exercise.getName() : "");
    }
}
