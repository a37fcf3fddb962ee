/*
 * Builds the filter panel for expense transactions: a combo of expense accounts read from
 * AccountInfo, a from/to date range preset to the two dates CalendarUtil.getMonthDates returns,
 * and a comment field, plus a green-on-black money readout showing the parent's total with no
 * filter. Pressing the search button turns the filled fields into an AND-joined SQL condition. It
 * hands that condition to the parent ExpensesTransactionsInfoPane to rerun its list, then asks the
 * parent's document list for the sum under the same condition to show as the period total. The
 * name-to-number map built while loading the combo is what turns a chosen account name into an
 * Account_Number filter.
 */
package venice.view.accounting.accPayment;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.db.UseDB;
import venice.utils.JButtonPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.utils.graphics.UICobstants;
import venice.view.SearchPane;
import venice.view.pos.NumberPanel;
import venice.view.utils.ATextField;

public class SearchTransactionPaneEmbed extends SearchPane {

	protected ATextField searchDField;
	

	/**
	 * Expense account names in Account_Name order, with an empty first entry that means "no
	 * account filter".
	 */
	protected JComboBox searchDField_2a;
	protected DateChooserField searchDField_1;
	protected DateChooserField searchDField_1a;

	/**
	 * Maps each account name shown in the combo to its Account_Number; filled by
	 * setExpenCategories and read when a search runs.
	 */
	Hashtable<String, String> accountNameNumber;
	
	
	public SearchTransactionPaneEmbed(String title, Object parent) {
		super(title, parent);
		
		// The inherited search button doubles as a refresh, so its caption is replaced after the
		// superclass has built the button.
		String titleS = PropNames.getS("bt_refresh");
		
		// redefine refresh button text
		((JButtonPanel)jPanelSearch).jLabelText.setText(titleS);
	}

	@Override
	protected void setupSearchPanel() {
		
		jPanel1a.setLayout(new VerticalFlowLayout());
		JPanel jPanel1b = new JPanel(new GridLayout(0, 3));
		JPanel jPanel1c = new JPanel(new LabeledPairLayout());
		Color color = UICobstants.darkGrey70;
		

		jPanel1b.setBackground(color);
		jPanel1c.setBackground(color);
		
		searchLabel.setText("Journal Id");
		searchLabel.setForeground(Color.white);
		
		
		searchLabel_2.setText("Classification");
		searchLabel_2.setForeground(Color.white);

		String dateFromS = PropNames.getS("bt_date_from");
		String dateToS = PropNames.getS("bt_date_to");
		
		String commentS = PropNames.getS("bt_transaction_comment");
		String categoryS = PropNames.getS("bt_report_category");
		
		// This local label shadows the inherited searchLabel_2, and it is this one that goes into
		// the category row below.
		JLabel searchLabel_2 = new JLabel();
		
		searchLabel_2.setText(categoryS);
		searchLabel_2.setForeground(Color.white);
		// The combo must exist before setExpenCategories runs, because that method adds items to
		// it.
		searchDField_2a = new JComboBox();
		
		setExpenCategories();
		
		
		JLabel searchLabel_1a = new JLabel();
		
		searchLabel_1.setText(dateFromS);
		searchLabel_1.setForeground(Color.white);

		searchLabel_1a.setText(dateToS + "  ");
		searchLabel_1a.setForeground(Color.white);

		searchLabel_3.setText(commentS);
		searchLabel_3.setForeground(Color.white);

		// The first two elements are used as the default from and to dates, so the range is filled
		// in before the first search.
		Vector dates = CalendarUtil.getMonthDates();

		Date startDate = (Date)dates.elementAt(0);
		Date endDate= (Date)dates.elementAt(1);
		
		
		String format = "yyyy-MM-dd";

		searchDField_1 = new DateChooserField(format);
		searchDField_1.setDate(startDate);
		searchDField_1.setForeground(Color.white);

		searchDField_1a = new DateChooserField(format);
		searchDField_1a.setBackground(Color.WHITE);
		searchDField_1a.setDate(endDate);
		
		JPanel panelBlank0 = new JPanel(new BorderLayout());
		panelBlank0.setBackground(Color.WHITE);

		panelBlank0.add(searchDField_1, BorderLayout.CENTER);
		JPanel panelBlank = new JPanel(new BorderLayout());
		panelBlank.setBackground(Color.WHITE);

		panelBlank.add(searchDField_1a, BorderLayout.CENTER);

		jPanel1c.add(searchLabel_2, "label");
		jPanel1c.add(searchDField_2a, "field");

		captionLabel.setText("       ");
		
		// The parent is cast without a check, so this panel can only be set up under an
		// ExpensesTransactionsInfoPane; an empty condition gives the readout's starting value.
		String data = ((ExpensesTransactionsInfoPane)parent).docList.calculateTheSum("");
		double dataV = NumberUtils.stringToMoney(data);
		

		NumberPanel grossPanel = setGrossField(jPanel1);
		grossPanel.setValueV(dataV);
		
		jPanel1c.add(searchLabel_1, "label");
		jPanel1c.add(panelBlank0, "field");

		jPanel1c.add(searchLabel_1a, "label");
		jPanel1c.add(panelBlank, "field");

		
		jPanel1c.add(searchLabel_3, "label");
		jPanel1c.add(searchField_3, "field");

		jPanel1a.add(jPanel1c, null);

	}
	
	
	/**
	 * Creates a 150x25 money display, green Arial bold 22 on black, adds it to the given panel and
	 * returns it so the caller can set its value.
	 */
	protected NumberPanel setGrossField(JPanel panel) {
		
		NumberPanel grossPanel = NumberPanel.createMoneyPanel(panel, 150, 25);
		
		grossPanel.setColor(Color.GREEN);
		
		grossPanel.setBackground(new Color(0, 0, 0));
		grossPanel.setTheFont(new Font("Arial", Font.BOLD, 22));
		

		panel.add(grossPanel);

		return grossPanel;
	}
	
	
	void setExpenCategories()
	{	
		String sql="SELECT Account_Number, Account_Name FROM AccountInfo " +
		" WHERE Classification='Expenses' ORDER BY Account_Name";
		
		// selectSet fills the vector stored under each column name, so the names and numbers end
		// up as parallel lists matched by index.
		Hashtable<String,Vector<String>> data = new Hashtable<String,Vector<String>>();
		
		data.put("Account_Number", new Vector<String>());
		data.put("Account_Name", new Vector<String>());

		UseDB db = UseDB.getInstance();
		db.selectSet(sql, data);

		Vector<String> names = data.get("Account_Name");
		
		Vector<String> numbers = data.get("Account_Number");

		
		accountNameNumber = new Hashtable<String, String>();
		
		// The empty item comes first so a new panel starts with no account selected.
		searchDField_2a.addItem("");
		
		for(int i=0; i<names.size(); i++)
		{
			String name = names.get(i);
			String number = numbers.get(i);
			
			// create hash table name->number
			this.accountNameNumber.put(name,number);

			// insert field name to combo
			searchDField_2a.addItem(name);
		}
		
	}
	
	
	@Override
	protected void setSizes() {
		
		// Fixed pixel sizes for the compact embedded layout; the frame is set slightly larger than
		// the main panel.
		Utils.setPanelDimensions(jPanel1a, 255, 100);
		Utils.setPanelDimensions(jPanel1, 275, 35);
		Utils.setPanelDimensions(jPanel2, 275, 35);
		Utils.setPanelDimensions(jPanel3, 275, 40);
		Utils.setPanelDimensions(jPanel4, 275, 10);
		
		Utils.setPanelDimensions(jPanelMain, 280, 185);
		
		setSize(285, 165);
			
	}
	
	
	@Override
	protected void jButtonSearch_actionPerformed(ActionEvent e) {
		String sql = "";
		
		String category = searchDField_2a.getSelectedItem().toString();

		SimpleDateFormat df = Utils.simpleDateFormat;
		String dateStr = new String();
		
		Date date = searchDField_1.getDate();
		if (date != null) {
			
			// Every clause is preceded by " AND " only when something has already been added, so
			// the condition never starts with AND.
			if(sql.length()>0)
				sql=sql + " AND ";
				
			dateStr = df.format(date);
			sql = sql + " Transaction_Date >= '" + dateStr + "'";	
		}
		
		date = searchDField_1a.getDate();
		if (date != null) {
			if(sql.length()>0)
				sql=sql + " AND ";
			dateStr = df.format(date);
			sql = sql + " Transaction_Date <= '" + dateStr + "'";
		}
		
		
		String comment = searchField_3.getText();
		if (comment != null && comment.length() > 0) {
			
			// Both sides are upper-cased, so the match ignores case, and the trailing % makes it a
			// prefix match; for example o'neil becomes UPPER(Comment) LIKE 'O''NEIL%'.
			comment = comment.toUpperCase();
			// escape quotes so the text stays a literal
			comment = comment.replace("'", "''");
			if(sql.length()>0)
				sql=sql + " AND ";			
			
			sql = sql + " UPPER(Comment) LIKE '" + comment + "%'";
		}

		if (category != null && category.length() > 0) {
			
			// The blank entry has length 0 and adds no clause; a name missing from the map returns
			// null and is skipped as well.
			category = accountNameNumber.get(category);
			
			if ((category != null) && (category.length() > 0))
			{		
				if(sql.length()>0)
					sql=sql + " AND ";			
				sql = sql + " Account_Number='" + category + "' ";
			}
		}

		if(parent instanceof ExpensesTransactionsInfoPane){
			((ExpensesTransactionsInfoPane)parent).runTheSearch(sql);
			
			// The same condition drives the sum, so the total shown always covers the rows the
			// search selected.
			String data = ((ExpensesTransactionsInfoPane)parent).docList.calculateTheSum(
					sql);

			// On a null or empty sum the caption keeps its previous text.
			if(data != null && data.length() > 0) {
				
				captionLabel.setText("Period Total: " + data);

			}
		}
			
	}
	
}
