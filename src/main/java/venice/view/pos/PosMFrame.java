/*
 * Builds the main point-of-sale window as four tabs: register, item list, sales and setup. The
 * item list and setup panes are given the frame's single PosPane, so they work against the live
 * register. When the window is hidden, it first unregisters the key dispatchers of the register,
 * its `pd` member and the item list, so they stop receiving keystrokes. In POS mode
 * (`Utils.isPOS()`), hiding or disposing the window ends the JVM; `disposeNoExit` closes it
 * without exiting.
 */
package venice.view.pos;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import venice.HelpFrame;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.MainMultiFrame;

/**
 * Main point of sale window with the register, inventory list, sales and setup tabs.
 */
public class PosMFrame extends MainMultiFrame {
	PosItemListPane itemListPane;
	CashSaleOrderPane cashSPane;
	/**
	 * Created in the field initializer so it already exists when the constructor hands it to the
	 * item list and setup panes.
	 */
	PosPane	posPane = new PosPane(this) ;
	public PosSetupPane posSetupPane;
	
	public PosMFrame() {
		itemListPane = new PosItemListPane(this,posPane);
		posSetupPane = new PosSetupPane(posPane);
		// Both setup sub-panes get the same register instance as the frame.
		posSetupPane.cgPane.setPosPane(posPane);
		posSetupPane.cPane.setPosPane(posPane);
		String sql ="WHERE Product_Name='NEW PRODUCT'";
		
		cashSPane = new CashSaleOrderPane();
		// Tabs appear in the order they are added, so the register is the first tab;
		// `resetPosPane` relies on that by reinserting at index 0.
		addPanel(posPane,graphI,PropNames.getS("bt_cash_register"));
		addPanel(itemListPane,barChartI,PropNames.getS("bt_cash_inventory_list"));
		addPanel(cashSPane,archiveI,PropNames.getS("bt_cash_pos_sales"));
		addPanel(posSetupPane,circleI,PropNames.getS("bt_data_pos_setup"));
		this.setSize(1095,740);
	}
	
	/**
	 * In POS mode, closing this window ends the whole process with exit status -1.
	 */
	public void dispose() {
		super.dispose();
		if(Utils.isPOS())
			System.exit(-1);
	}
	/**
	 * Closes the window through the superclass only, so the process keeps running even in POS
	 * mode.
	 */
	public void disposeNoExit() {
		super.dispose();
	}
	protected void buildMenus(){
	    	menuBar = new JMenuBar();
		menuBar.setOpaque(true);
		JMenu file = buildFileMenu() ;
		JMenu about = buildHelpMenu();
		menuBar.add(file);
		menuBar.add(about);
		setJMenuBar(menuBar);
	}

	/**
	 * Builds a help menu with two items, each opening its own HTML page in a HelpFrame.
	 */
	protected JMenu buildHelp1Menu() {
		JMenu help = new JMenu(PropNames.getS("bt_help"));
		JMenuItem about = new JMenuItem("POS");
		JMenuItem aboutKeys = new JMenuItem("Keys");
		about.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				showAKHelpBox("HelpFiles/posGeneralA.html");
			}
		});
		aboutKeys.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				showAKHelpBox("HelpFiles/posKeysA.html");
			}
		});
		help.add(about);
		help.add(aboutKeys);
		return help;
	}
	
	public 		void showAKHelpBox(String name){
		HelpFrame helpFrame = new HelpFrame(name);
		helpFrame.setLocation(100,100);
		helpFrame.setSize(600,500);
		helpFrame.setVisible(true);
		helpFrame.requestFocus();
	}
	/**
	 * Hiding removes the key dispatchers before the window goes away, so the register and list no
	 * longer intercept keys.
	 */
	public void setVisible(boolean t) {
		if(t == false) {
			KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager() ;
			kfm.removeKeyEventDispatcher(posPane) ;
			kfm.removeKeyEventDispatcher(itemListPane) ;
			kfm.removeKeyEventDispatcher(posPane.pd) ;
		}
		super.setVisible(t);
		// In POS mode, hiding is treated as closing and leads to `dispose()`, which exits.
		if(Utils.isPOS() && t == false )
			dispose() ;
	}
	// Replaces the register tab with a fresh PosPane at the first position.
	public void resetPosPane() {
		// The old pane is removed first so the tab count stays the same after the new one is
		// inserted.
		tabs.remove(posPane) ;
		posPane = new PosPane(this) ;
		String name = PropNames.getS("bt_cash_register");
		tabs.insertTab(name,graphI,posPane,"",0);
	}

}
