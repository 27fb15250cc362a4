/*
 * Wraps a java.time.Period parsed from the store's text and reduces it to a number of days.
 */
package period;

import java.time.Period;

/**
 * The free-trial period of a subscription as the store gives it, an ISO 8601 period such as "P1W"
 * or "P3D".
 */
public class TrialPeriod {

    private final Period period;

    private TrialPeriod(Period period) {
        this.period = period;
    }

    /** Throws for null or for text that is no ISO 8601 period. */
    public static TrialPeriod parse(String isoPeriod) {
        if (isoPeriod == null) {
            throw new IllegalArgumentException("No trial period");
        }
        // Period.parse throws DateTimeParseException for bad text. Weeks are turned into days, so
        // "P1W" holds 7 days.
        return new TrialPeriod(Period.parse(isoPeriod));
    }

    /** The length in days; a month counts 30 days and a year 365. */
    public int getLength() {
        // For example, "P1Y2M3D" gives 365 + 60 + 3 = 428, and "P3D" gives 3.
        return period.getYears() * 365 + period.getMonths() * 30 + period.getDays();
    }
}
