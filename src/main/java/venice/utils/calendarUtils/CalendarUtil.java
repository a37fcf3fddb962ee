package venice.utils.calendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import venice.utils.Utils;

/**
 * Date ranges the reports and searches start from: the current month, one month back, the current
 * calendar year and the year up to today. Dates as text use Utils.simpleDateFormat (yyyy-MM-dd),
 * the form the transaction dates are stored in.
 */
public class CalendarUtil {

	/**
	 * The first and the last day of the current month, as Dates (time of day cleared).
	 */
	public static Vector<Date> getMonthDates() {
		Calendar calendar = Calendar.getInstance();
		clearTime(calendar);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		Date startDate = calendar.getTime();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		Date endDate = calendar.getTime();
		Vector<Date> out = new Vector<Date>();
		out.add(startDate);
		out.add(endDate);
		return out;
	}

	/**
	 * The first and the last day of the current month as text.
	 */
	public static Vector<String> getMonthDatesStrings() {
		return format(getMonthDates());
	}

	/**
	 * The first and the last day of the current month as text (yyyy-MM-dd), start first.
	 */
	public static Vector<String> getMonthDatesStringsA() {
		return format(getMonthDates());
	}

	/**
	 * 1 January and 31 December of the current year as text.
	 */
	public static Vector<String> getYearDatesStringsA() {
		Calendar calendar = Calendar.getInstance();
		clearTime(calendar);
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		Date startDate = calendar.getTime();
		calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		Date endDate = calendar.getTime();
		Vector<Date> dates = new Vector<Date>();
		dates.add(startDate);
		dates.add(endDate);
		return format(dates);
	}

	/**
	 * The same day one year ago (element 0) and today (element 1), as text.
	 */
	public static Vector<String> getYearDatesStringsDiffCurrent() {
		Calendar calendar = Calendar.getInstance();
		clearTime(calendar);
		Date today = calendar.getTime();
		calendar.add(Calendar.YEAR, -1);
		Date yearAgo = calendar.getTime();
		Vector<Date> dates = new Vector<Date>();
		dates.add(yearAgo);
		dates.add(today);
		return format(dates);
	}

	/**
	 * The date one month before the given one (both yyyy-MM-dd); today's when the given date can't
	 * be read.
	 */
	public static String getMaonthOldDate(String dateS) {
		SimpleDateFormat df = Utils.simpleDateFormat;
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(df.parse(dateS));
		} catch (Exception ex) {
			// unreadable: count back from today
		}
		calendar.add(Calendar.MONTH, -1);
		return df.format(calendar.getTime());
	}

	static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	static Vector<String> format(Vector<Date> dates) {
		SimpleDateFormat df = Utils.simpleDateFormat;
		Vector<String> out = new Vector<String>();
		for (Date date : dates) {
			out.add(df.format(date));
		}
		return out;
	}
}
