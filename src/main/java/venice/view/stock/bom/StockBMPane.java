/*
 * Main pane for kits: a kit list, the stock search and button forms, a toolbar with a new button
 * and no delete button, and list printing under a BOM title.
 */
package venice.view.stock.bom;

import javax.swing.JToolBar;

import venice.utils.PropNames;
import venice.view.MainPane;
import venice.view.TheList;
import venice.view.stock.btStockForm;
import venice.view.stock.searchStock;

public class StockBMPane extends MainPane {
	
	@Override
	protected void createTheList() {
		docList     = new StockBMList(PropNames.getS("bt_bom"),desktop);
		((TheList)docList).theParent = this;				
	}

	@Override
	protected void setupSerachForm(){		
	    sForm = new searchStock("",this);		
		desktop.add(sForm,MainPane.DOCLAYER); 	
	}

	@Override
	protected void setupBForm() {
		bForm = new btStockForm("", this);
		desktop.add(bForm,MainPane.TOOLLAYER); 
	}
	
	@Override
	protected void newForm() {
		// Opens a blank kit window with no record id; its save button creates the kit.
		StockBMDetails doc = new StockBMDetails(null,this);
		if(doc != null)
			TheList.displayFrame(doc,docList);			
	}
	
	@Override
	protected JToolBar initToolbar() {	
		addNewTbBt  = true;
		addDeleteTbBt = false;
		JToolBar toolbar = super.init1Toolbar();
		return toolbar;
	}
	
	 protected void printList(){
	    	String titleS  = PropNames.getS("bt_report_list") + ": " + PropNames.getS("bt_bom");
	    	printListR(titleS);
	}

}
