/*
 * Two-column table model, attribute and value, whose rows come from a Hashtable the caller sets,
 * not from a load.
 */
package venice.utils.accounting;

import java.util.Hashtable;
import java.util.Vector;

import venice.view.TheTableModel;

public class Report3TableModel extends TheTableModel {
	protected void setupColumnNames(){
		String[] cNames =   {"attribute","value"};
		if (cNames == null)  return;
		for(int i=0; i<cNames.length; i++){
			
			columnNames.add(new String(cNames[i]));
		}
	}
	
	protected void downloadTheData(){
	}
	
	public void setDtaList(Hashtable dtaList){ 
		this.dtaList = dtaList;
	}
	
	/**
	 * Row count is the length of the "attribute" vector; a missing entry gives zero rows.
	 */
	public int getRowCount(){
		int x=0;
		Vector data= (Vector)dtaList.get("attribute");
		if(data == null) return 0; 
		x= data.size();
		return x;
	}
}
