package venice.report.accounting;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import venice.utils.Utils;

/**
 * Date helpers of the tax forms.
 */
public class ReportFormUtils {

    /**
     * The first day of the calendar quarter that holds dateStr and the last day of the quarter
     * that holds dateEndStr (both 'yyyy-MM-dd'); an end date that can't be read takes the quarter
     * of the start, a start that can't be read takes today. Entry 0 is the start, entry 1 the end.
     */
    public static Vector<Date> getQuarterStartEnd(String dateStr, String dateEndStr) {
        Date start = parse(dateStr);
        if (start == null) {
            start = new Date();
        }
        Date end = parse(dateEndStr);
        if (end == null) {
            end = start;
        }

        Calendar cs = Calendar.getInstance();
        cs.setTime(start);
        int firstMonth = (cs.get(Calendar.MONTH) / 3) * 3;
        cs.set(cs.get(Calendar.YEAR), firstMonth, 1, 0, 0, 0);
        cs.set(Calendar.MILLISECOND, 0);

        Calendar ce = Calendar.getInstance();
        ce.setTime(end);
        int lastMonth = (ce.get(Calendar.MONTH) / 3) * 3 + 2;
        ce.set(ce.get(Calendar.YEAR), lastMonth, 1, 0, 0, 0);
        ce.set(Calendar.MILLISECOND, 0);
        ce.set(Calendar.DAY_OF_MONTH, ce.getActualMaximum(Calendar.DAY_OF_MONTH));

        Vector<Date> out = new Vector<Date>();
        out.add(cs.getTime());
        out.add(ce.getTime());
        return out;
    }

    static Date parse(String date) {
        if (date == null || date.trim().length() == 0) {
            return null;
        }
        try {
            return Utils.simpleDateFormat.parse(date.trim());
        } catch (Exception ex) {
            return null;
        }
    }
}
