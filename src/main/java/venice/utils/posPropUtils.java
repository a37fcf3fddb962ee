/*
 * Keeps one shared set of string settings in memory and moves them to and from a settings store
 * and a properties file. Construction runs setup, which seeds empty placeholders, loads
 * resources/veniceSet.properties into prop, then fills every field, the button list, the category
 * image list and the general parameter table through ConfigureAttr.readSetting. Callers then read
 * and change values through the getters and setters. storeProperties pushes every value back
 * through ConfigureAttr.writeSetting and rewrites the properties file from prop. The instance
 * lives in a static field, and the list sizes nuAAA and nuCatPic are static, so they are shared by
 * every instance.
 */
package venice.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import venice.utils.setup.SetupAccountingPane;
import venice.utils.setup.SetupPosPane;
import venice.view.ConfigureAttr;

/**
 * getInstance gives a lazily created shared instance, but both constructors are public, so other
 * code can build extra instances; each one runs setup and reads the store again.
 */
public class posPropUtils {
	
	/**
	 * General parameters keyed by name; setup fixes the key set, and only setGParam can add keys
	 * later.
	 */
	Hashtable gParam=new Hashtable();
	/**
	 * Within this class prop is filled only by the load in setup; the field setters go to
	 * ConfigureAttr, not to prop, so storeProperties writes back whatever prop holds at that
	 * point.
	 */
	public Properties prop=new Properties();
	/**
	 * Reassigned by initParams, initAAAParams and initCatImageParams in that order; prop.load
	 * reads whichever stream was opened last.
	 */
	private InputStream inSream;
	/**
	 * Null between saves; storeProperties opens it, closes it and sets it back to null.
	 */
	private OutputStream outStream=null;
	
	/**
	 * Created on the first getInstance call and then kept for the life of the process.
	 */
	static posPropUtils instance=null;
	
	/**
	 * Lazy creation with no locking; uses the default nuCatPic of 4 if this is the first call.
	 */
	public static posPropUtils getInstance(){
		if(instance==null){
			instance=new posPropUtils();
		}
		return instance;
	}
	
	/**
	 * nuImages takes effect only when no instance exists yet; a later call with a different count
	 * returns the existing instance unchanged.
	 */
	public static posPropUtils getInstance(int nuImages){
		if(instance==null){
			instance=new posPropUtils(nuImages);
		}
		return instance;
	}
	
	/**
	 * nuCatPic is static and is set before setup, so the new count sizes catImage and also applies
	 * to every later instance; for example, 6 gives keys catImg_0 to catImg_5.
	 */
	public posPropUtils(int nuImages){
		nuCatPic=nuImages;
		setup();
	}
	
	public posPropUtils(){
		setup();
	}
	/**
	 * The init steps must run before the load steps: the load steps insert in front of the
	 * placeholders the init steps add, and loadGProperties reloads only the keys the init steps
	 * put into gParam.
	 */
	void setup(){
		initGProperties(SetupAccountingPane.accountNames);
		initGProperties(SetupAccountingPane.taxNames);
		initGProperties(SetupAccountingPane.bankAccountNames);
		initGProperties(SetupPosPane.hardwareDevicesNames);
		// Builds one key for each button name and each index; a name "X" gives "X_AAA_0" to
		// "X_AAA_47" when nuAAA is 48.
		initGAAAProperties(SetupPosPane.btNames,"_AAA_",nuAAA);
		initParams();
		initAAAParams();
		initCatImageParams();
		// An IOException here is only printed, so construction still goes on to read the store.
		try{
			prop.load(inSream);
		}catch(IOException e){
			System.err.println(e);
		}
		loadProperties();
		loadAAAProperties();
		loadCatImageProperties();
		loadGProperties();
	}
	/**
	 * The relative path is resolved against the working directory; if the open fails, the error is
	 * printed and inSream keeps its previous value.
	 */
	private void initParams(){
		try{
			inSream=new FileInputStream("resources/veniceSet.properties");
		}catch(IOException e){
			System.err.println(e);
		}
	}//initParams
	
	/**
	 * Returns whatever ConfigureAttr.readSetting gives for the name; the empty string made first
	 * is always replaced.
	 */
	private String loadProperty(String propertyName){
		String name=new String();
		name=ConfigureAttr.readSetting(propertyName);
		return name;
	} //loadProperty
	
	/**
	 * Writes straight to ConfigureAttr; nothing here touches prop.
	 */
	private void setProperty(String propertyName,String value){
		ConfigureAttr.writeSetting(propertyName, value);
	
	}//setProperty
	
	/**
	 * Writes only the six appearance settings, under the same names setProperties uses for them.
	 */
	private void setPropertiesA(){
		setProperty("MainColor",mainColor);
		setProperty("SecondColor",secondColor);
		setProperty("FontColor",fontColor);
		setProperty("MainTexture",mainTexture);
		setProperty("SecondTexture",secondTexture);
		setProperty("PicOrColor",picOrColor);
	}
	
	/**
	 * Pushes every value to ConfigureAttr first, then rewrites the properties file from prop; the
	 * false flag truncates the file rather than appending.
	 */
	public void storeProperties(){
		setProperties();
		setAAAProperties();
		setCatImageProperties();
		setGProperties();
		try{
			if(outStream==null)
				outStream=new FileOutputStream("resources/veniceSet.properties",false);
			prop.store(outStream,null);
			outStream.close();
			// Reset so the next call opens a fresh stream and truncates the file again.
			outStream=null;
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	//AAA
	private Vector aaaBt=new Vector();
	/**
	 * Reads the button at position i; elementAt throws ArrayIndexOutOfBoundsException when i is
	 * outside the list.
	 */
	public String getAAABt(int i){
		return (String)aaaBt.elementAt(i);
	}
	/**
	 * Vector.add(int, Object) inserts rather than replaces: after setAAABt(3, x), position 3 holds
	 * x and the old entry moves to 4, so the list grows by one each call and setAAAProperties
	 * saves only the first nuAAA entries.
	 */
	public void setAAABt(int i,String in){
		aaaBt.add(i,in);
	}
	/**
	 * Maps twenty Integer keys to the positions 0 to 19, filled once by the static block before
	 * any instance exists.
	 */
	public static Hashtable codeMap;
	/**
	 * Number of button entries seeded, loaded and saved, and the number of index suffixes built by
	 * initGAAAProperties.
	 */
	public static int nuAAA=48;
	/**
	 * Number of category image entries; the int constructor overwrites it for the whole process.
	 */
	public static int nuCatPic=4;
	static {
		initCodeMap();
	}
	/**
	 * Twelve consecutive keys map to 0 to 11, then eight further consecutive keys map to 12 to 19.
	 */
	private static void initCodeMap(){
		codeMap=new Hashtable();
		codeMap.put(new Integer(112),new Integer(0));
		codeMap.put(new Integer(113),new Integer(1));
		codeMap.put(new Integer(114),new Integer(2));
		codeMap.put(new Integer(115),new Integer(3));
		codeMap.put(new Integer(116),new Integer(4));
		codeMap.put(new Integer(117),new Integer(5));
		codeMap.put(new Integer(118),new Integer(6));
		codeMap.put(new Integer(119),new Integer(7));
		codeMap.put(new Integer(120),new Integer(8));
		codeMap.put(new Integer(121),new Integer(9));
		codeMap.put(new Integer(122),new Integer(10));
		codeMap.put(new Integer(123),new Integer(11));
		codeMap.put(new Integer(97),new Integer(12));
		codeMap.put(new Integer(98),new Integer(13));
		codeMap.put(new Integer(99),new Integer(14));
		codeMap.put(new Integer(100),new Integer(15));
		codeMap.put(new Integer(101),new Integer(16));
		codeMap.put(new Integer(102),new Integer(17));
		codeMap.put(new Integer(103),new Integer(18));
		codeMap.put(new Integer(104),new Integer(19));
	}
	/**
	 * Seeds nuAAA empty strings so positions exist before loading, then opens the properties file
	 * again and replaces inSream.
	 */
	private void initAAAParams(){
		for(int i=0;i<nuAAA;i++){
			aaaBt.add(new String());
		}
		try{
			File propFile=new File("resources/veniceSet.properties");
			Date time=new Date(propFile.lastModified()); 
			inSream=new FileInputStream(propFile);
		}catch(IOException e){
			System.err.println(e);
		}
	}
	/**
	 * Saves positions 0 to nuAAA-1 under keys Bt_AAA_0, Bt_AAA_1 and so on; any extra entries from
	 * inserts are not saved.
	 */
	private void setAAAProperties(){
		for(int i=0;i<nuAAA;i++){
			String suffix=new String("_AAA_");
			suffix+=new Integer(i).toString();
			setProperty(new String("Bt"+suffix),(String)aaaBt.elementAt(i));
		}
	}
	/**
	 * Each insert at i pushes the placeholders one place right: starting from 48 placeholders,
	 * add(0, v0) gives [v0, e, e, ...], and after the loop positions 0 to 47 hold loaded values
	 * while 48 to 95 still hold the placeholders.
	 */
	private void loadAAAProperties(){
		for(int i=0;i<nuAAA;i++){
			String suffix=new String("_AAA_");
			suffix+=new Integer(i).toString();
			aaaBt.add(i,loadProperty(new String("Bt"+suffix)));
		}
	}
	//Cat Images
	private Vector catImage=new Vector();
	/**
	 * Reads the image name at position i; out-of-range i throws ArrayIndexOutOfBoundsException.
	 */
	public String getCatImage(int i){
		return (String)catImage.elementAt(i);
	}
	/**
	 * Inserts like setAAABt, shifting the old entry at i one place right, and
	 * setCatImageProperties saves only the first nuCatPic entries.
	 */
	public void setCatImage(int i,String in){
		catImage.add(i,in);
	}
	/**
	 * Seeds nuCatPic empty strings, then opens the properties file once more; this stream is the
	 * one prop.load reads if the open succeeds.
	 */
	private void initCatImageParams(){
		for(int i=0;i<nuCatPic;i++){
			catImage.add(new String());
		}
		try{
			File propFile=new File("resources/veniceSet.properties");
			Date time=new Date(propFile.lastModified()); 
			inSream=new FileInputStream(propFile);
		}catch(IOException e){
			System.err.println(e);
		}
	}
	/**
	 * Keys are catImg_ plus the index, for example catImg_0 to catImg_3 with the default count of
	 * 4.
	 */
	private void setCatImageProperties(){
		for(int i=0;i<nuCatPic;i++){
			String suffix=new String("_");
			suffix+=new Integer(i).toString();
			setProperty(new String("catImg"+suffix),(String)catImage.elementAt(i));
		}
	}
	/**
	 * Inserts loaded values in front of the placeholders, so positions 0 to nuCatPic-1 end up
	 * holding the loaded names, as with loadAAAProperties.
	 */
	private void loadCatImageProperties(){
		for(int i=0;i<nuCatPic;i++){
			String suffix=new String("_");
			suffix+=new Integer(i).toString();
			catImage.add(i,loadProperty(new String("catImg"+suffix)));
		}
	}
	//General parameters
	public String getGParam(String name){
		// An unknown name gives an empty string rather than null, so callers can use the result
		// without a null check.
		String out=(String)gParam.get(name);
		if(out==null){
			out=new String("");
		}
		return out;
	}
	/**
	 * Hashtable rejects null keys and values with NullPointerException; a new name added here is
	 * saved by setGProperties, but loadGProperties reloads it only if the key is already present
	 * in gParam when it runs.
	 */
	public void setGParam(String name, String value){
		gParam.put(name,value);
	}	
	/**
	 * Every key starts with an empty value, so getGParam finds it even before loading.
	 */
	private void initGProperties(String[] keys){
		for(int i=0;i<keys.length;i++){
			gParam.put(keys[i],new String());
		}
	}
	/**
	 * Outer loop over indices, inner over names; two names and nuAAA of 48 give 96 keys.
	 */
	private void initGAAAProperties(String[] keys, String prefix, int nu){
		for(int i=0;i<nu;i++){
			for(int k=0;k<keys.length;k++){
				String name=keys[k]+prefix+Integer.toString(i);
				gParam.put(name,new String());
			}
		}
	}

	/**
	 * The setting name drops every space from the key, so "a b" is saved as GParam_ab; two keys
	 * that differ only in spaces share one setting, and the one written last wins.
	 */
	private void setGProperties(){
		for (Enumeration keys=gParam.keys();keys.hasMoreElements();){
			String key=(String)keys.nextElement();
			String name="GParam_"+key.replaceAll(" ","");
			setProperty(name,(String)gParam.get(key));
		}
	}
	/**
	 * Only replaces values of existing keys, so the key set stays as setup built it; because
	 * Hashtable refuses null values, readSetting must not return null for any of these names.
	 */
	private void loadGProperties(){
		for (Enumeration keys=gParam.keys();keys.hasMoreElements();){
			String key=(String)keys.nextElement();
			String name="GParam_"+key.replaceAll(" ","");
			gParam.put(key,loadProperty(name));
		}
	}

	/**
	 * All settings below start as empty strings and get their real values from loadProperties
	 * during setup.
	 */
	private String glRecordTemplate=new String();
	private String saleOrderTemplate=new String();
	private String DetCmpName=new String();
	private String DetACN=new String();
	private String DetABN=new String();
	private String DetAddress1=new String();
	private String DetAddress2=new String();
	private String DetPostcode=new String();
	private String DetAddress=new String();
	private String DetMYOB=new String(); private String DetMYOBNo=new String();
	private String DetState=new String();
	private String DetCountry=new String();
	private String DetVenID=new String();
	private String DetTitle=new String();
	private String DetContName=new String();
	private String DetPhone=new String();
	private String DetFax=new String();
	private String DetEMail=new String();
	private String Det2Title=new String();
	private String DetCont2Name=new String();
	private String Det2Phone=new String();
	private String Det2Fax=new String();
	private String Det2EMail=new String();
	private String DetMailServer=new String();
	private String DetPopServer=new String();
	private String DetMailUser=new String();
	private String DetMailPassword=new String();
	private String DetIsEncrypted=new String();
	private String DetPassProtected=new String();
	private String DetAttr1=new String();
	private String DetAttr2=new String();
	private String DetAttr3=new String();
	private String DetAttr4=new String();
	private String DetAttr5=new String();
	private String DetAttr6=new String();
	private String DetAttr7=new String();
	private String DetAttr8=new String();
	private String DetAttr9=new String();
	private String DetAttr10=new String();
	private String DetInDir=new String();
	private String DetOutDir=new String();
	private String DetMYOBDir=new String();
	private String DetPOSDir=new String();
	private String DetMailAutoreplyAddr=new String();
	private String mainColor=new String();
	private String secondColor=new String();
	private String fontColor=new String();
	private String mainTexture=new String();
	private String secondTexture=new String();
	private String picOrColor=new String();
	private String orderStages=new String();
	private String wrkOrderStages=new String();

	/**
	 * @return orderStages
	 */
	public String getOrderStages() {
		return orderStages;
	}
	/**
	 * @param orderStages the orderStages to set
	 */
	public void setOrderStages(String orderStages) {
		this.orderStages = orderStages;
	}
	/**
	 * @return wrkOrderStages
	 */
	public String getWrkOrderStages() {
		return wrkOrderStages;
	}
	/**
	 * @param wrkOrderStages the wrkOrderStages to set
	 */
	public void setWrkOrderStages(String wrkOrderStages) {
		this.wrkOrderStages = wrkOrderStages;
	}


	private String posType=new String();

	/**
	 * @return posType
	 */
	public String getPosType() {
		return posType;
	}
	/**
	 * @param posType the posType to set
	 */
	public void setPosType(String posType) {
		this.posType = posType;
	}


	/**
	 * Saved and loaded under the name PriceExclGST like the other fields.
	 */
	private String priceExclGST=new String();
	public String getGlRecordTemplate(){
		return glRecordTemplate;
	}
	public String getSaleOrderTemplate(){
		return saleOrderTemplate;
	}
	public void setGlRecordTemplate(String in){
		glRecordTemplate=in;
	}
	public void setSaleOrderTemplate(String in){
		saleOrderTemplate=in;
	}
	public String getDetCmpName(){
		return DetCmpName;
	}
	public String getDetACN(){
		return DetACN;
	}
	public String getDetABN(){
		return DetABN;
	}
	public String getDetAddress1(){
		return DetAddress1;
	}
	public String getDetAddress2(){
		return DetAddress2;
	}
	public String getDetPostcode(){
		return DetPostcode;
	}
	public String getDetAddress(){
		return DetAddress;
	}
	public String getDetMYOB(){
		return DetMYOB;
	}
	public String getDetMYOBNo(){
		return DetMYOBNo;
	}
	public String getPriceExclGST(){
		return priceExclGST;
	}
	/**
	 * True only for exactly "1"; values such as "true", " 1" or "" give false.
	 */
	public boolean getPriceExclGSTB(){
		return priceExclGST.equals("1");
	}
	public String getDetState(){
		return DetState;
	}
	public String getDetCountry(){
		return DetCountry;
	}
	public String getDetVenID(){
		return DetVenID;
	}
	public String getDetTitle(){
		return DetTitle;
	}
	public String getDetContName(){
		return DetContName;
	}
	public String getDetPhone(){
		return DetPhone;
	}
	public String getDetFax(){
		return DetFax;
	}
	public String getDetEMail(){
		return DetEMail;
	}
	public String getDet2Title(){
		return Det2Title;
	}
	public String getDetCont2Name(){
		return DetCont2Name;
	}
	public String getDet2Phone(){
		return Det2Phone;
	}
	public String getDet2Fax(){
		return Det2Fax;
	}
	public String getDet2EMail(){
		return Det2EMail;
	}
	public String getDetMailServer(){
		return DetMailServer;
	}
	public String getDetPopServer(){
		return DetPopServer;
	}
	public String getDetMailUser(){
		return DetMailUser;
	}
	public String getDetMailPassword(){
		return DetMailPassword;
	}
	public String getDetIsEncrypted(){
		return DetIsEncrypted;
	}
	public String getDetPassProtected(){
		return DetPassProtected;
	}
	public String getDetAttr1(){
		return DetAttr1;
	}
	public String getDetAttr2(){
		return DetAttr2;
	}
	public String getDetAttr3(){
		return DetAttr3;
	}
	public String getDetAttr4(){
		return DetAttr4;
	}
	public String getDetAttr5(){
		return DetAttr5;
	}
	public String getDetAttr6(){
		return DetAttr6;
	}
	public String getDetAttr7(){
		return DetAttr7;
	}
	public String getDetAttr8(){
		return DetAttr8;
	}
	public String getDetAttr9(){
		return DetAttr9;
	}
	public String getDetAttr10(){
		return DetAttr10;
	}
	public String getDetInDir(){
		return DetInDir;
	}
	public String getDetOutDir(){
		return DetOutDir;
	}
	public String getDetMYOBDir(){
		return DetMYOBDir;
	}
	public String getDetPOSDir(){
		return DetPOSDir;
	}
	public String getDetMailAutoreplyAddr(){
		return DetMailAutoreplyAddr;
	}
	public void setDetCmpName(String in){
		DetCmpName=in;
	}
	public void setDetACN(String in){
		DetACN=in;
	}
	public void setDetABN(String in){
		DetABN=in;
	}
	public void setDetAddress1(String in){
		DetAddress1=in;
	}
	public void setDetAddress2(String in){
		DetAddress2=in;
	}
	public void setDetPostcode(String in){
		DetPostcode=in;
	}
	public void setDetAddress(String in){
		DetAddress=in;
	}
	public void setDetMYOB(String in){
		DetMYOB=in;
	}
	public void setDetMYOBNo(String in){
		DetMYOBNo=in;
	}
	public void setPriceExclGST(String in){
		priceExclGST=in;
	}

	public void setDetState(String in){
		DetState=in;
	}
	public void setDetCountry(String in){
		DetCountry=in;
	}
	public void setDetVenID(String in){
		DetVenID=in;
	}
	public void setDetTitle(String in){
		DetTitle=in;
	}
	public void setDetContName(String in){
		DetContName=in;
	}
	public void setDetPhone(String in){
		DetPhone=in;
	}
	public void setDetFax(String in){
		DetFax=in;
	}
	public void setDetEMail(String in){
		DetEMail=in;
	}
	public void setDet2Title(String in){
		Det2Title=in;
	}
	public void setDetCont2Name(String in){
		DetCont2Name=in;
	}
	public void setDet2Phone(String in){
		Det2Phone=in;
	}
	public void setDet2Fax(String in){
		Det2Fax=in;
	}
	public void setDet2EMail(String in){
		Det2EMail=in;
	}
	public void setDetMailServer(String in){
		DetMailServer=in;
	}
	public void setDetPopServer(String in){
		DetPopServer=in;
	}
	public void setDetMailUser(String in){
		DetMailUser=in;
	}
	public void setDetMailPassword(String in){
		DetMailPassword=in;
	}
	public void setDetIsEncrypted(String in){
		DetIsEncrypted=in;
	}
	public void setDetPassProtected(String in){
		DetPassProtected=in;
	}
	public void setDetAttr1(String in){
		DetAttr1=in;
	}
	public void setDetAttr2(String in){
		DetAttr2=in;
	}
	public void setDetAttr3(String in){
		DetAttr3=in;
	}
	public void setDetAttr4(String in){
		DetAttr4=in;
	}
	public void setDetAttr5(String in){
		DetAttr5=in;
	}
	public void setDetAttr6(String in){
		DetAttr6=in;
	}
	public void setDetAttr7(String in){
		DetAttr7=in;
	}
	public void setDetAttr8(String in){
		DetAttr8=in;
	}
	public void setDetAttr9(String in){
		DetAttr9=in;
	}
	public void setDetAttr10(String in){
		DetAttr10=in;
	}
	public void setDetInDir(String in){
		DetInDir=in;
	}
	public void setDetOutDir(String in){
		DetOutDir=in;
	}
	public void setDetMYOBDir(String in){
		DetMYOBDir=in;
	}
	public void setDetPOSDir(String in){
		DetPOSDir=in;
	}
	public void setDetMailAutoreplyAddr(String in){
		DetMailAutoreplyAddr=in;
	}
	public String getMainColor(){
		return mainColor;
	}
	public String getSecondColor(){
		return secondColor;
	}
	public String getFontColor(){
		return fontColor;
	}
	public String getMainTexture(){
		return mainTexture;
	}
	public String getSecondTexture(){
		return secondTexture;
	}
	public String getPicOrColor(){
		return picOrColor;
	}
	public void setMainTexture(String name){
		mainTexture=name;
	}
	public void setSecondTexture(String name){
		secondTexture=name;
	}
	public void setMainColor(String name){
		mainColor=name;
	}
	public void setSecondColor(String name){
		secondColor=name;
	}
	public void setFontColor(String name){
		fontColor=name;
	}
	public void setPicOrColor(String name){
		picOrColor=name;
	}
	/**
	 * Field values go to ConfigureAttr under names matching the field names, with a capitalised
	 * first letter for the stage, type and appearance fields; loadProperties must read these same
	 * names or values will not round-trip.
	 */
	private void setProperties(){
		setProperty("DetCmpName",DetCmpName);
		setProperty("DetACN",DetACN);
		setProperty("DetABN",DetABN);
		setProperty("DetAddress1",DetAddress1);
		setProperty("DetAddress2",DetAddress2);
		setProperty("DetPostcode",DetPostcode);
		setProperty("DetAddress",DetAddress);
		setProperty("DetMYOB",DetMYOB); setProperty("DetMYOBNo",DetMYOBNo);
		setProperty("WrkOrderStages", wrkOrderStages);
		setProperty("PosType", posType);
		setProperty("OrderStages", orderStages);
		setProperty("DetState",DetState);
		setProperty("DetCountry",DetCountry);
		setProperty("DetVenID",DetVenID);
		setProperty("DetTitle",DetTitle);
		setProperty("DetContName",DetContName);
		setProperty("DetPhone",DetPhone);
		setProperty("DetFax",DetFax);
		setProperty("DetEMail",DetEMail);
		setProperty("Det2Title",Det2Title);
		setProperty("DetCont2Name",DetCont2Name);
		setProperty("Det2Phone",Det2Phone);
		setProperty("Det2Fax",Det2Fax);
		setProperty("Det2EMail",Det2EMail);
		setProperty("DetMailServer",DetMailServer);
		setProperty("DetPopServer",DetPopServer);
		setProperty("DetMailUser",DetMailUser);
		setProperty("DetMailPassword",DetMailPassword);
	 	setProperty("DetIsEncrypted",DetIsEncrypted);
	 	setProperty("DetPassProtected",DetPassProtected);
		setProperty("DetAttr1",DetAttr1);
		setProperty("DetAttr2",DetAttr2);
		setProperty("DetAttr3",DetAttr3);
		setProperty("DetAttr4",DetAttr4);
		setProperty("DetAttr5",DetAttr5);
		setProperty("DetAttr6",DetAttr6);
		setProperty("DetAttr7",DetAttr7);
		setProperty("DetAttr8",DetAttr8);
		setProperty("DetAttr9",DetAttr9);
		setProperty("DetAttr10",DetAttr10);
		setProperty("DetInDir",DetInDir);
		setProperty("DetOutDir",DetOutDir);
		setProperty("DetMYOBDir",DetMYOBDir);
		setProperty("DetPOSDir",DetPOSDir);
		setProperty("DetMailAutoreplyAddr",DetMailAutoreplyAddr);
		setProperty("MainColor",mainColor);
		setProperty("SecondColor",secondColor);
		setProperty("FontColor",fontColor);
		setProperty("MainTexture",mainTexture);
		setProperty("SecondTexture",secondTexture);
		setProperty("PicOrColor",picOrColor);
		setProperty("PriceExclGST",priceExclGST);
		setProperty("glRecordTemplate",glRecordTemplate);
		setProperty("saleOrderTemplate",saleOrderTemplate);
	}
	/**
	 * Public, so calling it again rereads every field from ConfigureAttr and discards setter
	 * changes not yet saved with storeProperties.
	 */
	public void loadProperties(){
		DetCmpName=loadProperty("DetCmpName");
		DetACN=loadProperty("DetACN");
		DetABN=loadProperty("DetABN");
		DetAddress1=loadProperty("DetAddress1");
		DetAddress2=loadProperty("DetAddress2");
		DetPostcode=loadProperty("DetPostcode");
		DetAddress=loadProperty("DetAddress");
		DetMYOB=loadProperty("DetMYOB"); DetMYOBNo=loadProperty("DetMYOBNo");
		wrkOrderStages=loadProperty("WrkOrderStages");
		posType=loadProperty("PosType");
		orderStages=loadProperty("OrderStages");
		// The two templates are saved under lower-case names, unlike the other fields; any
		// renaming must change both this method and setProperties.
		glRecordTemplate=loadProperty("glRecordTemplate");
		saleOrderTemplate=loadProperty("saleOrderTemplate");
		DetState=loadProperty("DetState");
		DetCountry=loadProperty("DetCountry");
		DetVenID=loadProperty("DetVenID");
		DetTitle=loadProperty("DetTitle");
		DetContName=loadProperty("DetContName");
		DetPhone=loadProperty("DetPhone");
		DetFax=loadProperty("DetFax");
		DetEMail=loadProperty("DetEMail");
		Det2Title=loadProperty("Det2Title");
		DetCont2Name=loadProperty("DetCont2Name");
		Det2Phone=loadProperty("Det2Phone");
		Det2Fax=loadProperty("Det2Fax");
		Det2EMail=loadProperty("Det2EMail");
		DetMailServer=loadProperty("DetMailServer");
		DetPopServer=loadProperty("DetPopServer");
		DetMailUser=loadProperty("DetMailUser");
		DetMailPassword=loadProperty("DetMailPassword");
	 	DetIsEncrypted=loadProperty("DetIsEncrypted");
	 	DetPassProtected=loadProperty("DetPassProtected");
		DetAttr1=loadProperty("DetAttr1");
		DetAttr2=loadProperty("DetAttr2");
		DetAttr3=loadProperty("DetAttr3");
		DetAttr4=loadProperty("DetAttr4");
		DetAttr5=loadProperty("DetAttr5");
		DetAttr6=loadProperty("DetAttr6");
		DetAttr7=loadProperty("DetAttr7");
		DetAttr8=loadProperty("DetAttr8");
		DetAttr9=loadProperty("DetAttr9");
		DetAttr10=loadProperty("DetAttr10");
		DetInDir=loadProperty("DetInDir");
		DetOutDir=loadProperty("DetOutDir");
		DetMYOBDir=loadProperty("DetMYOBDir");
		DetPOSDir=loadProperty("DetPOSDir");
		DetMailAutoreplyAddr=loadProperty("DetMailAutoreplyAddr");
		mainColor=loadProperty("MainColor");
		secondColor=loadProperty("SecondColor");
		fontColor=loadProperty("FontColor");
		mainTexture=loadProperty("MainTexture");
		secondTexture=loadProperty("SecondTexture");
		picOrColor=loadProperty("PicOrColor");
		// The same name as in setProperties; getPriceExclGSTB reads this value.
		priceExclGST=loadProperty("PriceExclGST");
	}
}
