/*
 * Works like the category adapter, but over MuscleItem wrappers, whose null muscle lets the list
 * hold a no-muscle row. Labels come from WorkoutTextFormatter, and both the closed field and the
 * drop-down rows are relabelled after the base adapter binds them.
 */
package exerciseeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.text.WorkoutTextFormatter;

/** The main muscles for the editor's drop-down; the "no muscle" entry shows the hint. */
public class MuscleAdapter extends ArrayAdapter<MuscleItem> {
    /**
     * Label for the null-muscle entry, in both the closed field and the list.
     */
    private final String hint;

    public MuscleAdapter(Context context, int resource, int dropDownResource, MuscleItem[] muscles, String hint) {
        super(context, resource, muscles);
        setDropDownViewResource(dropDownResource);
        this.hint = hint;
    }

    public String getLabel(Context context, MuscleItem item) {
        // item itself must not be null; only its muscle may be.
        return item.getMuscle() == null ? hint : WorkoutTextFormatter.muscleName(context, item.getMuscle());
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getLabel(getContext(), getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getLabel(getContext(), getItem(position)));
        return view;
    }
}
