/*
 * Search dialog for account payments that builds an SQL condition from a payment-number pattern
 * and date bounds. The number field and a payment-date from/to pair are laid out. The search
 * handler adds one clause per filled input, joined with AND, with dates formatted as yyyyMMdd
 * digits. The condition goes to the parent pane's runTheSearch, together with the target list when
 * one was passed to the constructor.
 */
package venice.view.accounting.accPayment;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.utils.LabeledPairLayout;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;

public class searchAccPayment extends SearchForm {
	
	protected DateChooserField searchDField_1;
	protected DateChooserField searchDField_2;
	protected DateChooserField searchDField_3;

	protected DateChooserField searchDField_1a;
	protected DateChooserField searchDField_2a;
	protected DateChooserField searchDField_3a;
	
	
	
	public searchAccPayment(String title, Object parent) {
		super(title, parent);
	}
	
	/**
	 * Passing a list makes the search run against that list instead of the parent's default one.
	 */
	public searchAccPayment(String title, Object parent, TheList list) {
		super(title, parent, list);
	}

	@Override
	protected void setupSearchPanel() {
		jPanel1a.setLayout(new VerticalFlowLayout());
		JPanel jPanel1b = new JPanel(new GridLayout(0, 3));
		JPanel jPanel1c = new JPanel(new LabeledPairLayout());
		Color color = new Color(70, 70, 70);

		jPanel1b.setBackground(color);
		jPanel1c.setBackground(color);
		
		searchLabel.setText("AccPayment Id");
		searchLabel.setForeground(Color.white);
		
		searchLabel_1.setText("Payment Date   From/To");
		searchLabel_1.setForeground(Color.white);
		
		searchLabel_2.setText("Commencement From/To");
		searchLabel_2.setForeground(Color.white);
		
		searchLabel_3.setText("Completion  From/To");
		searchLabel_3.setForeground(Color.white);
		
		
		searchDField_1 = new DateChooserField();
		searchDField_1.setForeground(Color.white);
		
		searchDField_2 = new DateChooserField();
		searchDField_2.setBackground(Color.white);

		searchDField_3 = new DateChooserField();
		searchDField_3.setBackground(Color.white);
		
		searchDField_1a = new DateChooserField();

		searchDField_2a = new DateChooserField();
		
		searchDField_3a = new DateChooserField();

		
		jPanel1c.add(searchLabel, "label");
		jPanel1c.add(searchField, "field");

		jPanel1b.add(searchLabel_1);
		jPanel1b.add(searchDField_1);
		jPanel1b.add(searchDField_1a);
		
		
		jPanel1a.add(jPanel1c, null);
		jPanel1a.add(jPanel1b, null);
		
	}


	
	@Override
	protected void setSizes() {
		
		// The frame is sized to 465x245 while the main panel is 460 wide at the same height.
		Utils.setPanelDimensions(jPanel1, 455, 150);
		Utils.setPanelDimensions(jPanel2, 455, 35);
		Utils.setPanelDimensions(jPanel3, 455, 40);
		Utils.setPanelDimensions(jPanel4, 455, 10);
		
		int pHeight = 245;
		int pWidth = 465;
		
		Utils.setPanelDimensions(jPanelMain, 460, pHeight);
		
		setSize(pWidth, pHeight);
			
	}
	
	
	@Override
	protected void jButtonSearch_actionPerformed(ActionEvent e) {
	
		String sql = "";
		if (searchField.getText().length() > 0) {
			// escape quotes so the text stays a literal
			String ordId = searchField.getText().replace("'", "''") + "%";
			ordId=ordId.replaceAll("\\*", "%");
			sql = sql + " o.Payment_Number LIKE '" + ordId + "'";
		}
		
		// A local yyyyMMdd format is used here, unlike the shared format in the transaction
		// search.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String dateStr = new String();
		
		Date date = searchDField_1.getDate();
		if (date != null) {
			
			// The " AND " separator is added only after an earlier clause, so any subset of the
			// filled inputs forms a valid condition.
			if(sql.length()>0)
				sql=sql + " AND ";
				
			dateStr = df.format(date);
			// The stored date minus the digit string must be zero or more, so the lower bound is
			// inclusive; the matching <= 0 clause below gives an inclusive upper bound.
			sql = sql + " o.Payment_Date - '" + dateStr + "' >= 0";	
		}
		
		date = searchDField_1a.getDate();
		if (date != null) {
			if(sql.length()>0)
				sql=sql + " AND ";
			dateStr = df.format(date);
			sql = sql + " o.Payment_Date - '" + dateStr + "' <= 0";
		}
		
		
		// 2,2a
		date = searchDField_2.getDate();
		if (date != null) {
			
			if(sql.length()>0)
				sql=sql + " AND ";
				
			dateStr = df.format(date);
			sql = sql + " o.Commencement_Date - '" + dateStr + "' >= 0";	
		}
		
		date = searchDField_2a.getDate();
		if (date != null) {
			if(sql.length()>0)
				sql=sql + " AND ";
			dateStr = df.format(date);
			sql = sql + " o.Commencement_Date - '" + dateStr + "' <= 0";
		}
		
		// 3,3a
		date = searchDField_3.getDate();
		if (date != null) {
			
			if(sql.length()>0)
				sql=sql + " AND ";
				
			dateStr = df.format(date);
			sql = sql + " o.Completion_Date - '" + dateStr + "' >= 0";	
		}
		
		date = searchDField_3a.getDate();
		if (date != null) {
			if(sql.length()>0)
				sql=sql + " AND ";
			dateStr = df.format(date);
			sql = sql + " o.Completion_Date - '" + dateStr + "' <= 0";
		}
		
		// indexOf > 0 needs "Pane" somewhere after the first character of the fully qualified
		// class name; the parent is then cast to MainPane, so it must be one.
		if (parent.getClass().getName().indexOf("Pane") > 0) {
			
			// With no list the parent's own list is searched, otherwise the list given to the
			// constructor.
			if(list == null)
				((MainPane)parent).runTheSearch(sql);
			else
				((MainPane)parent).runTheSearch(sql, list);
		}
		
		
	}
}
