/*
 * Formats times in the device's default time zone with US-locale patterns.
 */
package foundation.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times arrive as unix seconds, or as "yyyy-MM-dd HH:mm:ss" text; anything else is shown as is.
 */
public class TimeUtil {

	public static String getDateToString(long time) {
		return format(time, "yyyy-MM-dd");
	}

	public static String formatTime1(String time) {
		return format(time, "MM-dd");
	}

	public static String formatTime3(String time) {
		return format(time, "yyyy-MM-dd HH:mm");
	}

	public static String formatTime4(String time) {
		return format(time, "yyyy-MM-dd");
	}

	private static String format(String time, String pattern) {
		try {
			// Digit-only text counts as seconds; anything else tries the text pattern next.
			return format(Long.parseLong(time), pattern);
		} catch (NumberFormatException e) {
			try {
				// Parsing stops once the pattern has matched, so trailing text is ignored.
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
				return new SimpleDateFormat(pattern, Locale.US).format(date);
			} catch (Exception e1) {
				// Unparseable text comes back unchanged; a null time also ends here and yields
				// null.
				return time;
			}
		}
	}

	private static String format(long seconds, String pattern) {
		// Seconds times 1000 gives Date's milliseconds: 90 becomes 90000.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
	}
}
