/*
 * Reads attribute metadata for data-driven forms and writes form values back to the database, all
 * by building SQL text. The lookups read names, captions, data types, defaults and allowed values
 * from the DefDisplAttributes and LanguageAttr tables, filtered by the language in
 * PropNames.languageS; most of them fall back to "EN" when it is null or empty. The writes probe
 * for an existing row with a SELECT on a caller-supplied WHERE text, then choose UPDATE or INSERT
 * and send the statement through UseDB.updateUnique. Values are quoted by doubling single quotes,
 * and Swing components are turned into SQL literals by processDataType. The ...S helpers turn
 * result Vectors into String arrays that end with a null, and the write helpers drop such a
 * trailing null from their attribute arrays.
 */
package venice.view;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.ANumericField;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.editor.EditorPane;
import venice.utils.editor.EditorPaneFull;
import venice.view.utils.ATextArea;

/**
 * Static helpers only, with no fields; the only shared state is PropNames.languageS and
 * Utils.dbName, both read again on each call.
 */
public class ConfigureAttr{

  
  
  /**
   * Captions for one details pane and tab in the current language, ordered by AttrOrder. The query
   * selects one column, so selectSet appends straight into the plain Vector. getDType,
   * getDDefaults and getDSelection use the same WHERE and ORDER BY, so their results line up with
   * these captions position by position.
   */
  public static Vector getDetCaptions(String detPane, String detTab){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrCaption FROM DefDisplAttributes WHERE DetailsPane='" 
                + detPane + "' AND DetailsTabs='" + detTab + "' "
                + "AND ATTACHMENTS='" + languageS + "' "
                + " ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  public static Vector getDetListCaptions(String detPane, String detTab){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrCaption FROM DefDisplAttributes WHERE DetailsPane='" 
                + detPane + "' AND DetailsTabs='" + detTab + "' "
                + " AND LISTPANE='1' "
                + " AND ATTACHMENTS='" + languageS + "' "
                + " ORDER BY AttrOrder ";
   Vector out = new Vector();
   Hashtable data = new Hashtable();
   data.put("AttrCaption", out);
   UseDB dbC = UseDB.getInstance();
   dbC.selectSet(query, out);   
   out = (Vector)data.get("AttrCaption");
   return out;
  }
  
  /**
   * Column names of a table come from UseDB.getTableAttrs. For English those names are returned as
   * they are. For any other language they are replaced by their DefDisplAttributes captions for
   * this table and language, deduplicated by NumberUtils.removeDuplicatesUpper, trimmed, and
   * cleared of blank entries.
   */
  public static Vector<String> getTableAttrsLang(String tablename){
   Vector<String> res = UseDB.getTableAttrs(tablename);
   String inS = "";
   // Builds the IN list, for example [ID, NAME] becomes 'ID', 'NAME'. The query compares
   // UPPER(AttrName) against these names, so a row matches only if the name from getTableAttrs is
   // in upper case.
   for(String entry: res){
    if(inS.length()>0) inS = inS +", ";
    inS = inS + "'" +entry +"'";  
   }
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   // English needs no caption lookup, so the raw column names are fetched again and returned.
   if(languageS.equalsIgnoreCase("EN")) return UseDB.getTableAttrs(tablename);
   languageS = languageS.toUpperCase();
   Hashtable data = new Hashtable();
   data.put("AttrCaption", new Vector<String>());
   String query = "SELECT l.AttrCaption FROM DefDisplAttributes l "
                + " WHERE UPPER(l.AttrName) IN (" + inS + ") "
                + " AND  l.DBTABNAME='" + tablename + "'"
                + " AND  l.ATTACHMENTS='" + languageS + "'";
   UseDB dbC = UseDB.getInstance();
   dbC.selectSet(query, data);   
   res = (Vector<String>)data.get("AttrCaption");
   res = NumberUtils.removeDuplicatesUpper(res);
   Vector<String> out = new Vector<String>();
   for(String entry: res){
    entry = entry.trim();
    if(entry.length()>0) out.add(entry);
   }
   return out;
  }
  
  
  /**
   * Returns two parallel Vectors under the keys AttrName and AttrCaption, filled row by row by
   * selectSet. The two branches differ only in the language literal. The test uses a
   * case-sensitive equals, so a setting of "en" takes the first branch and queries
   * ATTACHMENTS='en'.
   */
  public static Hashtable<String, Vector<String>> selectAttributes(String tablename){
   String languageS = PropNames.languageS;
   Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
   Vector<String> captions = new Vector<String>();
   Vector<String> attr = new Vector<String>();
   data.put("AttrName", attr);
   data.put("AttrCaption", captions);
   if(languageS != null && languageS.length()>0 && !languageS.equals("EN")) {
    String query = "SELECT AttrName, AttrCaption"
             + " FROM  DefDisplAttributes"
             + " WHERE DBTabName='" + tablename + "' " ;
    query = query +  " AND ATTACHMENTS='" + languageS + "'" ;
    UseDB.selectSet(query, data);
   }else{
    String query = "SELECT AttrName, AttrCaption"
             + " FROM  DefDisplAttributes"
             + " WHERE DBTabName='" + tablename + "' " ;
    query = query +  " AND ATTACHMENTS='" + "EN" + "'"; 
    UseDB.selectSet(query, data);
   }
   return data;
  }
  
  /**
   * Translates one attribute name through LanguageAttr after camel-casing it with Utils.camelCase.
   * Unlike most lookups here, languageS is not defaulted, so PropNames.languageS must be non-null.
   * For EN no query runs and the pre-filled empty string comes back; callers such as
   * translateValues treat empty as "use the name itself".
   */
  public static String selectAttribute(String attrname){
   String languageS = PropNames.languageS;
   attrname = venice.utils.Utils.camelCase(attrname);
   Hashtable<String, String> data = new Hashtable<String, String>();
   String captions = new String();
   String attr = new String();
   data.put("AttrName", attr);
   data.put("AttrCaption", captions);
   if(!languageS.equals("EN")) {
    String query = "SELECT  AttrName, AttrCaption"
             + " FROM LanguageAttr"
             + " WHERE AttrName='" + attrname + "' " ;
    query = query +  " AND Language='" + languageS + "'" ;
    UseDB.selectUnique(query, data);
   }
   String out = data.get("AttrCaption");
   return out;
  } 
  
  /**
   * Same as selectAttribute but matches attrname exactly as given, without camel-casing it first.
   */
  public static String selectAttributeC(String attrname){
   String languageS = PropNames.languageS;
   Hashtable<String, String> data = new Hashtable<String, String>();
   String captions = new String();
   String attr = new String();
   data.put("AttrName", attr);
   data.put("AttrCaption", captions);
   if(!languageS.equals("EN")) {
    String query = "SELECT  AttrName, AttrCaption"
             + " FROM LanguageAttr"
             + " WHERE AttrName='" + attrname + "' " ;
    query = query +  " AND Language='" + languageS + "'" ;
    UseDB.selectUnique(query, data);
   }
   String out = data.get("AttrCaption");
   return out;
  }
  
  /**
   * Maps upper-case column names to upper-case captions. For non-English languages the pairs come
   * from DefDisplAttributes, and the one row whose AttrName equals key, ignoring case, maps to
   * itself instead of to its caption. For English each name maps to itself with underscores turned
   * into spaces, for example ORDER_DATE becomes ORDER DATE.
   */
  public static Hashtable<String,String> getTableAttrsLangH(String tablename, String key){
   Vector<String> res0 = UseDB.getTableAttrs(tablename);
   Collections.sort(res0);
   String inS = "";
   for(String entry: res0){
    if(inS.length()>0) inS = inS +", ";
    inS = inS + "'" +entry +"'";  
   }
   Hashtable<String,String> out = new Hashtable<String, String>();  
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   Vector<String> res = new Vector<String>();
   Vector<String> res1 = new Vector<String>();
   if(!languageS.equalsIgnoreCase("EN")) {  
    languageS = languageS.toUpperCase();
    Hashtable data = new Hashtable();
    data.put("AttrCaption", new Vector<String>());
    data.put("AttrName", new Vector<String>());
    String query = "SELECT l.AttrName, l.AttrCaption FROM DefDisplAttributes l "
                + " WHERE DBTABNAME='" + tablename + "' "
                + " AND  l.ATTACHMENTS='" + languageS + "' ORDER BY l.AttrName ";
    UseDB dbC = UseDB.getInstance();
    dbC.selectSet(query, data);   
    res = (Vector<String>)data.get("AttrCaption");
    res1 = (Vector<String>)data.get("AttrName");
    // The two Vectors come from the same rows, and taking the smaller size keeps get(i) in range
    // even if one of them came back short.
    int sz = Math.min(res.size(), res1.size());
    for(int i=0; i<sz; i++)
      if(res1.get(i).equalsIgnoreCase(key)) out.put(key.toUpperCase(),key.toUpperCase());
      else out.put(res1.get(i).toUpperCase(),res.get(i).toUpperCase());
   }else{
    for(int i=0; i<res0.size(); i++) {
     String val = res0.get(i).toUpperCase();
     val = val.replaceAll("_", " ");
     out.put(res0.get(i).toUpperCase(),val);
    }
   }  
   out = NumberUtils.removeDuplicates(out);
   return out;
  }
  
  
  /**
   * Same mapping as the keyed overload without the key exception. Single quotes in captions are
   * also replaced by spaces, so CUSTOMER'S NAME becomes CUSTOMER S NAME and no mapped value
   * contains a quote.
   */
  public static Hashtable<String,String> getTableAttrsLangH(String tablename){
   Vector<String> res0 = UseDB.getTableAttrs(tablename);
   Collections.sort(res0);
   Hashtable<String,String> out = new Hashtable<String, String>();  
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   Vector<String> res = new Vector<String>();
   Vector<String> res1 = new Vector<String>();
   if(!languageS.equalsIgnoreCase("EN")) {  
    languageS = languageS.toUpperCase();
    Hashtable data = new Hashtable();
    data.put("AttrCaption", new Vector<String>());
    data.put("AttrName", new Vector<String>());
    String query = "SELECT l.AttrName, l.AttrCaption FROM DefDisplAttributes l "
                + " WHERE DBTABNAME='" + tablename + "' "
                + " AND  l.ATTACHMENTS='" + languageS + "' ORDER BY l.AttrName ";
    UseDB dbC = UseDB.getInstance();
    dbC.selectSet(query, data);   
    res = (Vector<String>)data.get("AttrCaption");
    res1 = (Vector<String>)data.get("AttrName");
    int sz = Math.min(res.size(), res1.size());   
    for(int i=0; i<sz; i++) {
      String val = res.get(i).toUpperCase();
      val = val.replaceAll("'", " ");
      out.put(res1.get(i).toUpperCase(),val);
     }
     
   }else{
    for(int i=0; i<res0.size(); i++) {
     String val = res0.get(i).toUpperCase();
     val = val.replaceAll("_", " ");
     val = val.replaceAll("'", " ");
     out.put(res0.get(i).toUpperCase(),val);
    }
   }  
   out = NumberUtils.removeDuplicates(out);
   return out;
  }
  
  /**
   * Same as getTableAttrsLangH(tablename), but the non-English captions come from LanguageAttr,
   * filtered on its LANGUAGE column, instead of from DefDisplAttributes.
   */
  public static Hashtable<String,String> getTableAttrsLangL(String tablename){
   Vector<String> res0 = UseDB.getTableAttrs(tablename);
   Collections.sort(res0);
   Hashtable<String,String> out = new Hashtable<String, String>();  
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   Vector<String> res = new Vector<String>();
   Vector<String> res1 = new Vector<String>();
   if(!languageS.equalsIgnoreCase("EN")) {  
    languageS = languageS.toUpperCase();
    Hashtable data = new Hashtable();
    data.put("AttrCaption", new Vector<String>());
    data.put("AttrName", new Vector<String>());
    String query = "SELECT l.AttrName, l.AttrCaption FROM LanguageAttr l "
                + " WHERE DBTABNAME='" + tablename + "' "
                + " AND  l.LANGUAGE='" + languageS + "' ORDER BY l.AttrName ";
    UseDB dbC = UseDB.getInstance();
    dbC.selectSet(query, data);   
    res = (Vector<String>)data.get("AttrCaption");
    res1 = (Vector<String>)data.get("AttrName");
    int sz = Math.min(res.size(), res1.size());   
    for(int i=0; i<sz; i++) {
      String val = res.get(i).toUpperCase();
      val = val.replaceAll("'", " ");
      out.put(res1.get(i).toUpperCase(),val);
     }
     
   }else{
    for(int i=0; i<res0.size(); i++) {
     String val = res0.get(i).toUpperCase();
     val = val.replaceAll("_", " ");
     val = val.replaceAll("'", " ");
     out.put(res0.get(i).toUpperCase(),val);
    }
   }  
   out = NumberUtils.removeDuplicates(out);
   return out;
  }
  
  
  /**
   * Captions from LanguageAttr for one table in the current language, upper-casing the code. There
   * is no ORDER BY, so the order is whatever the database returns.
   */
  public static Vector getDetCaptionsAdd(String detTab){
   Vector<String> out = new Vector<String>();
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   languageS = languageS.toUpperCase();
   String query = "SELECT l.AttrCaption FROM LanguageAttr l "
                + " WHERE  l.DBTABNAME='" + detTab + "' "
                + " AND l.Language='" + languageS + "'";
   UseDB dbC = UseDB.getInstance();
   dbC.selectSet(query, out);   
   return out;
  }
  
  
  /**
   * Captions from DefDisplAttributes for one table in the current language. There is no ORDER BY
   * here either, unlike the AttrOrder-sorted lookups.
   */
  public static Vector<String> getDetCaptions(String detTab){
   Vector<String> out = new Vector<String>();
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   languageS = languageS.toUpperCase();
   String query = "SELECT AttrCaption FROM DefDisplAttributes "
                + " WHERE DBTABNAME='" + detTab + "' "
                + " AND ATTACHMENTS='" + languageS + "'";
   UseDB dbC = UseDB.getInstance();
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Reverse lookup from caption to AttrName. Underscores become spaces and
   * NumberUtils.firstLetterUpper is applied before the match. The query does not filter on
   * language, and when nothing matches the normalised text itself is returned.
   */
  public static String translateCaptionToEnglish(String val){
   Hashtable<String, String> out = new Hashtable<String,String>();
   out.put("AttrName", new String());
   val = val.replace("_", " ");
   val = NumberUtils.firstLetterUpper(val);
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";   
   String query = "SELECT AttrName FROM DefDisplAttributes  "
                + " WHERE  "
                + " AttrCaption='" + val + "'"
                + " " ;                
   UseDB dbC = UseDB.getInstance();
   dbC.selectUnique(query, out);
   String ret = out.get("AttrName");
   if(ret==null || ret.length()==0) ret = val;
   return ret;
  }
  
  
  /**
   * Reads the PropNames entry "bt_" plus the lower-cased value, so "Save" looks up bt_save, and
   * returns the value unchanged when no entry exists.
   */
  public static String translateAttrFromEnglish(String val){
   String out = val;
   out = "bt_"+out.toLowerCase();
   out = PropNames.getS(out);
   if(out==null || out.length()==0) out = val;
   return out;
  }
  
  /**
   * Spaces become underscores after upper-casing, so "order date" becomes ORDER_DATE, which can
   * match UPPER(AttrName). English skips the lookup and returns ORDER DATE. For other languages a
   * missing caption falls back to the same upper-case text with its underscores turned back into
   * spaces.
   */
  public static String translateCaptionFromEnglish(String val){   
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";   
   languageS = languageS.toUpperCase();
   val = val.toUpperCase();
   val = val.replaceAll(" ", "_");
   if(languageS.equals("EN")) {
    val = val.replaceAll("_"," ");
    return val;
   }
   Hashtable<String, String> out = new Hashtable<String,String>();
   out.put("AttrCaption", new String());
   String query = "SELECT AttrCaption FROM DefDisplAttributes  "
                + " WHERE   UPPER(AttrName)='" + val + "' "
                + " AND ATTACHMENTS='" + languageS + "'" ;                
   UseDB dbC = UseDB.getInstance();
   dbC.selectUnique(query, out);
   
   String val0 = out.get("AttrCaption");
   if(val0==null || val0.length()==0) val0 = val;
   val0 = val0.replaceAll("_", " ");
   return val0;
  }
  
  /**
   * Same as the one-argument form, limited to one table, and single quotes in the result are also
   * replaced by spaces.
   */
  public static String translateCaptionFromEnglish(String val, String dbTabName){   
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";   
   languageS = languageS.toUpperCase();
   val = val.toUpperCase();
   val = val.replaceAll(" ", "_");
   if(languageS.equals("EN")) {
    val = val.replaceAll("_"," ");
    return val;
   }
   Hashtable<String, String> out = new Hashtable<String,String>();
   out.put("AttrCaption", new String());
   String query = "SELECT AttrCaption FROM DefDisplAttributes "
                + " WHERE   UPPER(AttrName)='" + val + "'"
                + " AND DBTABNAME='" + dbTabName + "' "
                + " AND ATTACHMENTS='" + languageS + "'" ;                
   UseDB dbC = UseDB.getInstance();
   dbC.selectUnique(query, out);
   
   String val0 = out.get("AttrCaption");
   if(val0==null || val0.length()==0) val0 = val;
   val0 = val0.replaceAll("_", " ");
   val0 = val0.replaceAll("'", " ");
   return val0;
  }
  
  /**
   * Captions of rows whose ListPane column equals detPane, in the current language, ordered by
   * AttrOrder.
   */
  public static Vector getLstCaptions(String detPane){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrCaption FROM DefDisplAttributes WHERE ListPane='" 
                + detPane + "' AND ATTACHMENTS='" + languageS + "' " 
                + "ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }

  /**
   * Upper-case attribute names for a table, always taken from the EN rows, so the name list does
   * not depend on the UI language.
   */
  public static Vector getLstAttrs(String tabName){

   String query = "SELECT UPPER(AttrName) FROM DefDisplAttributes  WHERE dbTabName='" 
                + tabName + "' AND ATTACHMENTS='" + "EN" + "' ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Table captions matched without regard to case, then trimmed, with quotes turned into spaces
   * and the text upper-cased. Blank captions are dropped, so positions in the result can shift
   * relative to getLstAttrs for the same table.
   */
  public static Vector getLstCaptionsT(String tabName){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   tabName = tabName.toUpperCase();
   String query = "SELECT AttrCaption FROM DefDisplAttributes  WHERE UPPER(dbTabName) ='" 
                + tabName + "' AND ATTACHMENTS='" + languageS + "' ORDER BY AttrOrder ";
   Vector<String> out = new Vector<String>();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);
   Vector<String> out1 = new Vector<String>();
   for(String entry: out){
    entry = entry.trim();
    entry = entry.replaceAll("'", " ");
    if(entry.length()>0) out1.add(entry.toUpperCase());
   }  
   return out1;
  }
  
  /**
   * andClause is spliced in as it stands between the table filter and the language filter, so it
   * must begin with its own connective, for example " AND LISTPANE='1'".
   */
  public static Vector getLstCaptionsT(String tabName, String andClause){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   tabName = tabName.toUpperCase();
   String query = "SELECT AttrCaption FROM DefDisplAttributes  WHERE UPPER(dbTabName) ='" 
                + tabName + "' " + andClause + " AND ATTACHMENTS='" + languageS + "' ORDER BY AttrOrder ";
   Vector<String> out = new Vector<String>();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   Vector<String> out1 = new Vector<String>();
   for(String entry: out){
    entry = entry.trim();
    entry = entry.replaceAll("'", " ");
    if(entry.length()>0) out1.add(entry.toUpperCase());
   }  
   return out1;
  }
  
  /**
   * Same clean-up as getLstCaptionsT, but this one matches the TabName column instead of
   * dbTabName.
   */
  public static Vector getLstCaptionsTab(String tabName){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   tabName = tabName.toUpperCase();
   String query = "SELECT AttrCaption FROM DefDisplAttributes  WHERE UPPER(TabName) ='" 
                + tabName + "' AND ATTACHMENTS='" + languageS + "' ORDER BY AttrOrder ";
   Vector<String> out = new Vector<String>();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   

   Vector<String> out1 = new Vector<String>();
   for(String entry: out){
    entry = entry.trim();
    entry = entry.replaceAll("'", " ");
    if(entry.length()>0) out1.add(entry.toUpperCase());
   }  
   return out1;
  }
  
  /**
   * selection holds zero-based positions in the AttrOrder-ordered rows, counted before blanks are
   * removed. For the rows ["Id", "", "Name"] and selection {0, 2}, the result is ["ID", "NAME"]. A
   * null or empty selection keeps every non-blank caption. Unlike the other overloads, quotes are
   * not replaced here.
   */
  public static Vector getLstCaptionsT(String tabName,  Vector<Integer> selection){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrCaption FROM DefDisplAttributes  WHERE dbTabName='" 
                + tabName + "' AND ATTACHMENTS='" + languageS + "' ORDER BY AttrOrder ";
   Vector<String> out = new Vector<String>();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   Vector<String> out1 = new Vector<String>();
   if(selection==null || selection.size()<=0) {
    for(String entry: out){
     entry = entry.trim();
     if(entry.length()>0) out1.add(entry.toUpperCase());
    }
    return out1;
   }  
   for(int i = 0; i<out.size(); i++){
    if(selection.contains(i)) {
     String entry = out.get(i);
     entry = entry.trim();
     if(entry.length()>0) out1.add(entry.toUpperCase());
    }
   }  
   return out1;
  }
  
  
  /**
   * Applies the same position filter as getLstCaptionsT(tabName, selection) to the upper-case EN
   * attribute names, so the two results stay aligned when they are given the same selection.
   */
  public static Vector getLstAttrs(String tabName, Vector<Integer> selection){
   String query = "SELECT UPPER(AttrName) FROM DefDisplAttributes WHERE dbTabName='" 
                + tabName + "' AND ATTACHMENTS='" + "EN" + "' ORDER BY AttrOrder ";
   Vector<String> out = new Vector<String>();
   UseDB dbC = UseDB.getInstance();
   dbC.selectSet(query, out);   
   Vector out1 = new Vector();
   if(selection==null || selection.size()<=0) {
    for(String entry: out){
     entry = entry.trim(); 
     if(entry.length()>0) out1.add(entry.toUpperCase());
    }
    return out1;
   }  
   for(int i = 0; i<out.size(); i++){
    if(selection.contains(i)) {
     String entry = out.get(i);
     entry = entry.trim();
     if(entry.length()>0) out1.add(entry.toUpperCase());
    }
   }    
   return out1;
  }
  
  
  /**
   * Maps each caption to a two-element Vector of attribute name and data type, all read from the
   * same rows. When two rows share a caption, the later row in AttrOrder replaces the earlier one.
   * The type Vector must be at least as long as the smaller of the name and caption Vectors.
   */
  public static Hashtable getAttrData(String detPane, String detTab){
   Hashtable out = new Hashtable();
   Hashtable data = new Hashtable();
   data.put("AttrCaption", new Vector());
   data.put("AttrName", new Vector());
   data.put("AttrDType", new Vector());
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrCaption, AttrName, AttrDType FROM DefDisplAttributes  WHERE DetailsPane='" 
                + detPane + "' AND DetailsTabs='" + detTab + "' AND ATTACHMENTS='" + languageS + "' "
                + "ORDER BY AttrOrder ";
   UseDB dbC = UseDB.getInstance();
   dbC.selectSet(query, data);   
   Vector name = (Vector)data.get("AttrName");
   Vector caption = (Vector)data.get("AttrCaption");
   Vector type = (Vector)data.get("AttrDType");
   int n = Math.min(name.size(), caption.size());
   for(int i=0; i<n; i++){
    Vector vv = new Vector();
    vv.add(name.elementAt(i));
    vv.add(type.elementAt(i));
    out.put(caption.elementAt(i), vv);
   }
   return out;
  }
  
  /**
   * The caller's arrays are appended after the database rows before pairing, so the k-th extra
   * caption goes with the k-th extra name and type. The three arrays should therefore be the same
   * length for the pairs to match.
   */
  public static Hashtable getAttrData(String detPane, String detTab, String[] nameArr, 
   String[] captionArr, String[] typeArr){
   
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   
   Hashtable<String, Vector<String>> out = new Hashtable();
   Hashtable<String, Vector<String>> data = new Hashtable();
   data.put("AttrCaption", new Vector<String>());
   data.put("AttrName", new Vector<String>());
   data.put("AttrDType", new Vector<String>());
   String query = "SELECT AttrCaption, AttrName, AttrDType FROM DefDisplAttributes  WHERE DetailsPane='" 
                + detPane + "' AND DetailsTabs='" + detTab + "' AND ATTACHMENTS='" + languageS + "' "
                + "ORDER BY AttrOrder ";
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, data);   
   Vector<String> name = data.get("AttrName");
   Vector<String> caption = data.get("AttrCaption");
   Vector<String> type = data.get("AttrDType");

   for (String entry: nameArr) {
        name.add(entry);
   }
   
   for (String entry: captionArr) {
        caption.add(entry);
   }
   
   for (String entry: typeArr) {
        type.add(entry);
   }
   
   int n = Math.min(name.size(), caption.size());
   for(int i=0; i<n; i++){
    Vector vv = new Vector();
    vv.add(name.elementAt(i));
    vv.add(type.elementAt(i));
    out.put(caption.elementAt(i), vv);
   }
   return out;
  }
  
  /**
   * Pairs three parallel Vectors into caption → [name, type]; type must cover every index up to
   * the smaller of the name and caption sizes.
   */
  public static Hashtable getAttrData(Vector name, Vector caption, Vector type){
   Hashtable out = new Hashtable();
   int n = Math.min(name.size(), caption.size());
   for(int i=0; i<n; i++){
    Vector vv = new Vector();
    vv.add(name.elementAt(i));
    vv.add(type.elementAt(i));
    out.put(caption.elementAt(i), vv);
   }
   return out;
  }
  
  /**
   * The argument order here is caption, name, type. Every caption is used, so name and type must
   * be at least as long as caption.
   */
  public static Hashtable getAttrData1(String[] caption, String[] name, String[] type){
   Hashtable out = new Hashtable();
   for(int i=0; i<caption.length; i++){
    Vector vv = new Vector();
    vv.add(name[i]);
    vv.add(type[i]);
    out.put(caption[i], vv);
   }
   return out;
  }
  
  /**
   * Stops one entry short of the end, which leaves out the trailing null that the ...S helpers
   * append; Hashtable throws on a null key.
   */
  public static Hashtable getAttrData(String[] caption, String[] name, String[] type){
   Hashtable out = new Hashtable();
   for(int i=0; i<caption.length-1; i++){
    Vector vv = new Vector();
    vv.add(name[i]);
    vv.add(type[i]);
    out.put(caption[i], vv);
   }
   return out;
  }
  
  /**
   * Adds pairs to the caller's table; note the name-first argument order. Any null caption would
   * make Hashtable.put throw, so arrays from the ...S helpers must have their trailing null
   * removed first.
   */
  public static void addAttrDataFormat(String[] name, String[] caption, String[] type, Hashtable out){
   int n = Math.min(name.length, caption.length);
   for(int i=0; i<n; i++){
    Vector vv = new Vector();
    vv.add(name[i]);
    vv.add(type[i]);
    out.put(caption[i], vv);
   }
  }

  /**
   * Attribute names for a table in the current language, ordered by AttrOrder; getDDeffs and
   * getDetCapps use the same filter and order, so they line up with it.
   */
  public static Vector getDetAttrs(String tabName){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrName FROM DefDisplAttributes WHERE DBTabName='" 
                + tabName + "' AND ATTACHMENTS='" + languageS + "' ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }

  /**
   * Defaults column for the table's rows, aligned with getDetAttrs(tabName).
   */
  public static Vector getDDeffs(String tabName){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT Defaults FROM DefDisplAttributes WHERE DBTabName='" 
                + tabName + "' AND  ATTACHMENTS='" + languageS + "' " 
                + "ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Caption column for the table's rows, aligned with getDetAttrs(tabName).
   */
  public static Vector getDetCapps(String tabName){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrCaption FROM DefDisplAttributes WHERE DBTabName='" 
                + tabName + "' AND ATTACHMENTS='" + languageS + "' ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Attribute names for one table narrowed to a single details tab.
   */
  public static Vector getDetAttrs(String tabName, String detTab){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrName FROM DefDisplAttributes WHERE DBTabName='" 
                + tabName + "' AND DetailsTabs='" + detTab + "' " 
                + "AND ATTACHMENTS='" + languageS + "' ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Data type of each attribute on a pane and tab, aligned with getDetCaptions(detPane, detTab).
   */
  public static Vector getDType(String detPane, String detTab){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AttrDType FROM DefDisplAttributes WHERE DetailsPane='" 
                + detPane + "' AND DetailsTabs='" + detTab + "' AND ATTACHMENTS='" 
                + languageS + "' ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Inserts or updates the ItemImage row for one item. The insert path writes values in the order
   * Item_Name, Item_ID, Image_Name with no column list, so that must be the table's column order.
   * The update path skips the first entry and sets only Item_ID and Image_Name.
   */
  public static void setImageLocationDD(String itemName, String imageLocation, String recordId){
   String sqlWhere = " WHERE Item_ID='" + escapeQuotes(recordId) + "' AND Item_Name='" + escapeQuotes(itemName) + "'";
   String[] attrStr = new String[]{"Item_Name", "Item_ID", "Image_Name"};
   Hashtable dta = new Hashtable();
   dta.put("Item_Name", itemName);
   dta.put("Item_ID", recordId);
   dta.put("Image_Name", imageLocation);
   writeTextFToDB("ItemImage", attrStr, dta, sqlWhere); 
  }
  
  
  /**
   * Defaults for a pane and tab, aligned with getDetCaptions(detPane, detTab).
   */
  public static Vector getDDefaults(String detPane, String detTab){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT Defaults FROM DefDisplAttributes WHERE DetailsPane='" 
                + detPane + "' AND DetailsTabs='" + detTab + "' " 
                + " AND  ATTACHMENTS='" + languageS + "' "
                + "ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Each name goes through selectAttribute, and the name itself is kept when no translation comes
   * back, so the result always has the same length as the input.
   */
  public static Vector translateValues(Vector<String> in){
   Vector<String> out = new Vector<String>();
   for(String attrName: in){
    String val = selectAttribute(attrName);
    if(val==null || val.length()==0) val = attrName;
    out.add(val);
   }
   return out;
  }
  
  /**
   * Array form of translateValues; a null input returns null.
   */
  public static String[] translateValues(String[] in){
   if(in==null) return null;
   Vector<String> out = new Vector<String>();
   for(String attrName: in){
    String val = selectAttribute(attrName);
    if(val==null || val.length()==0) val = attrName;
    out.add(val);
   }
   String[] outS = new String[0];
   outS = out.toArray(outS);
   return outS;
  }
  
  /**
   * Each entry may hold several names joined by '#', and each part is translated on its own. With
   * only "Open" having a caption, "Open#Closed" becomes that caption, then '#', then Closed. Null
   * or empty entries come out as "", so positions are kept.
   */
  public static String[] translateSelectionValues(String[] in){
   if(in==null) return null;
   if(in.length==0) return in;
   Vector<String> out = new Vector<String>();
   for(String attrName: in){
    if(attrName!= null && attrName.length()>0){
     String data = "";
     String[] attrs = attrName.split("#");
     for (String attr: attrs) {
      String val = selectAttribute(attr);
      if(val==null || val.length()==0) val = attr;
      if(data.length()>0) data = data +"#";
      data = data + val;
     }
      out.add(data);
    }else out.add("");
   }
   String[] outS = new String[0];
   outS = out.toArray(outS);
   return outS;
  }
  
  /**
   * AllowedVals for a pane and tab, aligned with getDetCaptions(detPane, detTab).
   */
  public static Vector getDSelection(String detPane, String detTab){
   String languageS = PropNames.languageS;
   if(languageS==null || languageS.length()==0) languageS = "EN";
   String query = "SELECT AllowedVals FROM DefDisplAttributes WHERE DetailsPane='" 
                + detPane + "' AND DetailsTabs='" + detTab + "'  " 
                + "AND ATTACHMENTS='" + languageS + "'  " 
                + "ORDER BY AttrOrder ";
   Vector out = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(query, out);   
   return out;
  }
  
  /**
   * Vector.toArray is given a one-element array. For an empty Vector that array itself comes back
   * holding [null]; otherwise a new array of the Vector's size is returned. If any element is not
   * a String, the exception is printed and the one-element array is returned.
   */
  public static String[] getDetCaptionsAddS(String detTab){
   Vector out = getDetCaptionsAdd(detTab);
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * A null is appended before conversion, so three captions give a four-element array whose last
   * entry is null. The write helpers drop such a trailing null from attrStr.
   */
  public static String[] getDetCaptionsS(String detPane, String detTab){
   Vector out = getDetCaptions(detPane, detTab);
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  public static String[] getDetListCaptionsS(String detPane, String detTab){
   Vector out = getDetListCaptions(detPane, detTab);
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * Caller-supplied captions go after the database rows and before the trailing null. They should
   * match the extras given to getDTypeS, getDSelectionS and getDDefaultsS so that positions stay
   * aligned.
   */
  public static String[] getDetCaptionsS(String detPane, String detTab, String[] attrArr){
   Vector out = getDetCaptions(detPane, detTab);
   for (String entry: attrArr) {
    out.add(entry);
   }
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * Types array with a trailing null, aligned with getDetCaptionsS for the same pane and tab.
   */
  public static String[] getDTypeS(String detPane, String detTab){
   Vector out = getDType(detPane, detTab);
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * Types with extras appended; the extras line up with the extra captions only if the callers
   * pass the same count.
   */
  public static String[] getDTypeS(String detPane, String detTab, String[] attrArr){
   Vector out = getDType(detPane, detTab);
   for (String entry: attrArr) {
    out.add(entry);
   }
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * Defaults array with a trailing null.
   */
  public static String[] getDDefaultsS(String detPane, String detTab){
   Vector out = getDDefaults(detPane, detTab);
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }

  /**
   * Allowed-values array with a trailing null.
   */
  public static String[] getDSelectionS(String detPane, String detTab){
   Vector out = getDSelection(detPane, detTab);
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  public static String[] getDSelectionS(String detPane, String detTab, String[] attrArr){
   Vector out = getDSelection(detPane, detTab);
   for (String entry: attrArr) {
    out.add(entry);
   }
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
 
  public static String[] getDDefaultsS(String detPane, String detTab, String[] attrArr){
   Vector out = getDDefaults(detPane, detTab);
   for (String entry: attrArr) {
    out.add(entry);
   }
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * Attribute names for a table as an array ending in null, ready to use as attrStr in the write
   * helpers.
   */
  public static String[] getDetAttrsS(String detAttr){
   Vector out = getDetAttrs(detAttr);
   out.add(null);
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  public static String[] getDetCappsS(String detAttr){
   Vector out = getDetCapps(detAttr);
   out.add(null);
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  public static String[] getDetDeffS(String detAttr){
   Vector out = getDDeffs(detAttr);
   out.add(null);
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  
  
  /**
   * Database names, then additionalArr, then the terminating null.
   */
  public static String[] getDetAttrsS(String detAttr, String[] additionalArr){
   Vector out = getDetAttrs(detAttr);
   for (String entry: additionalArr) {
    out.add(entry);
   }
   out.add(null);
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  public static String[] getDetAttrsS(String detAttr, String detTab,  String[] additionalArr){
   Vector out = getDetAttrs(detAttr, detTab);
   for (String entry: additionalArr) {
    out.add(entry);
   }
   out.add(null);
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  public static String[] getDetAttrsS(String detAttr, String detTab){
   Vector out = getDetAttrs(detAttr, detTab);
   out.add(null);
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * List-pane captions as an array ending in null.
   */
  public static String[] getLstCaptionsS(String detPane){
   Vector out = getLstCaptions(detPane);
   out.add(null); 
   String[] a = new String[1];
   try{
    a = (String[])out.toArray(a);
   }catch(Exception ex){ex.printStackTrace();}
   return a;
  }
  
  /**
   * The INSERT has no column list, so attrStr must give every column in the table's order. A
   * trailing null is ignored. Each value goes through processStringObj, which turns null, empty or
   * "null" into SQL null, so ["A", "B", null] with A="x" and B="" gives VALUES ( 'x', null ). At
   * least one real name is required, otherwise attrStr[nu-1] indexes -1.
   */
  public static void insertTextFToDB(String tableName, String[] attrStr, Hashtable dta){
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;

   String query = "INSERT INTO " + tableName + " VALUES ( ";
   for(int i=0; i<nu-1; ++i){
    query = query + processStringObj(dta.get(attrStr[i])) + ", ";
   }
   query = query + processStringObj(dta.get(attrStr[nu-1])) + ") ";
   UseDB dbC = UseDB.getInstance();
   dbC.updateUnique(query, null);
  }
  
  /**
   * The boolean from selectSet is taken as the answer to whether a row matches; sqlWhere is
   * appended as given and must include its own WHERE.
   */
  public static boolean isInDb(String tableName, String sqlWhere){
   String query = "SELECT * FROM " + tableName + " " + sqlWhere ;
   Vector data = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   boolean isInDB = dbC.selectSet(query, data);
   return isInDB;
  }
  
  /**
   * Inserts only when the WHERE text matches no row and never updates. Values go through
   * processStringS, so an empty or missing value is written as '' rather than SQL null.
   */
  public static void insertStrToDB(String tableName, String[] attrStr, Hashtable dta, String sqlWhere){
   String query = "SELECT * FROM " + tableName + " " + sqlWhere ;
   Vector data = new Vector();
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   boolean isInDB = dbC.selectSet(query, data);
   if(isInDB) return;
   
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;

   query = "INSERT INTO " + tableName + " VALUES ( ";
   for(int i=0; i<nu-1; ++i){
    query = query + processStringS(dta.get(attrStr[i])) + ", ";
   }
   query = query + processStringS(dta.get(attrStr[nu-1])) + ") ";
   dbC = UseDB.getInstance();
   dbC.updateUnique(query, new Hashtable());
  }
  
  /**
   * attrStr[0] is the id. If it is null or blank after trimming, nothing is written and that value
   * comes back. typeStr is matched by substring: anything containing CHAR, such as VARCHAR, is
   * quoted by processStringObj; anything containing DATE goes through NumberUtils.processDateQ;
   * everything else is treated as a number. The trimmed id is returned, but the untrimmed map
   * value is what gets inserted.
   */
  public static String insertTextFToDB(String tableName, String[] attrStr, String[] typeStr, Hashtable dta){
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   
   String query = "INSERT INTO " + tableName + " VALUES ( ";
   String id = (String)dta.get(attrStr[0]);
   if(id==null) return id;
   id = id.trim();
   if((id.length() == 0)) return id;
   
   for(int i=0; i<nu; ++i){
    String dataS = (String)dta.get(attrStr[i]);
    String typeS = typeStr[i];
    if(typeS.indexOf("CHAR")==-1) {
     if(typeS.indexOf("DATE")!=-1){
      dataS = NumberUtils.processDateQ(dataS);
     }else{
      // Characters other than digits, commas and dots are removed, so "12 kg" becomes "12". Commas
      // are then dropped, so "1,234.50" becomes "1234.50". A value left empty is written as 0.
      if(!dataS.matches("[0-9,.]+")) dataS = dataS.replaceAll("[^0-9,.]","");
      if(!(dataS==null || dataS.length()==0 || !dataS.matches("[0-9,.]+"))){
       if(dataS.indexOf(",")>-1) dataS = dataS.replaceAll(",", "");                  
      }else dataS = "0";
     }
    }else {
     dataS = processStringObj(dataS);
    }
    query = query + dataS;
    if(i != nu-1) query = query + ", ";
    else query = query + ") ";
   }
   UseDB dbC = UseDB.getInstance();
   dbC.updateUnique(query, new Hashtable());
   return id;
  }
  
  /**
   * Updates one column of one row. The table, column and key names are spliced in as they stand,
   * and only the two values have their quotes doubled.
   */
  public static void updateAttr(String tablename, String attrName, String attrVal, String keyName, String recordId){
       String sql =  " UPDATE " + tablename + "  SET " + attrName + "='" 
                + escapeQuotes(attrVal) + "' WHERE " + keyName + "='" + escapeQuotes(recordId) + "'";
       UseDB dbC = UseDB.getInstance();
       dbC.updateUnique(sql, null);
  }
  
  /**
   * Starts at index 1, so attrStr[0], the key column in the insert helpers, is never updated.
   * Entries that are missing or hold the text "null" are skipped, and every other value is written
   * as a quoted string. For ["ID", "NAME", "CITY"] with NAME="Bob" and CITY missing, the statement
   * is UPDATE t SET NAME = 'Bob' followed by sqlWhere. When every entry is skipped, query1 stays
   * empty and nothing runs.
   */
  public static void updateTextFToDB(String tableName, String[] attrStr, Hashtable dta, String sqlWhere){
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   String query = "UPDATE " + tableName + " SET ";
   String query1 = "";
   int k = 0;
   for(int i=1; i<nu; i++){
    if(!(dta.get(attrStr[i])==null || ((String)dta.get(attrStr[i])).equals("null") )){
     ++k;
     if(k>1){
      query = query +  ", ";
     }
     query1 = attrStr[i] + " = '" + escapeQuotes((String)dta.get(attrStr[i])) + "' ";
     query = query + query1;
    }
   }  
   if(query1.length()==0) return;
   query = query + sqlWhere;
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
  }
  
  /**
   * Like updateTextFToDB, but empty strings are skipped instead of "null", so this path cannot
   * clear a column to ''. The comma is added only between written pairs.
   */
  public static void updateTextIdToDB(String tableName, String[] attrStr, Hashtable dta, String sqlWhere){
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   String query = "UPDATE " + tableName + " SET ";
   String query1 = "";
   for(int i=1; i<nu; i++){
    if(!(dta.get(attrStr[i])==null || ((String)dta.get(attrStr[i])).length()<=0)){
     if(query1.length()>0) query1 += ", ";
     query1 = query1 + attrStr[i] + " = '" + ((String)dta.get(attrStr[i])).replaceAll("'","''") + "' ";
    }
   }  
   if(query1.length()==0) return;
   query = query + query1 + sqlWhere;
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
  }
  
  /**
   * Typed update that uses the same CHAR and DATE substring tests as the typed insert, but quotes
   * the processed date. A numeric value is kept only if it consists entirely of digits, commas and
   * dots, with the commas removed, so "1,200" becomes 1200. Anything else, such as "$5", becomes
   * 0, because the non-numeric characters are not stripped first here.
   */
  public static void updateTextIdToDB(String tableName, String[] attrStr, String[] typeStr, Hashtable dta, String sqlWhere){
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   String query = "UPDATE " + tableName + " SET ";
   String query1 = "";
   for(int i=1; i<nu; i++){
    if(!(dta.get(attrStr[i])==null || ((String)dta.get(attrStr[i])).length()<=0)){
     if(query1.length()>0) query1 += ", ";
     String dataS = (String)dta.get(attrStr[i]);
     String typeS = typeStr[i];
     if(typeS.indexOf("CHAR")==-1) {
      if(typeS.indexOf("DATE")!=-1){
       dataS = NumberUtils.processDateQ(dataS);
       dataS = "'"+escapeQuotes(dataS)+"'";
      }else{
       if(!(dataS==null || dataS.length()==0 || !dataS.matches("[0-9,.]+"))){
        if(dataS.indexOf(",")>-1) dataS = dataS.replaceAll(",", "");                  
       }else dataS = "0";
      }
     }else {
      dataS = "'"+dataS.replaceAll("'","''") + "'";
     }
     query1 = query1 + attrStr[i] + " = "+ dataS + " ";
    }
   }  
   if(query1.length()==0) return;
   query = query + query1 + sqlWhere;
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
  }
  
  /**
   * Updates the matching row, or inserts every column when the WHERE text matches nothing; a null
   * or empty sqlWhere always leads to an insert.
   */
  public static void writeTextFToDB(String tableName, String[] attrStr, Hashtable dta, String sqlWhere){
   if(testIfInDB(tableName, sqlWhere)){
    updateTextFToDB(tableName, attrStr, dta, sqlWhere);
   }else{
    insertTextFToDB(tableName, attrStr, dta);
   }
  }
  
 /**
  * Keeps one SysSetup row per AttrName and Language pair, with the language defaulting to EN. On
  * update only AttrName and AttrValue are set, because index 0 is skipped.
  */
 public static void writeSetup(String language, String name, String value){
  if(name == null || name.length()==0) return;
  if(language==null|| language.length()==0) language = "EN";
  String tablename = "SysSetup";
  String[] attrStr = new String[]{"Language", "AttrName", "AttrValue"};
  Hashtable<String, String> data = new Hashtable<String, String>();
  data.put("Language", language);
  data.put("AttrName", name);
  data.put("AttrValue", value); 
  String sqlWhere = "WHERE AttrName='" + name + "' AND Language='" + language + "'";
  writeTextFToDB(tablename, attrStr, data, sqlWhere);  
 }
 
 /**
  * Keeps one row per ATTRIBUTE in the setting table; a null value leaves the table untouched.
  */
 public static void writeSetting(String name, String value){
  if(name == null || name.length()==0 || value==null) return;
  String tablename = "setting";
  String[] attrStr = new String[]{"ATTRIBUTE", "VAL"};
  Hashtable<String, String> data = new Hashtable<String, String>();
  data.put("ATTRIBUTE", name);
  data.put("VAL", value); 
  String sqlWhere = "WHERE ATTRIBUTE='" + name + "'";
  writeTextFToDB(tablename, attrStr, data, sqlWhere);  
 }
 
 /**
  * A null value becomes "". On insert processStringObj writes that as SQL null, while on update it
  * is written as '', because updateTextFToDB skips only null and "null".
  */
 public static void writeSettingNoNull(String name, String value){
  if(name == null || name.length()==0) return;
  if(value==null) value = "";
  String tablename = "setting";
  String[] attrStr = new String[]{"ATTRIBUTE", "VAL"};
  Hashtable<String, String> data = new Hashtable<String, String>();
  data.put("ATTRIBUTE", name);
  data.put("VAL", value); 
  String sqlWhere = "WHERE ATTRIBUTE='" + name + "'";
  writeTextFToDB(tablename, attrStr, data, sqlWhere);  
 }
 
 /**
  * Stores the integer as its decimal text through the same upsert.
  */
 public static void writeSetting(String name,  int value){
  if(name == null || name.length()==0) return;
  String tablename = "setting";
  String[] attrStr = new String[]{"ATTRIBUTE", "VAL"};
  Hashtable<String, String> data = new Hashtable<String, String>();
  data.put("ATTRIBUTE", name);
  data.put("VAL", Integer.toString(value)); 
  String sqlWhere = "WHERE ATTRIBUTE='" + name + "'";
  writeTextFToDB(tablename, attrStr, data, sqlWhere);  
 }
 
 /**
  * Returns "" for an empty name, for a missing row, or when VAL comes back null, so callers never
  * get null.
  */
 public static String readSetting(String name){
  if(name == null || name.length()==0) return "";
  Hashtable<String, String> data = new Hashtable<String, String>();
  data.put("ATTRIBUTE", new String());
  data.put("VAL", new String());
  String query = "SELECT * FROM setting WHERE ATTRIBUTE='"+name+"'";
  UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
  dbC.selectUnique(query, data);
  String val = data.get("VAL");
  if(val==null) val = "";
  return val;  
 }
 
 /**
  * True when the stored VERSION_NUMBER equals the version string coded here. When it differs and
  * reset is true, the coded version is written, so the next call returns true. Both values and the
  * result are printed to standard output.
  */
 public static boolean resetVersion(boolean reset){
  boolean res = false;
  String version = readSetting("VERSION_NUMBER"); 
  String currentVersion = "2.9.3";
  System.out.println(version +" "+currentVersion);
  if(version != null && version.equals(currentVersion)) res = true;
  else res = false;
  if(!res && reset)writeSetting("VERSION_NUMBER", "2.9.3");
  System.out.println(res);
  return res;  
 }
 
 /**
  * Same comparison as resetVersion, with no printing and no write.
  */
 public static boolean isCurrentVersion(){
  boolean res = false;
  String version = readSetting("VERSION_NUMBER"); 
  String currentVersion = "2.9.3";
  if(version != null && version.equals(currentVersion)) res = true;
  else res = false;
  return res;  
 }
 
 /**
  * A system counts as new when no VERSION_NUMBER setting is stored; readSetting turns a missing
  * row into "".
  */
 public static boolean isNewSystem(){
  boolean res = false;
  String version = readSetting("VERSION_NUMBER"); 
  if(version==null || version.length()==0) res = true;
  return res;  
 }
 
 /**
  * Uses String.compareTo, which compares character by character rather than by number: "2.10.0"
  * compared with "2.9.3" gives a negative result because '1' sorts before '9'. A missing version
  * counts as earlier than any test version.
  */
 public static boolean isVersionBefore(String testVersion){
  boolean res = false;
  String version = readSetting("VERSION_NUMBER");
  System.out.println("VERSION: ["+version+"]");
  if(version==null || version.length()==0) return true;
  int cmp = version.compareTo( testVersion);
  if(cmp<0) res = true;
  else res = false;
  return res;
 }
  
  /**
   * Skips the query and returns false for a null or empty sqlWhere, which sends the write helpers
   * down their insert path.
   */
  public static boolean testIfInDB(String tableName, String sqlWhere){
   boolean isInDB = false;
   if(!(sqlWhere == null || sqlWhere.length()<=0)){
    String query = "SELECT * FROM " + tableName + " " + sqlWhere ;
    UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
    isInDB = dbC.selectSet(query, new Vector());
   }
   return isInDB;
  }
  
  /**
   * Returns 0 when the id is missing and nothing is written, 1 after an update, and 2 after an
   * insert. An id of NULL in any case skips the lookup and is replaced by "" in dta, which
   * processStringObj then inserts as SQL null.
   */
  public static int writeTextIdToDB(String tableName, String[] attrStr, Hashtable dta, String idName){
    String id = (String)dta.get(idName);
    if(id==null || id.length()==0) return 0;
    String sqlWhere = " WHERE " + idName  + "='" + escapeQuotes(id) + "'";
    String query = "SELECT * FROM " + tableName + " " + sqlWhere ;
    Vector data = new Vector();
    boolean isInDB = false;
    if(!id.equalsIgnoreCase("NULL")){
     UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
     isInDB = dbC.selectSet(query, data);
    }else dta.put(idName, "");
    if(isInDB) {
     updateTextIdToDB(tableName, attrStr, dta, sqlWhere);
    }else{
     insertTextFToDB(tableName, attrStr, dta);
     return 2;
    }
    return 1;
  }
  
  /**
   * With no id but a pattern, the new id is the largest key starting with the pattern, read
   * through getMaximumAttr and NumberUtils.parseBigInteger, plus one, then formatted by
   * NumberUtils.formatBigInteger. If nothing parses, the count starts from 0, so the first id is
   * the formatted 1. Without an id a pattern is required, because id.equalsIgnoreCase runs on the
   * id. For an id of NULL whose field is attrStr[0], the emptied key makes insertTextFToDB return
   * "" without writing.
   */
  public static String writeTextIdToDB(String tableName, String[] attrStr, String[] typeStr, Hashtable dta, String idName, String pattern){
    String id = (String)dta.get(idName);
    if((id==null || id.length()==0) && (pattern != null && pattern.length() >0 )) {
     String attr = getMaximumAttr(tableName, idName, pattern);
     BigInteger bInt = NumberUtils.parseBigInteger(pattern, attr);
     if(bInt==null) bInt = new BigInteger("0");
     bInt = bInt.add(new BigInteger("1"));
     String attr1 = NumberUtils.formatBigInteger(pattern, bInt);
     id = attr1;
     dta.put(idName, id);
    }
    String sqlWhere = " WHERE " + idName  + "='" + escapeQuotes(id) + "'";
    String query = "SELECT * FROM " + tableName + " " + sqlWhere ;
    Vector data = new Vector();
    boolean isInDB = false;
    if(!id.equalsIgnoreCase("NULL")){
     UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
     isInDB = dbC.selectSet(query, data);
    }else dta.put(idName, "");
    if(isInDB) {
     updateTextIdToDB(tableName, attrStr, typeStr, dta, sqlWhere);
    }else{
     id = insertTextFToDB(tableName, attrStr, typeStr, dta);
    }
    return id;
  }
  
  /**
   * Passes a null WHERE, so the id-based WHERE is built further down.
   */
  public static String writeTextIdToDBCounter(String tableName, String[] attrStr, String[] typeStr, Hashtable dta, String idName, String pattern){
   return writeTextIdToDBCounter(tableName, attrStr, typeStr, dta, idName, pattern, null);
  }
  
  /**
   * Like writeTextIdToDB with a pattern, but it also creates an id when there is no pattern. A
   * supplied sqlWhere replaces the id-based match used to choose between UPDATE and INSERT.
   */
  public static String writeTextIdToDBCounter(String tableName, String[] attrStr, String[] typeStr, Hashtable dta, String idName, String pattern, String sqlWhere){
    String id = (String)dta.get(idName);
    if(id==null || id.length()==0) {
     // Without a pattern this returns the largest key compared as strings, or "0" for an empty
     // table, so the first generated id is 1.
     String attr = getMaximumAttr(tableName, idName, pattern);
     if(pattern != null && pattern.length() >0 ) {
      BigInteger bInt = NumberUtils.parseBigInteger(pattern, attr);
      if(bInt==null) bInt = new BigInteger("0");
      bInt = bInt.add(new BigInteger("1"));
      String attr1 = NumberUtils.formatBigInteger(pattern, bInt);
      id = attr1;
     }else{
      // All digits are taken from the largest key and incremented. If the key had non-digit
      // characters, a leading slice as long as their count is kept and the number is padded to the
      // old digit count with NumberUtils.paddedLString. For "INV0042" the digits are 0042, the
      // number becomes 43 and the prefix is INV, so the new id is INV followed by 43 padded to
      // four characters. This assumes the non-digits form a leading prefix. A key with no digits
      // counts from 1, giving 2.
      String attrP = attr.replaceAll("[\\D]","");
      if(attrP.length()==0) attrP = "1";
      BigInteger bInt = new BigInteger(attrP);
      bInt = bInt.add(new BigInteger("1"));
      id = bInt.toString();
      
      int length = attr.length()-attrP.length();
      int length1 = attrP.length();
      if(length > 0){
       String prefix = attr.substring(0, length);
       String suffix = bInt.toString();
       suffix = NumberUtils.paddedLString(suffix, length1, "0");
       id = prefix + suffix;
      }
     }         
     dta.put(idName, id);
    }
    
    if(sqlWhere==null) sqlWhere = " WHERE " + idName  + "='" + escapeQuotes(id) + "'";
    String query = "SELECT * FROM " + tableName + " " + sqlWhere ;
    Vector data = new Vector();
    boolean isInDB = false;
    if(!id.equalsIgnoreCase("NULL")){
     UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
     isInDB = dbC.selectSet(query, data);
    }else dta.put(idName, "");
    if(isInDB) {
     updateTextIdToDB(tableName, attrStr, typeStr, dta, sqlWhere);
    }else{
     id = insertTextFToDB(tableName, attrStr, typeStr, dta);
    }
    return id;
  }  
  
  /**
   * Update on a match, otherwise insertTextUToDB starting at startIndex.
   */
  public static void writeTextUToDB(String tableName, String[] attrStr, Hashtable dta, String sqlWhere, int startIndex){
   if(testIfInDB(tableName, sqlWhere)){
    updateTextFToDB(tableName, attrStr, dta, sqlWhere);
   }else{
    insertTextUToDB(tableName, attrStr, dta, startIndex);
   }
  }
  
  /**
   * Same choice as writeTextUToDB, but inserts through insertTextUToDB0, which fills columns
   * missing from attrStr by their type.
   */
  public static void writeTextUToDB0(String tableName, String[] attrStr, Hashtable dta, String sqlWhere, int startIndex){
   if(testIfInDB(tableName, sqlWhere)){
    updateTextFToDB(tableName, attrStr, dta, sqlWhere);
   }else{
    insertTextUToDB0(tableName, attrStr, dta, startIndex);
   }
  }
 
  
  public static void writeTextUToDB(String tableName, String[] attrStr, Hashtable dta, String sqlWhere){
   writeTextUToDB(tableName, attrStr, dta, sqlWhere, 0);
  }
  
  /**
   * Template write whose generated key is discarded.
   */
  public static void writeTextTemplToDB(String tableName, String[] attrStr, Hashtable dta, String keyAttr, String pattern, String sqlWhere){
   writeTextTemplToDB(tableName, attrStr, dta, keyAttr, pattern, sqlWhere, null, null);
  }
  
  /**
   * Returns the new key when a row is inserted and "" when an existing row is updated. sqlWhere is
   * printed first.
   */
  public static String writeTextTemplToDB(String tableName, String[] attrStr, Hashtable dta, String keyAttr, String pattern, String sqlWhere, String prefix, String defVal){
   System.out.println(sqlWhere);  
   if(testIfInDB(tableName, sqlWhere)){
    updateTextFToDB(tableName, attrStr, dta, sqlWhere);
   }else{
    String transactionId = insertTextTemplToDB(tableName, attrStr, dta, keyAttr, pattern, prefix, defVal);
    return transactionId;
   }
   return "";
  }
  
  /**
   * Every key value is read, the prefixes are stripped, the values are sorted as strings and the
   * last one is returned. The returned value is the stripped form, not the stored one; an empty
   * table gives "".
   */
  public static String getMaxAttr(String tableName, String keyAttr){
   String sql = "SELECT "+keyAttr +" AS MAXATTR FROM "+tableName;
   Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
   data.put("MAXATTR", new Vector<String>());
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(sql, data);
   Vector<String> dataV = data.get("MAXATTR");
   
   Vector<String> sortV = new Vector<String>();
   for (String item: dataV) {
        String entry = item.replaceAll("^A\\w{3}-", "");// drop a leading "Axxx-" prefix
        entry = entry.replaceAll("^C\\w{3}-", "");// drop a leading "Cxxx-" prefix
        sortV.add(entry);
   }
   Collections.sort(sortV);
   
   
   int sz = sortV.size();
   if(sz>0) return sortV.get(sz-1);
   return "";
  }
  
  /**
   * Largest key by string order over every row, or "0" for an empty table.
   */
  public static String getMaximumAttr(String tableName, String keyAttr){
   String sql = "SELECT "+keyAttr +" AS MAXATTR FROM "+tableName;
   Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
   data.put("MAXATTR", new Vector<String>());
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(sql, data);
   Vector<String> dataV = data.get("MAXATTR");
   Collections.sort(dataV);
   int sz = dataV.size();
   if(sz>0) return (String)dataV.get(sz-1);
   return "0";
  }
  
  /**
   * Only keys starting with patternPrefix are considered, so with "INV" the other key families are
   * ignored. A null or empty prefix falls back to the whole table.
   */
  public static String getMaximumAttr(String tableName, String keyAttr, String patternPrefix){
  if(patternPrefix==null || patternPrefix.length()==0) return getMaximumAttr(tableName, keyAttr);
  
   String sql = "SELECT "+keyAttr +" AS MAXATTR FROM "+tableName
               + " WHERE " + keyAttr + " LIKE '" + patternPrefix + "%'" ;
   
   Hashtable<String, Vector<String>> data = new Hashtable<String, Vector<String>>();
   data.put("MAXATTR", new Vector<String>());
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectSet(sql, data);
   Vector<String> dataV = data.get("MAXATTR");
   Collections.sort(dataV);
   int sz = dataV.size();
   if(sz>0) return (String)dataV.get(sz-1);
   return "0";
  }
  
  /**
   * The key is either defaultVal or the next number after getMaxAttr, formatted by pattern with
   * prefix prepended. It goes out as the first value, followed by every attrStr entry quoted, with
   * missing ones as ''. The table's first column is therefore the key, and attrStr lists the
   * remaining columns.
   */
  public static String insertTextTemplToDB(String tableName, String[] attrStr, Hashtable dta, String keyAttr, String pattern, String prefix, String defaultVal){
   String attr = "";
   if(defaultVal!=null && defaultVal.length()>0) attr = defaultVal;// a supplied default value is used as the key as is
   else{  
    attr = getMaxAttr(tableName, keyAttr);
    BigInteger bInt = NumberUtils.parseBigInteger(pattern, attr);
    bInt = bInt.add(new BigInteger("1"));
    attr = NumberUtils.formatBigInteger(pattern, bInt);

    if(prefix != null) attr = prefix+attr;
   }
   String attr0 = attr;
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   String query = "INSERT INTO " + tableName + " VALUES ( '" + escapeQuotes(attr) + "', ";
   for(int i=0; i<nu; i++){
    attr = dta.get(attrStr[i])!=null?(String)dta.get(attrStr[i]):"";
    // Doubling the quotes and then collapsing four into two means that input which was already
    // escaped is not doubled again: "O'Brien" and "O''Brien" both become O''Brien.
    attr = attr.replaceAll("'", "''");
    attr = attr.replaceAll("''''", "''");
    query = query + "'" + attr + "'";
    if(i<nu-1) query = query + ", ";
   }
   query = query + ") ";
   String sqlWhere = " WHERE " + keyAttr + "='" + escapeQuotes(attr0) + "'";
   System.out.println("insertTextTemplToDB =====================================");
   // If the insert throws, the row is assumed to exist and is updated by its key instead; the
   // generated key is returned either way.
   try{
    System.out.println(query);
    UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
    dbC.updateUnique(query, new Hashtable());
   }catch(Exception ex){
    System.out.println("UPDATE [" + sqlWhere + "]");
    updateTextFToDB(tableName, attrStr, dta, sqlWhere);
   }
   System.out.println("insertTextTemplToDB =====================================");
   return attr0;
  }
  
  /**
   * Reads the column under the MAXATTR alias and keeps the value that selectUniqueLast leaves
   * there. There is no ORDER BY, so "last" follows the order in which the database returns rows.
   */
  public static String getMaxRecordId(String tableName, String attrStr){
   String sql = "SELECT " + attrStr + " AS MAXATTR FROM "+tableName;
   Hashtable<String, String> data = new Hashtable<String, String>();
   data.put("MAXATTR", new String());
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectUniqueLast(sql, data);
   String attr = data.get("MAXATTR");
   return attr;
  }
  
  /**
   * The new key is the pattern-formatted successor of the first column's value from the last
   * returned row. It replaces attrStr[0], so the loop starts at 1. Only types equal to VARCHAR, or
   * starting with BLOB, are quoted. DATE values are quoted, or written as SQL null when empty, and
   * other types go out raw, with empty written as 0.
   */
  public static String insertTextTemplToDB(String tableName, String[] attrStr, String[] typeStr, Hashtable dta, String pattern){
   String sql = "SELECT "+attrStr[0] +" AS MAXATTR FROM "+tableName;
   Hashtable<String, String> data = new Hashtable<String, String>();
   data.put("MAXATTR", new String());
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectUniqueLast(sql, data);
   String attr = data.get("MAXATTR");
   BigInteger bInt = NumberUtils.parseBigInteger(pattern, attr);
   bInt = bInt.add(new BigInteger("1"));
   String attr0 = NumberUtils.formatBigInteger(pattern, bInt);
   String query = "INSERT INTO " + tableName + " VALUES ( '" + attr0 + "', ";
   for(int i=1; i<attrStr.length; i++){
    attr = dta.get(attrStr[i])!=null?(String)dta.get(attrStr[i]):"";
    if(typeStr.length>i && (typeStr[i].equalsIgnoreCase("VARCHAR") || typeStr[i].startsWith("BLOB"))){
     attr = "'" + escapeQuotes(attr) + "'";
    }else if(typeStr.length>i && typeStr[i].equalsIgnoreCase("DATE")){
     if(attr.length()>0) attr = "'" + escapeQuotes(attr) + "'";
     else attr = "null";
    }else if(attr.length()==0) attr = "0";
    
    query = query + attr;
    if(i<attrStr.length-1) query = query + ", ";
    else query = query + ")";
   }
   dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
   return attr0;
  }
  
  /**
   * Update on a match, otherwise insert and return what insertTextToDB returns. It passes an empty
   * pattern.
   */
  public static String writeTextToDB(String tableName, String[] attrStr, String[] typeStr, Hashtable dta, String sqlWhere){
   if(isInDb(tableName, sqlWhere)){
    updateTextIdToDB(tableName, attrStr, typeStr, dta, sqlWhere);
   }else{
    String transactionId = insertTextToDB(tableName, attrStr, typeStr, dta, "");
    return transactionId;
   }
   return "";
  }
  
  /**
   * Same type rules as the typed template insert, but every attrStr entry, including index 0, is
   * written from dta. The computed successor key is only returned; it is not inserted.
   */
  public static String insertTextToDB(String tableName, String[] attrStr, String[] typeStr, Hashtable dta, String pattern){
   String sql = "SELECT "+attrStr[0] +" AS MAXATTR FROM "+tableName;
   Hashtable<String, String> data = new Hashtable<String, String>();
   data.put("MAXATTR", new String());
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.selectUniqueLast(sql, data);
   String attr = data.get("MAXATTR");
   BigInteger bInt = NumberUtils.parseBigInteger(pattern, attr);
   bInt = bInt.add(new BigInteger("1"));
   String attr0 = NumberUtils.formatBigInteger(pattern, bInt);
   String query = "INSERT INTO " + tableName + " VALUES ( ";
   for(int i=0; i<attrStr.length; i++){
    attr = dta.get(attrStr[i])!=null?(String)dta.get(attrStr[i]):"";
    if(typeStr.length>i && (typeStr[i].equalsIgnoreCase("VARCHAR") || typeStr[i].startsWith("BLOB"))){
     attr = "'" + escapeQuotes(attr) + "'";
    }else if(typeStr.length>i && typeStr[i].equalsIgnoreCase("DATE")){
     if(attr.length()>0) attr = "'" + escapeQuotes(attr) + "'";
     else attr = "null";
    }else if(attr.length()==0) attr = "0";    
    query = query + attr;
    if(i<attrStr.length-1) query = query + ", ";
    else query = query + ")";
   }
   dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
   return attr0;
  }
  
  /**
   * Writes SQL null as the first value in place of attrStr[0], then the rest with the same
   * VARCHAR, BLOB and DATE rules.
   */
  public static void insertTextUToDB(String tableName, String[] attrStr, String[] typeStr, Hashtable dta){
   String query = "INSERT INTO " + tableName + " VALUES ( null, ";
   String attr = "";
   for(int i=1; i<attrStr.length; i++){
    attr = dta.get(attrStr[i])!=null?(String)dta.get(attrStr[i]):"";
    if(typeStr.length>i && (typeStr[i].equalsIgnoreCase("VARCHAR") || typeStr[i].startsWith("BLOB"))){
     attr = "'" + escapeQuotes(attr) + "'";
    }else if(typeStr.length>i && typeStr[i].equalsIgnoreCase("DATE")){
     if(attr.length()>0) attr = "'" + escapeQuotes(attr) + "'";
     else attr = "null";
    }else if(attr.length()==0) attr = "0";
    query = query + attr;
    if(i<attrStr.length-1) query = query + ", ";
    else query = query + ")";
   }
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
  }
  
  
 /**
  * Writes SQL null first, then every attrStr value from startInd on as a quoted string, with
  * missing entries as ''. The column list read from getTableAttrsDet does not affect the
  * statement.
  */
 public static void insertTextUToDB(String tableName, String[] attrStr, Hashtable dta, int startInd){
   UseDB dbC = UseDB.getInstance();
   Vector<Vector<String>> attrsH = UseDB.getTableAttrsDet(tableName);
   Vector<String> attrs = new Vector<String>();
   Vector<String> types = new Vector<String>();
   int sz0 = attrsH.size();
   for(int i=0; i<sz0; i++){
    Vector<String> hh = attrsH.get(i);
    attrs.add(hh.get(0));
    types.add(hh.get(1));
   }
   int sz;
   sz = attrs.size();
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;

   String attr = "";
   String query = "INSERT INTO " + tableName + " VALUES ( null ";
   for(int i=startInd; i<nu; i++){
    query = query + ", ";
    attr = dta.get(attrStr[i])!=null?(String)dta.get(attrStr[i]):"";
    query = query + "'"+escapeQuotes(attr)+"' ";
    if(i==nu-1) query = query + ") ";
   }
   dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
  }
  
  
  /**
   * Walks the table's own columns, from UseDB.getTableAttrsDet, from startInd up to the column
   * count minus startInd. Where the attrStr name at the same position is one of the column names,
   * its value is quoted; otherwise DECIMAL and INTEGER columns get 0 and all others get null. The
   * check upper-cases attrStr, so the column names must come back in upper case.
   */
  public static void insertTextUToDB0(String tableName, String[] attrStr, Hashtable dta, int startInd){
   UseDB dbC = UseDB.getInstance();
   Vector<Vector<String>> attrsH = UseDB.getTableAttrsDet(tableName);
   Vector<String> attrs = new Vector<String>();
   Vector<String> types = new Vector<String>();
   int sz0 = attrsH.size();
   for(int i=0; i<sz0; i++){
    Vector<String> hh = attrsH.get(i);
    attrs.add(hh.get(0));
    types.add(hh.get(1));
   }
   int sz;
   sz = attrs.size();
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   sz = sz - startInd;
   String attr = "";
   String query = "INSERT INTO " + tableName + " VALUES ( null ";
   for(int i=startInd; i<sz; i++){
    query = query + ", ";
    if(i < nu && attrs.contains(attrStr[i].toUpperCase())){
     attr = dta.get(attrStr[i])!=null?(String)dta.get(attrStr[i]):"";
     query = query + "'"+escapeQuotes(attr)+"' ";
    }else {
     String type = types.get(i);
     if(type.equalsIgnoreCase("DECIMAL") || type.equalsIgnoreCase("INTEGER") )
      query = query + "0";
     else query = query + "null";
    }
    if(i==sz-1) query = query + ") ";
   }
   dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
  }
  
  public static void insertTextUToDBA(String tableName, String[] attrStr, Hashtable dta, int startInd){
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   String attr = "";
   String query = "INSERT INTO " + tableName + " VALUES ( null ";
   for(int i=startInd; i<nu; i++){
    query = query + ", ";
    // A missing map entry becomes the SQL word null; a present one is quoted with its quotes
    // doubled.
    attr = dta.get(attrStr[i])!=null?"'" + escapeQuotes((String)dta.get(attrStr[i])) + "'":null;
    query = query + attr + ", ";
    if(i==nu-1) query = query + ") ";
   }
   UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
   dbC.updateUnique(query, new Hashtable());
  }
  
  /**
   * Doubles single quotes. A null argument comes back as null, which string concatenation turns
   * into the text null, so the caller's surrounding quotes produce 'null'.
   */
  private static String escapeQuotes(String str){
    if(str==null) return null;
    return str.replace("'", "''");
  }
  
  static boolean stringNotEmpty(String str){
    if(str==null || str.length()<=0) return false;
    return true;
  }
  
  /**
   * Deletes every row of the table.
   */
  public static void deleteFromDB(String tableName){
   String query = "DELETE FROM "+tableName ;
   UseDB dbC = UseDB.getInstance();
   dbC.updateUnique(query, null);
  }
 
  /**
   * With no idName, str is used as the whole condition; otherwise the condition is idName='str',
   * so ("T", "ID", "7") gives DELETE FROM T WHERE ID='7'. An empty condition runs no statement, so
   * this overload never clears a whole table.
   */
  public static void deleteFromDB(String tableName, String idName, String str){
   String query = "DELETE FROM "+tableName ;
   String sqlWhere = "";
   if(idName==null || idName.length()==0) sqlWhere = str;
   else if(!(str==null || str.length()<=0)) sqlWhere = idName + "='" + str+"'";
   sqlWhere = sqlWhere.trim();
   if(sqlWhere.length()>0) {
    sqlWhere = " WHERE " + sqlWhere;
    query = query + sqlWhere;
    UseDB dbC = UseDB.getInstance();
    dbC.updateUnique(query, new Hashtable());
   }
  }
  
  /**
   * sqlWhere must leave out the WHERE keyword, because it is added here, unlike in the write
   * helpers.
   */
  public static void deleteFromDB(String tableName, String sqlWhere){
   String query = "DELETE FROM "+tableName ;
   query = query + " WHERE " + sqlWhere;
   UseDB dbC = UseDB.getInstance();
   dbC.updateUnique(query, new Hashtable());
  }
  
  /**
   * cStr holds column names for the UPDATE, and attrStr holds the keys into dta. The last attrStr
   * entry is always left out. The INSERT starts with recordId quoted, or with the bare word null
   * when recordId is null. Whether anything is written depends only on the last included
   * attribute, attrStr[nu-1]: if its value renders as null, nothing is written.
   */
  public static void writeTextFToDB(String tableName, String[] cStr, String[] attrStr, Hashtable dta, String sqlWhere, String recordId){
   String query = new String();
   boolean isInDB = false;
   
   if(!(sqlWhere == null || sqlWhere.length()<=0)){
    query = "SELECT * FROM " + tableName + " " + sqlWhere ;
    UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
    isInDB = dbC.selectSet(query, new Vector());
   }
   
   int nu = attrStr.length-1;
   boolean writeToDb = false;
   if(!isInDB){
    if(recordId!=null) recordId = "'"+escapeQuotes(recordId)+"'";
    query = "INSERT INTO " + tableName + " VALUES ( " + recordId + " ";
    for(int i=0; i<nu; i++){
     query = query + ", ";
     if(!processDataType(dta.get(attrStr[nu-1])).equals("null")) writeToDb = true;
     query = query + processDataType(dta.get(attrStr[i])) + " ";
     if(i==nu-1) query = query + ") ";
    }   
   }else{
    query = "UPDATE " + tableName + " SET ";
    for(int i=0; i<nu; i++){
     query = query + cStr[i] + " = " + processDataType(dta.get(attrStr[i]));
     if(i != nu-1) query = query + ", ";
     if(!processDataType(dta.get(attrStr[nu-1])).equals("null")) writeToDb = true;
    }
    query = query + sqlWhere;
   }
   if(writeToDb) {
    UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
    dbC.updateUnique(query, new Hashtable());
   }
  }
  
  
  /**
   * obj must be a String or null, since it is cast; values are quoted.
   */
  public static String processStringObj(Object obj){
   return processStringObj(obj, true);
  }
  
  /**
   * Null, empty or the text "null" becomes the SQL word null. Otherwise quotes are doubled and
   * four collapse back to two, the value is quoted if asked, and every '$' is removed, so "$1,200"
   * becomes '1,200'.
   */
  public static String processStringObj(Object obj, boolean quotes){
   String out = "null";
   if(obj != null && ((String)obj).length()>0) {
    if(((String)obj).equals("null")) return out;
    out = ((String)obj).replaceAll("'", "''");
    out = out.replaceAll("''''", "''");
    if(quotes) out = "'" + out + "'";
    out = out.replaceAll("\\$","");
   }
   return out;
  }
  
  /**
   * Same escaping as processStringObj, but a null or empty value becomes the empty literal ''
   * instead of SQL null, and the value is always quoted.
   */
  public static String processStringS(Object obj){
   String out = "";
   if(obj!=null && ((String)obj).length()>0) {
    if(((String)obj).equals("null")) return out;
    out = ((String)obj).replaceAll("'", "''");
    out = out.replaceAll("''''", "''");
    out = "'" + out + "'";
    out = out.replaceAll("\\$","");
   }else out = "''";
   return out;
  }
  
  public static String processDataType(Object cmp){
   return processDataType(cmp, null);
  }
  
  /**
   * Picks a conversion by the suffix of the runtime class name and returns an SQL literal: quoted
   * text, the word null, or for ANumericField the unquoted NumberUtils.showMoney text. ATextField
   * keeps empty text as '' and turns '/' into '-', so "12/05" becomes '12-05'. A plain JTextField
   * gives null when empty. A combo box with no selection gives ''. map, when given, translates the
   * selected display text into the stored value. Dates use Utils.simpleDateFormat. A class that
   * matches nothing gives null.
   */
  public static String processDataType(Object cmp, Hashtable map){
   String ret = "null";
   if(cmp==null) return ret;
   String name = cmp.getClass().getName();
   if(name.endsWith("ATextField")){
    String val = (String)((JTextField)cmp).getText();
    val = val.replaceAll("'", "''");
    val = val.replaceAll("/", "-");
    ret = "'"+val+"'";
   }else if(name.endsWith("JTextField")){
    String val = (String)((JTextField)cmp).getText();
    if(val.length()>0) ret = "'"+escapeQuotes(val)+"'";
    else ret = "null";
   }else if(name.endsWith("ATextArea")){
    ret =  "'"+(((ATextArea)cmp).getText()).replaceAll("'", "''")+"'";
   }else if(name.endsWith("ANumericField")){
    ret =  venice.utils.NumberUtils.showMoney(((ANumericField)cmp).getValue().doubleValue());
   }else if(name.endsWith("DateChooserField")){
    SimpleDateFormat df = Utils.simpleDateFormat;
    if((((DateChooserField)cmp).getDate() )==null) ret = "null";
    else
    ret =  "'"+df.format(((DateChooserField)cmp).getDate()).replaceAll("'", "''")+"'";
   }else if(name.endsWith("ComboBox")){
    if(((JComboBox)cmp).getSelectedItem()==null) ret = "''";
    else{
     String data = (String)((JComboBox)cmp).getSelectedItem();
     if(map!=null && map.get(data)!=null) data = (String)map.get(data);
     ret =  "'"+(data.replaceAll("'", "''"))+"'";
    }
   }else if(name.endsWith("JFieldBtPanelI")){
    ret = "'"+(((JFieldBtPanelI)cmp).getText()).replaceAll("'", "''")+"'";
   }else if(name.endsWith("JFieldBtPanelA")){
    ret = "'"+(((JTextField)cmp).getText()).replaceAll("'", "''")+"'";
   }else if(cmp instanceof String){
    String val = cmp.toString();
    if(val.length()>0) ret = "'" + escapeQuotes(val) + "'";
    else ret = "null";
   }else if(name.endsWith("EditorPaneFull")){
    EditorPaneFull pane = (EditorPaneFull)cmp;
    String text = Utils.writeHtmlString(pane.contents.getScroller().getEkitCore().getTextPane().getDocument());
    ret =  "'"+text.replaceAll("'", "''")+"'";
   }else  if(name.endsWith("EditorPane")){
    EditorPane pane = (EditorPane)cmp;
    String text = Utils.writeHtmlString(pane.getScroller().getEkitCore().getTextPane().getDocument());
    ret =  "'"+text.replaceAll("'", "''")+"'";
   }
   return ret;
  }
  
  /**
   * Returns raw field text with no quoting or escaping, and "" for null, for an unset date or for
   * an unknown type. The indexOf(...) > 0 tests need the simple name to follow a package prefix in
   * the class name.
   */
  public static String getFieldData(Object cmp){
   String ret = "";
   if(cmp==null) return ret; 
   if(cmp.getClass().getName().indexOf("ATextField")>0) ret = (String)((JTextField)cmp).getText();
   else if(cmp.getClass().getName().indexOf("ATextArea")>0) ret = (String)((ATextArea)cmp).getText();
   else if(cmp.getClass().getName().indexOf("ANumericField")>0) 
    ret = venice.utils.NumberUtils.showMoney(((ANumericField)cmp).getValue().doubleValue());
   else if(cmp.getClass().getName().indexOf("DateChooserField")>0) {
    SimpleDateFormat df = Utils.simpleDateFormat;
    if((((DateChooserField)cmp).getDate() )!=null)
    ret =  (df.format(((DateChooserField)cmp).getDate()));
   }else if(cmp.getClass().getName().indexOf("JComboBox")>0)
    ret =  (String)((JComboBox)cmp).getSelectedItem();
   else if(cmp.getClass().getName().indexOf("JFieldBtPanelI")>0) ret=((JFieldBtPanelI)cmp).getText();
   return ret;
  }
  
  /**
   * Same write without a display-to-stored value map for combo boxes.
   */
  public static void writeTextFToDB(String tableName, String[] cStr, String[] attrStr, Hashtable dta, String sqlWhere, String recordId, boolean recIdFirstAttr, boolean insert){
   writeTextFToDB(tableName, cStr, attrStr, dta,sqlWhere, recordId, recIdFirstAttr, insert, null);
  }
  
  /**
   * Inserts when the WHERE text matches nothing or when insert is true; otherwise updates.
   * recIdFirstAttr makes the loops start at 1, so attrStr[0] is left to recordId. With attrStr
   * ["ID", "NAME", "DATE", null], recIdFirstAttr true and recordId 7, the statement is VALUES (
   * '7' , 'Bob' , null ). The update sets cStr[i] from attrStr[i] over the same range. Nothing
   * runs when every rendered value is null.
   */
  public static void writeTextFToDB(String tableName, String[] cStr, String[] attrStr, Hashtable dta, String sqlWhere, String recordId, boolean recIdFirstAttr, boolean insert, Hashtable map){
   String query = "SELECT * FROM " + tableName + " " + sqlWhere ;
   UseDB dbC = UseDB.getInstance();
   boolean isInDB = dbC.selectSet(query, new Vector());
   int nu = attrStr.length;
   if(attrStr[nu-1]==null) --nu;
   
   boolean writeToDb = false;
   int init = recIdFirstAttr?1:0;
   String data = new String();
   if(!isInDB || insert){
    query = "INSERT INTO " + tableName + " VALUES ( '" + escapeQuotes(recordId) + "' ";
    for(int i=init; i<nu; i++){
     query = query + ", ";
     if(attrStr[i]!=null)
      data = processDataType(dta.get(attrStr[i]), map);
     else
      data = "null";
     if(!data.equals("null")) writeToDb = true;
     query = query + data + " ";
     if(i == nu-1) query = query + ") ";
    }
   }else{
    query = "UPDATE " + tableName + " SET ";
    for(int i=init; i<nu-1; i++){
     data = processDataType(dta.get(attrStr[i]), map);
     query = query + cStr[i] + " = " + data + ", ";
     if(!data.equals("null")) writeToDb = true;
    }
    data = processDataType(dta.get(attrStr[nu-1]), map);
    if(!data.equals("null")) writeToDb = true;
    query = query + cStr[nu-1] + " = " + data + " " ;
    query = query + sqlWhere;
   }
   if(writeToDb) {
    dbC = UseDB.getInstance();
    dbC.updateUnique(query, new Hashtable());
   }
  }
  
  /**
   * Values are looked up by cStr and the UPDATE column names come from attrStr, the opposite of
   * writeTextFToDB. The INSERT starts with null and ends with secondId, or null when there is no
   * secondId.
   */
  public static void writeTextUToDBLast(String tableName, String[] attrStr, String[] cStr, Hashtable dta, String sqlWhere, String secondId, String firstId, boolean recIdFirstAttr, boolean insert){
   boolean isInDB = false;
   String query = "";
   if(sqlWhere==null && firstId!=null ) sqlWhere = "Record_ID='"+escapeQuotes(firstId)+"'";
   if(!(sqlWhere == null || sqlWhere.length()<=0)){
    query = "SELECT * FROM " + tableName + " " + sqlWhere ;
    UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
    isInDB = dbC.selectSet(query, new Vector());
   }
   
   int nu = (cStr[cStr.length-1]==null?cStr.length-1:cStr.length) ;
   boolean writeToDb = false;
   int init = recIdFirstAttr?1:0;
   String data = new String();
   if(!isInDB || insert){
    query = "INSERT INTO " + tableName + " VALUES ( null,  ";
    for(int i=init; i<nu-1; i++){
     data = processDataType(dta.get(cStr[i]));
     if(!data.equals("null")) writeToDb = true;
     query = query + data + ", ";
    }
    data = processDataType(dta.get(cStr[nu-1]));
    if(!data.equals("null")) writeToDb = true;
    query = query + data + ", ";
    if(secondId!=null) query = query + "'"+escapeQuotes(secondId) +"') ";
     else              query = query + " null )";
   }else{
    query = "UPDATE " + tableName + " SET ";
    for(int i=1; i<nu-2; i++){
     data = processDataType(dta.get(cStr[i-1]));
     query = query + attrStr[i] + " = " + data + ", ";
     if(!data.equals("null")) writeToDb = true;
    }
    data = processDataType(dta.get(cStr[nu-2]));
    query = query + attrStr[nu-1] + " = " + data + " " ;
    query = query + " " + sqlWhere;
   }
   if(writeToDb) {
    UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
    dbC.updateUnique(query, new Hashtable());
   }
  }
  
  /**
   * Uses RECORD_ID as the id column and initI -1, so the update values start at the same index as
   * the columns.
   */
  public static String writeTextUToDB(String tableName, String[] attrStr, String[] cStr, Hashtable dta, String sqlWhere, String secondId, String firstId, boolean recIdFirstAttr, boolean insert){
   return  writeTextUToDB(tableName, attrStr, cStr, dta, sqlWhere, secondId, firstId, recIdFirstAttr, insert, -1, "RECORD_ID");
  }
  
   /**
    * The INSERT starts with null, then secondId when given, then the values keyed by cStr from
    * init on. The UPDATE pairs attrStr[i] with cStr[k], where k starts at initI when it is zero or
    * more and otherwise at init. With init 1 and initI 0, attrStr[1] gets the value for cStr[0].
    */
   public static String writeTextUToDB(String tableName, String[] attrStr, String[] cStr, Hashtable dta, String sqlWhere, String secondId, String firstId, boolean recIdFirstAttr, boolean insert, int initI, String idName){
   boolean isInDB = false;
   String query = "";
   String recordId = "";
   Vector<String> keys = new Vector(dta.keySet());
   // With no WHERE text, firstId becomes both the match and the returned record id.
   if(sqlWhere==null && firstId!=null ) {
    sqlWhere =  idName +"='"+escapeQuotes(firstId)+"'";
    recordId = firstId;
   }
   
   if(!(sqlWhere == null || sqlWhere.length()<=0)){
    query = "SELECT * FROM " + tableName + " " + sqlWhere ;
    UseDB dbC = UseDB.getInstance(venice.utils.Utils.dbName);
    isInDB = dbC.selectSet(query, new Vector());
   }
   int nu = (cStr[cStr.length-1]==null?cStr.length-1:cStr.length) ;
   boolean writeToDb = false;
   int init = recIdFirstAttr?1:0;
   String data = new String();
   if(!isInDB || insert){
    if(secondId!=null) query = "INSERT INTO " + tableName + " VALUES ( null, '"+escapeQuotes(secondId)+"', ";
    else query = "INSERT INTO " + tableName + " VALUES ( null,  ";
    for(int i=init; i<nu-1; i++){
     data = processDataType(dta.get(cStr[i]));
     if(!data.equals("null")) writeToDb = true;
     query = query + data + ", ";
    }
    data = processDataType(dta.get(cStr[nu-1]));
    if(!data.equals("null")) writeToDb = true;
    query = query + data + ") ";
   }else{
    query = "UPDATE " + tableName + " SET ";
    int k = initI<0?init:initI;
    for(int i=init; i<nu-1; i++){
     data = processDataType(dta.get(cStr[k]));
     query = query + attrStr[i] + " = " + data + ", ";
     if(!data.equals("null")) writeToDb = true;
     k++;
    }
    data = processDataType(dta.get(cStr[k]));
    if(!data.equals("null")) writeToDb = true;
    query = query + attrStr[nu-1] + " = " + data + " " ;
    query = query + sqlWhere;
   }
   if(writeToDb) {
    UseDB dbC = UseDB.getInstance();
    dbC.updateUnique(query, new Hashtable());
    // After a write, a WHERE text made only of spaces, including "", fetches MAX(idName) so the
    // new row's id can be returned. A null sqlWhere without firstId returns "".
    if(recordId==null || (recordId.length()==0 && (sqlWhere!=null && sqlWhere.matches("[ ]*")))){
     query = " SELECT MAX(" + idName +") AS VAL  FROM  " + tableName;
     Hashtable<String,String> dtaH = new Hashtable<String, String>();
     dtaH.put("VAL", "");
     dbC.selectUnique(query, dtaH);
     recordId = dtaH.get("VAL");
    } 
   }
   return recordId;
  }
  
  
  /**
   * Null entries of in1, such as a trailing terminator, are dropped, but in2 is copied as it is,
   * so a trailing null in in2 remains. If both arrays are empty, the result is [null].
   */
  public static String[] mergeArrays(String[] in1, String[] in2){
   Vector outStr = new Vector();
   for(int i=0; i<in1.length; i++) {
    if(in1[i]!=null) outStr.add(in1[i]);
   }
   for(int i=0; i<in2.length; i++) outStr.add(in2[i]);
   String[] out = new String[1];
   out = (String[])outStr.toArray(out);
   return out;
  }
  
  /**
   * Upper-cases each entry and keeps nulls in place.
   */
  public static String[] arrayToUpper(String[] in1){
   Vector outStr = new Vector();
   for(int i=0; i<in1.length; i++) {
    String val = in1[i];
    if(val!=null) val = val.toUpperCase();
    outStr.add(val);
   }   
   String[] out = new String[1];
   out = (String[])outStr.toArray(out);
   return out;
  } 
  
  /**
   * init is a regular expression, since replaceAll is used, so "." matches any character; a
   * literal needs its special characters escaped. Null entries are kept.
   */
  public static String[] substituteInArray(String[] in1, String init, String subst){
   Vector outStr = new Vector();
   for(int i=0; i<in1.length; i++) {
    outStr.add(in1[i]!=null?in1[i].replaceAll(init, subst):in1[i]);
   }   
   String[] out = new String[1];
   out = (String[])outStr.toArray(out);
   return out;
  } 
  
  /**
   * in must be a String or null; null or empty gives subst.
   */
  public static String stringSubstitute(Object in, String subst){
   if(in==null) return subst;
   String ss = (String)in;
   String ret = ((ss==null || ss.length()==0)?subst:ss);
   return ret;
  }
  
 /**
  * Null or empty becomes "0"; any other text is returned unchanged.
  */
 public static String zeroSubstitute(Object in){
  return stringSubstitute(in,"0");
 }
 
  /**
   * textLabel maps keys to components, and attrDta maps the same keys to Vectors whose element 0
   * is the data key, as getAttrData builds them. The values() and keySet() views of the same
   * unchanged Hashtable list entries in the same order, so index i pairs a key with its component.
   * Each component's current content is stored into data under that key.
   */
  public static void fillTheDataH(Hashtable textLabel, Hashtable data, Hashtable attrDta){
   Vector valuesV = new Vector(textLabel.values());
   Vector keysV = new Vector(textLabel.keySet());
   for(int i=0; i<valuesV.size(); ++i){
    String keyStr = (String)((Vector)attrDta.get(keysV.elementAt(i))).elementAt(0);
    String defString = (String)data.get(keyStr);
    if(defString==null) defString="";
    Object cmp = valuesV.elementAt(i);
    if(cmp.getClass().getName().indexOf("ATextField")>0) {
     JTextField fl = (JTextField)cmp;
     data.put(keyStr,(String)((JTextField)fl).getText());
    }else if(cmp.getClass().getName().indexOf("ATextArea")>0){
     ATextArea fl = (ATextArea)cmp;
     data.put(keyStr,(String)((ATextArea)fl).getText());
    }else if(cmp.getClass().getName().indexOf("ANumericField")>0){
     ANumericField fl = (ANumericField)cmp;
     // Numeric text loses '$' and commas, and empty text becomes "0", so "$1,250.00" is stored as
     // "1250.00".
     String dtS = ((ANumericField)fl).getText();
     if(dtS == null || dtS.length()==0)dtS="0";
     dtS = dtS.replaceAll("\\$","");
     dtS = dtS.replaceAll(",", "");
     data.put(keyStr,dtS);
    }else if(cmp.getClass().getName().indexOf("DateChooserField")>0){
     DateChooserField fl = (DateChooserField)cmp;
     SimpleDateFormat df = Utils.simpleDateFormat;
     Date dt = (((DateChooserField)fl).getDate() );
     String dateS = "null";
     // An unset date is stored as the text "null", which updateTextFToDB skips and
     // processStringObj renders as SQL null.
     if(dt==null) data.put(keyStr, "null");
     else data.put(keyStr,df.format(dt));
    }else if(cmp.getClass().getName().indexOf("JComboBox")>0){
     JComboBox fl = (JComboBox)cmp;
     // The selected item is stored as it is; a Hashtable rejects null values, so a combo box with
     // no selection makes this put throw.
     data.put(keyStr,((JComboBox)fl).getSelectedItem());
    }
   }
  }
  
  /**
   * The named entry must exist and be a DateChooserField; it is set to the current date and time.
   */
  public static void setupCurrentDate(Hashtable feildLH, String name){
   DateChooserField df = (DateChooserField)feildLH.get(name);
   df.setDate(new Date());
  }
  
 
  
}
