/*
 * Shows the AccountInfo chart of accounts in a list pane and opens a detail window for the chosen
 * row. refreshTheList and refreshTheListIFRS build a SELECT into refreshSql before calling the
 * inherited refresh, and setupSorter builds the table model from refreshSql, falling back to the
 * model's default query while it is empty. The type field, "IFRS" or otherwise, changes both the
 * filter added to the query and the row colours. Rows become "#"-joined record IDs that
 * runChildCommand splits to open a header or normal details window, and deletion is refused for
 * fixed and configured default accounts.
 */
package venice.view.accounting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheListPane;
import venice.view.TheTableModel;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATable;

public class AccountList extends TheListPane
{
	String refreshSql = new String();
	public javax.swing.JDesktopPane desktop;
	/**
	 * The last details window opened; it is disposed before a new one is made, so at most one is
	 * kept open from here.
	 */
	TheDetails ret;

	String type="";
	TheTableModel theTableModel;

	public AccountList(final javax.swing.JDesktopPane desktop)
	{
		this.desktop = desktop;
		clearSelection = true;
	}

	//------------------------------------------------
	public ATable createTable(TableSorter sorter)
	//------------------------------------------------
	{
		return new RenderedTable(sorter)
		{
			 //------------------------------------------------------
			public void updateRenderers()
			//------------------------------------------------------
			{
				// A non-null type other than "IFRS" gets grey rows with HEADER_L; "IFRS" and also
				// a null type take the blue-grey branch.
				if(type!=null && type.equals("IFRS") ==false)
				{
				   Color color = new Color(100,100,100);
                   Color fcolor = new Color(255,255,255);

				   javax.swing.table.TableColumnModel colModel = getColumnModel();
				   for (int i=0; i<colModel.getColumnCount(); i++)
			       {
			           javax.swing.table.TableColumn column = colModel.getColumn(i);
			            // Each column gets its own renderer instance.
			            column.setCellRenderer(new LineCellRenderer(fcolor, color,3,
					    AccountingUtils.HEADER_L));
                   }
                 }
                 else
                 {
                    Color color = new Color(100,100,130);
                    Color fcolor = new Color(255,255,255);

 				    javax.swing.table.TableColumnModel colModel = getColumnModel();
                    for (int i=0; i<colModel.getColumnCount(); i++)
			        {
			             javax.swing.table.TableColumn column = colModel.getColumn(i);
			             column.setCellRenderer(new LineCellRenderer(fcolor, color,3));
			    
                    }
                 }

				}
			};
		}

	/**
	 * getType
	 *
	 * @return String
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * setType
	 *
	 * @param type String
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	//------------------------------------------
	public String getRecordID(int selectedRow)
	//------------------------------------------
	{

		 // Joins the first five displayed values with "#" plus a trailing "#", for example
		 // "1-1100#Cash#Asset#Detail#0.00#"; columns 2 and 3 hold the decoded text from
		 // AccountSorter, and null cells appear as "null".
		 String ret = new StringBuilder (String.valueOf((String)sorter.getValueAt(selectedRow,0))).append("#").
				append((String)sorter.getValueAt(selectedRow,1)).append("#").
				append((String)sorter.getValueAt(selectedRow,2)).append("#").
				append((String)sorter.getValueAt(selectedRow,3)).append("#").
				append((String)sorter.getValueAt(selectedRow,4)).append("#").
				toString();

		 return ret;
	}

	//---------------------------------------
	protected void setupBottomMargin()
	//---------------------------------------
    {
		bottomMargin.setBackground(new Color(30,30,50));
        bottomMargin.setForeground(Color.white);
		// The caption is the text under the bt_accounts_c property key, upper-cased.
		String accountsS=PropNames.getS("bt_accounts_c");
		accountsS=accountsS.toUpperCase();
		JLabel caption = new JLabel("    "+accountsS);
        caption.setForeground(Color.white) ;
        bottomMargin.add(caption, BorderLayout.CENTER);

		JLabel logo = new JLabel(new ImageIcon (venice.utils.Utils.getImage("ci.gif", this)));
        logo.setMinimumSize(new Dimension (50, 30));
        logo.setPreferredSize(new Dimension (50, 30));
        bottomMargin.add(logo, BorderLayout.EAST);
	}



/**
 * Passes columns 2 and 3 through the AccountingUtils decoders, so the display and record IDs carry
 * decoded text; a negative row gives null.
 */
class AccountSorter extends TableSorter
{
		public AccountSorter(TheTableModel tableModel)
		{
			super(tableModel);
		}
		public Object getValueAt(int row, int column)
		{
			if (row < 0)
				return null;

			if (column==2)
			{
				String val =  (String)tableModel.getValueAt(modelIndex(row), column);
				val=AccountingUtils.decodeAccountType(val);
				return val;
			}
			else
			if (column==3)
			{
				String val =  (String)tableModel.getValueAt(modelIndex(row), column);
				val=AccountingUtils.decodeAccountRecType(val);
				return val;
			}
			else
				return tableModel.getValueAt(modelIndex(row), column);

		}
}

	//---------------------------------------
	protected void setupSorter()
	//---------------------------------------
    {
		// An empty refreshSql uses the model's own default query; otherwise the model is built
		// from the stored statement.
		if (refreshSql==null || refreshSql.length()==0)
		  theTableModel = new accountInfoTableModelReport();
		else
		{
			theTableModel= new accountInfoTableModelReport(refreshSql);
	    }

		sorter = new AccountSorter(theTableModel);
	}
//---------------------------------------
public TheDetails getTheDetails(String id,String type)
//---------------------------------------
{
	if (ret!=null) ret.dispose();
   System.out.println("getTheDetails =================================");
   System.out.println(type);
   // The record type arrives decoded from column 3 and is encoded again before comparing with
   // "Header"; this parameter hides the type field.
   type=AccountingUtils.encodeAccountRecType(type);
   System.out.println(type);
   if(type.equals("Header"))
   {
	    ret = new AccountInfoDetailsHeader(null, this, id);
		ret.desktop = desktop;
   }	    
   else
   {
      ret = new AccountInfoDetails(null, this, id);
      ret.desktop = desktop;
   }		
	return ret;
}

/**
 * @param sql String
 */
public void refreshTheList(String sql)
{
	String sql1 = "";
	// With type "IFRS" and sql "ACCOUNT_TYPE='Bank'" the result is "SELECT * FROM AccountInfo
	// WHERE ACCOUNT_TYPE='Bank' AND TYPE_REF='IFRS' AND ACCOUNT_TYPE='Header' ORDER BY
	// Account_Number".
	if(type.equals("IFRS"))
	 sql1 = " TYPE_REF='IFRS' AND ACCOUNT_TYPE='Header' ";
  
    String str = "SELECT * FROM AccountInfo ";
	if (sql!=null && sql.length()>0)
	{
		str += " WHERE " + sql;
		if(sql1.length()>0) str += (" AND " +sql1);
     }
	 else
	{
		if(sql1.length()>0)	str += (" WHERE " +sql1);
	}
	str+=" ORDER BY Account_Number ";
	// The query is stored before the inherited refresh so that setupSorter builds the model from
	// it.
	refreshSql = str;
	super.refreshTheList();
}

/**
 * Used with IFRS
 * @param sql String
 */
public void refreshTheListIFRS(String sql)
{
	String str = new String();
	 // indexOf runs before the null test below, so sql must be non-null; any text containing
	 // "IFRS" switches the list into IFRS mode.
	 if(sql.indexOf("IFRS")>-1) {type = "IFRS";}
	 else type="";
	 str = "SELECT * FROM AccountInfo ";
	if (sql!=null && sql.length()>0) str += " WHERE " + sql;
 
	str+=" ORDER BY Account_Number ";
	refreshSql = str;
	super.refreshTheList();
}

//---------------------------------------
public void displayFrame(javax.swing.JInternalFrame doc)
//---------------------------------------
{
	 MainPane.setFormLocation(doc, null, desktop);
}

/**
 * Opens the details of a record id built by getRecordID;
 * field 0 is the account number, field 3 the record type.
 * @param in String
 * @param name String
 */
public void runChildCommand(String in,String name)
{
	// The ID must carry at least four fields: field 0 is the account number and field 3 the
	// decoded record type.
	String[] inS = in.split("#");
	displayFrame(getTheDetails(inS[0],inS[3]));
}

	//---------------------------------------
	protected void deleteTheRecord()
	//---------------------------------------
	{
		   recordId=new String((String)sorter.getValueAt(selectedRow,0));
		   // These four account numbers are refused first, then any account set as a Sales,
		   // Purchase Order or Wrk Order default.
		   if (!recordId.equals("6-1100") && !recordId.equals("1-1600") && !recordId.equals("1-1400") &&
			   !recordId.equals("1-1700"))
		  {
			   if ( !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Tax","Sales")) &&
				   !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Receivables","Sales")) &&
				   !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("(Income)","Sales")) &&
				   !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Tax","Purchase Order")) &&
				   !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Goods Purchased","")) &&
				   !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Payable","Purchase Order")) &&
                   !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Receivables","Wrk Order")) &&
			       !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Income","Wrk Order")) &&
		           !recordId.equals(transactionsOrderDetailsP.getDefaultAccount("Tax","Wrk Order")))
			  {
					// The account's rows are removed from four tables before the account map is
					// rebuilt and the inherited delete updates the list.
					ConfigureAttr.deleteFromDB("AccountInfo","Account_Number",recordId);
				    ConfigureAttr.deleteFromDB("AccCashX","Account_Number",recordId);
					ConfigureAttr.deleteFromDB("AccTransactionX","Account_Number",recordId);
                    ConfigureAttr.deleteFromDB("TransactionAccInfoX","Account_Number",recordId);
					AccountInfoDetails.createAccountMap();
					super.deleteTheRecord();
			  }
			  else
				AOptionPane.showMessageDialog(desktop, "The account you wish to delete has been configured to handle Sales / Purchase transactions \nand cannot be deleted",
    					0);
   		}
		else
		  AOptionPane.showMessageDialog(desktop, "The account you wish to delete is mandatory for the system\nand cannot be deleted",
    					0);

	}
// ---------------------------------------
	static void updateTheBalances()
// ---------------------------------------
	{
		// Each header's balance becomes the sum of the Current_Balance of its non-header accounts
		// whose HEADER_REF equals the header number; children at 100.00 and 50.25 give 150.25, and
		// a header with no children gets 0.0.
		String query = "SELECT Account_Number FROM AccountInfo  WHERE  Account_Type = 'Header' ";
		Vector recIds = new Vector();
		UseDB.getInstance(Utils.dbName); UseDB.selectSet(query,recIds);

		for(int k=0; k<recIds.size(); k++)
		{
		   String recordId =(String)recIds.elementAt(k);
		   recordId.replaceAll("0", "");
		   query = new StringBuilder("SELECT Current_Balance FROM AccountInfo  WHERE  HEADER_REF='")
			   .append(recordId)
			   .append("'").append(" AND Account_Type <> 'Header' ").toString();
		   Vector data = new Vector(); String balanceS = "0.0";
		   UseDB.getInstance(Utils.dbName); UseDB.selectSet(query,data);
		   for(int i=0; i<data.size(); i++)
		   {
				String balS = (String)data.elementAt(i);
				balanceS = NumberUtils.addMoney(balanceS, balS);
		    }
		    query = new StringBuilder(" UPDATE AccountInfo SET Current_Balance=")
				   .append(balanceS).append(" WHERE Account_Number = '").append(recordId).append("'")
				   .toString();
		    UseDB.getInstance(Utils.dbName); UseDB.updateUnique(query,null);

		}

	}


}
