/*
 * Loads UI captions from properties files under resources and serves them by key. A language file
 * named captions.properties_ plus the lower-cased language code is read when it exists. The base
 * captions.properties serves as fallback both for the whole file and for each key that is blank in
 * it. The constructor fills props using the static languageS, while loadPropsL opens the files for
 * a given language and fills propsL keyed by the base file's keys. getInstance lazily builds one
 * shared instance, and reset drops it so the next getInstance reloads with the current languageS.
 */
package venice.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class PropNames {
	public static final String COUNTRY = "COUNTRY";
	public static final String AUSTRALIA = "Australia";
	
	public static final String COUNTRY_OTHER = "";

	
	// languages
	
	public static final String RU = "RU";
	public static final String EN = "EN";
	public static final String ES = "ES";
	public static final String FR = "FR";
	public static final String DE = "DE";
	public static final String IT = "IT";
	
	public static final String ID = "ID";
	public static final String MS = "MS";
	
	public static final String PL = "PL";
	public static final String NL = "NL";
	
	public static final String PT = "PT";
	
	public static final String AR = "AR";
	
	public static final String TR = "TR";
	
	public static final String RUSSIAN = "Русский";
	public static final String ENGLISH = "English";
	public static final String SPANISH = "Español";
	public static final String FRENCH = "Français";
	public static final String GERMAN = "Deutsch";
	public static final String ITALIAN = "Italiano";
	public static final String ARABIC = "اللغة العربية";
	public static final String TURKISH = "TÜRK";
	public static final String POLISH = "POLSKI";
	public static final String DUTCH = "NEDERLANDSE";
	public static final String INDONESIAN = "BAHASA INDONESIA";
	public static final String MALAY = "MALAY";
	public static final String PORTUGUESE = "PORTUGUÊS";
	public static final String CHINESE = "中国的";
	public static final String JAPANESE = "日本語";
	

	/**
	 * Language used when the shared instance is built; EN, null or an empty value select the base
	 * file.
	 */
	public static String languageS = EN;

	/**
	 * Captions by key from the constructor's load; propsL holds those from loadPropsL.
	 */
	Hashtable<String, String> props = new Hashtable<String, String>();
	Hashtable<String, String> propsL = new Hashtable<String, String>();

	private Properties prop;
	private InputStream inSream;
	private InputStream inSreamDefault;
	private OutputStream outStream = null;

	/**
	 * Shared instance, created on the first getInstance and cleared by reset.
	 */
	static PropNames instance = null;

	public static PropNames getInstance() {
		if (instance == null) {
			instance = new PropNames();

		}
		return instance;
	}

	public static void reset() {
		instance = null;
	}


	public  PropNames() {
		
		initParams();
		loadProperties(inSream, inSreamDefault);

	}

	/**
	 * Opens the files for the given language and fills propsL; props and the static languageS are
	 * left unchanged.
	 */
	public  void loadPropsL(String languageS) {
		
		initParams(languageS);
		loadPropertiesL(inSream, inSreamDefault);

	}


	private  void initParams() {

		String filename = "resources/captions.properties";
		String filename0 = "resources/captions.properties";

		// For example "FR" selects resources/captions.properties_fr; EN or an empty value selects
		// the base file.
		if (languageS != null && languageS.length() > 0 && !languageS.equals(EN)) {
			filename = "resources/captions.properties_" + languageS.toLowerCase();
		} else {
			filename = "resources/captions.properties";

		}

		prop = new Properties();

		if (!new java.io.File(filename).exists()) {
			filename = filename0; // no file for this language: its captions fall back to the base file
		}
		try {
			inSream = new FileInputStream(filename);
			// The base file is always opened too, since its keys drive the merge in
			// loadProperties. If either file cannot be opened the error is printed and the stream
			// fields keep their previous values.
			inSreamDefault = new FileInputStream(filename0);

		} catch (IOException e) {
			System.err.println(e);
		}
	}
	
	/**
	 * Same file choice as initParams() but for the given language, and it keeps the current prop
	 * instead of creating a new one.
	 */
	private  void initParams(String languageS) {

		String filename = "resources/captions.properties";
		String filename0 = "resources/captions.properties";

		if (languageS != null && languageS.length() > 0 && !languageS.equals(EN)) {
			filename = "resources/captions.properties_" + languageS.toLowerCase();
		} else {
			filename = "resources/captions.properties";

		}

		if (!new java.io.File(filename).exists()) {
			filename = filename0; // no file for this language: its captions fall back to the base file
		}
		try {
			inSream = new FileInputStream(filename);
			inSreamDefault = new FileInputStream(filename0);

		} catch (IOException e) {
			System.err.println(e);
		}
	}

	/**
	 * Returns an empty string, never null, for an absent key or a missing prop. Values are
	 * re-encoded as UTF-8 bytes and decoded with the platform default charset, and the raw value
	 * is kept if that throws.
	 */
	private  String loadProperty(String propertyName) {
		String name = new String();

		if (prop != null) {

			String tempName = (String) prop.get(propertyName);
			if (tempName != null) {
				try {
					name = new String(tempName.getBytes("UTF-8"));
				} catch (Exception ex) {
					name = tempName.toString();
				}
			}
		}
		return name;
	}

	/**
	 * Same lookup against a given Properties, used for the base-file defaults.
	 */
	private  String loadProperty(String propertyName, Properties prop) {
		String name = new String();

		if (prop != null) {

			String tempName = (String) prop.get(propertyName);
			if (tempName != null) {
				try {
					name = new String(tempName.getBytes("UTF-8"));
				} catch (Exception ex) {
					name = tempName.toString();
				}
			}
		}
		return name;
	}

	private  void setProperty(String propertyName, String value) {
		if (prop != null) {
			prop.setProperty(propertyName, value);
		}

	}

	/**
	 * Copies every declared field whose name starts with bt_ into prop by reflection, casting each
	 * value to String; a failure is printed and ends the copy.
	 */
	private  void setProperties() {

		try {
			Field[] fld = PropNames.class.getDeclaredFields();
			for (Field field : fld) {
				String name = field.getName();

				if (name.startsWith("bt_")) {
					setProperty(name, (String) field.get(this));

				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void loadProperties(InputStream inSream, InputStream inSreamDefault) {
		String data = "";
		String defaultData = "";
		try {
			data = Utils.pipeStreamToStringUTF8(inSream);
			defaultData = Utils.pipeStreamToStringUTF8(inSreamDefault);
			// Parsing from a StringReader leaves character decoding to
			// Utils.pipeStreamToStringUTF8 rather than to the ISO-8859-1 that Properties.load
			// applies to byte streams.
			prop.load(new StringReader(data));
			Properties defaultProp = new Properties();
			defaultProp.load(new StringReader(defaultData));
			// Only keys present in the base file are kept; a key found only in the language file
			// is dropped.
			Vector<String> keys = new Vector(defaultProp.keySet());

			// fall back to the default captions for missing or empty entries
			for (String name : keys) {
				// loadProperty gives an empty string for a key absent from prop, so the length
				// check below also sends missing keys to the default. Example: "title=" in the
				// language file and "title=Orders" in the base file give Orders.
				String value = loadProperty(name);
				if (value == null) {
					value = loadProperty(name, defaultProp);
				} else {
					value = value.trim();
					if (value.length() == 0) {
						value = loadProperty(name, defaultProp);
					}
				}

				props.put(name, value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
		/**
		 * Like loadProperties but stores into propsL, and it reads values from the existing prop
		 * without loading the new data into it.
		 */
		private void loadPropertiesL(InputStream inSream, InputStream inSreamDefault) {
			String data = "";
			String defaultData = "";
			try {
				data = Utils.pipeStreamToStringUTF8(inSream);
				defaultData = Utils.pipeStreamToStringUTF8(inSreamDefault);
				Properties defaultProp = new Properties();
				defaultProp.load(new StringReader(defaultData));
				Vector<String> keys = new Vector(defaultProp.keySet());
	
				for (String name : keys) {
					String value = loadProperty(name);
					if (value == null) {
						value = loadProperty(name, defaultProp);
					} else {
						value = value.trim();
						if (value.length() == 0) {
							value = loadProperty(name, defaultProp);
						}
					}
	
					propsL.put(name, value);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	
		}

	/**
	 * Returns the caption from props, or an empty string when the key is absent.
	 */
	public  String get(String name) {
		String out = "";
		String data = props.get(name);
		if (data != null) {
			out = data;
		}
		return out;
	}
	
	/**
	 * Static form of get that goes through getInstance, so the first call builds the shared
	 * instance.
	 */
	public static String getS(String name) {
		String out = "";
		String data = PropNames.getInstance().props.get(name);
		if (data != null) {
			out = data;
		}
		return out;
	}
	
	/**
	 * Same as getS but reads propsL, which stays empty until loadPropsL runs on the shared
	 * instance.
	 */
	public static String getSL(String name) {
		String out = "";
		String data = PropNames.getInstance().propsL.get(name);
		if (data != null) {
			out = data;
		}
		return out;
	}
	
	}
