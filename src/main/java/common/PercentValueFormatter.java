/*
 * Uses the device locale, so 12.5 becomes 12,5 % where commas mark decimals; %% prints the percent
 * sign.
 */
package common;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/** Shows a chart value as a percentage with one decimal, e.g. 12.5 %. */
public class PercentValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
