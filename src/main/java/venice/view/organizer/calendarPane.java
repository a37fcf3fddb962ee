package venice.view.organizer;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

import venice.utils.Utils;

/**
 * The month sheet of the organizer's printed diary: the month names and the days of a month laid
 * out in weeks, as the report's parameter values.
 */
public class calendarPane {

	/** The month names, January first, in the program's language. */
	public static String[] months = new DateFormatSymbols(Utils.locale).getMonths();

	/**
	 * The 42 cells (6 weeks of 7 days, the week starting as the locale has it) of the month of
	 * year (years since 1900, as Date.getYear gives) and month (0 = January): the day number, or
	 * a blank before the 1st and after the last day; each cell ends with '|'.
	 */
	public static String prepareCalDays(int year, int month) {
		Calendar cal = new GregorianCalendar(Utils.locale);
		cal.clear();
		cal.set(1900 + year, month, 1);
		int lead = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
		int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		StringBuilder out = new StringBuilder();
		for (int cell = 0; cell < 42; cell++) {
			int day = cell - lead + 1;
			out.append(day >= 1 && day <= max ? Integer.toString(day) : " ").append('|');
		}
		return out.toString();
	}
}
