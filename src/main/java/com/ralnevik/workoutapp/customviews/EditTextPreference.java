/*
 * Preference whose displayed summary is its stored summary used as a format pattern and filled
 * with the current text.
 */
package com.ralnevik.workoutapp.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextPreference extends androidx.preference.EditTextPreference {

    public EditTextPreference(Context context) {
        super(context);
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        // A summary such as "Rest: %s sec" with text "60" shows "Rest: 60 sec"; a summary with no
        // format specifier shows unchanged, since String.format ignores extra arguments.
        return String.format(super.getSummary().toString(), getText());
    }

}
