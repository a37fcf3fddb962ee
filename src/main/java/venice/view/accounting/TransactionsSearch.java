/*
 * Search dialog for transactions: a text field for each of ID, classification, state and
 * debtor/creditor, plus a from/to date pair. On search it builds an SQL condition and sends it
 * back to the parent pane that opened the form. An AccountInfoPane parent gets runSearchJournals;
 * any other parent is cast to MainPane and gets runTheSearch.
 */
package venice.view.accounting;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import kiwi.ui.DateChooserField;

import venice.utils.LabeledPairLayout;
import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;
import venice.view.utils.ATextField;

public class TransactionsSearch  extends SearchForm{
	protected DateChooserField searchDField_1;
	protected DateChooserField searchDField_1a;
	protected ATextField searchField_4;
	
	public TransactionsSearch(String name, Object parent){
	super(name, parent);
	}

	public TransactionsSearch(String name, Object parent, TheList list){
		super(name, parent, list);
		}

		/**
		 * Text fields go in a LabeledPairLayout panel placed by the "label" and "field"
		 * constraints, and the date label and both date choosers fill one row of a three-column
		 * grid below them.
		 */
		protected void setupSearchPanel(){
			jPanel1a.setLayout(new VerticalFlowLayout());
			JPanel datePanel=new JPanel(new GridLayout(0,3));
			JPanel fieldsPanel=new JPanel(new LabeledPairLayout());
			Color color=new Color(70, 70, 70);
			datePanel.setBackground(color);
			fieldsPanel.setBackground(color);
			JLabel searchLabel_4=new JLabel();
			searchLabel.setText("Id");
			searchLabel.setForeground(Color.white);
			searchLabel_2.setText("Classification");
			searchLabel_2.setForeground(Color.white);
			searchLabel_1.setText("Date From/To");
			searchLabel_1.setForeground(Color.white);
			searchLabel_3.setText("State");
			searchLabel_3.setForeground(Color.white);
			searchLabel_4.setText("Debtor/Creditor");
			searchLabel_4.setForeground(Color.white);
			searchDField_1=new DateChooserField();
			searchDField_1.setForeground(Color.white);
			searchDField_1a=new DateChooserField();
			searchField_4=new ATextField(10);

			fieldsPanel.add(searchLabel, "label");
			fieldsPanel.add(searchField, "field");
			
			fieldsPanel.add(searchLabel_2, "label");
			fieldsPanel.add(searchField_2, "field");
			
			fieldsPanel.add(searchLabel_3, "label");
			fieldsPanel.add(searchField_3, "field");

			fieldsPanel.add(searchLabel_4, "label");
			fieldsPanel.add(searchField_4, "field");

			datePanel.add(searchLabel_1);
			datePanel.add(searchDField_1);
			datePanel.add(searchDField_1a);

			jPanel1a.add(fieldsPanel,null);
			jPanel1a.add(datePanel,null);
			
		}
		protected void setSizes(){
			Utils.setPanelDimensions(jPanel1, 455, 200);
			Utils.setPanelDimensions(jPanel2, 455, 35);
			Utils.setPanelDimensions(jPanel3, 455, 40);
			Utils.setPanelDimensions(jPanel4, 455, 10);
			Utils.setPanelDimensions(jPanelMain, 460, 295);
			setSize(465, 295);
		}
		/**
		 * Each non-empty field adds a prefix match: "%" is appended and "*" becomes "%".
		 * Classification, state and Conducted_By are uppercased and compared with UPPER(column),
		 * so they ignore case; the ID is matched as typed. Example: "sa*e" in the classification
		 * field gives " UPPER(Classification) LIKE 'SA%E%'".
		 */
		protected void jButtonSearch_actionPerformed(ActionEvent e){

			String sql="";
			
			
			// The ID condition comes first, so it needs no AND check.
			if(searchField.getText().length()>0){
				// quotes are doubled so the text stays inside the SQL literal
				String ordId=searchField.getText().replace("'", "''")+"%";
				ordId=ordId.replaceAll("\\*", "%");
			sql+=" Transaction_ID LIKE '"+ordId+"'";
			}
			
			SimpleDateFormat df=Utils.simpleDateFormat;
			String dateStr=new String();
			
			java.util.Date date=searchDField_1.getDate();
			// Date bounds are inclusive and compare against the formatted date string.
			if(date!=null){
				if(sql.length()>0) sql+=" AND ";
				dateStr=df.format(date);
				sql+=" Transaction_Date >= '"+dateStr+"'";
			}
			date=searchDField_1a.getDate();
			if(date!=null){
				if(sql.length()>0) sql+=" AND ";
				dateStr=df.format(date);
				sql+=" Transaction_Date <= '"+dateStr+"'";
			}
		
			if(searchField_2.getText().length()>0){
				String upperClassification=searchField_2.getText().toUpperCase().replace("'", "''")+"%";
				upperClassification=upperClassification.replaceAll("\\*", "%");
						if(sql.length()>0) sql+=" AND ";
			sql+=" UPPER(Classification) LIKE '"+upperClassification+"'";
			}
			
			if(searchField_3.getText().length()>0){
				String upperState=searchField_3.getText().toUpperCase().replace("'", "''")+"%";
				upperState=upperState.replaceAll("\\*", "%");
			if(sql.length()>0) sql+=" AND ";
			sql+=" UPPER(State) LIKE '"+upperState+"'";
			}
			if(searchField_4.getText().length()>0){
				String upperConductedBy=searchField_4.getText().toUpperCase().replace("'", "''")+"%";
				upperConductedBy=upperConductedBy.replaceAll("\\*", "%");
			if(sql.length()>0) sql+=" AND ";
			sql+=" UPPER(Conducted_By) LIKE '"+upperConductedBy+"'";
			}
		

			// Columns here have no t. prefix, so the receiving query must accept the bare column
			// names.
			if (parent instanceof AccountInfoPane)
				((AccountInfoPane) parent).runSearchJournals(sql);
			else

				((MainPane)parent).runTheSearch(sql);

		}
}
