/*
 * Shows a dialog that pairs each CSV column name with a table attribute through combo boxes, then
 * imports chart-of-accounts rows from the file on a background thread. importData collects the
 * choices and builds a map from table attribute to CSV column, then hands it to importDataFromCSV.
 * For each parsed row, that method fills every table column, normalises the row through
 * preprocessTheData, writes it, and then runs postprocessTheData, which also creates a bank or
 * credit card record for linked accounts. importTransactionsFromCSV applies the same mapping to
 * OrdCustomer rows and creates a client for each written record.
 */
package venice.utils.csv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import venice.db.UseDB;
import venice.model.customer.Contact;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheListPane;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.utils.AOptionPane;

public class MapCsvAttrsFormAccount extends MapCsvAttrsForm{

/**
 * Listed by name in the message shown when the mandatory check in importData fails.
 */
public String[] mandatoryFields={"ACCOUNT_NAME","CLASSIFICATION"};

public MapCsvAttrsFormAccount(String tablename,final String filename,String key,TheListPane parentList)
  {
      super(tablename,filename,key,parentList);
   }

protected void setSizeLocation()
{
    // Fixed dialog size and screen position; nothing here adapts to the number of mapping rows,
    // which instead scroll inside createPanel's scroll pane.
    setSize(540, 475);
    setLocation(100, 100);
   }//---------------------------------------------

/**
 * Builds a scrollable north panel of label/combo pairs and a dark button bar below it: insert runs
 * importData(false), close disposes the dialog, and the refresh icon calls resetComboBoxes.
 */
protected JPanel createPanel()
{
JPanel jPanel1=new JPanel();//northPanel
JPanel jPanel1a=new JPanel();//select pairs of assig.
JPanel jPanel1b=new JPanel();//search criteria+key      
jPanel1b.setBackground(color);
JPanel jPanel2=new JPanel();//buttons,here
JPanel jPanelMain=new JPanel();//main     
    

jPanelMain.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
JLabel captionLabel=new JLabel();
captionLabel.setForeground(new Color(254, 254, 100));

 jPanel1.setLayout(new BorderLayout());
 jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
 
jPanel1a.setLayout(new LabeledPairLayout());
// Fills jPanel1a with one label/combo row per entry of inV, in inV order, and appends each combo
// to searchFieldV.
setupSelectPanel(jPanel1a,inV,outV );
jPanel1.add(jPanel1a,BorderLayout.CENTER);
jPanel1.add(jPanel1b,BorderLayout.SOUTH);
///buttons
String createS=PropNames.getS("bt_insert");
String closeS=PropNames.getS("bt_close");
JButton jButtonSelect=new JButton();
JPanel jPanelSelect=Utils.specifyBtn(this,jButtonSelect,createS);
 jButtonSelect.addActionListener(new ActionListener()
                                  {
                                  public void actionPerformed(ActionEvent e)
                                  {importData(false);}
                                                           });
JButton jButtonClose=new JButton();
JPanel jPanelClose=Utils.specifyBtn(this,jButtonClose,closeS);
jButtonClose.addActionListener(new ActionListener()
                                  {
                                    public void actionPerformed(ActionEvent e)
                                    {dispose();}
                                    });
 jPanel2.setBackground(new Color(50,50,50));
 
 jPanel2.add(jPanelSelect,null);
 jPanel2.add(jPanelClose,null);
 
 JButton resetComboBoxes=new JButton();
 Utils.specifyButtonScaled(this,resetComboBoxes,27,27,"ic_refresh.png","ci.gif","ci.gif",8);
   resetComboBoxes.addActionListener(new ActionListener()
                                       {public void actionPerformed(ActionEvent e){resetComboBoxes();}});
   // A blank label acts as a spacer that pushes the refresh button away from the insert and close
   // buttons.
   jPanel2.add(new JLabel("                          "),null);                                       
   jPanel2.add(resetComboBoxes);   
 ///Main
 jPanelMain.setLayout(new BorderLayout());         
 JScrollPane scrollpane=new JScrollPane(jPanel1,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
 jPanelMain.add(scrollpane,BorderLayout.CENTER);         
 jPanelMain.add(jPanel2,BorderLayout.SOUTH);     
 
 setMainColor(jPanel1,jPanel1a,jPanelMain);
return jPanelMain;
}//-----------------------------------------------------------------------------------------------------------------------------------------   

/**
 * Each row's combo lists every outV entry, then a blank "" at index sz. Row i preselects outV[i]
 * when i<sz and the column name is non-empty; otherwise it preselects the blank. Example: outV has
 * 3 entries and inV has 5, so rows 0–2 preselect outV[0..2] and rows 3 and 4 preselect index 3,
 * the blank. importData relies on searchFieldV having the same order as inV.
 */
protected void setupSelectPanel(JPanel jPanel1a,Vector<String> inV, Vector<String> out)
{
  // An empty label/field pair leaves a gap above the first mapping row.
  jPanel1a.add(new JLabel("   "),"label");
  jPanel1a.add(new JLabel("   "),"field");
  for(int i=0;i<inV.size();i++)
  {String inS=inV.get(i);
      searchLabelS.add(inS);
      JLabel searchLabel=new JLabel();
      searchLabel.setBorder(new EmptyBorder(new Insets(0,20, 0,0)));
      JComboBox searchField=new JComboBox();
      
      int sz=outV.size();
     for(String outS:outV)
      searchField.addItem(outS);
     // The trailing blank item means "do not map this CSV column"; importData skips rows left on
     // it.
     searchField.addItem("");
     if(i<sz)
     {if(inS.length()>0)
       searchField.setSelectedIndex(i);
       else searchField.setSelectedIndex(sz);//select ""
     }
     else searchField.setSelectedIndex(sz);
     searchFieldV.add(searchField);
     searchLabel.setText(inS);
     searchLabel.setForeground(Color.white);
     jPanel1a.add(searchLabel, "label");
     jPanel1a.add(searchField, "field");  
  }//for i   
}//--------------------------------------------------------------------------------------------------
protected void importData(final boolean reset)
{
  Vector<String> selectedAttrs=new Vector<String>();

      for (int i = 0; i < searchFieldV.size(); i++)
        {
          JComboBox box = (JComboBox)searchFieldV.get(i);
          // Every combo was given a selection in setupSelectPanel, so a blank choice arrives here
          // as "" rather than as a missing item.
          String attr = box.getSelectedItem().toString();
          selectedAttrs.add(attr);
        }
      // If the check fails, nothing is imported and the dialog stays open so the user can change
      // the choices.
      boolean allAttrs=verifyMandatoryNames(selectedAttrs);
      if (!allAttrs)
        {
         String message=PropNames.getS("bt_mandatory_fields");
         message +="\n";
         for (String name:mandatoryFields)
             message +=" "+name;
         AOptionPane.showMessageDialog(message);
         return;
        }//!all mendatory


 // The import runs off the event thread so the dialog can close at once. The map is keyed by the
 // chosen table attribute and holds the CSV column name at the same index. If two rows choose the
 // same attribute, the later row wins.
 Thread newTread=new Thread()
                   {
                    public void run()
                    {Hashtable<String,String> map=new Hashtable<String,String>();
                     for (int i = 0; i < searchFieldV.size(); i++)
                     {JComboBox box = (JComboBox)searchFieldV.get(i);
                         String attr = box.getSelectedItem().toString();
                         if(attr.length()>0)
                         map.put(attr,inV.get(i));
                      }   

                       // shift=1 makes the loop start at element 1 of the parsed data, so element
                       // 0 is never imported.
                       MapCsvAttrsFormAccount.importDataFromCSV(tablename,
                                                             inV, filename, map,
                                                             delemeter, key,1,reset);
                       // The list is refreshed only after every row has been written.
                       if(parentList!=null)
                         parentList.refreshTheList();
                     }//run===========
                    };               
 newTread.start();                                
                                                        
   
 // Closes the dialog straight after starting the thread, without waiting for the import to finish.
 dispose();
}//--------------------------------------------------------------------------------------------------


/**
 * Uppercases the input and checks keywords in a fixed order; the first match wins. "Bank Accounts"
 * gives Asset, "Accounts Payable" gives Liability, "Other Income" gives Income, and "Cost of Goods
 * Sold" gives Cost of Sales. Because the checks run in order, a text containing both RECEIVABLE
 * and CREDIT CARD becomes Asset. Unmatched text is returned uppercased, and isValidType then
 * rejects it.
 */
public static String processCategory(String in)
{if(in==null)
return "";
in=in.toUpperCase();

if(in.contains("ASSET")||in.contains("BANK")||in.contains("RECEIVABLE"))
return "Asset";
if(in.contains("LIABILITY")||in.contains("CREDIT CARD")||in.contains("PAYABLE"))
return "Liability";
if(in.contains("EQUITY"))
return "Equity";
if(in.contains("INCOME"))
return "Income";
if(in.contains("EXPENSE"))
 return "Expenses";
if(in.contains("COST")&&(in.contains("SALE")||in.contains("SOLD")))
return "Cost of Sales";

return in;
}//------------------------------------------------------------------------------------

/**
 * Keeps the type only if it exactly equals "Header" or "Details", case-sensitively; anything else,
 * including null, becomes "Details".
 */
public static String verifyGenAccountType(String type)
{String[] val={"Header","Details"};
Vector<String> valV=new Vector<String>();
for(String entry:val)
valV.add(entry);

if(valV.contains(type))
return type;
return "Details";
}//------------------------------------------------------------------------------------

/**
 * Keeps a supplied number only when it has one digit, a dash and four digits (e.g. "1-1200") and
 * AccountInfoTableModel accepts it for this classification. A null, empty or rejected number is
 * replaced by a generated one.
 */
public static String verifyGenAccountNu(String type,String number)
{ if(number==null||number.length()==0)
      return AccountInfoTableModel.generateAccNu(type);
boolean isNuCorrect=number.matches("\\d-\\d{4}")&&AccountInfoTableModel.verifyAccountNumber(number,type);
   if(isNuCorrect)
   return number;
  return AccountInfoTableModel.generateAccNu(type);
}//-----------------------------------------------------------------------------------------

/**
 * If parsing throws, the stack trace is printed and data stays empty, so no rows are written. The
 * delete under reset still runs afterwards.
 */
public static void importDataFromCSV(String tablename,Vector csvAttrNamesV, String filename,Hashtable<String,String> map,
                         String delemeter, String key,int shift,boolean reset)
{
 File importFile= new File (filename);
 int flag=0;
 Vector data=new Vector();
 try{
  Vector vv = Utils.verifyAttrNames(csvAttrNamesV,csvAttrNamesV);
  data = Utils.processDelFileSimple(importFile, csvAttrNamesV, delemeter, vv);
  }
  catch (Exception ex) {ex.printStackTrace();}

   UseDB.getInstance();
   // Element 0 holds the table's column names and element 1 their types, in matching order.
   Vector<Vector<String>> nameType=UseDB.getTableAttrsTypes(tablename);
   Vector<String> atrNames=nameType.get(0);
   Vector<String> attrTypes=nameType.get(1);
   
   // One-element seed arrays; toArray returns a new array sized to the vector when it has more
   // entries.
   String[]  attrNamesS=new String[1];
   String[]  attrTypesS=new String[1];
   try{   attrNamesS=atrNames.toArray(attrNamesS);
     }
   catch (Exception ex) {ex.printStackTrace();}
   try{   attrTypesS=attrTypes.toArray(attrTypesS);
     }
   catch (Exception ex) {ex.printStackTrace();}

if(reset)
{String sql="DELETE FROM "+tablename;	
  UseDB.getInstance();
  UseDB.updateUnique(sql,null);	
}

 for(int k=shift;k<data.size();k++)
 {
   Hashtable dataH=(Hashtable)data.elementAt(k);
   Hashtable dataHDb=new Hashtable();
   
   // Every table column gets a value: the mapped CSV field if a non-blank mapping exists,
   // otherwise "".
   for(int i=0;i<atrNames.size();i++)
   {
    String tabAttr=atrNames.get(i);
    String attr=map.get(tabAttr);
   if(attr!=null&&attr.length()>0)
    dataHDb.put(tabAttr,dataH.get(attr));
    else
    dataHDb.put(tabAttr,"");
   }//for all attrs

   // When no key is given, the first table column is used, and that choice carries over to later
   // rows.
   if( key==null||key.length()==0 )
   key=attrNamesS[0];
   // A null result means the classification was not recognised, and the row is skipped without
   // being written.
   dataHDb=preprocessTheData(dataHDb);
   if(dataHDb!=null)
   {ConfigureAttr.writeTextIdToDBCounter( tablename, attrNamesS,attrTypesS, dataHDb,   key,null);
    postprocessTheData(dataHDb);
   }//dataHDB is not NULL
  
  }//for k
	
}//-----------------------------------------------------------------------------------------

public static void postprocessTheData(Hashtable<String,String> dataHDb)
{

// Reads the already-normalised values, because importDataFromCSV passes the output of
// preprocessTheData.
String linkedId=dataHDb.get("ACCOUNT_LINKED");
String classification=dataHDb.get("CLASSIFICATION");
String accNumber=dataHDb.get("ACCOUNT_NUMBER");
String accName=dataHDb.get("ACCOUNT_NAME");

if(linkedId!=null&&linkedId.length()>0) //bank or CC account
{String type=accNumber.startsWith("1")?"Bank Account":"Credit Card";
String description=classification;
AccountInfoTableModel.createBankAccount(accName,accNumber, linkedId, type,
                 description, false);

}

}//--------------------------------------------------------------


/**
 * Works on a copy, so the caller's table is unchanged. Returns null for an unrecognised
 * classification, before any other field is examined.
 */
public static Hashtable<String,String> preprocessTheData(Hashtable<String,String> dataHDb)
{    
String[] attrStr={"ACCOUNT_NUMBER","ACCOUNT_NAME","CLASSIFICATION", "CLASS_TERM", "ACCOUNT_TYPE", "OPENING_BALANCE", "CURRENT_BALANCE",
             "DESCRIPTION", "ACCOUNT_LINKED", "TAX_RETURN_CODE", "SALES_TAX", "ACCOUNT_SUBTYPE", "HEADER_REF", "TYPE_REF", "OLD_NM",
             "DATE_OPENED" };
// Normalises the classification with processCategory before validating it, so "Accounts
// Receivable" becomes "Asset" and passes.
String type=dataHDb.get("CLASSIFICATION").toString();
type=processCategory(type);

if(!isValidType(type))
 return null;
     

Hashtable<String,String> out=new Hashtable<String,String>(dataHDb);

String number=dataHDb.get("ACCOUNT_NUMBER").toString();
String accType=dataHDb.get("ACCOUNT_TYPE").toString();
String opBalance=dataHDb.get("OPENING_BALANCE").toString();
String curBalance=dataHDb.get("CURRENT_BALANCE").toString();
String dateOp=dataHDb.get("DATE_OPENED").toString();

   if(opBalance==null)
  opBalance="";
   if(curBalance==null)
  curBalance="";

// Each empty balance is filled from the other. For example, an empty opening balance and a current
// balance of "500" give "500" for both, and both are then formatted by showMoney.
if(opBalance.length()==0&&curBalance.length()>0)
  opBalance=curBalance;
if(curBalance.length()==0&&opBalance.length()>0)
  curBalance=opBalance;

  curBalance=NumberUtils.showMoney(curBalance);
  opBalance=NumberUtils.showMoney(opBalance);
   number=verifyGenAccountNu(type,number);
   accType=verifyGenAccountType(accType);
   out.put("CLASSIFICATION",type);
   out.put("ACCOUNT_NUMBER",number);
   out.put("ACCOUNT_TYPE",accType);
   out.put("OPENING_BALANCE", opBalance);
   out.put("CURRENT_BALANCE", curBalance);

   // If DATE_OPENED does not parse with the shared format, the date stays as now, so the stored
   // opening date becomes the import time.
   Date date=new Date();
   SimpleDateFormat df=Utils.simpleDateFormat;
   try{date=df.parse(dateOp);}catch(Exception ex){}
   dateOp=df.format(date);
   out.put("DATE_OPENED", dateOp);
    
   return out;
}//---------------------------------------------------------------

/**
 * Requires an exact, case-sensitive match against ten names, so processCategory's uppercased
 * fallback such as "OTHER" never passes.
 */
public static boolean isValidType(String type)
{boolean res=false;

if(type==null||type.length()==0)
  return false;

String[] vals={"Asset","Assets","Liability","Liabilities","Equity","Income","Expenses","Other Income","Cost of Sales","Other Expenses"};
Vector<String> valsV=new Vector<String>();

for(String entry:vals)
  valsV.add(entry);
if(valsV.contains(type))
  res=true;

return res;    
}//--------------------------------------------------------------------------------------------

/**
 * Always writes to OrdCustomer, whatever the file contains; reset clears both OrdCustomer and
 * OrdClient first. The pattern is passed to the record writer, and each returned record ID is read
 * back to create a matching client.
 */
public static void importTransactionsFromCSV(Vector<String> csvAttrNamesV, String filename,
                                          Hashtable<String, String> map, String delemeter, String key, String defaultKey,
                                          String defaultVal, int shift, boolean reset,String pattern)
{
 File importFile= new File (filename);
 int flag=0;
 Vector data=new Vector();
 try{
  Vector vv = Utils.verifyAttrNames(csvAttrNamesV,csvAttrNamesV);
  data = Utils.processDelFileSimple(importFile, csvAttrNamesV, delemeter, vv);
  }
  catch (Exception ex) {ex.printStackTrace();}

   UseDB.getInstance();
   Vector<Vector<String>> nameType=UseDB.getTableAttrsTypes("OrdCustomer");
   Vector<String> atrNames=nameType.get(0);
   Vector<String> attrTypes=nameType.get(1);
   
   String[]  attrNamesS=new String[1];
   String[]  attrTypesS=new String[1];
   try{   attrNamesS=atrNames.toArray(attrNamesS);
     }
   catch (Exception ex) {ex.printStackTrace();}
   try{   attrTypesS=attrTypes.toArray(attrTypesS);
     }
   catch (Exception ex) {ex.printStackTrace();}

if(reset)
{String sql="DELETE FROM OrdCustomer";	
  UseDB.getInstance();
  UseDB.updateUnique(sql,null);
  sql="DELETE FROM OrdClient";
  UseDB.getInstance();
  UseDB.updateUnique(sql,null);	
}

 for(int k=shift;k<data.size();k++)
 {
   Hashtable dataH=(Hashtable)data.elementAt(k);
   Hashtable dataHDb=new Hashtable();
   for(int i=0;i<atrNames.size();i++)
   {
    String tabAttr=atrNames.get(i);
    String attr=map.get(tabAttr);
 // The column named by defaultKey (compared ignoring case) always gets defaultVal, overriding any
 // mapping, and is stored under defaultKey's own spelling.
 if(defaultKey!=null&&tabAttr.equalsIgnoreCase(defaultKey))
 {dataHDb.put(defaultKey,defaultVal);}
 else if(attr!=null&&attr.length()>0)
 { dataHDb.put(tabAttr,dataH.get(attr));}
    else
    dataHDb.put(tabAttr,"");
   }//for all attrs

   if( key==null||key.length()==0 )
   key=attrNamesS[0]; 
   // The returned ID links the new customer row to the client created from it on the next two
   // lines.
   String recordID=ConfigureAttr.writeTextIdToDBCounter( "OrdCustomer", attrNamesS,attrTypesS, dataHDb,   key,pattern);
   Hashtable<String,String> contactH=Contact.importCustomerFromDB(recordID);
   Contact.createClient(recordID,contactH);
   
  }//for k
	
}//-----------------------------------------------------------------------------------------


}//==============================================================================================================
