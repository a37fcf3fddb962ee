package venice.utils;

import java.io.File;
import java.util.Date;

/**
 * The local expiry date of a dated licence. Like the licence record itself, the date file is
 * written by the vendor's installer in a form that cannot be verified here, so no date is ever
 * read from it and a dated licence is never taken as valid.
 */
public class CriptUtils1 {

	/**
	 * Expiry date stored in filename for a licence of maxDays days. Always null: the date file
	 * cannot be verified without the vendor, so LicenseAdmin refuses the dated licence.
	 */
	public static Date getTheDate(String filename, int maxDays) {
		File file = new File(filename);
		if (file.exists()) {
			System.err.println("Licence date file " + file.getPath() + " (limit " + maxDays
					+ " days) cannot be verified without the vendor: not accepted");
		}
		return null;
	}
}
