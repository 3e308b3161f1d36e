/*
 * Formats message timestamps and tells whether two timestamps fall on different days. Both use the
 * device's locale and default time zone.
 */
package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

public final class DateFormatter {

    /**
     * Time of day for today, otherwise a short date with the time.
     */
    public static String format(Context context, long time) {
        // A time from today shows only the clock time. Any other time, even yesterday's, also
        // shows an abbreviated month and day.
        int flags = DateUtils.isToday(time) ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, time, flags);
    }

    /**
     * True when the two times fall on different calendar days in the default time zone.
     */
    public static boolean isDifferentDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // The year must be compared as well: day 5 of one year and day 5 of the next share
        // DAY_OF_YEAR but are different days.
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR)
                || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR);
    }
}
