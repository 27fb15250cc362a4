/*
 * Wraps an array of categories for a drop-down and replaces the toString text the base
 * ArrayAdapter binds with a localised label, both in the closed field and in the open list. Both
 * views are cast to TextView, so the layouts given to the constructor must have a TextView as
 * their root.
 */
package exerciseeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;

/** The exercise categories for the editor's drop-down, each shown by its label. */
public class ExerciseCategoryAdapter extends ArrayAdapter<ExerciseCategory> {

    public ExerciseCategoryAdapter(Context context, int resource, int dropDownResource, ExerciseCategory[] categories) {
        super(context, resource, categories);
        setDropDownViewResource(dropDownResource);
    }

    public String getLabel(Context context, ExerciseCategory category) {
        // Null gives an empty label instead of a lookup.
        if (category == null) return "";
        switch (category) {
            case REPS:
                return context.getString(R.string.exercise_category_reps);
            case DISTANCE_AND_TIME:
                return context.getString(R.string.exercise_category_distance_and_time);
            case TIME:
                return context.getString(R.string.exercise_category_time);
            // WEIGHT_AND_REPS and any category without a case above get this label, so an added
            // enum value shows as weight and reps until it has its own case.
            default:
                return context.getString(R.string.exercise_category_weight_and_reps);
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // super binds the toString text first, and the label then overwrites it.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getLabel(getContext(), getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // The same relabelling for the open list, which uses the drop-down layout set in the
        // constructor.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getLabel(getContext(), getItem(position)));
        return view;
    }
}
