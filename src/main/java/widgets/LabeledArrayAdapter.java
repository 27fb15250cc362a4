/*
 * Subclasses supply getLabel. ArrayAdapter builds both kinds of row, and this class then relabels
 * them.
 */
package widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * An array adapter whose rows (TextView layouts) show getLabel(item) instead of toString(); the
 * second layout is the one of the drop-down rows.
 */
public abstract class LabeledArrayAdapter<T> extends ArrayAdapter<T> {

    public LabeledArrayAdapter(Context context, int resource, int dropDownResource, T[] items) {
        super(context, resource, items);
        // Drop-down rows use their own layout, while the closed row uses resource.
        setDropDownViewResource(dropDownResource);
    }

    public abstract String getLabel(Context context, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter first fills the row with toString(), and label then overwrites that text.
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The row's root view must be a TextView, or the cast throws ClassCastException.
     */
    private View label(View view, int position) {
        ((TextView) view).setText(getLabel(getContext(), getItem(position)));
        return view;
    }
}
