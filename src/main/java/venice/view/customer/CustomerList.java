package venice.view.customer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.csv.MapTableAttrsForm;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheList;
import venice.view.utils.ATable;

public class CustomerList extends TheList
{
	String customerType = new String();
	String caption = new String();
	/**
	 * Defaults to 1 (customer); the whereClause-only constructor keeps this default.
	 */
	int customerOrVendor = 1;

	
	public CustomerList(String title, JDesktopPane theDesktop, int customerOrVendor)
	{
		super(title,theDesktop);
		this.customerOrVendor  = customerOrVendor;
	}
	public CustomerList(String title, JDesktopPane theDesktop,int customerOrVendor, MainPane parent)
	{
		super(title,theDesktop);
		mainPane = parent;
		this.customerOrVendor  = customerOrVendor;
	}
	public CustomerList(String title, JDesktopPane theDesktop,JParentPanel mframe, int customerOrVendor)
	{
		super(title,theDesktop,mframe,customerOrVendor);
		this.customerOrVendor  = customerOrVendor;
	}
	public CustomerList(String title, JDesktopPane theDesktop,JParentPanel mframe, String whereClause)
	{
		super(title,theDesktop,mframe,whereClause);
	}

	@Override
	public ATable createTable()
	{
		// Every column except the last gets a LineCellRenderer; the last column is the selection
		// column.
		return new RenderedTable(sorter)
		{
			public void updateRenderers() 
			{
				Color color = new Color(110, 120, 110);
	           	Color fcolor = new Color(255, 255, 255);
  
	           	TableColumnModel colModel = getColumnModel();
	        	for (int i = 0; i < colModel.getColumnCount()-1; i++) 
	        	{
	        		TableColumn column = colModel.getColumn(i);
	        		column.setCellRenderer(new LineCellRenderer(fcolor, color, 3));
	        	}
			}
			@Override
			public void setValueAt(Object value, int row, int column)
			{
				TableColumnModel colModel = getColumnModel();
				int count = colModel.getColumnCount() - 1;
				// Writing to the selection column first clears the row selection, then stores the
				// value as usual.
				if(column == count )//selection column
				{
					ListSelectionModel lsm = getSelectionModel();
					lsm.clearSelection();
				}
				super.setValueAt(value, row, column);
			}
		};

	}
	public CustomerList(String title, JDesktopPane theDesktop, String whereClause,int customerOrVendor)
	{
		super(title,theDesktop,whereClause);
		this.customerOrVendor  = customerOrVendor;
	}
	@Override
	public String getRecordID(int selectedRow)
	{
		// The key joins the first four columns, each followed by "#", so values A, B, C, D give
		// "A#B#C#D#".
		String ret = new StringBuilder().append((String)sorter.getValueAt(selectedRow, 0))	.append("#")
		                       .append((String)sorter.getValueAt(selectedRow, 1)).append("#")
		                       .append((String)sorter.getValueAt(selectedRow, 2)).append("#")
		                       .append((String)sorter.getValueAt(selectedRow, 3)).append("#").toString();
		return ret;
	}
	public void fillTheList(int customerOrVendor )
	{
		this.customerOrVendor = customerOrVendor;
		customerType = (customerOrVendor == 1) ? "Customer" : "Supplier";

		// The caption is padded with four spaces on each side so the label stands clear in the
		// bottom bar.
		caption = (customerOrVendor == 1) ? "    " + PropNames.getS("bt_customer_caption") +"    " :  "    " +PropNames.getS("bt_supplier_caption") +"    " ;

		super.fillTheList();
	}

	@Override
	protected void setupBottomMargin()
	{
		bottomMargin.setBackground(new Color( 30, 30, 50));
		bottomMargin.setForeground(Color.white);
		JLabel caption = new JLabel(this.caption);
		caption.setForeground(Color.white);
		bottomMargin.add(caption, BorderLayout.CENTER);

		JPanel dummyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		dummyPanel.setBackground(new Color( 30, 30, 50));

		setGrossField(dummyPanel);

		dummyPanel.add(grossPanel);

		dummyPanel.add(new JLabel("   "));
		JButton logo = new JButton();
		// The setup button opens the column mapping form through tableSetup.
		Utils.specifyButtonScaled(this, logo,27,27,"ic_setup.png",  "ci.gif","ci.gif",8);
		logo.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent ae )
			{
					tableSetup() ;
			}
		} );
		JPanel dummyPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		dummyPanel1.setBackground(new Color( 30, 30, 50));
		dummyPanel1.add(logo);
		dummyPanel1.add( new JLabel(" "));
		bottomMargin.add(dummyPanel1, BorderLayout.EAST);
	}

	@Override
	protected void tableSetup()
	{	
		// These attributes go to the form as omitted fields, while the model's current columns,
		// uppercased, go as the defaults.
		String [] omitedFieldsS = 
			{
			"CUSTOMER_ID","CUSTOMER_NAME","CUSTOMER_TYPE","DEBT","REFERENCE_ID"
			};
		Vector<String> omitedFields = new Vector();
		
		for (String str : omitedFieldsS)
		{
			omitedFields.add(str);
		}

		
		Vector<String> defaultFields = new Vector();
		Vector<String> fields = theTableModel.getColumnNames();
		
		for (String str : fields)
		{
			str = str.toUpperCase();
			defaultFields.add(str);
		}
		
		
		Vector<String> inV = ConfigureAttr.getTableAttrsLang("OrdCustomer");
		inV = NumberUtils.removeDuplicates(inV);
		

		MapTableAttrsForm form = new MapTableAttrsForm(this,"OrdCustomer",inV, omitedFields, defaultFields, null);
		desktop.add( form, MainPane.TOOLLAYER);
		form.setVisible(true);
	}
	
	@SuppressWarnings("unchecked")
	public void resetTableAttrs(Vector<String> attrs)
	{
		String [] cNames = CustomerTableModel.cNames;

		Vector<String> vals = new Vector<String>();
		// The ID and name captions are always put first, so they lead the new column list whatever
		// attrs holds.
		String customerName = ConfigureAttr.translateCaptionFromEnglish("CUSTOMER_ID");
		vals.add(customerName);
		customerName = ConfigureAttr.translateCaptionFromEnglish("CUSTOMER_NAME");
		vals.add(customerName);
		
		
		for (String str : attrs)
		{
			vals.add(str);
		}
		
		// Removing duplicates keeps the ID or name from appearing twice when attrs also contains
		// them.
		vals =  NumberUtils.removeDuplicates(vals);
		
		String [] valsS = new String[0];
		valsS = vals.toArray(valsS);
		
		// cNames is static, so the new columns apply to every CustomerTableModel; refreshTheList
		// then rebuilds the table with them.
		CustomerTableModel.cNames = valsS;
		refreshTheList();
	}	
	
	@Override
	protected void setupSorter()
	{	
		// A stored query from refreshTheList is passed to the model; otherwise the model is built
		// from the type alone.
		if(refreshSql.length() > 0)
			theTableModel =new CustomerTableModel(customerOrVendor,refreshSql);
		else
			theTableModel =new CustomerTableModel(customerOrVendor);
		sorter = new TableSorter(theTableModel);
	}
	
	CustomerDetails details;
	@Override
	protected TheDetails getTheDetails(int selectedRow)
	{
		// The previous details window is disposed, so at most one stays open from this list.
		recordId = new String((String)sorter.getValueAt(selectedRow, 0));
		if(details != null)
			details.dispose();
		
		// 1 opens CustomerDetailsA, 0 opens SupplierDetails, and any other value opens
		// CustomerDetails with that value.
		if(customerOrVendor == 1)
			details = new CustomerDetailsA(null, this);
		else if(customerOrVendor == 0)
			details = new SupplierDetails(null, this);
		else
		{
			details = new CustomerDetails(null, this, customerOrVendor);
		}
		return details;
	}
	
	@Override
	public void refreshTheList(String param)
	{
		String query = new String();
		customerType = (customerOrVendor == 1) ? "Customer" : "Supplier";
		query = "SELECT c.*, c.Customer_Name AS Name,\t c.CONTACT_PHONE AS Phone, c.CONTACT_EMAIL AS Email FROM OrdCustomer c WHERE c.Customer_Type='"+customerType+"'";

		
		// param is appended as-is after AND, so it must be a complete SQL condition.
		if(param != null && param.length() >0)
			query+=" AND " + param;
		
		// refreshSql is set before the base refresh so that setupSorter builds the model from this
		// query.
		refreshSql = query;
		
		super.refreshTheList();
	}

	
	
	@Override
	protected void deleteTheRecord()
	{
		recordId = new String((String)sorter.getValueAt(selectedRow, 0));
		// Rows with this ID are removed from the customer table and its action and notes tables,
		// then contact notes whose PLANNERENTRY_ID matches, before the base delete.
		ConfigureAttr.deleteFromDB("OrdCustomer","Customer_ID", recordId);
		ConfigureAttr.deleteFromDB("OrdCustomerAction","Customer_ID", recordId);
		ConfigureAttr.deleteFromDB("OrdCustomerNotes","Customer_ID", recordId);
		ConfigureAttr.deleteFromDB("OrganizerSimpleNote",null, " PLANNERENTRY_ID='"+ quoteLiteral(recordId)+"' AND Type_='Contact'");
		super.deleteTheRecord();
	}
	@Override
	protected void deleteTheRecord(String recId)
	{
		ConfigureAttr.deleteFromDB("OrdCustomer","Customer_ID", recId);
		ConfigureAttr.deleteFromDB("OrdCustomerAction","Customer_ID", recId);
		ConfigureAttr.deleteFromDB("OrdCustomerNotes","Customer_ID", recId);
		ConfigureAttr.deleteFromDB("OrganizerSimpleNote",null, " PLANNERENTRY_ID='"+ quoteLiteral(recId)+"' AND Type_='Contact'");
		super.deleteTheRecord(recId);
	}

	private static String quoteLiteral(String value)
	{
		if(value == null)
			return null;
		// Each single quote is doubled for use inside a quoted SQL literal, so a'b becomes a''b;
		// null passes through.
		return value.replace("'", "''");
	}

}
