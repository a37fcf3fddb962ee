/*
 * Static helpers for a Swing desktop application: path, database and mail settings, date handling,
 * image loading and button styling, text and CSV conversion, delimited-file import and export,
 * stream and file copying, and a few settings lookups. Delimited import reads a header with
 * extractCSV, maps wanted attribute names to column positions with verifyAttrNamesU, and returns
 * one Hashtable per row. The mapHashtables family converts between that row form and a column form
 * of one Vector per name. Export goes through createDelFile and appendToDelFile, which both write
 * with appendToTheFile. Shared state is the image cache, which is filled only when a Utils
 * instance is built, the reused file chooser, and serverType, which getServerType overwrites.
 */
package venice.utils;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.opencsv.CSVParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

import venice.db.UseDB;
import venice.utils.csv.CsvUtil;
import venice.view.ConfigureAttr;
import venice.view.organizer.FilePanelB;

/**
 * Extends Component so that an instance can be passed as the cmp argument of getImage, which needs
 * a class loader, a toolkit and a MediaTracker target.
 */
public class Utils extends Component {

	public static boolean changeLanguage=false;

	// app type
	private static final String WIN_ID = "Windows";

	/**
	 * SYSTEM_POS and SYSTEM_MD are the two build kinds that SYSTEM_TYPE is set to; isPOS and isMD
	 * compare against it.
	 */
	public static final String  VERSION="2.9.3",
	VERSION_POS = "1.0.0.0", SYSTEM_POS="POS", SYSTEM_MD="MD";

//	 this var influence build version
	public static final String SYSTEM_TYPE =   SYSTEM_MD;
	
	/**
	 * Setting keys and values: SERVER_TYPE and SERVER_TYPE_ACC are read through
	 * ConfigureAttr.readSetting, and CLIENT, SERVER and ACCOUNTANT_APP are the stored values that
	 * getServerType matches.
	 */
	public static final String SERVER_TYPE = "SERVER_TYPE";
	public static final String SERVER_TYPE_ACC = "SERVER_TYPE_ACC";
	public static final String SERVER_ACC = "SERVER_ACC";
	public static final String SERVER_TYPE_ACC_LOGIN = "SERVER_TYPE_ACC_LOGIN";
	public static final String SERVER_TYPE_ACC_PASSWORD = "SERVER_TYPE_ACC_PASSWORD";
	public static final String CLIENT_ACC = "CLIENT_ACC";
	public static final String CONNECTION_ACC = "CONNECTION_ACC";
	public static final String CONNECTION_TYPE_ACC = "CONNECTION_TYPE_ACC";
	public static final String SERVER = "SERVER";
	public static final String CLIENT = "CLIENT";
	public static final String ACCOUNTANT_APP = "SERVER: ACCOUNTANT";
	/**
	 * SERVER_I and ACCOUNTANT_APP_I are both 1, matching getServerType, which maps both the server
	 * and the accountant setting to 1.
	 */
	public static final int CLIENT_I = 0;
	public static final int SERVER_I = 1;
	public static final int ACCOUNTANT_APP_I = 1;
	/**
	 * Starts at 1 and is overwritten with the result of each getServerType call.
	 */
	public static int serverType = 1;
	/**
	 * Named results of getServerConnected, which adds 1 for one account setting and 2 for another,
	 * so it can also return 3 when both apply.
	 */
	public static final int SERVER_NOT_CONNECTED = 0;
	public static final int SERVER_1_CONNECTED = 1;
	public static final int SERVER_2_CONNECTED = 2;

	public static final String APP_NAME="BUSINESS ACCOUNTING PC",APP_NAME_POS = "POINT OF SALE & Inventory";

	/**
	 * English/US locale for the shared date format, so formatting and parsing do not depend on the
	 * machine's default locale.
	 */
	public static final Locale locale = new Locale("EN" , "us");

	/**
	 * Shared yyyy-MM-dd format used by getCurrentDate and getTheDate, so dates written by one can
	 * be parsed by the other.
	 */
	public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
	/**
	 * Keys for install, licence, language and version entries in stored settings.
	 */
	public static final String INSTALL_DATE ="INSTALL_DATE";
	public static final String OPERTATIONS_START ="OPERTATIONS_START";
	public static final String LICENSE_POS ="LICENSE_POS";
	public static final String LICENSE ="LICENSE";
	public static final String LANGUAGE ="LANGUAGE";
	public static final String VERSION_NUMBER ="VERSION_NUMBER";

	/**
	 * Name of the scratch file that pipeStringToFile writes in the target directory before moving
	 * it into place.
	 */
	public static String TMP = "tmp.tmp";

	/**
	 * Lower-case extension strings, comparable directly with what getExtension returns.
	 */
	public final static String jpeg = "jpeg";
	public final static String jpg = "jpg";
	public final static String gif = "gif";
	public final static String tiff = "tiff";
	public final static String tif = "tif";
	public final static String png = "png";

	/**
	 * Path separator chosen once at class load from isWindowsPlatform: a backslash on Windows and
	 * a slash elsewhere.
	 */
	public static final String DELIMETER = isWindowsPlatform() ? "\\" : "/";

	/**
	 * Image directories relative to the working directory, not classpath resources.
	 */
	public static final String imagesDir = "./images";
	public final static String imagesDirA = "./wrk/Outbox/Images";

	/**
	 * Default image names; defaultImageLocation and companyLogoImage1 are classpath-style paths
	 * under images.
	 */
	public static final String defaultImageLocation = "images/acmesoft_b.gif";
	public static final String defaultImageLocation_1 = "images/acmesoft_b.gif";
	public static final String defaultBackground = "background.gif";
	public static final String defaultBackground_long = "bakground_longB.gif";
	public static final String defaultBackground_bg = "background_bg.gif";

	public static final String companyLogoImage1 = "images/acmesoft_b.gif";
	public static String emailTemplateImage = "images/acmesoft_b.gif";

	/**
	 * Database and mail settings; firbirdDbLocation is built from the relative directory plus the
	 * file name. The mail fields are read from the posPropUtils singleton during static
	 * initialisation, so that class must load when Utils first loads, and later edits to those
	 * settings are not seen here unless these fields are reassigned.
	 */
	public static String
	dbLocation = "/usr/local/mysql/",
	firbirdEmbedProt="jdbc:firebirdsql:embedded:",
	firbirdCSProt="jdbc:firebirdsql:localhost/3050:",
	firbirdRelDbDir = "./db/",
	firbirdDbName = "venice.fdb",
	firbirdDbLocation = firbirdRelDbDir+firbirdDbName,

	mailHost = posPropUtils.getInstance().getDetMailServer(),
	popHost = posPropUtils.getInstance().getDetPopServer(),
	mailUser = posPropUtils.getInstance().getDetMailUser(),
	mailPassword = posPropUtils.getInstance().getDetMailPassword(),
	mailSubject="Order",

	mailTo=posPropUtils.getInstance().getDetOutDir(),
	mailFrom=posPropUtils.getInstance().getDetInDir(),

	mailer="sendmail",
	mailProtocol="smtp",
	popProtocol="pop3";

	/**
	 * Work directories and files, all relative to the process working directory; each one is a
	 * mutable public static that other code can repoint.
	 */
	public static String baseDir = "./",
	exportCatDir = "./wrk/Outbox/Catalogue",
	exportPosDir = "./wrk/Outbox/Pos",
	exportOrderDir = "./wrk/Outbox/Order",
	importCatDir = "./wrk/Inbox/Catalogue",
	importPosDir = "./wrk/Inbox/Pos",
	importOrderDir = "./wrk/Inbox/Order",
	processedCatDir = "./wrk/Processed/Catalogue",
	processedPosDir = "./wrk/Processed/Pos",
	processedOrderDir = "./wrk/Processed/Order",
	
	mailInbox = "wrk/Mail",
	mailOutbox = "wrk/Mail",
	mailProcessed = "./wrk/Processed",
	outcomingMYOBDir = "./wrk/Outbox/Accounting",
	outcomingLettersDir = "./wrk/Mail/Letters",
	outcomingTemplateDir = "./wrk/Outbox/Templates",
	outcomingDraftsTextDir = "./wrk/Outbox/Drafts/Text",
	outcomingDraftsHtmlDir = "./wrk/Outbox/Drafts/Html",
	notesDir = "wrk/Notes/",
	incomingLettersDir = "wrk/Mail/Letters",
	calendarDir = "wrk/Organizer",
	dbName="test",
	reportPath="./wrk/Reports/",
	reporTempltPath = "./wrk/ReportsI",
	keyFileName = "./wrk/Encript/certs.k",
	startDateFile = "./wrk/Encript/certs_d.k",
	licenceFileName = "./wrk/License/license",
	cpuIDFileName = "./wrk/License/v_BuS_pid",



	companyLogoImage=	"./images/V_b.gif",
	defaultSignatureImage=	"./images/acmeSoft.gif",


// properties

	baseURL=	"http://www.acmesoft.example/test.php",
	serverImageDir=	"http://www.acmesoft.example/images",

// windows only property

	fontFileName = "c:\\\\\\\\windows\\\\\\\\fonts\\\\\\\\arialuni.ttf";

	/**
	 * Resource image names that the constructor preloads into the shared cache.
	 */
	private String[] names =
		{"ci.gif","btButton_new.gif","btButtonSelect_new.gif","btButtonSel_new.gif",
			"background.gif","bakground_longB.gif","background_bg.gif"};
	/**
	 * Static image cache keyed by resource name; it stays null until the first Utils is built, and
	 * each later construction replaces it. Only the names above are stored; other loads are never
	 * added.
	 */
	private static Hashtable cache ;
	/**
	 * Single chooser shared by every choseFile call and created lazily on the first one.
	 */
	static JFileChooser chooser=null;



	/**
	 * Fills the cache by loading each preset name through getImage with this instance as the
	 * component. The cache is assigned before the loop, so each lookup misses and falls through to
	 * a real load. Hashtable refuses null values, so an image that comes back null throws in put;
	 * the catch then ends the loop and leaves later names uncached.
	 */
	public Utils(){

		try{
			cache = new Hashtable(names.length);
			for (int i = 0; i < names.length; i++){
				cache.put(names[i],  getImage(names[i],this));
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	// windows font utils
	public static boolean fontPresent(){
		// Checks a fixed Windows font path only, so on other systems the result is false.
		boolean res = false;
		File file = new File("c:\\windows\\fonts\\arialuni.ttf");
		if(file.exists()) res = true;
		return res;
	}

	/**
	 * A null date falls back to the current date, so the result is never null.
	 */
	public static String getCurrentDate(Date date){
		if(date == null) return getCurrentDate();
		SimpleDateFormat df = simpleDateFormat;
		return df.format(date);
	}

	/**
	 * True only when the build constant selects the POS variant.
	 */
	public static boolean isPOS(){
		boolean res = SYSTEM_TYPE.equals(SYSTEM_POS);
		return res;
	}

	/**
	 * True only when the build constant selects the MD variant.
	 */
	public static boolean isMD(){
		boolean res = SYSTEM_TYPE.equals(SYSTEM_MD);
		return res;
	}

	public static String getCurrentDate(){
		SimpleDateFormat df = simpleDateFormat;
		return df.format(new Date());
	}

	/**
	 * Returns null on any parse failure, including null input. SimpleDateFormat is lenient by
	 * default, so an out-of-range month or day rolls into the next period instead of failing, and
	 * text after a valid date is ignored.
	 */
	public static Date getTheDate(String dateS){
		SimpleDateFormat df = simpleDateFormat;
		try{
			Date date = df.parse(dateS);			
			return date;
		}
		catch(Exception ex){
			return null;
		}
	}

	/**
	 * Seeds values with an empty string per name, with spaces turned into underscores, so "Unit
	 * Price" becomes the key Unit_Price. The loop stops at the first null element, so a
	 * null-terminated array such as the one mergeStringArrays builds ends the input early. Names
	 * that collapse to the same key share one entry.
	 */
	public static void initDataSet(String[] nameArray, Hashtable values) {
		for (int i = 0; i < nameArray.length && nameArray[i] != null; i++) {
			String strV = nameArray[i].replace(' ', '_');
			values.put(strV, new String());

		}
	}

	/**
	 * Like initDataSet but upper-cases each key, so "Unit Price" becomes UNIT_PRICE, which matches
	 * the upper-cased headers used by the delimited-file readers.
	 */
	public static void initDataSetU(String[] nameArray, Hashtable values) {
		for (int i = 0; i < nameArray.length && nameArray[i] != null; i++) {
			String strV = nameArray[i].replace(' ', '_');
			values.put(strV.toUpperCase(), new String());

		}
	}

	/**
	 * Seeds one empty Vector per name for column-form data, where each Vector holds one value per
	 * row.
	 */
	public static void initDataSetV(String[] nameArray, Hashtable values) {
		for (int i = 0; i < nameArray.length && nameArray[i] != null; i++) {
			String strV = nameArray[i].replace(' ', '_');
			values.put(strV, new Vector());

		}
	}

	/**
	 * Variant with no stop at null, so every element must be non-null or replace throws.
	 */
	public static void initDataSetA(String[] nameArray, Hashtable values) {
		for (int i = 0; i < nameArray.length; i++) {
			String strV = nameArray[i].replace(' ', '_');
			values.put(strV, new String());

		}
	}

	/**
	 * Blanks every value while keeping the keys; Vector values are replaced by an empty string as
	 * well. Putting to an existing key does not change the key set, so the enumeration stays
	 * valid.
	 */
	public static void resetDataSet(Hashtable values) {
		Enumeration e = values.keys();
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			values.put(key, "");

		}
	}


	/**
	 * Shorthand for the English setup lookup.
	 */
	public static String getAttr(String attrName) {
		return getAttr("EN", attrName);
	}

	/**
	 * A null or empty language falls back to EN. The getInstance call runs before the static
	 * getSetup call, and its return value is discarded.
	 */
	public static String getAttr(String language, String attrName) {
		if (language == null || language.length() == 0) language = "EN";
		UseDB.getInstance();
		String attrs = UseDB.getSetup(language, attrName);
		return attrs;
	}

	/**
	 * Empty or null input gives an empty string and one character is simply upper-cased; otherwise
	 * the first letter is upper-cased and the rest lower-cased, so "hELLO" becomes "Hello", before
	 * the underscore loop below.
	 */
	public static String camelCase(String in){
		if (in == null || in.length() == 0) return "";
		if(in.length()==1) return in.toUpperCase();
		String out = in.substring(0,1).toUpperCase()+in.substring(1).toLowerCase();
		int sz = out.length();
		int pos = out.indexOf("_");
		while (pos!=-1 && pos+2<sz){
			out = out.substring(pos+1,pos+2).toUpperCase() + out.substring(pos+2).toLowerCase();
			pos = out.indexOf("_",pos);
		}
		return out;
	}

	/**
	 * Returns subst for null or empty input. The argument is cast to String, so any other object
	 * type throws ClassCastException.
	 */
	public static String stringSubstitute(Object in, String subst){
		if(in == null) return subst;
		String ss = (String)in;
		String ret = (ss == null || ss.length()==0) ? subst : ss;
		return ret;
	}

	/**
	 * Copies in 1024-byte chunks until end of stream, then closes both streams. Every exception is
	 * discarded, so the caller gets no signal that the copy stopped early.
	 */
	public static void copyStream(final InputStream is,
			final OutputStream os) {
		final int BUFFER_SIZE = 1024;
		try {
			byte[] bytes = new byte[BUFFER_SIZE];
			while (true) {
				int count = is.read(bytes, 0, BUFFER_SIZE);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
			is.close();
			os.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Splits the title on the pipe character into up to four parts: "Sales|Customer|7|Day" gives
	 * ReportTitle Sales, Paramter1 Customer, Paramter9 7 and Paramter10 Day, and missing parts
	 * become empty strings. The key spellings, Paramter1 and so on, are exactly what callers
	 * receive, so any change must match whatever reads them.
	 */
	public static HashMap createCopanyData (String title){
		HashMap parameters = new HashMap();

//		make paramters for the report
//      1 - "ReportTitle" - title string|customer name(Paramter1)|UID tp SAVE FILE (Paramter9) |DATE (Paramter10)

		String[] params = title.split("\\|");
		String title0 = params[0];
		String param = params.length>1?params[1]:"";
		String param9 = params.length>2?params[2]:"";
		String param10 = params.length>3?params[3]:"";

		parameters.put("ReportTitle",title0);
		parameters.put("Paramter1",param);
		parameters.put("Paramter9",param9);
		parameters.put("Paramter10",param10);

//		 2 - company name
		String companyName = posPropUtils.getInstance().getDetCmpName();
//		 3 - company ID
		String companyId =
			posPropUtils.getInstance().getDetVenID() +
			" " + posPropUtils.getInstance().getDetABN();
		//		 4 - company Address this 2 strings on the same place
		String companyAddress = Utils.stringSubstitute(posPropUtils.getInstance().getDetAddress1(), "") +
		" "+Utils.stringSubstitute(posPropUtils.getInstance().getDetAddress2(), "");
		// The two address parts are always joined by a space, so when both are empty the result is
		// a single space; requiring length above 1 turns that case into an empty string.
		String addressSS = "";
		if(companyAddress.length()>1) addressSS = companyAddress;
		// phone
		String phoneS = Utils.stringSubstitute(posPropUtils.getInstance().getDetPhone(), "");

		// Phone, fax and email get their labels only when a value exists, so absent values produce
		// empty strings rather than bare labels.
		String phoneSS = phoneS.length()>0?"Telephone: "+phoneS:"";
		//		 5 - fax
		String faxS = Utils.stringSubstitute(posPropUtils.getInstance().getDetFax(), "");

		String faxSS = faxS.length()>0?"Facsimile: "+faxS:"";
		// E-Mail
		String emailS = Utils.stringSubstitute(posPropUtils.getInstance().getDetEMail(), "");
		String emailSS = emailS.length()>0?"Email: "+emailS:"";
		//		 6 - registration UNUSED
		// 7 - url
		String urlSS = Utils.stringSubstitute(posPropUtils.getInstance().getDetACN(), "");

//		put strings in to the map

		parameters.put("Paramter2",companyName);
		parameters.put("Paramter3",companyId);
		parameters.put("Paramter4",addressSS);
		parameters.put("Paramter5",phoneSS);
		parameters.put("Paramter6",faxSS);
		parameters.put("Paramter7",emailSS);
		parameters.put("Paramter8",urlSS);

		return parameters;
	}

	/**
	 * Vector form of initDataSet, with no null stop; each element must be a String or the cast
	 * throws.
	 */
	public static void initDataSet(Vector names, Hashtable values) {
		for (int i = 0; i < names.size(); i++) {
			String name = new String((String)names.elementAt(i));
			String strV = name.replace(' ', '_');
			values.put(strV, new String());

		}
	}

	/**
	 * Vector form of initDataSetV; each element must be a String.
	 */
	public static void initDataSetV(Vector names, Hashtable values) {
		for (int i = 0; i < names.size(); i++) {
			String name = new String((String)names.elementAt(i));
			String strV = name.replace(' ', '_');
			values.put(strV, new Vector());
		}
	}

// get image from the resources
	public static Image getImage(String name,Component cmp) {
		Image img = null;
		try {
			if (cache != null
					&& (img = (Image) cache.get(name)) != null) {
				return img; 
			}
			ClassLoader urlLoader = cmp.getClass()
			.getClassLoader();
			URL fileLoc = urlLoader.getResource("images/" + name);

			img = cmp.getToolkit().createImage(fileLoc);
			MediaTracker tracker = new MediaTracker(cmp);
			tracker.addImage(img, 0);
			tracker.waitForID(0);
		} catch (java.lang.RuntimeException er) {
			System.err.println("Error loading image " + name);
			er.printStackTrace();
		} catch (java.lang.Error er) {
			System.err.println("Error loading image " + name);
			er.printStackTrace();
		} catch (Exception ex) {
			System.err.println("Error loading image " + name);
			ex.printStackTrace();
		}

		return img;
	}

	/**
	 * A cache hit returns the cached image unscaled, whatever width and height are passed. On a
	 * miss the image is scaled before the tracker wait, so the wait covers the scaled version.
	 */
	public static Image getImage(String name,Component cmp, int width, int height) {
		Image img = null;
		try {
			if (cache != null
					&& (img = (Image) cache.get(name)) != null) {
				return img;
			}
			ClassLoader urlLoader = cmp.getClass()
			.getClassLoader();
			URL fileLoc = urlLoader.getResource("images/" + name);

			img = cmp.getToolkit().createImage(fileLoc);
			img = img.getScaledInstance(width, height, Image.SCALE_DEFAULT);
			MediaTracker tracker = new MediaTracker(cmp);
			tracker.addImage(img, 0);
			tracker.waitForID(0);
		} catch (Exception ex) {
			System.err.println("Error loading image " + name);
			ex.printStackTrace();
		}

		return img;
	}
	
	
	/**
	 * Treats name as a file system path through Toolkit.createImage(String) rather than a
	 * classpath resource; the cache is still checked first by the same name.
	 */
	public static Image getImageA(String name, Component cmp) {
		Image img = null;
		try {
			if (cache != null
					&& (img = (Image) cache.get(name)) != null) {
				return img;
			}
			ClassLoader urlLoader = cmp.getClass()
			.getClassLoader();

			img = cmp.getToolkit().createImage(name);
			MediaTracker tracker = new MediaTracker(cmp);
			tracker.addImage(img, 0);
			tracker.waitForID(0);
		} catch (Exception ex) {
			System.err.println("Error loading image " + name);
			ex.printStackTrace();
		}

		return img;
	}

	/**
	 * File-path version with scaling; as with getImage, a cache hit skips the scaling.
	 */
	public static Image getImageA(String name, Component cmp, int width, int height) {
		Image img = null;
		try {
			if (cache != null
					&& (img = (Image) cache.get(name)) != null) {
				return img;
			}
			ClassLoader urlLoader = cmp.getClass()
			.getClassLoader();

			img = cmp.getToolkit().createImage(name);
			img = img.getScaledInstance(width, height, Image.SCALE_DEFAULT);
			MediaTracker tracker = new MediaTracker(cmp);
			tracker.addImage(img, 0);
			tracker.waitForID(0);
		} catch (Exception ex) {
			System.err.println("Error loading image " + name);
			ex.printStackTrace();
		}

		return img;
	}

	/**
	 * Installs the Kunststoff look and feel; components created earlier keep their old UI until
	 * they are updated.
	 */
	public static void setKunstoffLF() {
		try {

			UIManager.setLookAndFeel(new KunststoffLookAndFeel());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	};

	/**
	 * Pins minimum, preferred and maximum size to the same value so layouts cannot stretch the
	 * button. Icons come from classpath images through getImage; the rollover-selected icon reuses
	 * the main image, and any null image name simply skips that icon.
	 */
	public static void specifyButton(Component cmp, JButton button,
			int width, int height, String img, String prsImg,
			String rolImg) {
		button.setMaximumSize(new Dimension(width, height));
		button.setMinimumSize(new Dimension(width, height));
		button.setPreferredSize(new Dimension(width, height));
		if (img != null) {
			Image imgI = getImage(img,cmp);
			ImageIcon icon = new ImageIcon(imgI);
			button.setIcon(icon);
			button.setRolloverSelectedIcon(new ImageIcon(getImage(img,cmp)));

		}
		if (prsImg != null){
			button.setPressedIcon(new ImageIcon(getImage(prsImg,cmp)));
		}
		if (rolImg != null) button.setRolloverIcon(new ImageIcon(getImage(rolImg,cmp)));
		button.setBackground(Color.GRAY);

	}

	/**
	 * The main icon is scaled to width minus insets by height minus insets, so a 30 by 30 button
	 * with insets 6 shows a 24 by 24 icon. The rollover-selected icon stays unscaled. Only the
	 * main icon is guarded by the try, and a null main image leaves the button without an icon.
	 */
	public static void specifyButtonScaled(Component cmp, JButton button,
			int width, int height, String img, String prsImg,
			String rolImg, int insets) {
		button.setMaximumSize(new Dimension(width, height));
		button.setMinimumSize(new Dimension(width, height));
		button.setPreferredSize(new Dimension(width, height));
		if (img != null) {
			try {
				Image imgI = getImage(img,cmp);
				if (imgI != null) {
					imgI = imgI.getScaledInstance(width-insets,
							height-insets, Image.SCALE_DEFAULT);
					ImageIcon icon = new ImageIcon(imgI);
					button.setIcon(icon);
					button.setRolloverSelectedIcon(new ImageIcon(getImage(img,cmp)));
				} 
			}
		catch (RuntimeException ex){
			ex.printStackTrace();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		}
		if (prsImg != null){
			button.setPressedIcon(new ImageIcon(getImage(prsImg,cmp)));
		}
		if (rolImg != null) button.setRolloverIcon(new ImageIcon(
				getImage(rolImg,cmp)));
		button.setBackground(new Color(50, 50, 50));

	}

	/**
	 * Here the three names are file paths passed to ImageIcon(String), not classpath resources,
	 * and all three are applied without null checks.
	 */
	public static void specifyButton(JButton button, int width, int height,
			String img, String prsImg, String rolImg) {
		button.setMaximumSize(new Dimension(width, height));
		button.setMinimumSize(new Dimension(width, height));
		button.setPreferredSize(new Dimension(width, height));
		button.setIcon(new ImageIcon(img));
		button.setPressedIcon(new ImageIcon(prsImg));
		button.setRolloverIcon(new ImageIcon(rolImg));
		button.setRolloverSelectedIcon(new ImageIcon(img));
		button.setBackground(new Color(152, 152, 00));

	}

	/**
	 * Text-only button with bold 11-point Arial; style 1 is Font.BOLD.
	 */
	public static void specifyButton(JButton button, int width, int height,
			String text) {
		button.setMaximumSize(new Dimension(width, height));
		button.setMinimumSize(new Dimension(width, height));
		button.setPreferredSize(new Dimension(width, height));
		button.setFont(new Font("Arial", 1, 11));
		button.setText(text);

	}

	/**
	 * Default width 82 with the non-blue styling.
	 */
	public static JButtonPanel specifyBtn(Component cmp, JButton button,
			String name) {
		return specifyBtn(cmp, button,
				name, 82, false);

	}

	/**
	 * Default width 82.
	 */
	public static JButtonPanel specifyBlueBtn(Component cmp, JButton button,
			String name) {
		return specifyBlueBtn(cmp, button,
				name, 82);

	}

	/**
	 * Builds a 24-pixel-high bevelled panel whose inner label panel is 4 pixels narrower and 19
	 * high. The given button is stored in the panel's jLabelText field, so callers can reach it
	 * through the returned panel, and it gets bold 12-point red text.
	 */
	public static JButtonPanel specifyBlueBtn(Component cmp, JButton button,
			String name, int width) {
		JButtonPanel jPanel1 = new JButtonPanel();
		jPanel1.setBackground(new Color(75, 75, 75));
		jPanel1.setLayout(new XYLayout());
		jPanel1.setMinimumSize(new Dimension(width, 24));
		jPanel1.setPreferredSize(new Dimension(width, 24));
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel jLabelPanel = new JPanel();
		jLabelPanel.setBackground(new Color(60, 60, 60));
		jLabelPanel.setLayout(new BorderLayout());
		jLabelPanel.setMinimumSize(new Dimension(width-4, 19));
		jLabelPanel.setPreferredSize(new Dimension(width-4, 19));
		jPanel1.jLabelText = button;
		jPanel1.jLabelText.setText(name);
		jPanel1.jLabelText.setFont(new java.awt.Font("Areal", Font.BOLD, 12));
		jPanel1.jLabelText.setBackground(Color.white);
		jPanel1.jLabelText.setForeground(new Color(255, 0, 0));
		jLabelPanel.add(jPanel1.jLabelText, BorderLayout.CENTER);
		jPanel1.add(jLabelPanel, new XYConstraints(0, 0, 0, 0));
		return jPanel1;
	}

	public static JButtonPanel specifyBtn(Component cmp, JButton button,
			String name, int width) {
		return specifyBtn(cmp, button,
				name, width, false);

	}

	/**
	 * When blue is set, the label is black on white at 10 points. Otherwise the localized Save and
	 * Reconcile labels, compared ignoring case, get red bold 12-point text, and every other label
	 * is white on dark grey. Because those labels come from PropNames, the match follows the
	 * current language.
	 */
	public static JButtonPanel specifyBtn(Component cmp, JButton button,
			String name, int width, boolean blue) {
		JButtonPanel jPanel1 = new JButtonPanel();
		jPanel1.setLayout(new XYLayout());
		jPanel1.setMinimumSize(new Dimension(width, 24));
		jPanel1.setPreferredSize(new Dimension(width, 24));
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel jLabelPanel = new JPanel();
		jLabelPanel.setLayout(new BorderLayout());
		jLabelPanel.setMinimumSize(new Dimension(width-4, 19));
		jLabelPanel.setPreferredSize(new Dimension(width-4, 19));
		jPanel1.jLabelText = button;
		jPanel1.jLabelText.setText(name);
		String saveS = PropNames.getS("bt_save");
		String reconcileS = PropNames.getS("bt_reconcile");
		jPanel1.setBackground(new Color(75, 75, 75));
		if (blue){
			jLabelPanel.setBackground(Color.WHITE);
			jPanel1.jLabelText.setFont(new java.awt.Font(null, Font.BOLD, 10));
			jPanel1.jLabelText.setBackground(Color.WHITE);
			jPanel1.jLabelText.setForeground(Color.BLACK);
		}
		else {
			jLabelPanel.setBackground(new Color(60, 60, 60));
			if(name.equalsIgnoreCase(saveS)||name.equalsIgnoreCase(reconcileS)){
				jPanel1.jLabelText.setFont(new java.awt.Font("Areal", Font.BOLD, 12));
				jPanel1.jLabelText.setBackground(Color.white);
				jPanel1.jLabelText.setForeground(new Color(255, 0, 0));
			}
			else {
				jPanel1.jLabelText.setFont(new java.awt.Font(null, Font.BOLD, 10));
				jPanel1.jLabelText.setBackground(new Color(60, 60, 60));
				jPanel1.jLabelText.setForeground(Color.WHITE);
			}
		}

		jLabelPanel.add(jPanel1.jLabelText, BorderLayout.CENTER);
		jPanel1.add(jLabelPanel, new XYConstraints(0, 0, 0, 0));
		return jPanel1;
	}

	/**
	 * Same Save and Reconcile styling as specifyBtn but with an explicit height and no component
	 * argument.
	 */
	public static JButtonPanel specifyBtn(JButton button,
			String name, int width, int height) {
		JButtonPanel jPanel1 = new JButtonPanel();
		jPanel1.setLayout(new XYLayout());
		jPanel1.setMinimumSize(new Dimension(width, height));
		jPanel1.setPreferredSize(new Dimension(width, height));
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel jLabelPanel = new JPanel();
		jPanel1.jLabelText = button;
		jPanel1.jLabelText.setText(name);
		String saveS = PropNames.getS("bt_save");
		String reconcileS = PropNames.getS("bt_reconcile");
		jPanel1.setBackground(new Color(75, 75, 75));
		jLabelPanel.setBackground(new Color(60, 60, 60));
		if(name.equalsIgnoreCase(saveS)||name.equalsIgnoreCase(reconcileS)){
			jPanel1.jLabelText.setFont(new java.awt.Font("Areal", Font.BOLD, 12));
			jPanel1.jLabelText.setBackground(Color.white);
			jPanel1.jLabelText.setForeground(new Color(255, 0, 0));
		}
		else {
			jPanel1.jLabelText.setFont(new java.awt.Font(null, Font.BOLD, 10));
			jPanel1.jLabelText.setBackground(new Color(60, 60, 60));
			jPanel1.jLabelText.setForeground(Color.WHITE);
		}

		jLabelPanel.add(jPanel1.jLabelText, BorderLayout.CENTER);
		return jPanel1;
	}

	/**
	 * Lays out a 25 by 25 bullet icon button at the left and the label panel to its right from x
	 * 25. The icon is yellow normally or blue when blue is set; it shows blue when pressed and
	 * green on rollover.
	 */
	public static JButtonPanel specifyBtn1(Component cmp, JButton button,
			String name, int width, boolean blue) {
		JButtonPanel jPanel1 = new JButtonPanel();
		jPanel1.setBackground(new Color(75, 75, 75));
		jPanel1.setLayout(new XYLayout());
		jPanel1.setMinimumSize(new Dimension(width, 24));
		jPanel1.setPreferredSize(new Dimension(width, 24));
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel jLabelPanel = new JPanel();
		jLabelPanel.setBackground(new Color(60, 60, 60));
		jLabelPanel.setLayout(new BorderLayout());
		jLabelPanel.setMinimumSize(new Dimension(width-9, 19));
		jLabelPanel.setPreferredSize(new Dimension(width-9, 19));
		 jPanel1.jLabelText.setText(name);
		jPanel1.jLabelText.setFont(new java.awt.Font(null, Font.BOLD, 9));
		jPanel1.jLabelText.setForeground(Color.white);
		jLabelPanel.add(jPanel1.jLabelText, BorderLayout.CENTER);
		button.setAlignmentY(Component.TOP_ALIGNMENT);
		button.setBorder(null);
		button.setBackground(new Color(75, 75, 75));
		if(blue)
		 button.setIcon(
				new ImageIcon(getImage("bullet_ball_glass_blue.png", cmp)));
		else button.setIcon(new ImageIcon(getImage("bullet_ball_glass_yellow.png", cmp)));
		button.setPressedIcon(new ImageIcon(getImage("bullet_ball_glass_blue.png", cmp)));
		button.setRolloverIcon(new ImageIcon(
				getImage("bullet_ball_glass_green.png", cmp)));
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel1.add(button, new XYConstraints(-1, 0, 25, 25));

		jPanel1.add(jLabelPanel, new XYConstraints(25, 1, 0, 0));
		return jPanel1;
	}


	/**
	 * Places the text in a label panel 15 pixels shorter than the whole panel and the button as a
	 * 12-pixel image strip below it. With height 60, the label panel is 45 high and the strip
	 * starts at y 45, extending 4 pixels left and 5 wider than the panel. A null font becomes bold
	 * 16 point.
	 */
	public static JButtonPanel specifyBtn(Component cmp, int width, int height, JButton button,
			String name, Font font) {
		JButtonPanel jPanel1 = new JButtonPanel();
		jPanel1.setBackground(new Color(60, 60, 60));
		jPanel1.setLayout(new XYLayout());
		jPanel1.setMinimumSize(new Dimension(width, height));
		jPanel1.setPreferredSize(new Dimension(width, height));
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		JPanel jLabelPanel = new JPanel();
		jLabelPanel.setBackground(new Color(60, 60, 60));
		jLabelPanel.setLayout(new BorderLayout());
		jLabelPanel.setMinimumSize(new Dimension(width, height-15));
		jLabelPanel.setPreferredSize(new Dimension(width, height-15));
		 jPanel1.jLabelText.setText(name);
	  if(font == null) font = new java.awt.Font(null, Font.BOLD, 16);
		jPanel1.jLabelText.setFont(font);
		jPanel1.jLabelText.setForeground(Color.white);
		jLabelPanel.add(jPanel1.jLabelText, BorderLayout.CENTER);
		button.setAlignmentY(Component.TOP_ALIGNMENT);
		button.setBorder(null);
		String imPath  = "btButton_new.gif";
		 button.setIcon(
		 		new ImageIcon(getImage(imPath, cmp)));
		 button.setPressedIcon(new ImageIcon(getImage("btButtonSelect_new.gif", cmp)));
		 button.setRolloverIcon(new ImageIcon(
				getImage("btButtonSel_new.gif", cmp)));
		 jPanel1.add(button, new XYConstraints(-4, height-15, width+5, 12));

		jPanel1.add(jLabelPanel, new XYConstraints(10, 5, 0, 0));
		return jPanel1;
	}

	/**
	 * Pins all three size hints to the same dimension so the layout keeps the panel at exactly
	 * this size.
	 */
	public static void setPanelDimensions(JPanel panel, int width, int height){
		panel.setMaximumSize(new Dimension(width, height));
		panel.setMinimumSize(new Dimension(width, height));
		panel.setPreferredSize(new Dimension(width, height));
	 }

// true when the OS name starts with "Windows"
	public static boolean isWindowsPlatform(){
		String os = System.getProperty("os.name");
		if(os!=null && os.startsWith(WIN_ID)){
			return true;
		}
		return false;

	}

	public static boolean isNotEmpyStr(String in){
		boolean res = (in!=null && in.length()>0)?true:false;
		return res;
	}

	/*
	 * Get the extension of a file.
	 */
	public static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	/** Returns an ImageIcon, or null if the path was invalid. */
	public static ImageIcon createImageIcon(String path) {
		java.net.URL imgURL = Utils.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

	/**
	 * Joins underscore-separated words with each word capitalised, so "UNIT_PRICE" becomes
	 * "UnitPrice", and input with no underscore is returned unchanged. An empty word such as the
	 * one in "A__B" makes substring throw, and trailing underscores are dropped by split.
	 */
	public static String procString(String in){
		if(in.indexOf("_") == -1) return in;
		String[] inA = in.split("_");
		String aa = "";
		for(int k = 0; k < inA.length; k++){
			aa = aa + inA[k].substring(0, 1).toUpperCase()+
			inA[k].substring(1).toLowerCase();
		}
		return aa;
	}

	/**
	 * Strips dollar signs and thousands commas and turns accounting parentheses into a minus sign:
	 * "$1,234.50" gives "1234.50" and "(12.00)" gives "-12.00". Null, empty or the text "null"
	 * give "0.00".
	 */
	public static String processDollarAmount(String money){
		if(money == null || money.length() == 0 || money.equals("null")) return "0.00";
		String out = money.replaceAll("\\$", "");
		out = out.replaceAll(",", "");
		if(out.indexOf("(")>-1) {
			out = out.replaceAll("\\(", "");
			out = out.replaceAll("\\)", "");
			out = "-"+out;
		}
		return out;
	}

	/**
	 * Same cleanup as processDollarAmount, then NumberUtils.stringToMoney; null, empty or
	 * unparsable input yields 0.
	 */
	public static double processDollarAmountD(String money){
		double outD = 0;
		if(money == null || money.length() <= 0) return outD;
		String out = money.replaceAll("\\$", "");
		out = out.replaceAll(",", "");
		if(out.indexOf("(")>-1) {
			out = out.replaceAll("\\(", "");
			out = out.replaceAll("\\)", "");
			out = "-"+out;
		}
		try {
			outD = NumberUtils.stringToMoney(out);
		}
		catch(Exception ex){}
		return outD;
	}

	/**
	 * Uses the first opening and the first closing tag only, so "<a>x</a>" with tag a gives "x". A
	 * missing tag, an empty element, or a closing tag before the content gives an empty string,
	 * and a tag with attributes is not matched.
	 */
	public static String extractXmlFromString(String in, String tag){
		String openTag = "<"+tag+">";
		String closeTag = "</"+tag+">";
		String out = "";
		int start = in.indexOf(openTag);
		int start1 = start+openTag.length();
		int end = in.indexOf(closeTag);
		if(start<0 || end<0 || start1 >= end) return out;
		out = in.substring(start1, end);
		return out;
	}

	/**
	 * Wraps each entry in an element whose name is the key converted as in procString, so NAME
	 * becomes Name. Empty values become a self-closing element. Entries come out in Hashtable
	 * order, which is unspecified; indent applies only to the child lines while the wrapper uses
	 * four fixed spaces.
	 */
	public static String xmlTagValue(Hashtable nameValue, String tg, String indent){
		String tag = procString(tg);
		String openTag = "    <"+tag+">";
		String closeTag = "    </"+tag+">";
		String out = openTag+"\n";
		Enumeration keys = nameValue.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			String[] keyA = key.split("_");
			String aa = "";
			for(int k = 0; k < keyA.length; k++){
				aa = aa + keyA[k].substring(0, 1).toUpperCase()+
					keyA[k].substring(1).toLowerCase();
			}
			String val = (String)nameValue.get(key);
			out = out+indent;
			if(val != null && val.length()>0){
				out = out+"<"+aa+">";
				out = out+val;
				out = out+"</"+aa+">";
			}
			else {
				out = out+"<"+aa+" / >";
			}
			out = out+"\n";
		}
		out = out+closeTag+"\n";
		return out;
	}

	/**
	 * Emits values in keyset order, falling back to the upper-cased key when the given key has no
	 * value. Values containing a comma are quoted, every field including the last is followed by a
	 * comma, and the line ends with a newline. Keys id and name with values 7 and "A, B" give
	 * 7,"A, B", and a newline.
	 */
	public static String csvTagValue(Hashtable nameValue, Vector keyset){
		String out = new String();
		for(int i = 0; i < keyset.size(); i++){
			String val = (String)nameValue.get(keyset.elementAt(i));
			if(val == null || val.length()==0)val = (String)nameValue.get(((String)keyset.elementAt(i)).toUpperCase());
			if(val != null && val.length()>0){
				if(val.indexOf(",")>-1) val = "\""+val+"\"";
				out = out+val;
				out = out+",";
			}
			else {
				out = out+",";
			}
		}
		out = out+"\n";
		return out;
	}


	/**
	 * "15" becomes "15 %"; null or empty input gives an empty string.
	 */
	public static String percentFormat(String in){
		String out = "";
		if(in != null && in.length()>0){
			out = in+" %";
		}
		return out;
	}

	/**
	 * Quotes a value that contains a comma; the argument must be a non-null String.
	 */
	public static String formatCSV(Object in){
		String val = (String)in;
		if(val.indexOf(",")>-1) val = "\""+val+"\"";
		return val;
	}

	/**
	 * When two keys share a value, the one iterated last wins, and HashMap iteration order is
	 * unspecified.
	 */
	public static HashMap<String, String> invertMap(HashMap<String, String> map) {
		HashMap<String, String> reversedHashMap = new HashMap<String, String>();
		for (String key : map.keySet()) {
			reversedHashMap.put(map.get(key), key);
		}
		return reversedHashMap;
	}

	/**
	 * Parses one line with opencsv using the first character of the delimiter, with a null
	 * delimiter meaning comma; null or empty input gives an empty array. If the parser throws
	 * IOException, quotes become spaces and the line is split with the delimiter as a regular
	 * expression. Any other error prints the line and returns null.
	 */
	public static String[] extractCSV(String in, String delimeter){
		String[] a = new String[0];
		if(delimeter == null) delimeter = ",";
		char del =delimeter.charAt(0);
		CSVParser csvParser = new CSVParser(del);
		try {
			if(in != null && in.length()>0)
				a = csvParser.parseLine(in);
		}
		catch(java.io.IOException ex){
			in = in.replaceAll("\"", " ");
			a = in.split(delimeter);
		}
		catch(Exception ex){
			System.err.println("============================================");
			System.err.println(in);
			System.err.println("============================================");
			ex.printStackTrace();
			return null;
		}
		return a;
		}
	
	/**
	 * Keeps only newline and printable bytes 32 to 126 from the platform-default encoding of the
	 * string. Bytes from 0x80 up become negative when cast to int, so non-ASCII characters are
	 * dropped: "a\tb\n" followed by an accented letter gives "ab\n".
	 */
	public static String cleanStringASCII(String string)
					throws Exception {
		InputStream is =
			new ByteArrayInputStream(string.getBytes());
		byte[] buf = new byte[1];
		int count = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((count = is.read(buf)) != -1) {
			int bt = (int)buf[0];
			if(bt == 10||(bt>31&&bt<127)) bos.write(buf, 0, count);
		}
		byte[] barray = bos.toByteArray();
		is.close();
		bos.close();
		return new String(barray, "ASCII");
	}

	/**
	 * Encodes with the platform default charset and decodes as UTF-8, so the text is unchanged
	 * only when the default charset is UTF-8.
	 */
	public static String cleanStringUTF8(String string)
					throws Exception {
		byte[] barray = string.getBytes();
		return new String(barray, "UTF-8");
}

	
	/**
	 * True when some entry agrees with hash on every key except exclude. A key that is null on
	 * either side counts as agreeing. An empty vector gives false, while a hash with no keys
	 * matches any non-empty vector.
	 */
	public static boolean vectorContainsHash(Vector<Hashtable<String,String>> vector,
			Hashtable<String,String> hash, String exclude){
		boolean out = false;
		Vector<String> keys = new Vector<String>(hash.keySet());
		out: for(Hashtable<String,String> entry : vector){
			out = true;
			in: for(String key : keys){
				if(exclude != null && key.equals(exclude)) continue;
				String val = entry.get(key);
				String controlVal = hash.get(key);
				if(!(val == null || controlVal == null) && !val.equals(controlVal)){
					out = false;
					break in;
				}
			}
			if(out) break out;
		}
		return out;
	}

	/**
	 * Collects the keyVal values, sorts them numerically through NumberUtils.doubleValue so "9"
	 * precedes "10", and then, for each sorted value, appends the entries holding it. Entries that
	 * vectorContainsHash finds already present, ignoring excludeId, are skipped, so repeated sort
	 * values do not add an entry twice. Every entry must hold keyVal or equals throws.
	 */
	public static Vector<Hashtable<String,String>> sortHashVector(Vector<Hashtable<String,String>> in, String keyVal, String excludeId){
	
		Vector<Hashtable<String,String>> out = new Vector<Hashtable<String,String>> ();
		Vector<String> keys = new Vector<String>();
		for(Hashtable<String, String> entry :  in){
			String val = entry.get(keyVal);
			keys.add(val);
		}

		Collections.sort(keys, new Comparator<String>(){
			public int compare(String first, String second){
				double firstD = NumberUtils.doubleValue(first);
				double secondD = NumberUtils.doubleValue(second);

				if(firstD < secondD) return -1;
				if(firstD > secondD) return 1;
				return 0;
			}
		});

		for(String key : keys){
			for(Hashtable<String, String> entry :  in){
				String val = entry.get(keyVal);
				if(val.equals(key) && !vectorContainsHash(out, entry, excludeId)) out.add(entry);
			}
		}

		return out;
	}

	/**
	 * Same approach with keyVal as the primary numeric key and keyVal1 breaking ties; every entry
	 * must hold both keys.
	 */
	public static Vector<Hashtable<String,String>> sortHashVector(Vector<Hashtable<String,String>> in,
			String keyVal, String keyVal1, String excludeId){

		Vector<Hashtable<String,String>> out = new Vector<Hashtable<String,String>> ();
		Vector<Vector<String>> keys = new Vector<Vector<String>>();
		for(Hashtable<String, String> entry :  in){
			String val = entry.get(keyVal);
			String val1 = entry.get(keyVal1);
			Vector<String> vv = new Vector<String>();
			vv.add(val);
			vv.add(val1);
			keys.add(vv);
		}

		Collections.sort(keys, new Comparator<Vector<String>>(){
			public int compare(Vector<String> first, Vector<String> second){
				double firstD = NumberUtils.doubleValue(first.get(0));
				double first1D = NumberUtils.doubleValue(first.get(1));
				double secondD = NumberUtils.doubleValue(second.get(0));
				double second1D = NumberUtils.doubleValue(second.get(1));

				if(firstD < secondD) return -1;
				if(firstD > secondD) return 1;
				if(first1D < second1D) return -1;
				if(first1D > second1D) return 1;
				return 0;
			}
		});

		for(Vector<String> key : keys){
			for(Hashtable<String, String> entry :  in){
				String val = entry.get(keyVal);
				String val1 = entry.get(keyVal1);
				String key0 = key.get(0);
				String key1 = key.get(1);
				if(val.equals(key0) && val1.equals(key1) && !vectorContainsHash(out, entry, excludeId)) out.add(entry);
			}
		}

		return out;
	}

	/**
	 * Appends in2 to in1 itself and returns in1, so the first argument is changed.
	 */
	public static Vector mergeVectors(Vector in1, Vector in2){
		Vector data =in1; 
		for(Object object : in2) data.add(object);
		return data;
	}

	
	/**
	 * The delimiter comes from CsvUtil.getDelimiter. For commas with quotes, the line is split
	 * keeping empty fields and a run that starts with a quote is rejoined until a field ends with
	 * one, so a,"b,c",d gives a, b,c and d. The pipe gets its own escaped split because split
	 * takes a regex; any other delimiter is used as a regex, with -1 keeping trailing empty
	 * fields.
	 */
	public static String[] extractCSV(String in) {

		String val = in;
		String delimeter = CsvUtil.getDelimiter(val);

		Vector aux = new Vector();

		String a[] = new String[1];

		if (delimeter.equals(",") && val.indexOf("\"") != -1) {
			String[] vv = val.split(",", -1);
			for (int i = 0; i < vv.length;) {
				if (vv[i].startsWith("\"")) {
					String str = "";
					while (!vv[i].endsWith("\"")) {
						str = str + vv[i];
						i++;
					}
					str = str + delimeter + vv[i];
					str = str.replaceAll("\"", "");
					aux.add(str);
					i++;
					continue;
				} else aux.add(vv[i]);
				i++;
			}
			a = (String[]) aux.toArray(a);
			return a;
		} else if (delimeter.equals("|")) return val.split("\\|", -1);

		return val.split(delimeter, -1);
	}

	/**
	 * Removes each doubled delimiter first, then splits on commas, trims, and rejoins runs that
	 * start with the delimiter, wrapping them in it again. With a double quote as delimiter,
	 * a,"b,c",d gives a, "b,c" and d. A doubled quote, whether an empty field or an escaped quote,
	 * disappears entirely.
	 */
	public static String [] extractDelimited(String in,String delimeter) {

		String val = in;
		val=val.replaceAll(delimeter+delimeter, "");

		Vector aux = new Vector();

		String a[] = new String[1];

		String[] vv = val.split(",", -1);
		for (int i = 0; i < vv.length;) {
			vv[i] = vv[i].trim();
			if (vv[i].startsWith(delimeter)) {
				String str = "";
				while (!vv[i].endsWith(delimeter)) {
					str = str + vv[i]+",";
					i++;
				}
				str = str + delimeter + vv[i];
				str = str.replaceAll(delimeter, "");
				aux.add(delimeter+str+delimeter);
				i++;
				continue;
			} else aux.add(vv[i]);
			i++;
		}
		a = (String[]) aux.toArray(a);
		return a;
	}

	/**
	 * Writes through the temp-then-move path and returns the File whether or not the write
	 * succeeded.
	 */
	public static File writeToTheFileF(String filename, String string){
		File file = new File(filename);
		writeToTheFileR(file, string);
		return file;
	}

	/**
	 * Writes through the scratch file in the target's parent directory. For a bare file name the
	 * parent is null, and File(null, TMP) resolves TMP against the working directory.
	 */
	public static void writeToTheFileR(File ff, String string){
		try{
			String dirname = ff.getParent();
			pipeStringToFile(ff,dirname, string);
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		
	}

	/**
	 * String-path form of writeToTheFileR; errors are printed, not thrown.
	 */
	public static void writeToTheFileR(String filename, String string){
		try{
			File ff = new File(filename);
			String dirname = ff.getParent();
			pipeStringToFile(ff,dirname, string);
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Deletes any existing file, then writes with FileWriter in the platform default charset,
	 * unlike the ISO-8859-1 piping methods.
	 */
	public static File writeToTheFile(String filename, String string)
	{
		File file = new File(filename);
		if(file.exists()) file.delete();
		try {
			FileWriter out =
				new FileWriter(file, false);
			out.write(string);
			out.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return file;
	}


	/**
	 * Returns whatever FilePanelB stores for this entry, with no fallback.
	 */
	public static String  getEmailTemplateImage(){
		String picturefileName = FilePanelB.getImage("10000",
				"EamilTemplate");
		return picturefileName;
	}

	/**
	 * Falls back to companyLogoImage when the lookup is null or empty or the file it names does
	 * not exist.
	 */
	public static String  getReportLogoImage(){
		String filename = FilePanelB.getImage("10001",
				"ReportImage", companyLogoImage);
		if(filename != null && filename.length()>0){
			File file = new File(filename);
			if(file.exists()==false) filename = companyLogoImage;
		}
		else filename = companyLogoImage;
		return filename;
	}

	/**
	 * Opens the file in append mode on each call, creating it if absent; errors are printed and
	 * the File is still returned.
	 */
	public static File appendToTheFile(String filename, String string){
		File file = new File(filename);
		try {
			FileWriter out =
				new FileWriter(file, true);
			out.write(string);
			out.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return file;
	}

	/**
	 * Console dump of an array under a labelled banner.
	 */
	public static void printArray(String[] array, String name){

		System.out.println("["+name+"] ==========================");
		for(String entry : array) System.out.println(entry);
		System.out.println("=====================================");
	}

	
	/**
	 * Prints only the keys, in Hashtable iteration order.
	 */
	public static void printArrayKeys(Hashtable data){
		Vector<String> keys = new Vector<String>(data.keySet());
		System.out.println(" ==========================");
		for(String entry : keys) System.out.println(entry);
		System.out.println("=====================================");
	}

	/**
	 * Delete then append gives a fresh write of the string.
	 */
	public static void writeToTheFile(File file, String string)
	{

		if(file.exists()) file.delete();
		appendToTheFile(file, string);
	}

	public static void appendToTheFile(File file, String string)
	{
		try {
			FileWriter out =
				new FileWriter(file, true);
			out.write(string);
			out.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * Drops nulls from both arrays and can append one null terminator, which the null-stopping
	 * initDataSet methods treat as the end. ["a", null] and ["b"] with the flag set give ["a",
	 * "b", null].
	 */
	public static String[] mergeStringArrays(String []in1, String []in2, boolean nullTerminated){
		String[] data = new String[0];
		Vector<String> vv = new Vector<String>();
		for(String entry : in1) if(entry != null) vv.add(entry);
		for(String entry : in2) if(entry != null) vv.add(entry);
		if(nullTerminated) vv.add(null);
		data = vv.toArray(data);
		return data;
	}

	/**
	 * Concatenates row references; the inner arrays are shared, not copied.
	 */
	public static String[][] mergeStringArrays(String [][]in1, String[][] in2){
		String[][] data = new String[0][];
		Vector<String[]> vv = new Vector<String[]>();
		for(String[] array : in1) vv.add(array);
		for(String[] array : in2) vv.add(array);

		data = vv.toArray(data);
		return data;
	}

	/**
	 * Copies in1 then in2, so in2's value wins on a duplicate key; every value must be a String.
	 */
	public static HashMap mergeHashMap(HashMap in1, HashMap in2){
		HashMap data = new HashMap();
		Vector<String> keys1 = new Vector<String>(in1.keySet());
		Vector<String> keys2 = new Vector<String>(in2.keySet());

		for(String key : keys1){
			String val = (String)in1.get(key);
			data.put(key, val);
		}

		for(String key : keys2){
			String va1 = (String)in2.get(key);
			data.put(key,va1);
		}

		return data;
	}

	/**
	 * Walks only in1's keys and appends in2's entries to in1's own Vector, which is then stored,
	 * so in1 is changed too. Every key of in1 must exist in in2, and keys only in in2 are dropped.
	 */
	public static Hashtable mergeHastables (Hashtable in1, Hashtable in2){
		Hashtable data = new Hashtable();
		
		Vector<String> keys1 = new Vector<String>(in1.keySet());

		for(String key : keys1){
			Vector<String> val =(Vector<String> )in1.get(key);
			Vector<String> val2 =(Vector<String> )in2.get(key);
			for(String entry : val2) val.add(entry);
			data.put(key,val);
		}

		return data;
	}

	/**
	 * Merges two column-form tables as mergeHastables does. When name is one of the columns, it
	 * collapses rows with equal name values and adds their quantity values with
	 * NumberUtils.addMoney; otherwise the merged columns are returned unchanged.
	 */
	public static Hashtable mergeHastablesSumVals (Hashtable in1, Hashtable in2, String name, String quantity){
		Hashtable<String, Vector<String>> data = new Hashtable<String,Vector<String>>();

		Vector<String> keys = new Vector<String>(in1.keySet());

		for(String key : keys){
			Vector<String> val =(Vector<String> )in1.get(key);
			Vector<String> val2 =(Vector<String> )in2.get(key);
			for(String entry : val2) val.add(entry);
			data.put(key,val);
		}

		// Rows are rebuilt, sorted numerically by name, grouped, and turned back into columns,
		// with the quantity column replaced by the sums.
		if(name != null && name.length()!=0 && keys.contains(name)){
			Vector<Hashtable<String, String>> dataV = Utils.mapHashtables(data, name);
			Vector<Hashtable<String, String>> dataOutV = new Vector<Hashtable<String, String>>();
			dataV = Utils.sortHashVector(dataV,name,null);
			Hashtable<String, Vector<String>> out = new Hashtable<String, Vector<String>>();
			Vector<String> keyOut = new Vector<String>();
			Vector<String> valOut = new Vector<String>();

			int sz;
			for(int i=0; i < dataV.size(); i++){
				Hashtable<String, String >valH = dataV.get(i);
				String val = valH.get(name);
				String valSum = valH.get(quantity);
				// The sort puts equal names next to each other, so adding to the last sum is
				// always adding to the right group. Names 5, 3, 5 with quantities 1, 2, 4 sort to
				// 3, 5, 5 and give sums 2 and 5.
				if(keyOut.contains(val)){
					sz = valOut.size();
					String valSum0 = valOut.get(sz-1);
					valSum0 = NumberUtils.addMoney(valSum0, valSum);
					valOut.removeElementAt(sz-1);
					valOut.add(valSum0);
				}
				else {
					keyOut.add(val);
					valOut.add(valSum);
					dataOutV.add(valH);
				}
			}
			out = Utils.mapHashtables(dataOutV,keys,null);
			out.put(quantity, valOut);
			return out;
		}

		return data;
	}

	/**
	 * Serialises the whole document as HTML; on any error the result stays an empty string.
	 */
	public static String writeHtmlString(Document doc){
		String out = "";
		StringWriter fw;
		try {
			fw = new StringWriter();
			HTMLEditorKit htmlKit = new HTMLEditorKit();
			htmlKit.write(fw, doc, 0, doc.getLength());
			out = fw.toString();
			fw.flush();
			fw.close();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return out;
	}

	/**
	 * Runs the query against dbName, writes the captions as the header, then appends one line per
	 * result row; each row must be a Vector of Strings because appendToDelFile casts its elements.
	 */
	public void exportToCSV(String query, String[] cNames, String[] captionsS, String filename){

		Vector data = new Vector();
		Vector columnNamesV = new Vector();
		for(int i=0;i<cNames.length;i++)columnNamesV.add(cNames[i]);
		Vector captions = new Vector();
		for(int i=0;i<captionsS.length;i++)captions.add(captionsS[i]);
		UseDB.getInstance(dbName);
		UseDB.selectSetV(query, data);

		File csvF = new File(filename);
		Utils.createCSVFile(csvF, captions);
		for(int i= 0; i <data.size();i++){
			Vector item = (Vector)data.elementAt(i);
			Utils.appendToCSVFile(csvF, item);
		}
	}

	/**
	 * Comma-delimited header writer.
	 */
	public static void createCSVFile(File exportFile, Vector attrNames) {
		createDelFile(exportFile, attrNames, ",");
	}

	/**
	 * Comma-delimited row writer.
	 */
	public static void appendToCSVFile(File file, Vector data) {
		appendToDelFile(file, data, ",");
	}

	public static Vector processCSVFile(File file) throws Exception {
		return processDelFile(file, null, ",", null);
	}

	public static Vector processCSVFile(File file,Vector attrNames) throws Exception {
		return processDelFile(file, attrNames, ",", null);
	}

	/**
	 * shift is the number of lines skipped before the header; no table name is used to stop.
	 */
	public static Vector processDelFile(File file, Vector attrNames,
			String delimiter, String tag, int shift) throws Exception {
		return processDelFile(file, attrNames, delimiter, tag, shift, null);
	}

	/**
	 * No extra column map is passed.
	 */
	public static Vector<Hashtable<String,String>> processDelFile(File file, Vector<String> attrNames,
			String delimiter, String tag, int shift, String tabname) throws Exception {
		return processDelFile(file, attrNames, null, delimiter, tag, shift, tabname);
	}

	/**
	 * Turns rows into columns: the values of column inV[i] are stored under outV[i], with null
	 * where a row lacks the key. outV must be at least as long as inV.
	 */
	public static Hashtable<String, Vector> mapHashtables(ArrayList<HashMap<String,String>> in, Vector<String> inV, Vector<String> outV){
		Hashtable<String, Vector> out = new Hashtable<String, Vector>();
		for(int i = 0; i < inV.size(); i++){
			String captionIn = inV.get(i);
			Vector<String> outVct = new Vector<String>();
			for(HashMap<String,String> map : in){
				String val = map.get(captionIn);
				outVct.add(val);
			}
			String captionOut = outV.get(i);
			out.put(captionOut,outVct);
		}
		return out;
	}

		
	/**
	 * Same as the ArrayList form, but outV is optional and each column keeps its input name when
	 * outV is null or too short.
	 */
	public static Hashtable<String, Vector<String>> mapHashtables(Vector<Hashtable<String,String>> in, Vector<String> inV, Vector<String> outV){
		Hashtable<String, Vector<String>> out = new Hashtable<String, Vector<String>>();
		for(int i = 0; i < inV.size(); i++){
			String captionIn = inV.get(i);
			Vector<String> outVct = new Vector<String>();
			for(Hashtable<String,String> map : in){
				String val = map.get(captionIn);
				outVct.add(val);
			}
			String captionOut = captionIn;
			if(outV != null && outV.size()>i) captionOut = outV.get(i);
			
			out.put(captionOut,outVct);
		}
		return out;
	}

	/**
	 * Splits a name-value table into two parallel columns, names under outV[0] and values under
	 * outV[1]. Both lists are filled in the same pass, so position i matches across them.
	 */
	public static Hashtable<String, Vector> mapHashtables2(Hashtable<String, String> in, Vector<String> outV){
		Hashtable<String, Vector> out = new Hashtable<String, Vector>();
		Vector<String> inV = new Vector<String>(in.keySet());
		Vector<String> outNm = new Vector<String>();
		Vector<String> outVal = new Vector<String>();
		for(int i = 0; i < inV.size(); i++){
			String captionIn = inV.get(i);
			String val = in.get(captionIn);
			outNm.add(captionIn);
			outVal.add(val);
		}
		String captionOutA = outV.get(0);
		String captionOutV = outV.get(1);
		out.put(captionOutA, outNm);
		out.put(captionOutV, outVal);
		return out;
	}

	/**
	 * The reference column is the first key in Hashtable order, which is unspecified.
	 */
	public static Vector<Hashtable<String,String>> mapHashtables(Hashtable<String, Vector<String>> in){
		return mapHashtables(in,null);
	}

	// transform into vector of hashtables
	public static Vector<Hashtable<String,String>> mapHashtables(Hashtable<String, Vector<String>> in, String key0){
		Vector<Hashtable<String,String>> out = new Vector<Hashtable<String,String>>();
		Vector<String> keys = new Vector<String>(in.keySet());
		if(key0 == null)key0 = keys.get(0);
		Vector dataV = in.get(key0);
		for(int j = 0; j < dataV.size(); j++){
			Hashtable<String,String> outH = new Hashtable<String,String>();
			for(int i = 0; i < keys.size(); i++){
				String captionIn = keys.get(i);
				Vector<String> dataVV = in.get(captionIn);
				if(dataVV.size()>= dataV.size()){
					String value = dataVV.get(j);
					if(value == null) value ="";
					outH.put(captionIn, value);
				}
			}
			out.add(outH);
		}
		return out;
	}

	
	// transform into hastables of account and balance
	public static Hashtable<String, String> mapHashtables2(ArrayList<HashMap<String,String>> in){
		Vector<String> inV = new Vector<String>();
		inV.add("NUMBER");
		inV.add("BALANCE");

		Hashtable<String, Vector> transactionData = new Hashtable<String, Vector>();

		for(int i = 0; i < inV.size(); i++){
			String captionIn = inV.get(i);
			Vector<String> outVct = new Vector<String>();
			for(HashMap<String,String> map : in){
				String val = map.get(captionIn);
				outVct.add(val);
			}
			String captionOut = inV.get(i);
			transactionData.put(captionOut,outVct);
		}

		Vector<String> accountsV = transactionData.get("NUMBER"); 
		Vector<String> balanceV = transactionData.get("BALANCE");

		Hashtable<String, String> transactionAccH = new Hashtable<String, String>();

		for(int i = 0; i < accountsV.size(); i++){
			String balance = balanceV.get(i);
			String account = accountsV.get(i);
			if(account != null && balance != null)
				transactionAccH.put(account, balance);
		}
		return transactionAccH;

	}

	/**
	 * Reads a delimited file with a header into one Hashtable per row. RandomAccessFile.readLine
	 * turns each byte into one character without charset decoding. Header "Id,Name,Qty" with
	 * attrNames name and qty maps to positions 1 and 2, so the row "7,Bolt,3" gives name=Bolt and
	 * qty=3. The result keys use attrNames exactly as given, while the lookup upper-cases them.
	 */
	public static Vector<Hashtable<String,String>> processDelFile(File file,Vector<String> attrNames,
			Hashtable<String,String> map, String delimiter, String tag, int shift, String tabname)
			throws Exception {

		Vector<Hashtable<String,String>> out = new Vector<Hashtable<String,String>>();
		RandomAccessFile in = new RandomAccessFile(file, "r");

		long filePointer = 0;
		long length = in.length();
		// A file shorter than shift plus 2 bytes is treated as having no data.
		if (length < shift + 2){ 
			return out;
		}
		String dummy="";
		for(int i = 0; i<shift;i++)
		dummy = in.readLine();
		String head = in.readLine();
		// A leading TABLENAME: line is skipped so that the header is the line after it.
		if(head != null && head.startsWith("TABLENAME:"))
		head = in.readLine();
		if (head == null || head.length() == 0)	{		
			return out;
		}

		String[] headS = extractCSV(head,delimiter);
		Vector headV = new Vector();

		for (int i = 0; i < headS.length; i++)headV.add(headS[i].toUpperCase());

		// Positions for each wanted name, followed by one for each map key. Map keys are not
		// upper-cased, so they must already be upper case to match the upper-cased header; an
		// unmatched key yields -1 and an empty value.
		Vector vv = verifyAttrNamesU(headV,attrNames,map);
		int sz = headV.size();
		int sz0 = attrNames.size();
		int sz1 = vv.size();
		String[] lineS = null;
		Vector<String> additonal = new Vector<String>();
		if(map!= null)additonal = new Vector<String>(map.keySet());
		int szA = additonal.size();
		// Runs until the file pointer reaches the length. With a tag, only lines starting with it
		// are used, and a line starting with tabname stops reading.
		for (filePointer = 1; filePointer < length; filePointer = in.getFilePointer()) {			
			String line = in.readLine();
			if (tag == null || line.startsWith(tag)) {
				if((tabname != null && line.startsWith(tabname))) break;
				lineS = extractCSV(line,delimiter);
				// Rows with fewer fields than the header are skipped, which keeps every found
				// position, all below the header size, inside the row.
				if (lineS.length < sz) continue;
				Hashtable<String,String> ht = new Hashtable<String,String>();
				for(int k = 0; k < sz1; k++){
					int i = (Integer)vv.elementAt(k);
					String val = (i == -1)?"":lineS[i];
					String attr = "";
					if(k < sz0)attr = (String)attrNames.elementAt(k);
					else if(k >= sz0 && k < (sz0+szA)){
						String key = additonal.get(k-sz0);
						attr = map.get(key);
					}
					// Columns from map keys are stored under the map's value for that key, so the
					// map renames extra columns.
					ht.put(attr, val);
				}
				out.add(ht);
			}
		}
		in.close();
		return out;

	}

	/**
	 * Reads one named table from a file that holds several. It scans for the line "TABLENAME: "
	 * plus tabname, ignoring case, takes the next line as the header, and reads rows until the
	 * next TABLENAME: line. If the section is not found, both reads return null and the result is
	 * empty.
	 */
	public static Vector<Hashtable<String, String>> processDelFileT(File file,
			Vector<String> attrNames,
			String delimiter, String tabname)
			throws Exception {

		Vector<Hashtable<String, String>> out = new Vector<Hashtable<String, String>>();
		RandomAccessFile in = new RandomAccessFile(file, "r");

		long filePointer = 0;
		long length = in.length();
		String head = "";
		while(head != null && !head.equalsIgnoreCase("TABLENAME: "+tabname))head = in.readLine();
		head = in.readLine();
		if (head == null || head.length() == 0)	{
			return out;
		}

		String[] headS = extractCSV(head,delimiter);
		Vector<String> headV = new Vector<String>();

		for (int i = 0; i < headS.length; i++)
			headV.add(headS[i].toUpperCase());

		Vector vv = verifyAttrNamesU(headV,attrNames);
		int sz = headV.size();
		int sz0 = attrNames.size();
		int sz1 = vv.size();
		String[] lineS = null;
		for (filePointer = 1; filePointer < length; filePointer = in.getFilePointer()) {

			String line = in.readLine();
			if (line.startsWith("TABLENAME:") || (tabname != null && line.startsWith(tabname))) break;
			lineS = extractCSV(line,delimiter);
			// Unparsable lines and lines shorter than the header are skipped.
			if (lineS == null || lineS.length < sz) continue;
			Hashtable<String, String> ht = new Hashtable<String, String>();
			for(int k = 0; k < sz1; k++){
				int i = (Integer)vv.elementAt(k);
				String val = (i == -1)?"":lineS[i];
				String attr = "";
				if(k < sz0)attr = (String)attrNames.elementAt(k);
				ht.put(attr, val);
			}
			out.add(ht);
		}
		in.close();
		return out;

	}

	/**
	 * Reads a headerless file where vv gives the column position for each attribute. When vv is
	 * null, positions come from attrNames matched against themselves, so the names must already be
	 * upper case to be found at their own index; otherwise every position is -1 and every value is
	 * empty.
	 */
	public static Vector<Hashtable<String, String>> processDelFileSimple(File file,
			Vector<String> attrNames,
			String delimiter,
			Vector vv) throws Exception {

		Vector<Hashtable<String, String>> out = new Vector<Hashtable<String, String>>();
		RandomAccessFile in = new RandomAccessFile(file, "r");

		long filePointer = 0;
		long length = in.length();
		if(vv == null) vv = verifyAttrNamesU(attrNames,attrNames);

		int sz0 = attrNames.size();
		int sz1 = vv.size();
		String[] lineS = null;
		String val = "";
		int maxCounter = 7;
		String attr = "";
		// TABLENAME lines are skipped; out-of-range or missing positions give empty values, and
		// delimiter characters are removed from each value using the delimiter as a regex.
		for (filePointer = 1; filePointer < length; filePointer = in.getFilePointer()) {

			String line = in.readLine();
			if (!line.startsWith("TABLENAME")) {
				lineS = extractCSV(line, delimiter);
				if (lineS == null || lineS.length == 0) continue;
				Hashtable<String, String> ht = new Hashtable<String, String>();
				for (int k = 0; k < sz1; k++) {
					int i = (Integer) vv.elementAt(k);
					val = (i == -1||i >= lineS.length) ? "" : lineS[i];
					val = val.replaceAll(delimiter, "");
					attr = "";
					if (k < sz0) attr = (String) attrNames.elementAt(k);
					ht.put(attr, val);
				}
				out.add(ht);
			}
		}
		in.close();
		return out;

	}

	/**
	 * Returns every line of the file; an error is printed and the lines read so far are returned.
	 */
	public static Vector<String> extractCSVStr(File file){
		Vector<String> out = new Vector<String>();
		RandomAccessFile in = null;
		try{
		 in = new RandomAccessFile(file, "r");
			long filePointer = 0;
			long length = in.length();
			for (filePointer = 1; filePointer < length;) {

				String line = in.readLine();
				out.add(line);
				filePointer = in.getFilePointer();
			}

		}
		catch (Exception ex){
			ex.printStackTrace();
		}

		return out;
	}

	/**
	 * Pads a single-digit day or month in slash dates to two digits, then tries dd/MM/yyyy,
	 * yyyy/MM/dd, dd-MM-yyyy, MM/dd/yyyy and MM-dd-yyyy in that order. The formats are lenient and
	 * ignore trailing text, so acceptance is broad. in must be non-null.
	 */
	public static boolean isDate(String in){
		boolean res = false;

//		this is hack might not work or work incorrectly in other places in the world., 	

		if(in.matches("\\d/\\d\\d/\\d\\d\\d\\d")){
			in = "0"+in;
		}
		else if(in.matches("\\d\\d/\\d/\\d\\d\\d\\d")){
			in = in.replaceFirst("/", "/0");
		}
		else if(in.matches("\\d/\\d/\\d\\d\\d\\d")){
			in = "0"+in.replaceFirst("/", "/0");
		}

		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat df0 = new SimpleDateFormat("MM/dd/yyyy");
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd");

		SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat df20 = new SimpleDateFormat("MM-dd-yyyy");
		SimpleDateFormat df3 = simpleDateFormat;

		try {
			df.parse(in);
			res = true;
		} catch (ParseException ex) {
				try {
				df1.parse(in);
				res = true;
			} catch (ParseException ex1) {
				try {
					df2.parse(in);
					res = true;
				} catch (ParseException ex2) {
					try {
						df2.parse(in);
						res = true;
					} catch (ParseException ex3) {
						try {
								df0.parse(in);
							res = true;
						} catch (ParseException ex4) {
							try {
										df20.parse(in);
								res = true;
							} catch (ParseException ex5) {
									res = false;
							}
						}
					}
				}
			}

		}

		return res;
	}

	/**
	 * Double.valueOf accepts surrounding whitespace, exponents, NaN, Infinity and a trailing f or
	 * d; null throws inside the try and yields false.
	 */
	public static boolean isNumber(String in){
		boolean res = false;
	 try{
		Double.valueOf(in).doubleValue();
		res = true;
	 }
	 catch(Exception ex){
		 res = false;
	 }
	 return res;
	}

	/**
	 * True when no non-empty field looks like a number or a date, so a line of labels passes and a
	 * line holding a price fails.
	 */
	public static boolean allString(String in){
		String[] strings = extractCSV(in);
		for(String string : strings){
			string = string.replaceAll(",", "");
			string = string.trim();
			if(string.length() == 0) continue;
			if(isNumber(string) || isDate(string))return false;
		}
		return true;
	}

	
	public static Vector<Hashtable<String,String>> processString(String in){

		return processString(in,",");
	}

	/**
	 * Classifies each non-empty field as DATE, NUMBER or STRING, storing the field's position;
	 * dates are checked first. Empty fields add nothing but keep their positions counted, so
	 * "Bolt,,12.5" gives STRING at 0 and NUMBER at 2.
	 */
	public static Vector<Hashtable<String,String>> processString(String in, String delemeter){
		Vector<Hashtable<String,String>> out = new Vector<Hashtable<String,String>>();

		String[] strings = extractCSV(in,delemeter);
		for(int i = 0; i < strings.length; i++){
			String string = strings[i];
			string = string.replaceAll(delemeter, "");
			string = string.trim();
			if(string.length() == 0) continue;

			if(isDate(string)){
				Hashtable<String,String> ht = new Hashtable<String,String>();
				ht.put("DATE", Integer.toString(i));
				out.add(ht);
			}

			else if(isNumber(string)){
				Hashtable<String,String> ht = new Hashtable<String,String>();
				ht.put("NUMBER", Integer.toString(i));
				out.add(ht);
			}
			else {
				Hashtable<String,String> ht = new Hashtable<String,String>();
				ht.put("STRING", Integer.toString(i));
				out.add(ht);			}
		}

		return out;
	}

	/**
	 * No lines skipped before the header.
	 */
	public static Vector processDelFile(File file, Vector attrNames,
			String delimiter, String tag) throws Exception {
		return processDelFile(file, attrNames, delimiter, tag, 0);
	}

	/**
	 * Returns the first line, or null for an empty file.
	 */
	public static String extractFirstLine(File file) throws Exception {
		return extractFirstLine(file, 0);
	}

	/**
	 * A null string gives false; a null element throws.
	 */
	public static boolean vectorContains(Vector<String> vector, String string) {

		for(String entry : vector){
			if(entry.equals(string)) return true;
		}

		return false;
	}

	/**
	 * Skips up to shift lines, stopping early near the end of the file, and returns the next line
	 * or null when none is left.
	 */
	public static String extractFirstLine(File file, int shift) throws Exception {
		String out = null;
		RandomAccessFile in = new RandomAccessFile(file, "r");
		long length = in.length();
		long i = 0;
		for (long filePointer = 0; filePointer < length - 1 && i < shift;) {
			in.readLine();
			filePointer = in.getFilePointer();
			i++;
		}

		out = in.readLine();
		in.close();
		return out;
	}

// verifies that the list of attrNames is in the right order, missing attributes are presented by -1
	public static Vector verifyAttrNames(Vector in, Vector attrNames) {
		Vector out = new Vector();
		for (int i = 0; i < attrNames.size(); i++) {
			out.add(new Integer(in.indexOf(attrNames.elementAt(i))));
		}
		return out;
	}

	/**
	 * Upper-cases each wanted name before the lookup, so in must already be upper case. A null
	 * attrNames returns in itself.
	 */
	public static Vector verifyAttrNamesU(Vector in, Vector attrNames) {
		if(attrNames == null) return in;
		Vector out = new Vector();
		for (int i = 0; i < attrNames.size(); i++) {
			out.add(new Integer(in.indexOf(((String)attrNames.elementAt(i)).toUpperCase())));
		}
		return out;
	}

	/**
	 * Appends positions for the map's keys, looked up exactly as written, after the attribute
	 * positions; a null map falls back to the plain version.
	 */
	public static Vector verifyAttrNamesU(Vector<String> in, Vector<String> attrNames, Hashtable<String, String> map) {
		if(map == null) return verifyAttrNamesU(in, attrNames);
		if(attrNames == null) return in;
		Vector out = new Vector();
		for (int i = 0; i < attrNames.size(); i++) {
			String attr = attrNames.elementAt(i).toUpperCase();
			out.add(new Integer(in.indexOf(attr)));
		}
		Vector<String> keysV = new Vector<String>(map.keySet());
		for(String attr : keysV)out.add(new Integer(in.indexOf(attr)));
		return out;
	}

	/**
	 * Tab-delimited header writer.
	 */
	public static void createTabDelFile(File exportFile, Vector attrNames) {
		createDelFile(exportFile, attrNames, "\t");
	}

	/**
	 * Tab-delimited row writer.
	 */
	public static void appendToTabDelFile(File file, Vector data) {
		appendToDelFile(file, data, "\t");
	}

	/**
	 * Joins the names with the delimiter and ends with CRLF. The file is deleted first so the
	 * header starts a fresh file, and attrNames must hold at least one name.
	 */
	public static void createDelFile(File exportFile, Vector attrNames,
			String delimiter) {

		String head = new String();
		int sz = attrNames.size();
		for (int i = 0; i < sz - 1; i++) {
			head = head + attrNames.elementAt(i) + delimiter;
		}
		String finalChar = "\n";
		finalChar = "\r\n";
		head = head + attrNames.elementAt(sz - 1) + finalChar;
		if(exportFile.exists()) exportFile.delete();
		appendToTheFile(exportFile, head);
	}

	/**
	 * Null values become empty, values containing the delimiter are quoted, and newlines become
	 * spaces so each row stays on one line. The row is echoed to standard output and ended with
	 * CRLF. A row of 7, "A,B" and null gives 7,"A,B", followed by CRLF.
	 */
	public static void appendToDelFile(File file, Vector data,
			String delimiter) {
		String string = new String();
		String dta = "";
		int sz = data.size();
		for (int i = 0; i < sz - 1; i++) {
			dta = (String)data.elementAt(i);
			if(dta == null) dta = "";
			if(dta.indexOf(delimiter)>-1) dta = "\""+dta+"\"";
			dta = dta.replaceAll("\n", " ");
			string = string + dta + delimiter;
		}
		String finalChar = "\n";
		finalChar = "\r\n";
		dta = (String)data.elementAt(sz - 1);
		if(dta == null) dta = "";
		if(dta.indexOf(delimiter)>-1) dta = "\""+dta+"\"";
		dta = dta.replaceAll("\n", " ");
		string = string + dta + finalChar;
		System.out.println(string);
		appendToTheFile(file, string);
	}

	/**
	 * Joins lines trimmed of surrounding whitespace, each followed by one space, so "a\n  b" gives
	 * "a b "; decoding uses the platform default charset.
	 */
	public static String readStream(InputStream in) {
		String out = "";
		BufferedReader reader = null;		
		try {
			String line = "";
			reader = new BufferedReader(new InputStreamReader(in));
			while ((line = reader.readLine()) != null) {
				line = line.trim();				
				out = out + line + " ";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return out;
	}

	/**
	 * Writes column-form data: a header with a comma after every name, then one line per element
	 * of the first column, taking element k of each column. Every line ends with a comma and CRLF,
	 * values are not quoted, and every column must be at least as long as the first.
	 */
	public static void createCSVFile(File exportFile, Vector attrNames, Hashtable dataH) {

		String head = new String();
		for (int i = 0; i < attrNames.size(); i++) {
			head = head + attrNames.elementAt(i) + ",";
		}
		String finalChar = "\n";
		finalChar = "\r\n";
		head = head + finalChar;
		if(exportFile.exists()) exportFile.delete();
		appendToTheFile(exportFile, head);
		String data = new String();
		Vector ids =  (Vector)dataH.get(attrNames.elementAt(0));
		int sz = ids.size();
		for(int k = 0; k < sz; k++){
			data = (String)ids.elementAt(k);
			for(int i = 1; i < attrNames.size(); i++)
				data = data + ","+(String)((Vector)dataH.get(attrNames.elementAt(i))).elementAt(k);
			data = data + ","+ finalChar;
			appendToTheFile(exportFile, data);

		}


	}

	/**
	 * Renames keys so the value under in[i] is stored under out[i]; absent keys are skipped, and
	 * in must be at least as long as out.
	 */
	public static Hashtable mapHastable(Hashtable inH, Vector in, Vector out){
		Hashtable outH = new Hashtable();
		for(int i = 0; i < out.size(); i++){
			Object obj = inH.get(in.elementAt(i));
			if(obj != null) outH.put(out.elementAt(i),obj);
		}
		return outH;
	}

	/**
	 * A 25 by 25 icon button that falls back to smallDetails.gif and uses ci.gif for the pressed
	 * and rollover icons.
	 */
	public static JButton createActionButton(Component parent, Action action, String imageName, String toolTip){
		JButton l1 = new JButton();
		if(imageName == null || imageName.length() == 0)
			imageName = "smallDetails.gif";
		Utils.specifyButton(parent,l1,25,25,imageName,"ci.gif","ci.gif");
		l1. setToolTipText(toolTip);
		l1.addActionListener(action);
		return l1;
	}

	/**
	 * Empty title, so a localized import or export title is chosen.
	 */
	public static String choseFile(Component parent, String dir, String type, String description, boolean existing){
		return choseFile(parent,dir,type,description,existing,"");
	}

	/**
	 * The starting directory is applied only when the shared chooser is first created, so later
	 * calls open where the user last browsed, and a filter set earlier stays when type is null.
	 * Approval returns the absolute path, or null in existing mode when the file is missing.
	 * Cancel returns an empty string, and any other close returns null. The open dialog is used
	 * for both modes.
	 */
	public static String choseFile(Component parent, String dir, String type, String description, boolean existing, String dialogTitle){
		String out = null;
		if(chooser == null){
			chooser = new JFileChooser();
			if(dir != null && dir.length()>0) chooser.setCurrentDirectory(new File(dir));
		}
		if(dialogTitle == null || dialogTitle.length()==0){
				if(existing)dialogTitle = PropNames.getS("bt_import_file");
				else dialogTitle = PropNames.getS("bt_export_file");
		}

		chooser.setDialogTitle(dialogTitle);

		if (type != null){
			// A comma list such as "csv,txt" becomes the extension list for the filter.
			String[] spl = type.split(",",-1);
			theFileFilter ff = theFileFilter.createFileFilter(spl, description);
			chooser.setFileFilter(ff);
		}

		int retval = chooser.showOpenDialog(parent);
		if(retval == JFileChooser.APPROVE_OPTION){
			String val = chooser.getSelectedFile().getAbsolutePath();
			if(existing){
				File fl = new File(val);
				if (fl.exists())out = val;
			}
			else out = val;
		}
		else if(retval == JFileChooser.CANCEL_OPTION){
			out = "";
		}


		return out;
	}

	/**
	 * Streams the URL's content into the file and returns it, or null after printing any error.
	 */
	public static File saveFromURL(URL url, String fileName){
		try{
			File ff = new File(fileName);
			FileOutputStream out = new FileOutputStream(ff);
			pipeStream(url.openStream(), out);
			out.close();
			return ff;
		}
		catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * An escape character followed by CR LF is a soft line break and is dropped. Otherwise the
	 * next two hex digits form one byte: "=4F" gives upper 4 and lower 15, so (4<<4)+15 is 79,
	 * which is 0x4F. A bad hex digit or an escape too near the end returns null.
	 */
	public static final byte[] decodeQuotedPrintable(byte[] bytes) {
		byte  ESCAPE_CHAR = '=';
		if (bytes == null) {
			return null;
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		for (int i = 0; i < bytes.length; i++) {
			int value = bytes[i];
			if (value == (int) ESCAPE_CHAR) {
				try {
					if ( '\r'  == (char) bytes[i + 1] && '\n'  == (char) bytes[i + 2]) {
						i += 2;
						continue;
					}
					i++;
					int upper = Character.digit((char) bytes[i], 16);
					i++;
					int lower = Character.digit((char) bytes[i], 16);
					if (upper == -1 || lower == -1) {
						return null;
					}
					buffer.write((char) ((upper << 4) + lower));
				} catch (ArrayIndexOutOfBoundsException e) {
					return null;
				}
			} else {
				buffer.write(value);
			}
		}
		buffer.toByteArray();
		return buffer.toByteArray();
	}

	/**
	 * Copies until read returns 0 or less and leaves both streams open for the caller to close.
	 */
	public static void pipeStream(InputStream is,OutputStream out)throws Exception{
		byte[] buf = new byte[ 1024 ];
		int count = 0;
		while ((count = is.read(buf)) > 0){
			out.write(buf,0,count);
		}
	}

	/**
	 * ISO-8859-1 maps each byte to exactly one character, so a file read here and written back
	 * with pipeStringToFile keeps every byte. A null or missing file gives an empty string.
	 */
	public static String pipeFileToString(File file)throws Exception{
		if(file == null || !file.exists()) return "";
		FileInputStream is = new FileInputStream(file);
		byte[] buf = new byte[1024];
		int count = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((count = is.read(buf)) != -1) {
			bos.write(buf, 0, count);
		}
		byte[] barray = bos.toByteArray();
		is.close();
		bos.close();
		return new String(barray, "iso-8859-1");
	}

	/**
	 * Decodes as UTF-8; a null or missing file gives an empty string.
	 */
	public static String pipeFileToStringUTF(File file)throws Exception{
		if(file == null || !file.exists()) return "";
		FileInputStream is = new FileInputStream(file);
		byte[] buf = new byte[1024];
		int count = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((count = is.read(buf)) != -1) {
			bos.write(buf, 0, count);
		}
		byte[] barray = bos.toByteArray();
		is.close();
		bos.close();
		return new String(barray, "UTF-8");		
	}

	/**
	 * Reads to the end as ISO-8859-1 and closes the stream.
	 */
	public static String pipeStreamToString(InputStream is)throws Exception{
		byte[] buf = new byte[1024];
		int count = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((count = is.read(buf)) != -1) {
			bos.write(buf, 0, count);
		}
		byte[] barray = bos.toByteArray();
		is.close();
		bos.close();
		return new String(barray, "iso-8859-1");
	}

	/**
	 * Reads to the end as UTF-8 and closes the stream.
	 */
	public static String pipeStreamToStringUTF8(InputStream is)throws Exception{
		byte[] buf = new byte[1024];
		int count = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((count = is.read(buf))!= -1) {
			bos.write(buf, 0, count);
		}
		byte[] barray = bos.toByteArray();
		is.close();
		bos.close();
		return new String(barray, "UTF-8");
}

	
	/**
	 * Writes the bytes to the scratch file in dirname and then moves it over the target, so the
	 * target is replaced by a finished file. A null file leaves the scratch file in place.
	 * ISO-8859-1 encoding turns characters above 255 into question marks.
	 */
	public static void pipeStringToFile(File file, String dirname, String string)throws Exception{
		File f = new File(dirname, TMP);
		FileOutputStream fos = new FileOutputStream(f);
		InputStream is = new ByteArrayInputStream(string.getBytes("iso-8859-1"));
		pipeStream(is, fos);
		fos.close();
		is.close();
		if(file != null) Utils.moveFile(f, file);

	}

	/**
	 * Direct ISO-8859-1 write that truncates the file; characters above 255 become question marks.
	 */
	public static void pipeStringToFile(File file, String string)throws Exception{
		FileOutputStream fos = new FileOutputStream(file);
		InputStream is = new ByteArrayInputStream(string.getBytes("iso-8859-1"));
		pipeStream(is, fos);
		fos.close();
		is.close();
	}

	/**
	 * Direct UTF-8 write that truncates the file.
	 */
	public static void pipeStringToFileUTF(File file, String string)throws Exception{
		FileOutputStream fos = new FileOutputStream(file);
		InputStream is = new ByteArrayInputStream(string.getBytes("UTF-8"));
		pipeStream(is, fos);
		fos.close();
		is.close();
}

	
	/**
	 * Direct write in the platform default charset.
	 */
	public static void pipeStringToFileA(File file, String string)throws Exception{
		FileOutputStream fos = new FileOutputStream(file);
		InputStream is = new ByteArrayInputStream(string.getBytes());
		pipeStream(is, fos);
		fos.close();
		is.close();
	}

	/**
	 * renameTo can fail for platform reasons such as crossing file systems, so the fallback copies
	 * the data and deletes the source. Errors are printed, not thrown.
	 */
	public static void moveFile(File in, File out){
		try{
			if(!in.renameTo(out)){
				copyFile(in, out);
				in.delete();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Truncates out and copies the bytes of in in 1024-byte chunks.
	 */
	public static void copyFile(File in, File out)throws Exception{
		FileInputStream is = new FileInputStream(in);
		byte[] buf = new byte[1024];
		int count = 0;
		FileOutputStream os = new FileOutputStream(out);
		while ((count = is.read(buf)) != -1) {
			os.write(buf, 0, count);
		}
		os.close();
	}

	/**
	 * The default signature image is used only for the TMP licence type; every other type takes
	 * Attr6 from the settings.
	 */
	public static String getSignatureImage(){
		String siganaturePicName = defaultSignatureImage;
		if(!LicenseAdmin.licenseTypeStr.equals("TMP")){
			siganaturePicName = posPropUtils.getInstance().getDetAttr6();
		}
		return siganaturePicName;
	}

	/**
	 * Accepts only gif, jpg, jpeg or png names, matched case-insensitively, of at most 75000
	 * bytes; null gives false.
	 */
	public static boolean isImageAndSmall(File file){

		if(file == null) return false;
		String name = file.getName();

		if(!name.toLowerCase().endsWith(".gif")
				&& !name.toLowerCase().endsWith(".jpg")
				&& !name.toLowerCase().endsWith(".jpeg")
				&& !name.toLowerCase().endsWith(".png")) return false;

		if(file.length() > 75000) return false;

		return true;
	}

	/**
	 * Checks the extension only; a null name throws.
	 */
	public static boolean isFileName(String name){

		if(!name.toLowerCase().endsWith(".gif")
				&& !name.toLowerCase().endsWith(".jpg")
				&& !name.toLowerCase().endsWith(".jpeg")
				&& !name.toLowerCase().endsWith(".png")) return false;
		return true;
	}

	/**
	 * True only when Attr3 and Attr4 are both non-empty.
	 */
	public static boolean googleAccountCredentialsSet(){
		boolean out = false;

		String userName =
			posPropUtils.getInstance().getDetAttr3();
		String  userPassword =
			posPropUtils.getInstance().getDetAttr4();
		if(userName == null || userName.length()<=0 || userPassword == null || userPassword.length()<=0) return out;

		out = true;
		return out;
	}
	
	/**
	 * Returns true when SETUP.initialized is "1". Otherwise it sets the flag to 1 and returns
	 * false, so the first call on an uninitialised database returns false and later calls return
	 * true.
	 */
	public static boolean checkAndInitializeSystem(){
		boolean out  = false;
		Hashtable data = new Hashtable();
		data.put("initialized", new String());
		String query = "SELECT initialized FROM SETUP";
		UseDB.getInstance(dbName);
		UseDB.selectUnique(query, data);
		String initialized = (String)data.get("initialized");
		
		if(initialized.equals("1")){
			out = true;
			return out;
		} 
		
		out = false;
		 query = "UPDATE SETUP SET initialized=1";
		UseDB.getInstance(dbName);
		UseDB.updateUnique(query, null);

		return out;
	}

	/**
	 * CLIENT gives 0; SERVER, ACCOUNTANT_APP, any other value or no setting give 1. The result is
	 * also stored in serverType.
	 */
	public static int getServerType(){
		int res = 1;
		String val = ConfigureAttr.readSetting(SERVER_TYPE);
		if(val != null){
		if(val.equals(CLIENT)) res = 0;
		else if(val.equals(SERVER))  res = 1;
		else if(val.equals(ACCOUNTANT_APP))  res = 1;
		}
		serverType = res;
		return res;
	}

	/**
	 * Adds 1 when Attr3 is set and 2 when Attr5 equals "Dropbox", so the result ranges from 0 to
	 * 3.
	 */
	public static int getServerConnected(){
		int res = 0;
		String googlAccount = posPropUtils.getInstance().getDetAttr3();
		String googlAccountAcc = posPropUtils.getInstance().getDetAttr5();
		if(googlAccount != null && googlAccount.length()>0) res ++;
		if(googlAccountAcc != null && googlAccountAcc.equals("Dropbox")) res += 2;
		return res;
	}

	/**
	 * 1 when the SERVER_TYPE_ACC setting is non-empty, otherwise 0.
	 */
	public static int getServerAccConnected(){
		int res = 0;
		String connectAccount = ConfigureAttr.readSetting(SERVER_TYPE_ACC);
		if(connectAccount != null && connectAccount.length()>0) res ++;
		return res;
	}

}
