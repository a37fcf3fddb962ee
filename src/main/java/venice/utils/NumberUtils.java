/*
 * Parses, formats and converts money amounts, dates and text for the rest of the program through
 * static methods. At class load, two number templates are read from posPropUtils and reduced by
 * processNumberTemplate to a prefix plus a two-digit width, which formatBigInteger later uses to
 * build zero-padded numbers. Money text becomes a double through stringToMoney, which tries the
 * currency format of Utils.locale, then its plain number format, then a whole-cents fallback.
 * Results go back to text through the shared df formats, and showMoneyA writes negatives in
 * parentheses that stringToMoney reads back. Date helpers convert between Utils.simpleDateFormat
 * and several fixed patterns.
 */
package venice.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.mail.internet.InternetAddress;

public class NumberUtils {
	/**
	 * Two decimals with the symbols of Utils.locale, so the decimal separator follows that locale;
	 * most money output in this class goes through it.
	 */
	public static final DecimalFormat df;
	/**
	 * Four decimals with US symbols, so the separator is '.' whatever Utils.locale is.
	 */
	public static final DecimalFormat df4;
	/**
	 * No decimals and US symbols; DecimalFormat rounds half-even by default, so 2.5 gives "2" and
	 * 3.5 gives "4".
	 */
	public static final DecimalFormat dfInt;
	/**
	 * Holds a prefix followed by a two-digit width, as built by processNumberTemplate; set at
	 * class load and refreshed only through setOrderNumberTemplate.
	 */
	public static String orderNumberTemplate;
	public static String gLNumberTemplate;
	
	static {
		// Templates are read from properties once here; later property changes need the setters
		// called again.
		setOrderNumberTemplate();
		setGLNumberTemplate();
		df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Utils.locale));
		df4 = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		dfInt = new DecimalFormat("#0", new DecimalFormatSymbols(Locale.US));
	}
	
	/**
	 * Keeps the leading non-digit characters and appends the count of characters from the first
	 * digit onward as two digits: "INV000123" gives prefix "INV" and 6, so "INV06"; "AB12CD" gives
	 * "AB04". Null or text shorter than two characters returns "05".
	 */
	public static String processNumberTemplate(String template) {
		String out = "05";
		if (template == null || template.length() < 2) return out;
		
		StringBuffer chars = new StringBuffer();
		char ch;
		for (int i = 0; i < template.length(); i++) {
			ch  = template.charAt(i);
			if (ch >= '0' && ch <= '9') {
				break;
			} else {
				chars = chars.append(ch);
			}
				
		}
		String prefix = new String(chars);
		int sz = template.length() - prefix.length();
		String suffix = Integer.toString(sz);
		// Pads the count with zeros to two places, so 6 becomes "06"; a count above 99 is cut by
		// paddedLString to its first two digits.
		suffix = NumberUtils.paddedLString(suffix, 2, "0");
		out = prefix + suffix;
		return  out;
	}
	
	/**
	 * Returns a random integer from 0 up to but not including 10^power, without leading zeros, so
	 * power 3 can give "7"; any power below 1 is raised to 1.
	 */
	public static String generateRecordId(int power) {
		if (power < 1) power = 1;
		int rand = (int)(Math.random() * Math.pow(10, power));
		return Integer.toString(rand);
	}
	
	public static void setOrderNumberTemplate() {
		String template = posPropUtils.getInstance().getSaleOrderTemplate();
		orderNumberTemplate = processNumberTemplate(template);
	}
	
	public static void setGLNumberTemplate() {
		String template = posPropUtils.getInstance().getGlRecordTemplate();
		gLNumberTemplate = processNumberTemplate(template);
	}
	
	public static String getOrderNumberTemplate() {
		return orderNumberTemplate;
	}
	
	public static String getGLNumberTemplate() {
		return gLNumberTemplate;
	}
	
	public static boolean isEmailAddress(String in) {
		boolean ret = false;
		// Text without '@' is rejected before parsing; the rest is accepted only if the
		// InternetAddress constructor parses it without throwing, and a failure is reported on
		// standard error.
		if (in == null || in.length() == 0 || in.indexOf("@") == -1) return false;
		try {
			new InternetAddress(in);
			ret =  true;
		} catch (Exception ex) {
			System.err.println("wrong address " + in);
			ret = false;
		}
		return ret;
	}

	/**
	 * Trims each entry and skips it when the trimmed text, or that text with spaces turned into
	 * underscores, is already kept; first appearances keep their order. ["a_b", "a b"] keeps only
	 * "a_b", while ["a b", "a_b"] keeps both. A null entry throws on trim.
	 */
	public static Vector<String> removeDuplicates(Vector<String> in) {
		Vector<String> out = new Vector<String>();
		for (String entry: in) {
			entry = entry.trim();
			String entry1 = entry.replaceAll(" ", "_"); 
			if (!out.contains(entry) && !out.contains(entry1)) {
				out.add(entry);
			}
		}
		return out;
	}
	
	/**
	 * Returns true at the first entry that equals entryS ignoring case; every entry checked before
	 * a match has both strings printed to standard output with their UTF-8 bytes, and false is
	 * returned when nothing matches.
	 */
	public static boolean vectorContains(Vector<String> inV, String entryS) {
		boolean res = false;
		for (String entry: inV) {
			if (entry.equalsIgnoreCase(entryS)) return true;
			byte[] ascii = entryS.getBytes(StandardCharsets.UTF_8);				
			String asciiString = Arrays.toString(ascii);
			System.out.println(entryS  + " " + asciiString);
			byte[] ascii1 = entry.getBytes(StandardCharsets.UTF_8);				
			String asciiString1 = Arrays.toString(ascii1);
			System.out.println(entry  + " " + asciiString1);			
		}
		return res;
	}
	
	/**
	 * Keeps the upper-case form of each entry, using the default locale, in order of first
	 * appearance, so "abc" and "ABC" collapse into one "ABC".
	 */
	public static Vector<String> removeDuplicatesUpper(Vector<String> in) {
		Vector<String> out = new Vector<String>();
		for (String entry: in) {
			entry = entry.toUpperCase();
			if (!out.contains(entry)) {
				out.add(entry);
			} 
		}
		return out;
	}
	
	
	/**
	 * Copies each key and value into a new Hashtable; both keys and values are cast to String, so
	 * any other type throws ClassCastException.
	 */
	public static Hashtable removeDuplicates(Hashtable in) {
		Hashtable out = new Hashtable();
		Vector keyS = new Vector(in.keySet());
		Vector newKeyS = new Vector();
		for (int i=0; i<keyS.size();i++) {
			String entryK = (String)keyS.get(i);
			if (!newKeyS.contains(entryK)) {
				newKeyS.add(entryK);
				String value = (String)in.get(entryK);
				out.put(entryK, value);
			}
		}
		return out;
	}

	/**
	 * Starts at the first '-' if there is one, then keeps only the trailing run of digits:
	 * "INV-00123" gives 123 and "AB12CD" gives 0. The scan stops at '-', so the result is never
	 * negative.
	 */
	public static BigInteger parseBigInteger(String format, String value) {
		BigInteger out;
		int start = value.indexOf("-");
		if (start > -1)
			value = value.substring(start);
		int sz = value.length();
		int i;
		for (i = sz - 1; i >= 0; i--) {
			char c = value.charAt(i);
			if (c < '0' || c > '9') break;
		}
		
		String outS = value.substring(i + 1, sz);
		if (outS.length() == 0) 
			outS = "0";
		out = new BigInteger(outS);
		return out;
	}
	
	/**
	 * Starts at the first '-' if there is one, then joins every remaining digit: "INV-12-34" gives
	 * 1234, and "A1-5" gives 5 because the digit before '-' is cut off first.
	 */
	public static BigInteger parseBigInteger(String value) {
		BigInteger out;
		int start = value.indexOf("-");
		if (start > -1)
			value = value.substring(start);
		String outS = value.replaceAll("\\D", "");
		if (outS.length() == 0) outS = "0";
		out = new BigInteger(outS);
		return out;
	}

	/**
	 * Reads the last two characters of format as a width when they are digits: "INV06" with 123
	 * gives "INV" plus "000123". Otherwise the whole format is kept and the value is padded to its
	 * length plus two, so "AB" with 123 gives "AB0123". A non-empty format needs at least two
	 * characters. Values wider than the width keep only their leading digits.
	 */
	public static String formatBigInteger(String format, BigInteger value) {
		String outS = value.toString();
		int length = format.length();
		if (length > 0) {
			String prefix = format.substring(0, length - 2);
			String size = format.substring(length - 2);
			if (size.matches("\\d+")) {
				int sz =  Integer.parseInt(size);
				outS = prefix + paddedLString(outS, sz, "0");
			} else {
				outS = format + paddedLString(outS, length + 2, "0");
			}
		}
		return outS;
	}

	/**
	 * Pads with spaces on the right or cuts to length; null gives length spaces.
	 */
	public static String paddedString(String string, int length) {
		String out = string;
		if (string == null) {
			return String.format("%1$-" + length + "s", " " );
		}
		if (string.length() > length) {
			out =  string.substring(0, length);
		} else {
			String stringFormat = "%1$-" + length + "s";
			out = String.format(stringFormat, string);
		}
		return out;
	}

	/**
	 * Pads on the left to length, then replaces every space, including those inside the text, with
	 * replace: ("12", 5, "0") gives "00012" and ("a b", 4, "0") gives "0a0b". Longer text keeps
	 * its first length characters, and null gives length copies of replace.
	 */
	public static String paddedLString(String string, int length, String replace) {
		String out = string;
		if (string == null) {
			return String.format("%1$" + length + "s", " " );
		}
		if (string.length() > length) {
			out =  string.substring(0, length);
		} else {
			String stringFormat = "%1$" + length + "s";
			out = String.format(stringFormat, string);
		}
		out = out.replaceAll(" ", replace);
		return out;
	}

	public static String addMoney(double first, double second) {
		double result = first + second;
		return df.format(result);
	}

	/**
	 * Both operands go through stringToMoney, so empty or unreadable text counts as 0.
	 */
	public static String addMoney(String first, String second) {
		double firstD = stringToMoney(first);
		double secondD = stringToMoney(second);
		double result = firstD + secondD;
		return df.format(result);
	}
	
	/**
	 * A negative sum comes back in parentheses through showMoneyA.
	 */
	public static String addMoneyA(String first, String second) {
		double firstD = stringToMoney(first);
		double secondD = stringToMoney(second);
		double result = firstD + secondD;
		return showMoneyA(result);
	}

	public static String multiplyMoney(String first, String second) {
		double firstD = stringToMoney(first);
		double secondD = stringToMoney(second);
		double result = firstD * secondD;
		return df.format(result);
	}

	public static String subtractMoney(String first, String second) {
		double firstD = stringToMoney(first);
		double secondD = stringToMoney(second);
		double result = firstD - secondD;
		return df.format(result);
	}
	
	/**
	 * A negative difference is replaced by the first operand: 5 minus 8 gives 5, while 8 minus 5
	 * gives 3.
	 */
	public static String subtractMoneyAbs(String first, String second) {
		double firstD = stringToMoney(first);
		double secondD = stringToMoney(second);
		double result = firstD - secondD;
		if (result < 0) result = firstD;
		return df.format(result);
	}
	
	/**
	 * A negative difference comes back in parentheses through showMoneyA.
	 */
	public static String subtractMoneyA(String first, String second) {
		double firstD = stringToMoney(first);
		double secondD = stringToMoney(second);
		double result = firstD - secondD;
		return showMoneyA(result);
	}

	public static String subtractMoney(double first, double second) {
		double result = first - second;
		return df.format(result);
	}

	public static String showMoney(double amount) {
		return df.format(amount);
	}

	public static String showMoneyFullDollars(double amount) {
		return dfInt.format(amount);
	}
	
	/**
	 * Rounds half-even through dfInt, whose output has no grouping and a '.' separator, then
	 * parses the text back into a double.
	 */
	public static double showMoneyFullDollarsD(double amount) {
		String str = dfInt.format(amount);
		return stringToMoney(str);
	}
	
	public static String showMoneyFullDollars(String amount) {
		double amountD = stringToMoney(amount);
		return dfInt.format(amountD);
	}
	
	public static String showAbsMoney(double amount) {
		amount = Math.abs(amount);
		return df.format(amount);
	}

	/**
	 * Reads dateS with Utils.simpleDateFormat and writes dd.MM.yyyy; null, empty or unreadable
	 * input quietly falls back to the current date.
	 */
	public static String tranformDate(String dateS) {
		SimpleDateFormat df0 = Utils.simpleDateFormat;
		SimpleDateFormat df1 = new SimpleDateFormat("dd.MM.yyyy", Utils.locale);
		Date date = new Date();
		if (dateS != null && dateS.length() > 0) {
			try {
				date = df0.parse(dateS);
			} catch (Exception e) {
			}
		}
		return df1.format(date);
	}
	
	/**
	 * Runs the text through showMoney, which parses it with stringToMoney and rounds it to two
	 * decimals, before Double.valueOf; a NumberFormatException leaves 0.0.
	 */
	public static double doubleValue(String in) {
		double out = 0.0d;
		if (in == null || in.length() == 0) return out;
		try {
			 in = showMoney(in);
			 out = Double.valueOf(in); 
		} catch (NumberFormatException e) {
		}
		return out;
	}
	
	/**
	 * Returns the date in single quotes, or the bare word null for null, blank or unreadable slash
	 * or dash dates. yyyy-MM-dd is quoted as it is. Slash dates try d/MM/yyyy and then, only if
	 * that throws, yyyy/MM/d. Dates in dd-MM-yyyy are rewritten in Utils.simpleDateFormat. Any
	 * other text is quoted unchanged.
	 */
	public static String processDateQ(String str) {
		if (str == null) return "null";
		str = str.trim();
		if (str.length() == 0) return "null";
		if (str.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d")) {
			return "'" + str + "'";
		} else if (str.matches("\\d+/\\d\\d/\\d+")) {
			SimpleDateFormat df0 = new SimpleDateFormat("d/MM/yyyy");
			SimpleDateFormat df00 = new SimpleDateFormat("yyyy/MM/d");
			SimpleDateFormat df1 = Utils.simpleDateFormat;
			try {
				Date date = df0.parse(str);
				str = df1.format(date);
			} catch (Exception ex) {
				try {
					Date date = df00.parse(str);
					str = df1.format(date);
				} catch (Exception ex1) {
					return "null";
				}
			}
		} else if (str.matches("\\d\\d-\\d\\d-\\d\\d\\d\\d")) {
			SimpleDateFormat df1 = Utils.simpleDateFormat;
			SimpleDateFormat df0 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				Date date = df0.parse(str);
				str = df1.format(date);
			} catch (Exception ex) {
				return "null";
			}			
		}
		str = "'" + str + "'"; 
		return str;
	}
	
	/**
	 * Only text containing '/' is parsed, as dd/MM/yyyy, and rewritten in Utils.simpleDateFormat;
	 * other text, or text that fails to parse (its stack trace is printed), comes back unchanged.
	 * Null throws.
	 */
	public static String reformatDate(String dateIn) {
		String out = dateIn;
		SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat df = Utils.simpleDateFormat;
		if (dateIn.indexOf("/") > -1) { 
			try {
				Date date = df1.parse(dateIn);
				out = df.format(date);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return out;
	}

	/**
	 * Uses the default locale, unlike the String overload, which uses Utils.locale.
	 */
	public static String tranformDate(Date date) {
		SimpleDateFormat df1 = new SimpleDateFormat("dd.MM.yyyy");
		return df1.format(date);
	}

	/**
	 * Month abbreviations follow Utils.locale; an empty or unreadable input falls back to the
	 * current date.
	 */
	public static String tranformDateLong(String dateS) {
		SimpleDateFormat df0 = Utils.simpleDateFormat;
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy", Utils.locale);
		Date date = new Date();
		if (dateS != null && dateS.length() > 0) {
			try {
				date = df0.parse(dateS);
			} catch (Exception e) {
			}
		}
		return df1.format(date);
	}

	/**
	 * Calendar.add clamps the day to the end of a shorter month, so the 31st moved into a 30-day
	 * month becomes the 30th.
	 */
	public static Date nextMonth() {
		Calendar calendar = new GregorianCalendar();
		calendar.add(Calendar.MONTH, 1);
		return calendar.getTime();
	}

	public static Date nextMonth(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, 1);
		return calendar.getTime();
	}

	public static Date previousMonth() {
		Calendar calendar = new GregorianCalendar();
		calendar.add(Calendar.MONTH, -1);
		return calendar.getTime();
	}

	public static Date previousMonth(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, -1);
		return calendar.getTime();
	}

	public static String currentDate() {
		SimpleDateFormat df = Utils.simpleDateFormat;
		return df.format(new Date());
	}
	
	/**
	 * The fallback is today a year back, at midnight, built with the deprecated year/month/day
	 * Date constructor; a parsed dateS is used as given, with no year taken off.
	 */
	public static String tranformToYearOldDate(String dateS) {
		SimpleDateFormat df0 = Utils.simpleDateFormat;
		SimpleDateFormat df1 = new SimpleDateFormat("dd.MM.yyyy", Utils.locale);
		Date date = new Date();
		date = new Date(date.getYear() - 1, date.getMonth(), date.getDate());
		if (dateS != null && dateS.length() > 0) {
			try {
				date = df0.parse(dateS);
			} catch (Exception e) {
			}
		}
		return df1.format(date);
	}

	/**
	 * Null gives null, unlike moneyToString, which gives "" for null; a non-String object throws
	 * ClassCastException.
	 */
	public static String moneyToString0(Object object) {
		if (object == null) return null;
		return moneyToString((String)object);
	}
	
	
	/**
	 * Tries the currency format of Utils.locale, then Double.parseDouble, and falls back to 0;
	 * unlike stringToMoney, it has no parentheses handling and no division by 100.
	 */
	public static String moneyToString(String money) {
		if (money == null || money.length() == 0) return "";
		String out = money;
		double moneyD = 0.0d;
		NumberFormat priceFormat = NumberFormat.getCurrencyInstance(Utils.locale);
		try {
			moneyD = priceFormat.parse(money).doubleValue();
		} catch (Exception ex) {
			try {
				moneyD = Double.parseDouble(money);
			} catch (Exception e) {
			}
		}
		out = df.format(moneyD);
		return out;
	}

	/**
	 * Strips every non-digit, including the sign and separators, then divides by 10^decimals:
	 * ("12.345", 2) gives 123.45 and ("-5.00", 2) gives 5.0.
	 */
	public static double stringToMoney(String amount, int decimals) {
		double moneyD = 0.0d;
		if (amount == null || amount.length() == 0) return moneyD;

		amount = amount.replaceAll("\\D", "");
		if (amount.length() == 0) return moneyD;
		moneyD = Double.parseDouble(amount);
		moneyD = moneyD / Math.pow(10, decimals);
		NumberFormat.getInstance(Utils.locale);
		return moneyD;
	}
	
	/**
	 * Parses as a double and truncates toward zero: "3.9" gives 3 and "-3.9" gives -3; "null" or
	 * unreadable text gives 0.
	 */
	public static int stringToInt(String amount) {
		int out = 0;
		if (amount == null || amount.length() == 0 || amount.equals("null")) return out;
		try {
			double val = Double.valueOf(amount);
			out = (int)val;
		} catch (Exception e) {}
		return out;
	}

	/**
	 * Tries three parsers in turn, each used only when the one before it throws.
	 * NumberFormat.parse reads a leading number and ignores trailing text.
	 */
	public static double stringToMoney(String amount) {
		double moneyD = 0.0d;
		NumberFormat priceFormat = NumberFormat.getCurrencyInstance(Utils.locale);
		NumberFormat priceFormat1 = NumberFormat.getInstance(Utils.locale);
		if (amount == null || amount.length() == 0 || amount.equals("null")) return moneyD;
		try {
			// "(12.50)" becomes "-12.50" so the parsers see a minus sign; when the currency
			// pattern rejects it, the plain number format reads -12.5 in a locale using '.'.
			if (amount.startsWith("(")) {
				amount = amount.replaceAll("\\(", "");
				amount = amount.replaceAll("\\)", "");
				amount = "-" + amount;
			}
			moneyD = priceFormat.parse(amount).doubleValue();
		} catch (Exception ex) {
			try {
				moneyD = priceFormat1.parse(amount).doubleValue();
			} catch (Exception exx) {
				try {
					// The last fallback reads whole cents: one comma before exactly two final
					// digits is removed, and the parsed value is divided by 100.
					if (amount.matches("[^,]*\\,\\d{2}$")) {
						amount = amount.replaceAll(",", "");
					}
					moneyD = Double.parseDouble(amount);
					moneyD = moneyD / 100d;
				} catch (Exception e) {
				}
			}
		}
		return moneyD;
	}
	
    /**
     * Division by zero on doubles throws nothing; it yields infinity or NaN, which df writes with
     * its locale's symbols.
     */
    public static String devideMoney(String first, String second) {
		double firstD = stringToMoney(first);
		double secondD = stringToMoney(second);
		double result = firstD / secondD;
		return df.format(result);
    }
    
	/**
	 * Zero gives the literal "0.00", and negatives appear in parentheses: -12.5 gives "(12.50)",
	 * and -0.001 gives "(0.00)".
	 */
	public static String showMoneyA(double amount) {
		if(amount > 0) {
			return df.format(amount);
		} else if (amount == 0) {
			return "0.00";
		} else {
			amount = Math.abs(amount);
			return "(" + df.format(amount) + ")";
		}
	}
	
	/**
	 * Parentheses become a leading minus before parsing, so "(3)" is read as -3 and written again
	 * as "(3.00)". Null throws.
	 */
	public static String showMoneyA(String amountS) {
		if (amountS.startsWith("(")) {
			amountS = amountS.replaceAll("\\(", "");
			amountS = amountS.replaceAll("\\)", "");
			amountS = "-" + amountS;
		}
		double amount  = stringToMoney(amountS);
		String out = "0.00";
		if(amount > 0) {
			out = df.format(amount);
		} else if (amount == 0) {			
			out ="0.00";
		} else {
			amount = Math.abs(amount);
			out = "(" + df.format(amount) + ")";
		}
		return out;
	}
	
	public static String showMoney(String amountS)  {
		double amount  = stringToMoney(amountS);
		return df.format(amount);
	}

	/**
	 * Rounds to two decimals by formatting through df and parsing the text back, so 1.239 becomes
	 * 1.24.
	 */
	public static double showMoneyD(double amountD) {
		String amountS = showMoney(amountD);
		double amount = Double.valueOf(amountS);
		return amount;
	}
	

	/**
	 * A zero total gives defaultStr. A non-empty attr replaces any caption passed in: "tax_rate"
	 * becomes the upper-cased PropNames text followed by " [Tax Rate]". Two spaces then separate
	 * the caption from the amount formatted by df.
	 */
	public static String totalSum(String attr, String caption, double val, String defaultStr) {
		String out;
		if (val == 0.0d) return defaultStr;
		String caption0 = PropNames.getS("bt_invoice_total").toUpperCase();
		if (caption == null || caption.length() == 0) {
			caption = caption0 + " [#]";
		}
		if (attr != null && attr.length() > 0) {
			attr = attr.replaceAll("_", " ");
			attr = NumberUtils.camelCase(attr);
			caption = caption0 + " [" + attr + "]";
		}
		out = caption +  "  " + showMoney(val);
		return out;	
	}
	
	/**
	 * Steps a copy of startDate forward a day at a time while it is before endDate, so an end not
	 * after the start gives 0, and start 10:00 with end 09:00 the next day gives 1.
	 */
	public static int daysBetween(Calendar startDate, Calendar endDate) {
		Calendar date = (Calendar) startDate.clone();
		int daysBetween = 0;
		while (date.before(endDate)) {
			date.add(Calendar.DAY_OF_MONTH, 1);
			daysBetween++;
		}
		return daysBetween;
	}
	
	/**
	 * Removes spaces. When there is no '.', a last comma followed by one or two digits becomes the
	 * decimal point: "12,50" gives "12.50" and "1,234,5" gives "1234.5". Every other comma is
	 * dropped as grouping, so "1,234" gives "1234" and "1,234.56" gives "1234.56".
	 */
	public static String processCommas(String first) {
		if (first == null || first.length() == 0) return "";
		first = first.replaceAll(" ", "");
		if (first.indexOf(".") == -1 && first.indexOf(",") > -1 ) {
			int pos =  first.lastIndexOf(",");
			int sz = first.length();
			int diff = sz - pos -1;
			if (diff < 3 && diff > 0) {
				String start = first.substring(0, pos);
				String end = first.substring(pos  + 1, sz);
				first = start + "." + end;
			}
		}
		if (first.indexOf(",") > -1)
			first = first.replaceAll(",", "");
		return first;
	}

	/**
	 * Null, empty or "null" is written as 0 formatted by df, and so is text that Double.valueOf
	 * cannot read after processCommas.
	 */
	public static String formatMoney(String first)  {
		double result;
		if (first == null || first.length() == 0 || first.equals("null")) first = "0.00";
		first = processCommas(first);
		result = 0.0d;
		try {
			result = Double.valueOf(first);
		} catch (Exception e)  {
		}
		String out = df.format(result);
		return out;	
	}
	
	public static String formatMoney(double first) {
		double result;
		result = 0.0d;
		try {
			result = Double.valueOf(first);
		} catch (Exception e)  {
		}
		return df.format(result);
	}

	/**
	 * Always writes four decimals with '.', since df4 uses US symbols.
	 */
	public static String formatMoney4(double first) {
		double result;
		result = 0.0d;
		try {
			result = Double.valueOf(first);
		} catch (Exception e) {
		}
		return df4.format(result);
	}
	
	
	/**
	 * Cuts the fraction instead of rounding: "1,234.99" gives "1234" and "-3.7" gives "-3". A
	 * leading '.' is not cut, so ".5" fails Integer.valueOf and gives "0", as does any value
	 * beyond int range.
	 */
	public static String formatMoneyInt(String first)  {
		int result;
		if (first == null || first.length() == 0 || first.equals("null")) first = "0";
		first = processCommas(first);
		result = 0;
		try {
			int index = first.indexOf(".");
			if (index > 0)
				first = first.substring(0, index);
			result = Integer.valueOf(first);
		} catch (Exception e)  { 
		}
		return Integer.toString(result);	
	}
	
	/**
	 * Sets day 1, adds a month and steps back a day to reach the month's last day; both dates keep
	 * the current time of day.
	 */
	public static Vector<Date> monthDates() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		Date startDate = calendar.getTime();
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		Date endDate = calendar.getTime();
		Vector<Date> dates = new Vector<Date>();
		dates.add(startDate);
		dates.add(endDate);
		return dates;
	}
	
	/**
	 * Moves forward a day before checking the weekday, so the starting day itself is never
	 * counted; the loop runs while the current position is not after dateEnd. Reassigning
	 * dateStart leaves the caller's Date unchanged.
	 */
	public static int businessDaysIn(Date dateStart, Date dateEnd) {
		int res = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateStart);		
		while (!dateStart.after(dateEnd)) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			dateStart = calendar.getTime();
			int i = calendar.get(Calendar.DAY_OF_WEEK);
			if (i != Calendar.SUNDAY && i != Calendar.SATURDAY) {
				res++;
			}
		}
		return res;
	}
	
	public static String formatCurrentDate() {
		// Month abbreviations use the default locale.
		SimpleDateFormat dfs = new SimpleDateFormat("MMM dd yyyy");
        String out = dfs.format(new Date());
        return out;
	}
	
	/**
	 * Wraps the text in <HTML> and turns newlines into <BR> only when foldString inserted a break;
	 * a short line comes back plain.
	 */
	public static String foldStringH(String in, int length) {
		if (in == null || in.length() == 0) return "";
		String out = foldString(in, length);
		if (out.contains("\n")) {
			out = out.replaceAll("\n", "<BR>");
			out = "<HTML>" + out + "</HTML>";
		}
		return out;
	}
	
	/**
	 * Splits on single spaces and capitalises each word longer than one character, so "tAX rate"
	 * gives "Tax Rate" and "a" stays "a"; empty pieces from repeated spaces keep their spaces, and
	 * only the ends are trimmed. Null throws.
	 */
	public static String camelCase(String inV) {
		String[] inS = inV.split(" ");
		String out = "";
		for (String in: inS) {		
			if (in != null && in.length() > 1) { 
				//Title case first letter as uppercase and other to lowercase
				String start = in.substring(0, 1);
				String end = in.substring(1);
				in = start.toUpperCase() + end.toLowerCase();
			}
			out += in + " ";
		}
		out = out.trim();
		return out;
	}
	
	/**
	 * Empty text throws StringIndexOutOfBoundsException; the trim runs after the case change, so "
	 * ab" gives "ab".
	 */
	public static String firstLetterUpper(String inV) {
		String start = inV.substring(0, 1);
		String end = inV.substring(1);
		String	out = start.toUpperCase() + end.toLowerCase();
		out = out.trim();
		return out;
	}
	
	// Breaks the text once, at the last space before the given length
	public static String foldString(String in, int length) {
		// "aaaa bbbb cccc" with length 8 gives "aaaa\n bbbb cccc"; the continuation line starts
		// with a space. If the first space lies at or past length, the break still happens there.
		// Text with no space is cut hard at length, and a break space at index 0 or 1 leaves the
		// text unbroken, as with "a bbbbbbbbbb" and length 5.
		String out = "";
		in = in.trim();
		if (in.length() <= length) {
			out =  in;		
		} else {
			String reminder = in;
			int i = 0;
			if (reminder.length() > length) {
				int pos = reminder.indexOf(" ");
				if (pos != -1) {
					int previosPos = pos + 1;
					while ( pos < length) {
						pos = reminder.indexOf(" ", previosPos);
						if (pos == -1 || pos >= length) break;
						previosPos = pos + 1;
						i++;
						// The scan gives up after eleven further spaces and breaks at the last
						// space found so far.
						if (i > 10) break;
					}
					if (reminder.length() > previosPos && previosPos > 2) {
						String newReminder = reminder.substring(previosPos);
						out += reminder.substring(0, previosPos - 1) + "\n" + " ";
						reminder = newReminder;
					}
				} else { //no next empty
					if (reminder.length() > length) {
						reminder = reminder.substring(0, length) + "\n" + " " + reminder.substring(length);
					}
				}
			}
			out += reminder;
		}
		out = out.trim();
		return out;
	}
	
	/**
	 * Repeats the fold on the remainder while it is longer than length: "aaaa bbbb cccc" with
	 * length 4 gives "aaaa\n bbbb\n cccc". It stops when a piece cannot be split at a space, and
	 * the counter i is shared by the space scan and the line count, so the loop stops once i
	 * passes 20.
	 */
	public static String foldStringM(String in, int length) {
		String out = "";
		in = in.trim();
		if (in.length() <= length) {
			out =  in;		
		} else {
			String reminder = in;
			int i = 0;
			while (reminder.length() > length) {
				int pos = reminder.indexOf(" ");
				if (pos != -1) {
					int previosPos = pos + 1;
					while ( pos < length) {
						pos = reminder.indexOf(" ", previosPos);
						if (pos == -1 || pos >= length) break;
						previosPos = pos + 1;
						i++;
						if (i > 10) break;
					}
					if (reminder.length() > previosPos && previosPos > 2) {
						String newReminder = reminder.substring(previosPos);
						out += reminder.substring(0, previosPos - 1) + "\n" + " ";
						reminder = newReminder;
						i++;
						if(i>20) break;
					} else { //no next empty
						break;
					}
				} else { //no next empty
					if (reminder.length() > length) {
						reminder = reminder.substring(0, length) + "\n" + " " + reminder.substring(length);
					}
					break;
				}
			}
			out += reminder;
		}
		out = out.trim();
		return out;
	}
	
	/**
	 * Matches only null or NULL with a space on each side, so "x null y" gives "" while "x null"
	 * is kept.
	 */
	public static String clearInvalidString(String in) {
		if (in.contains(" null ") || in.contains(" NULL ")) return "";
		return in;
	}
	
	/**
	 * Prints both dates and the result to standard output; counts day steps like daysBetween but
	 * stops after 366 steps, so the result never exceeds 366.
	 */
	public static int nuOfDaysBetween(Date dateStart, Date dateEnd) {
		Calendar calStart = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		System.out.println(dateStart.toString());
		System.out.println(dateEnd.toString());
		calStart.setTime(dateStart);
		calEnd.setTime(dateEnd);
		int i = 0;
		while (calStart.before(calEnd)) {
			i++;
			calStart.add(Calendar.DAY_OF_YEAR, 1);
			if (i>365) break;
		}
		System.out.println(i);
		return i;
	}
}
