/*
 * Turns millisecond values into display strings and calendar boundaries. The duration formatters
 * (formatClock, formatHms, formatTime, formatTimer) split a length of time into hours, minutes and
 * seconds with TimeUnit, which truncates. For that reason formatTimer always rounds up to a whole
 * second through roundUpToSecond first, and formatTime does so when asked. The date formatters
 * treat the value as an epoch instant in the device's default time zone and locale, and get a
 * locale-suited pattern for a field skeleton through getBestPattern. The week helpers change a
 * Calendar's first day of week and then move to that day.
 */
package app.text;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.settings.Weekday;

public class DateTimeUtils {

    /**
     * Adds the three parts as milliseconds, e.g. 1, 2, 3 gives 3,600,000 + 120,000 + 3,000 =
     * 3,723,000; parts are not range-checked, so 90 minutes works too.
     */
    public static long durationMillis(int hours, int minutes, int seconds) {
        return TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(seconds);
    }

    /**
     * Keeps the date in the default time zone and sets the clock to 23:59:59.999, the last
     * millisecond before the next midnight.
     */
    public static Date endOfDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.MILLISECOND, 999);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        return cal.getTime();
    }

    /**
     * Under one hour this gives m:ss with unpadded total minutes, e.g. 65,000 gives "1:05";
     * otherwise it gives h:mm:ss, e.g. 3,725,000 gives "1:02:05". Each field is the truncated
     * total minus what the larger unit already covers, and leftover milliseconds are dropped.
     */
    public static String formatClock(long time) {
        if (TimeUnit.MILLISECONDS.toHours(time) == 0) {
            return String.format(Locale.US, "%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(time),
                    TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            );
        } else {
            return String.format(Locale.US, "%d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(time),
                    TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                    TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            );
        }
    }

    /**
     * Always three zero-padded fields, e.g. 65,000 gives "00:01:05"; hours are not wrapped at 24,
     * so 90,000,000 gives "25:00:00".
     */
    public static String formatHms(long time) {
        return String.format(Locale.US, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        );
    }

    /**
     * Formats the span end minus start through formatTime; the caller decides whether a partial
     * second counts as a full one.
     */
    public static String formatElapsed(long start, long end, boolean roundUpTimeToNearestSecond) {
        long time = end - start;

        return formatTime(time, roundUpTimeToNearestSecond);
    }

    /**
     * Under one minute this prints bare seconds, otherwise it delegates to formatClock. Rounding
     * matters at the boundary: 59,001 ms gives "59" unrounded, but rounds to 60,000 and prints
     * "1:00".
     */
    public static String formatTime(long time, boolean roundUpTimeToNearestSecond) {
        if (roundUpTimeToNearestSecond) {
            time = roundUpToSecond(time);
        }

        if (TimeUnit.MILLISECONDS.toHours(time) != 0 || TimeUnit.MILLISECONDS.toMinutes(time) != 0) {
            return formatClock(time);
        } else {
            return String.format(Locale.US, "%d",
                    TimeUnit.MILLISECONDS.toSeconds(time)
            );
        }
    }

    /**
     * Rounds up first, so any positive remainder below a second shows as "00:01", 1,500 gives
     * "00:02" and 65,000 gives "01:05"; with hours present, the hour field is unpadded, e.g.
     * "1:02:05".
     */
    public static String formatTimer(long time) {
        time = roundUpToSecond(time);
        if (TimeUnit.MILLISECONDS.toHours(time) == 0) {
            return String.format(Locale.US, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(time),
                    TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            );
        } else {
            return String.format(Locale.US, "%d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(time),
                    TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                    TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            );
        }
    }

    public static String formatTimerBetween(long start, long end) {
        return formatTimer(end - start);
    }

    /**
     * Picks the most specific label: today gets the localized word plus the time of day, yesterday
     * gets only the word, other dates in the current year get a weekday-month-day date, and
     * anything else gets the long date with year.
     */
    public static String formatRelativeDay(long time, Context context) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
            // Today
            String todayText = context.getResources().getString(R.string.today);
            String time24String = formatTimeOfDay(c.getTimeInMillis(), context);
            return todayText + " · " + time24String;
        }

        // Subtracting a day through Calendar rolls the year over, so on January 1 this is December
        // 31 of the year before, which is why YEAR is compared as well as DAY_OF_YEAR.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
            return context.getResources().getString(R.string.yesterday);
        }

        if (today.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "EEEE, MMMM d"));
            return sdf.format(c.getTime());
        }

        return formatLongDate(c.getTimeInMillis());
    }

    /**
     * The fixed pattern with Locale.US gives ASCII digits and the same layout whatever the device
     * language; the time zone is still the default one.
     */
    public static String formatIsoDateTime(long epochMillis) {
        SimpleDateFormat u = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return u.format(new Date(epochMillis));
    }

    public static String formatWeekdayDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "EEE, MMM d yyyy"));
        return sdf.format(new Date(time));
    }

    public static String formatMonthDayYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "MMM d, yyyy"));
        return sdf.format(new Date(time));
    }

    public static String formatMonthName(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "MMM"));
        return sdf.format(new Date(time));
    }

    public static String formatMonthYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "MMMM yyyy"));
        return sdf.format(new Date(time));
    }

    public static String formatMonthDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "MMM d"));
        return sdf.format(new Date(time));
    }

    public static String formatLongDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "MMMM d, yyyy"));
        return sdf.format(new Date(time));
    }

    public static String formatTimeOfDay(long time, Context context) {
        java.text.DateFormat f = DateFormat.getTimeFormat(context);
        Date date = new Date(time);
        return f.format(date);
    }

    /**
     * Builds "start - end" for the seven-day week that holds time and begins on startDayOfWeek.
     * The year is added to both ends when either end falls outside the current year, e.g. a week
     * from Dec 29 to Jan 4 shows the year on both dates.
     */
    public static String formatWeekRange(long time, Weekday startDayOfWeek) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(time);
        // The get calls on the next line recompute fields under the new first day before
        // DAY_OF_WEEK is set, so the date moves to the start day of the week holding time, on or
        // before it; the time of day is kept.
        startCal.setFirstDayOfWeek(startDayOfWeek.getDayNumber());
        startCal.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DATE));
        startCal.set(Calendar.DAY_OF_WEEK, startDayOfWeek.getDayNumber());

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(startCal.getTimeInMillis());
        // Last day of the week; DAY_OF_YEAR arithmetic crosses month and year ends.
        endCal.add(Calendar.DAY_OF_YEAR, 6);

        Calendar currentCal = Calendar.getInstance();
        StringBuilder weekRange = new StringBuilder();
        SimpleDateFormat mediumDateFormat;
        if (startCal.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR) ||
                endCal.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)) {
            mediumDateFormat = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "MMM d, yyyy"));
        } else {
            mediumDateFormat = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "MMM d"));
        }
        weekRange.append(mediumDateFormat.format(new Date(startCal.getTimeInMillis())))
                .append(" - ")
                .append(mediumDateFormat.format(new Date(endCal.getTimeInMillis())));

        return weekRange.toString();
    }

    public static String formatYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(getBestPattern(Locale.getDefault(), "yyyy"));
        return sdf.format(new Date(time));
    }

    /**
     * Android reorders and adjusts the skeleton's fields for the locale, so "MMM d" can come out
     * as "d MMM"; callers must not rely on field order in the result.
     */
    private static String getBestPattern(Locale locale, String skeleton) {
        return DateFormat.getBestDateTimePattern(locale, skeleton);
    }

    /**
     * Ceiling to a multiple of 1,000 ms: 1,001 gives 2,000, 1,000 and 0 stay as they are, and
     * -1,500 gives -1,000 because ceil rounds toward positive infinity.
     */
    public static long roundUpToSecond(long time) {
        return (long) Math.ceil((double) time / 1000) * 1000;
    }

    /**
     * Midnight at the start of the week holding time, with dowDays, a Calendar day-of-week value,
     * as the week's first day; this takes the same steps as formatWeekRange but zeroes the clock
     * first.
     */
    public static long startOfWeek(long time, int dowDays) {
        Calendar sDowCal = Calendar.getInstance();
        sDowCal.setTimeInMillis(time);
        sDowCal.setFirstDayOfWeek(dowDays);
        sDowCal.set(Calendar.MILLISECOND, 0);
        sDowCal.set(Calendar.SECOND, 0);
        sDowCal.set(Calendar.MINUTE, 0);
        sDowCal.set(Calendar.HOUR_OF_DAY, 0);
        sDowCal.set(sDowCal.get(Calendar.YEAR), sDowCal.get(Calendar.MONTH), sDowCal.get(Calendar.DATE));
        sDowCal.set(Calendar.DAY_OF_WEEK, dowDays);
        return sDowCal.getTimeInMillis();
    }

    /**
     * Local midnight of the day holding time; together with endOfDay it bounds a day as an
     * inclusive range.
     */
    public static Date startOfDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return cal.getTime();
    }
}
