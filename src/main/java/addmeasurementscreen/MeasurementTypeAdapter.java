/*
 * Supplies the label that LabeledArrayAdapter shows for each MeasurementType, read from string
 * resources through the given context.
 */
package addmeasurementscreen;

import android.content.Context;

import com.ralnevik.workoutapp.data.model.MeasurementType;

import widgets.LabeledArrayAdapter;

/** The measurement types of the add/edit screen's drop-down, under their display names. */
public class MeasurementTypeAdapter extends LabeledArrayAdapter<MeasurementType> {

    public MeasurementTypeAdapter(Context context, int resource, int dropDownResource, MeasurementType[] items) {
        super(context, resource, dropDownResource, items);
    }

    @Override
    public String getLabel(Context context, MeasurementType measurementType) {
        // A type with no case gets an empty label, and a null type makes the switch throw a
        // NullPointerException.
        switch (measurementType) {
            case WEIGHT:
                return context.getString(com.ralnevik.workoutapp.R.string.measurement_type_weight);
            case PERCENTAGE:
                return context.getString(com.ralnevik.workoutapp.R.string.measurement_type_percentage);
            case SIZE:
                return context.getString(com.ralnevik.workoutapp.R.string.measurement_type_size);
            default:
                return "";
        }
    }
}
