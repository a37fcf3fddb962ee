/*
 * Enforces licensing for the application by decoding the encrypted licence file into a licence
 * type code and a concurrent-user limit, tracking a trial period from an installation date, and
 * turning licence settings into a bracketed list of enabled subsystems. checkTheLicence fills the
 * shared static numberOfLicences and licenseTypeStr, and testUserId checks that limit against a
 * UserOnline table. The run method repeats that check on a timer. createLicenseTypeString must run
 * before includeSubsystemBasedOnLicense, which only searches the string it stored. Machine
 * identity is a random id kept under HKEY_CURRENT_USER, created on first need by registerId and
 * read back by getCpuId.
 */
package venice.utils;

import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryException;
import com.ice.jni.registry.RegistryKey;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.view.ConfigureAttr;

public class LicenseAdmin extends Component implements Runnable {
	
	/**
	 * Minutes to wait between user checks in run; the sleep is 60000 ms times this value.
	 */
	int sleepMin = 1;
	
	/**
	 * Threshold put into the SQL that purges stale UserOnline rows before each check.
	 */
	int cleanSec = 120;
	
	String userId ;

	/**
	 * Concurrent-user limit taken from the "--" suffix of the licence type; zero means no limit,
	 * and testUserId then returns true at once.
	 */
	public static int numberOfLicences = 0;
	
	/**
	 * Set to "TMP" by checkTheLicence for time-limited licences and to "FULL" for machine-bound
	 * ones.
	 */
	public static String licenseTypeStr = "TMP";
	
	/**
	 * Concatenation of bracketed subsystem codes such as "[PRJ][WRH]", searched by
	 * includeSubsystemBasedOnLicense.
	 */
	public static String licenseTypeSubsystems = "";
	
	// 30 days of free trail
	public static final int trailPeriodDays = 30;
	
	// SUBSYSTEMS
	public static final String S_DISC = "DISC";
	
	public static final String S_BASIC = "BAS";
	
	public static final String S_PROJ = "PRJ";
	
	public static final String S_PAYROLL = "PRL";
	
	public static final String S_WRH = "WRH";
	
 	// All license types starting from 0 up to 17
	public static final int licenseType = 3; 
	/**
	 * Shared instance; getInstance keeps the user id of its first caller and ignores later
	 * arguments.
	 */
	static LicenseAdmin instance = null;

	public LicenseAdmin(String uS) {
		super();
		userId = uS;
	}

	public LicenseAdmin(String uS, int mSl) {
		super();
		sleepMin = mSl;
		userId = uS;	
	}	

	public static LicenseAdmin getInstance(String uS) {
	   if ( instance == null ) 
	     instance = new LicenseAdmin(uS);
	   return instance;
	}


	/**
	 * Runs the user check once and then every sleepMin minutes, but only when no user limit was
	 * set at the time the thread starts; interruptions of the sleep are swallowed.
	 */
	public void run() {
		if ( LicenseAdmin.numberOfLicences == 0 ) {
		  systemRun();
		  while ( true ) {
		    try { 
		      Thread.currentThread().sleep(60000 * this.sleepMin); } 
		    catch (Exception e) {};
		    systemRun();
		  }
		}
	}


	public void stop() {
	}


	private void systemRun() {
		testUserId();		
	}
    
    public boolean testUserId() {
    	boolean res = true;
    	
    	// The application is started to run 
    	// without any limitation to the number
    	// of users who can hook
    	if ( numberOfLicences == 0 ) {
    	   return res;
    	}
    	String secs = Integer.toString(cleanSec);
    	// Rows whose scaled difference between now and their Connected time exceeds cleanSec are
    	// deleted, so idle users free their licence slot.
    	String where1 = " ( current_timestamp - connected ) * 100000 > " + secs;
    	ConfigureAttr.deleteFromDB("UserOnline", null, where1); 
    	
    	// Quotes are doubled so the user id stays a plain SQL literal
    	String safeUserId = String.valueOf(userId).replace("'", "''");
    	
    	// Choose the test if the user is already logged on the DB
    	String sql = " SELECT UserId FROM UserOnline WHERE UserId='" 
    		+ safeUserId + "'";
    	UseDB.getInstance(Utils.dbName);	
    	// A hit means this user already holds a slot; only the timestamp is refreshed, so the
    	// purge above does not remove it.
    	if ( UseDB.selectSet(sql, new Vector<String>()) ) {
    				
    		// if the user exists its date is modified, to simulate activity
    		sql = " UPDATE UserOnline SET Connected=current_timestamp WHERE UserId='"
            	+ safeUserId + "'"; 
    		UseDB.getInstance(Utils.dbName);
    		UseDB.updateUnique(sql, null);
		} else {
			
			// Else the entry is inserted in the DB, but before the test is done
			// if there are still free licenses for users
			Hashtable<String, String> dta = new Hashtable<String, String>();
			dta.put("COUNT", new String());
			sql = " SELECT COUNT(*) FROM UserOnline ";
			UseDB.getInstance(Utils.dbName);	
			// selectUnique fills the COUNT entry of the table; the count covers every user still
			// online after the purge.
			UseDB.selectUnique(sql, dta);
			String count = (String)dta.get("COUNT");
			// Integer.parseInt throws if the count comes back non-numeric; that exception is not
			// caught here.
			int contI = Integer.parseInt(count);
			// With a limit of 5 and 5 rows online the new user is refused; with 4 rows the user is
			// inserted and becomes the fifth.
			if ( contI >= numberOfLicences ) {
				res = false;
			} else {		
          	  // Inser the new user in the DB
				sql = " INSERT INTO UserOnline VALUES ( '" + safeUserId +  
               	 "', current_timestamp )"; 
			
    			UseDB.getInstance(Utils.dbName);	
    			UseDB.updateUnique(sql, null);
            }
		}
    	
    	return res;
    }
    
    static String cpuId = new String();
    static String licenceString = new String();
    
    /**
     * Per-instance value with its own setter and getter, separate from the code that
     * checkTheLicence returns.
     */
    int licenceType;
    
    public void setLicence(int val) {
    	licenceType = val;
    }
    
    public int getLicence() {
    	return licenceType;
    }
    
    /**
     * Grants full functionality when the LICENSE setting is non-empty, or otherwise while trial
     * days remain; daysOfTrail returns 1000 on an internal failure, which also grants it.
     */
    public static void setFunctionality() {
		String license = LicenseAdmin.checkLicense();
		if ( license != null && license.length() > 0) {
			UseDB.setFullFunctionality(true);
		} else {
			int days = LicenseAdmin.daysOfTrail();
			if ( days > 0 ) {
				UseDB.setFullFunctionality(true);
			} else {
				UseDB.setFullFunctionality(false);
			}
		}
    }
    
    public static String checkLicense() {
    	String license = ConfigureAttr.readSetting("LICENSE");
    	if ( "MD".equals("POS") ) {
    		license = ConfigureAttr.readSetting("LICENSE_POS");
    	}
    	return license;
    }
    
    /**
     * Returns the days left in the trial counting today, or -1 once it is over. If
     * NumberUtils.daysBetween gives 10, the result is 30 - 10 + 1 = 21; at 30 it is 1, at 31 it is
     * -1.
     */
    public static int daysOfTrail() {
    	int res = 1000;
    	Date date = new Date();
    	Calendar calCurrent = Calendar.getInstance();
    	SimpleDateFormat df = Utils.simpleDateFormat;
    	String dateFirstInstalled = null;
    	dateFirstInstalled = df.format(date);
    	    		
    	String dateInstalled = checkInstallationDate();
    	try {

    		// Convert to java.util.Date
    		Date dateInstalledD =  new Date();
    		try {
    		  // If the stored date cannot be parsed, dateInstalledD stays at now, so the trial
    		  // counts as starting today.
    		  dateInstalledD = df.parse(dateInstalled);
    		} catch (Exception e ) {}
    		Calendar calInstalled = Calendar.getInstance();
    		calInstalled.setTime(dateInstalledD);
    		long installeDM = dateInstalledD.getTime();
    		long currentM = date.getTime();
    		// Difference in miliseconds
    		long intervalInM = currentM - installeDM;
    		res = NumberUtils.daysBetween(calInstalled, calCurrent);
    		if ( res > trailPeriodDays ) {
    		  res = -1;	
    		} else {
    			res = (trailPeriodDays - res + 1);
    		}
    	} catch (Exception ex) {
    			
    	}	
    	return res;
    }
    
    /**
     * Returns the date stored in the registry. When none is there, today's date is written to the
     * INSTALL_DATE setting, a registry id is created, and today is returned.
     */
    public static String checkInstallationDate() {
    	String attr = "INSTALL_DATE";
    	String date = getRegDate();
    	if ( date == null || date.length() == 0) {
    	   SimpleDateFormat df = Utils.simpleDateFormat;
    	   date =  df.format(new Date());
    	   ConfigureAttr.writeSetting(attr, date);
    	   registerId();
    	}
    	return date;
    }
   
	/**
	 * Returns a licence code: 10 to 17 for unexpired time-limited licences, 0 for expired ones, 1
	 * to 9 for machine-bound licences whose id matches, and -1 otherwise. As a side effect it
	 * stores the decrypted text in licenceString and can set numberOfLicences.
	 */
	public static int checkTheLicence() {
		int licenceType = -1; 
		try {
		  // If decryption throws, licenceString keeps whatever value it held before this call.
		  licenceString = CriptUtils.processEncryptRecord(Utils.licenceFileName);
		} catch(Exception ex) {
		  ex.printStackTrace();  
		}
		if ( licenceString == null || licenceString.length() == 0 ) {
			return licenceType;
		}
		Date dateL = new Date();
		String[] lStringA = licenceString.split("strmboli");
		// Field 0 is the type, field 1 the machine id, and fields 2 to 4 the year, month and day
		// of expiry. The five-field check applies only when field 0 is exactly "DEMO".
		if ( lStringA.length < 2 || ( lStringA[0].equals("DEMO") &&  lStringA.length < 5)) {
		   return licenceType;	
		}    
		String lTypeS1 = lStringA[0];
		String lTypeS = null;
		// A type such as "DEMO--5" splits into the type "DEMO" and a limit of 5 users; a type
		// without "--" leaves numberOfLicences unchanged.
		String[] lStringB = lTypeS1.split("--");
		if ( lStringB.length == 2 ) {
			lTypeS = lStringB[0];
			numberOfLicences = Integer.parseInt(lStringB[1]); 
		} else {
			lTypeS = lTypeS1;
		}
		String cpuId = lStringA[1];
		// For commercial License number of licenses is indicated
		if ( lTypeS.equals("DEMO") || lTypeS.equals("DORG") || lTypeS.equals("DCRM")
				|| lTypeS.equals("DBUS") || lTypeS.startsWith("TEMP")) {
			// The Date constructor takes the year minus 1900 and a zero-based month, so the fields
			// 2030, 12, 31 give 31 December 2030.
			Date expiryDate = new Date(new Integer(lStringA[2]).intValue() - 1900, 
					new Integer(lStringA[3]).intValue() - 1, 
					new Integer(lStringA[4]).intValue());
			// Check also the date which is sored in the install direcorty
			Date localExpiryDate = CriptUtils1.getTheDate(CriptUtils.dateFile, 120);
			// A missing local expiry date rejects the licence with -1 instead of 0.
			if ( localExpiryDate == null ) {
				return licenceType;
			}
			Date curDate = new Date(); 
			// Both expiry dates must still lie ahead. A "TEMP" type other than TEMP4 to TEMP7
			// stays at -1 even while valid.
			if ( curDate.before(expiryDate) && curDate.before(localExpiryDate) ) {
				
				if ( lTypeS.equals("DEMO") ) {
				  licenceType = 10;
				} else if ( lTypeS.equals("DORG") ) {
				  licenceType = 11;
				} else if ( lTypeS.equals("DCRM") ) {
				  licenceType = 12;
				} else if ( lTypeS.equals("DBUS") ) {
				  licenceType = 13;
				} else if ( lTypeS.equals("TEMP4") ) {
				  licenceType = 14;
				} else if ( lTypeS.equals("TEMP5") ) {
				  licenceType = 15;
				} else if ( lTypeS.equals("TEMP6") ) {
				  licenceType = 16;
				} else if ( lTypeS.equals("TEMP7") ) {
				  licenceType = 17;
				}
			} else {
				licenceType = 0;
			}
			licenseTypeStr = "TMP";
			System.err.print(licenceType); 
			System.err.print(" : Exp : ");
			System.err.println(expiryDate);
		} else if ( cpuIdValid(cpuId) ) {
			if ( lTypeS.equals("FULL") ) {
			  licenceType = 1;
			} else if ( lTypeS.equals("ORG") ) {
			  licenceType = 2;
			} else if ( lTypeS.equals("CRM") ) {
			  licenceType = 3;
			} else if ( lTypeS.equals("BUS") ) {
			  licenceType = 4;
			} else if ( lTypeS.equals("TYPE5") ) {
				  licenceType = 5;
			} else if ( lTypeS.equals("TYPE6") ) {
				  licenceType = 6;
			} else if ( lTypeS.equals("TYPE7") ) {
				  licenceType = 7;
			} else if ( lTypeS.equals("TYPE8") ) {
				  licenceType = 8;
			} else if ( lTypeS.equals("TYPE9") ) {
				  licenceType = 9;
			}
			licenseTypeStr = "FULL";
		}
		return licenceType;
    }
	
	/**
	 * Stores the first line of the licence file in licenceString: an empty string if opening or
	 * reading fails, and null if the file is empty.
	 */
	public static void readLicenceString() {
    	String line = new String();
    	try {
    		File inputFile = new File(Utils.licenceFileName);
    		if ( inputFile != null ) {
    			FileReader in = new FileReader(inputFile);
    			BufferedReader reader = new BufferedReader (in);
    			line = new String();
    			line = reader.readLine(); 
    		} 
    	} catch(Exception ex) {
    		ex.printStackTrace();
    	}
    	LicenseAdmin.licenceString = line;
    	
    }
	
	public static boolean cpuIdValid(String cpuId0) {
		return getCpuId().equals(cpuId0);
	}
	
    /**
     * Returns the existing registry id if there is one. Otherwise it writes a new id of the form
     * "ID-<n>-<m>", with each number in 0 to 999999, together with today's date, and returns that
     * id, or an empty string on a registry error.
     */
    public static String registerId() {
    	
    	
    	String id = getCpuId();
    	if ( id != null && id.length() > 0 ) {
    		return id;
    	}
    	
    	String cpuId = "";
    	RegistryKey r = Registry.HKEY_CURRENT_USER;
    	String valueName1 = "SysIdM";
    	String valueName2 = "DATE_M";
    	if ( "MD".equals("POS") ) {
    		valueName1 = "SysIdD";
    		valueName2 = "DATE_D";
    	}
    	int rand = (int)(Math.random() * 1000000);
    	String str1 = Integer.toString(rand);
    	rand = (int)(Math.random() * 1000000);
    	String str2 = Integer.toString(rand);
    	String keyValue = "ID-" + str1 + "-" + str2;
    	SimpleDateFormat df = Utils.simpleDateFormat;
    	String keyValue2 = df.format(new Date());
    	try {
    		RegistryKey r1 = r.openSubKey("Software", 4);
    		RegistryKey r2 = r1.createSubKey("theBusinesSoft", 
    				"com.ice.jni.registry.RegistryKey");
    		RegStringValue val = new RegStringValue(r2, valueName1);
    		val.setData(keyValue);
    		r2.setValue(val);
    		RegStringValue val1 = new RegStringValue(r2, valueName2);
    		val1.setData(keyValue2);
    		r2.setValue(val1);
    		if(r2 != null) {
    			System.out.println("The key created");
    		}else {
    			System.err.println("Can't create the key");
    			return cpuId;
    		}
    	}catch(RegistryException ex) {
    		ex.printStackTrace();
    		return cpuId;
    	}
    	return keyValue;
    }
    
    /**
     * Reads the stored install date from the application's registry subkey with braces removed.
     * Returns an empty string if the key cannot be opened or a registry error occurs.
     */
    public static String getRegDate(){
    	String out = "";
    	RegistryKey r = Registry.HKEY_CURRENT_USER;
    	String valueName = "DATE_M";
    	if ( "MD".equals("POS") ) {
    		valueName = "DATE_D";
    	}
    	try {
    	  RegistryKey r2 = r.openSubKey("Software\\theBusinesSoft");
    	  if(r2 == null){
    		System.err.println("Can't open theBusinesSoft KEY");
    		return out;
    	  }
    	  out = r2.getStringValue(valueName);
    	}catch(RegistryException ex){
    		ex.printStackTrace();    
    		return "";
    	}
    	out = out.replaceAll("[{}]","");
    	return out;
    }
    
    /**
     * Type 1 type number based on code 1024512 - example
     * code-number = 1024512 % 256 = 0
     */
     public static String createLicenseTypeString() {
    	 String licenseType = LicenseAdmin.checkLicense();
    	 String out = "";
    	 
    	 // The type number is the four characters that end two before the end of the LICENSE
    	 // setting. Shorter settings fall back to the trial rule in the else branch.
    	 if ( licenseType != null && licenseType.length() >= 8 ) {
    		 int sz = licenseType.length();
    		 String tp = licenseType.substring(sz - 6, sz - 2);
    		 int tpI = 0;
    		 try {
    			 // A non-numeric slice leaves tpI at 0, which yields no subsystems.
    			 tpI = Integer.valueOf(tp).intValue();
    		 } catch (Exception e) {}
    		 // Only the low eight bits are used. For "0261", 261 % 256 = 5, binary "101", padded
    		 // to "000000101". That gives keys 0 = 1, 1 = 0 and 2 = 1, so the result is
    		 // "[PRJ][WRH]".
    		 if (tpI % 256 != 0 ) {
    			 int nu = tpI % 256;
    			 String str = Integer.toBinaryString(nu);
    			 if ( str.length() != 9) {
    			    str = NumberUtils.paddedLString(str, 9, "0");
    			 }
    			 Hashtable<Integer, Integer>  map = new Hashtable<Integer, Integer>();
    			 for (int i = 0; i < 9; i++) {
    				 char ch = str.charAt(i);
    				 // Reverse list i.e. 01010001 -> 10001010
    				 if ( ch == '1' ) {
    					// Key 8 - i maps the rightmost character, the lowest bit, to key 0. Bits
    					// 0, 1 and 2 select PRJ, PRL and WRH.
    					map.put(8 - i , 1); 
    				 } else {
    					map.put(8 - i , 0); 
    				 }
    			 }
    			 int prj = map.get(0).intValue();
    			 if ( prj == 1 ) {
    		       out += "[" + S_PROJ + "]";
    			 }
    	         prj = map.get(1).intValue();
    			 if ( prj == 1 ) {
    		       out += "[" + S_PAYROLL + "]";
    			 }
    	         prj = map.get(2).intValue();
    			 if ( prj == 1 ) {
    		       out += "[" + S_WRH + "]";
    			 }
    		 }
    		 LicenseAdmin.licenseTypeSubsystems = out;
    		 System.out.println("<" + LicenseAdmin.licenseTypeSubsystems + ">");
    		 return out;
    	 } else {
    		// Without a usable licence setting, all three optional subsystems are enabled while
    		// the trial lasts, and none are enabled after it ends.
    		int days = LicenseAdmin.daysOfTrail(); 
    		if ( days > 0 ) {
    		   out += "[" + S_PROJ + "]";
    		   out += "[" + S_PAYROLL + "]";
    		   out += "[" + S_WRH + "]";
    		}
    		LicenseAdmin.licenseTypeSubsystems = out;
    	 }
    	 
    	 return out;
     }
     
     /**
      * Creat a binary string from the value based on a long number
      */
     public static String createLicenseTypeString(String licenseType) {
    	 String out = "";
    	 if ( licenseType != null && licenseType.length() >= 8 ) {
    		 int sz = licenseType.length();
    		 String tp = licenseType.substring(sz - 6, sz - 2);
    		 int tpI = 0;
    		 try {
    			 tpI = Integer.valueOf(tp).intValue();
    		 } catch (Exception e) {}
    		 if (tpI % 256 != 0 ) {
    			 int nu = tpI % 256;
    			 String str = Integer.toBinaryString(nu);
    			 if ( str.length() != 9) {
    			    str = NumberUtils.paddedLString(str, 9, "0");
    			 }
    			 Hashtable<Integer, Integer>  map = new Hashtable<Integer, Integer>();
    			 for (int i = 0; i < 9; i++) {
    				 char ch = str.charAt(i);
    				 // Reverse list i.e. 01010001 -> 10001010
    				 if ( ch == '1' ) {
    					map.put(8 - i , 1); 
    				 } else {
    					map.put(8 - i , 0); 
    				 }
    			 }
    			 int prj = map.get(0).intValue();
    			 if ( prj == 1 ) {
    		       out += "[" + S_PROJ + "]";
    			 }
    	         prj = map.get(1).intValue();
    			 if ( prj == 1 ) {
    		       out += "[" + S_PAYROLL + "]";
    			 }
    	         prj = map.get(2).intValue();
    			 if ( prj == 1 ) {
    		       out += "[" + S_WRH + "]";
    			 }
    		 }
    		 LicenseAdmin.licenseTypeSubsystems = out;
    		 return out;
    	 }
    	 return out;
     }
     
     /**
      * True only if the bracketed code appears in licenseTypeSubsystems; the decoders in this
      * class never add BAS or DISC.
      */
     public static boolean includeSubsystemBasedOnLicense(String subsystemId) {
    	boolean out = false;
    	String key = "[" + subsystemId + "]" ;
    	if ( LicenseAdmin.licenseTypeSubsystems.indexOf(key) > -1) {
    		out = true;
    	}
    	return out;
     }
   
    /**
     * Reads the stored machine id from the application's registry subkey and removes any braces.
     * Returns an empty string if the key cannot be opened or a registry error occurs.
     */
    public static String getCpuId() {
    	String out = "";
    	RegistryKey r = Registry.HKEY_CURRENT_USER;
    	String valueName = "SysIdM";
    	if ( "MD".equals("POS") ) {
    		valueName = "SysIdD";
    	}
    	try {
    	  RegistryKey r2 = r.openSubKey("Software\\theBusinesSoft");
    	  if(r2 == null){
    		System.err.println("Can't open theBusinesSoft KEY");
    		return out;
    	  }
    	  out = r2.getStringValue(valueName);
    	}catch(RegistryException ex){
    		ex.printStackTrace();    
    		return "";
    	}
    	out = out.replaceAll("[{}]","");
    	return out;
    }
    
    public static String getCpuIdShort() {
    	String out = "";
    	RegistryKey r = Registry.HKEY_CURRENT_USER;
    	String valueName = "SysIdM";
    	if ( "MD".equals("POS") ) {
    		valueName = "SysIdD";
    	}
    	try {
    	  RegistryKey r2 = r.openSubKey("Software\\theBusinesSoft");
    	  if(r2 == null){
    		System.err.println("Can't open theBusinesSoft KEY");
    		return out;
    	  }
    	  out = r2.getStringValue(valueName);
    	}catch(RegistryException ex){
    		ex.printStackTrace();    
    		return "";
    	}
    	out = out.replaceAll("[{}]","");
    	// For an id "ID-123456-654321" of 16 characters, substring(3, 9) returns "123456"; ids of
    	// 11 characters or fewer are returned whole.
    	if ( out.length() > 11 ) {
    	  out = out.substring(3, 9);
    	}
    	return out;
    }
    
    /**
     * Writes the registry id encrypted by CriptUtils to the given file, or to Utils.cpuIDFileName
     * when fname is null; errors are only printed.
     */
    public static void saveCpuId(String fname) {
    	
    	String filename = Utils.cpuIDFileName;
    	if ( fname != null ) {
    		filename = fname;
    	}
    	System.err.println(filename);
    	String cpuId = LicenseAdmin.getCpuId();
    	try {
    	  File outputFile = new File(filename); 
    	  CriptUtils.generateEncryptRecord(cpuId, filename);
    	  
    	} catch(Exception ex) {
    		ex.printStackTrace();
    	}
    }
    
  }
