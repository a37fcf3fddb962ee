/*
 * Builds and drives a point-of-sale screen: a null-layout content panel on a logical 160×120 grid
 * scaled to pixels, holding the items list, twelve category button pads, a keypad, total fields
 * and sale, return and new-item buttons. Scanned or typed codes enter through runTheCommand or the
 * item field and go into the items model, and updateTotals then refreshes the net, tax and gross
 * panels from that model. The pane registers itself as a global key dispatcher, so keyboard
 * shortcuts reach it while the first tab is selected. showBtPane records the shown pad in
 * showBtPanel, which insertItem and the new-item action read to choose a catalogue category.
 * saleAction opens a reused payment dialog and then clears the sale.
 */
package venice.view.pos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import kiwi.ui.KPanel;

import venice.model.pos.thePosObject;
import venice.utils.JParentPanel;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.graphics.UICobstants;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.utils.setup.SetupPosPane;
import venice.view.catalogue.catalogueGroupTableModel;
import venice.view.stock.StockCPane;
import venice.view.utils.AOptionPane;

public class PosPane extends JPanel implements KeyEventDispatcher, MouseListener, JParentPanel {
	
    /**
     * Logical grid size; every position and size passes through scaleX/scaleY, which multiply grid
     * units by the scale factors set in init.
     */
    static int GRIDWIDTH = 160;
    static  int GRIDHEIGHT = 120;
    /**
     * Pixels per grid unit, set once in init and read by scaleX and scaleY.
     */
    double xScale, yScale;
    
    int operationType = 0;
    /**
     * Toggled by the receipt button in the mode bar, whose foreground is black while this is true
     * and white while false.
     */
    boolean printReceipt = true;
	
    SpecialButtonPadTp sbpt;
	
    /**
     * The field that receives typed characters in dispatchKeyEvent; kept in step by select,
     * focusUp and focusDown.
     */
    DisplayField selectedField;
    KPanel contentPanel = new KPanel();
    /**
     * Maps a component to the DisplayField that owns it. Only addField(DisplayField, ...) fills
     * it, and doClick uses it to turn a clicked component back into a field.
     */
    HashMap fields = new HashMap();
    
    
    JPanel dummyItems = new JPanel();
    ItemsPanel items;
    
   
    JPanel gstPanelP = new JPanel();
    JPanel netPanelP = new JPanel();
    JPanel discPanelP = new JPanel();
    JPanel itemPanelP = new JPanel();
    JPanel pricePanelP = new JPanel();
    
  
 NumberPanel gstPanel;
    NumberPanel netPanel;
    NumberPanel grossPanel;
    NumberPanel pricePanel;

    
    JPanel jPanelMain;
    JPanel jPanelBt; 
    int tabPos = 0;
    
    /**
     * Keypad created on the first press of the keyboard button and taken off the panel whenever a
     * mode or a category pad is chosen.
     */
    NumberPad kp;
    
    
    ArrowButton upButton;
    ArrowButton downButton;
    
    JButton addButton, incButton, decButton;
    JLabel itemLabel, netLabel, discLabel, gstLabel, grossLabel, priceLabel;
    JButton sale, card, credit, newStock, returns, cancel;     
    
    BarcodeDisplayField itemField;
    DisplayField netField, grossField, priceField;
    AbstractDisplayField discField;
    DisplayField gstField;
    
    /**
     * Index into textFieldsV, cycled through 0..3 by focusUp and focusDown.
     */
    int focusPos = 0;
    
    /**
     * Index of the category pad now shown; insertItem and the new-item action use it as an index
     * into the catalogue categories.
     */
    int showBtPanel = 0;
    
    /**
     * Holds the item, discount, net and tax fields in that order, as added by addFields; the focus
     * cycling assumes exactly four entries.
     */
    Vector textFieldsV = new Vector();
    
	JTabbedPane parentTabs;
	
	PosMFrame parent;
	/**
	 * Payment dialog, created on the first sale and reused afterwards.
	 */
	PosSaleDialog pd;
	
	
	/**
	 * parent.tabs must already exist, since its reference is kept in parentTabs and used to bring
	 * this pane forward.
	 */
	public PosPane(PosMFrame parent) {
		super(true);
		this.parent = parent;
		parentTabs = parent.tabs;
		init();
    }
    
	
    /**
     * Builds the whole screen. defaultLayout has to run before itemField is touched, because it
     * creates that field and every other component.
     */
    protected void init() {
    	setLayout(new BorderLayout());
    
    	KeyboardFocusManager kfm = 
    	    KeyboardFocusManager.getCurrentKeyboardFocusManager();
    	addMouseListener(this);
    	
    	// Registering here lets the shortcuts work before any component has focus; setVisible adds
    	// and removes the same registration later.
    	kfm.addKeyEventDispatcher(this);
    	
    	// The division is done on ints before conversion to double: 800/160 is 5 and 650/120 is 5,
    	// so both scales are 5.0 and scaleX(110) gives 550 pixels.
    	xScale = 800/GRIDWIDTH;
    	yScale = 650/GRIDHEIGHT;
    	contentPanel.setPreferredSize(new Dimension(scaleX(GRIDWIDTH),scaleY(GRIDHEIGHT))); 
    	
    	// With a null layout every child is positioned only by the setBounds call in addField,
    	// using its preferred size.
    	contentPanel.setLayout(null);
    	contentPanel.setBorder(BorderFactory.createRaisedBevelBorder());
    	
    	defaultLayout();
    	
    	setMainColor();
    	
    	add(contentPanel, BorderLayout.CENTER);
    	itemField.getFocus();
    	select(itemField);
        setBackground(new Color(180,180,180));
    }
    
    
    /**
     * Builds the mode bar with point of sale, return, new item, keyboard and receipt-toggle
     * buttons. The three mode buttons each make exactly one of sale, returns and newStock visible;
     * addFields stacks those three at the same spot, and a black foreground marks the active mode.
     */
    JPanel createSystemModePane() {
        Color color =new Color(180,180,180);

        JPanel out = new JPanel(new FlowLayout());
        out.setBackground(color);

        JButton posBt = new JButton();
        posBt.setText(PropNames.getS("bt_pos"));

        final JButton returnBt = new JButton();
        returnBt.setText(PropNames.getS("bt_return"));
        returnBt.setForeground(Color.WHITE);
        
        final JButton newItemBt = new JButton();
        newItemBt.setText(PropNames.getS("bt_new_item"));
        newItemBt.setForeground(Color.WHITE);
        
        final JButton keyboardBt = new JButton();
        keyboardBt.setText(PropNames.getS("bt_keyboard"));
        keyboardBt.setForeground(Color.RED);
        
        final JButton printReciptBt = new JButton();
        printReciptBt.setText(PropNames.getS("bt_print_receipt"));
        if (printReceipt)
            printReciptBt.setForeground(Color.BLACK);
        else
        	printReciptBt.setForeground(Color.WHITE); 
        
        posBt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                returns.setVisible(false);
                newStock.setVisible(false);
                sale.setVisible(true);
                
                returnBt.setForeground(Color.WHITE);
                newItemBt.setForeground(Color.WHITE);
                posBt.setForeground(Color.BLACK);
                keyboardBt.setForeground(Color.RED);
                
                // The keypad occupies the same area as the category pads, so it is taken off the
                // panel when a mode is picked; removeField ignores a null kp.
                removeField(kp);
            }
        });

        returnBt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                returns.setVisible(true);
                newStock.setVisible(false);
                sale.setVisible(false);
                
                returnBt.setForeground(Color.BLACK);
                newItemBt.setForeground(Color.WHITE);
                posBt.setForeground(Color.WHITE);
                keyboardBt.setForeground(Color.RED);
                
                removeField(kp);
            }
        });
        
        newItemBt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            	returns.setVisible(false);
            	newStock.setVisible(true);
            	sale.setVisible(false);
                
                returnBt.setForeground(Color.WHITE);
                newItemBt.setForeground(Color.BLACK);
                posBt.setForeground(Color.WHITE);
                keyboardBt.setForeground(Color.RED);
                
                removeField(kp);
            }
        });
        
        
        keyboardBt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            	// Hides all twelve category pads because the keypad is placed in their area, at
            	// grid (110, 43).
            	for ( int k=0; k<12; k++ )
            		((SpecialButtonPad)sbpV.elementAt(k)).setVisible(false);
            	
            	// The keypad is built once at 500×400 pixels. Later presses only put the same
            	// instance back on the panel, where it keeps the bounds it received the first
            	// time.
            	if (kp == null) {
                    kp = new NumberPad(PosPane.this, scaleX(100),scaleY(80));
                    addField(kp, scaleX(110),scaleY(43));
            	}
            	else {
            		addField(kp);
            	}
            	kp.setVisible(true);            	
            	kp.setEnabled(true);
                
                returnBt.setForeground(Color.WHITE);
                newItemBt.setForeground(Color.WHITE);
                posBt.setForeground(Color.WHITE);
                keyboardBt.setForeground(Color.BLACK);                
            }
        });
        
        printReciptBt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Flips the receipt flag and recolours the button to match.
                printReceipt = !printReceipt;
                if (printReceipt) 
                	printReciptBt.setForeground(Color.BLACK);
                else
                	printReciptBt.setForeground(Color.WHITE); 
            }
        });
        out.add(posBt);
        out.add(returnBt);
        out.add(newItemBt);
        out.add(keyboardBt);
        out.add(printReciptBt);
        
        return out;
    }

    
    
    public boolean isPrintReceipt() {
        return printReceipt;
    }


    public void setPrintReceipt(boolean printReceipt) {
        this.printReceipt = printReceipt;
    }


    /**
     * Moves the selection highlight by unselecting the previous field and selecting f. Selecting
     * the field already selected does nothing; f must not be null.
     */
    void select(DisplayField f) {
    	if ( selectedField==f ) return;
    	
    	if ( selectedField != null )
    		selectedField.unselect();
    	 
    	f.select();
    	selectedField = f;	
    }
    
    
    /* child panels call this API to pass scanned info */
    @Override
    public void runChildCommand(String in, String name) {
    	
    	// Runs the scanned code, then makes this pane the key dispatcher again so later keys come
    	// here.
    	runTheCommand( in, name ); 
    	setTheFocus();
    }
    
    /**
     * Shows the code in the item field, adds it to the items model, refreshes totals and brings
     * this pane's tab forward. Child panels, the Add button and the function-key item picks all
     * end up here.
     */
    public void runTheCommand(String in, String name) {
		itemField.clear();
		itemField.text.setText(in);
        
        items.getModel().addTheItem(in);
        
        updateTotals();
        
        parentTabs.setSelectedComponent(this);
    }

    

    
    /**
     * Places the field's component and records it in fields, which is what makes the field
     * reachable by mouse clicks.
     */
    void addField(DisplayField f, int x, int y ) {
    	addField(f.getComponent(), x, y);
    	fields.put(f.getComponent(), f);
    }
    
    /**
     * Bounds come from the preferred size at the moment of the call, so a component's size must be
     * set before it is added.
     */
    void addField(JComponent c, int x, int y ) {
    	contentPanel.add(c, null);
    	Dimension d = c.getPreferredSize();
    	c.setBounds(x, y, d.width,d.height);
    }
    
    void removeField(JComponent c) {
    	if ( c!=null ) contentPanel.remove(c);
    }
    
    /**
     * Adds without setting bounds; under the null layout the component keeps whatever bounds it
     * already had, such as the keypad's from its first placement.
     */
    void addField(JComponent c) {
    	contentPanel.add(c, null);
    }
    
    /**
     * Replaces the top special pad with a fresh one at the same place, grid (110, 9), which is
     * pixels (550, 45).
     */
    void resetSBPT() {
    	contentPanel.remove(sbpt);
        sbpt = new SpecialButtonPadTp(this,scaleX(100),scaleY(30));
        addField(sbpt, scaleX(110),scaleY(9));	
    }
    

    /**
     * Styles a label-and-field strip 95 by 7 grid units (475 by 35 pixels), with the label at the
     * west edge and the field at the east.
     */
    void setupFieldPanel(JPanel panel, DisplayField field, JLabel label) {
        panel.setPreferredSize(new Dimension(scaleX(95),scaleY(7)));        
        
        panel.setLayout(new BorderLayout());
        
        panel.setBackground(new Color(100,100,100));
        field.getComponent().setBackground(new Color(100,100,100));
        
        panel.add(label, BorderLayout.WEST);
        panel.add(field.getComponent(), BorderLayout.EAST);
        
        panel.setBorder(BorderFactory.createRaisedBevelBorder());
    }
    
    /**
     * Same strip at 45 units wide (225 pixels); used for the discount, net and tax fields.
     */
    void setupFieldPanel45(JPanel panel, DisplayField field, JLabel label) {
        panel.setPreferredSize(new Dimension(scaleX(45),scaleY(7)));        
        
        panel.setLayout(new BorderLayout());
        
        panel.setBackground(new Color(100,100,100));
        field.getComponent().setBackground(new Color(100,100,100));
        
        panel.add(label, BorderLayout.WEST);
        panel.add(field.getComponent(), BorderLayout.EAST);
        
        panel.setBorder(BorderFactory.createRaisedBevelBorder());
    }
    
    /**
     * Strip 85 units wide, with the field in the centre and a save button at the east edge that
     * calls addPriceItem.
     */
    void setupFieldPanelSave(JPanel panel, DisplayField field, JLabel label) {
        panel.setPreferredSize(new Dimension(scaleX(85),scaleY(7)));        
        
        panel.setLayout(new BorderLayout());
        
        panel.setBackground(new Color(100,100,100));
        field.getComponent().setBackground(new Color(100,100,100));
        
        panel.add(label, BorderLayout.WEST);

        panel.add(field.getComponent(), BorderLayout.CENTER);

        
        JButton save = new JButton();
        Utils.specifyButton(this,save,29,29, "smallSave.gif","ci.gif","ci.gif");
        save.setBackground(new Color(100,100,100));
        save.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				addPriceItem();				
			}});
        panel.add(save, BorderLayout.EAST);

        
        panel.setBorder(BorderFactory.createRaisedBevelBorder());
    }
    
    void addPriceItem() {}
    
    /**
     * Moves the selection to the next of the four fields in textFieldsV and wraps from 3 back to
     * 0, so the order is item, discount, net, tax, then item again.
     */
    public void focusUp() {
    	((DisplayField)textFieldsV.elementAt(focusPos)).unselect();
        focusPos++;
        if ( focusPos > 3 ) focusPos = 0;
                
        DisplayField df = (DisplayField)textFieldsV.elementAt(focusPos);
        df.select();
        selectedField = df;
    }
    
    /**
     * Reverse of focusUp, wrapping from 0 to 3.
     */
    public void focusDown() {
    	((DisplayField)textFieldsV.elementAt(focusPos)).unselect();
        focusPos--;
        if ( focusPos < 0 ) focusPos=3;
       
        DisplayField df = (DisplayField)textFieldsV.elementAt(focusPos);
        df.select();        
        selectedField = df;
    }
    

	/**
	 * Global key handler. It acts only while tab 0 is selected and only on key presses. Returning
	 * true consumes the event so no component sees it; returning false lets normal dispatch
	 * continue.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
        int selected = parent.tabs.getSelectedIndex();
        if ( selected != 0 ) return false;
		
		KeyStroke key = KeyStroke.getKeyStrokeForEvent(e);
        if (e.getID() == KeyEvent.KEY_PRESSED && key != null) {

                switch (e.getKeyCode()) {
                    
                    // Alt brings the point-of-sale tab forward and re-registers that pane's
                    // dispatcher.
                    case KeyEvent.VK_ALT:
                        parentTabs.setSelectedComponent(parent.posPane);
                        parent.posPane.setTheFocus();

                        return true;
                    // Numpad 1 to 9, multiply, add and separator show category pads 0 to 11.
                    case KeyEvent.VK_NUMPAD1: 
                        showBtPane(0); return true;
                    case KeyEvent.VK_NUMPAD2: 
                        showBtPane(1); return true;    
                    case KeyEvent.VK_NUMPAD3: 
                        showBtPane(2); return true;    
                    case KeyEvent.VK_NUMPAD4: 
                        showBtPane(3); return true;
                    case KeyEvent.VK_NUMPAD5: 
                        showBtPane(4); return true;    
                    case KeyEvent.VK_NUMPAD6: 
                        showBtPane(5); return true;    
                    case KeyEvent.VK_NUMPAD7: 
                        showBtPane(6); return true;
                    case KeyEvent.VK_NUMPAD8: 
                        showBtPane(7); return true;    
                    case KeyEvent.VK_NUMPAD9: 
                        showBtPane(8); return true;    
                    case KeyEvent.VK_MULTIPLY: 
                        showBtPane(9); return true;    
                    case KeyEvent.VK_ADD: 
                        showBtPane(10); return true;    
                    case KeyEvent.VK_SEPARATOR: 
                    	showBtPane(11); return true;
                    // Tab cycles category pads 0..3 through focusShift instead of moving keyboard
                    // focus.
                    case KeyEvent.VK_TAB:
                    	focusShift();
                        return true;
                    case KeyEvent.VK_HOME:
                    	itemField.getFocus();
                        return true;
                    
                }
            
            // With no field selected, every other pressed key is swallowed here.
            if ( selectedField == null ) return true;
            
            int code = e.getKeyCode();
            switch(code) {
	            case KeyEvent.VK_ESCAPE:
	               		cancelAction();
	              	return true;
	            // Space completes the sale.
	            case KeyEvent.VK_SPACE:
	            		saleAction();
	            	return true;
	            // Page up and page down move the selection among the four fields; the arrow keys
	            // move within the items list.
	            case KeyEvent.VK_PAGE_UP: 
		           focusUp();
		         return true;
	            case KeyEvent.VK_PAGE_DOWN: 
	        	   focusDown();
                return true;
	            case KeyEvent.VK_UP: 
	            	items.up();
	                return true;
	            case KeyEvent.VK_DOWN: 
	            	items.down();
	                return true;
	            // Minus and equals change the quantity of the current item and refresh the totals.
	            case KeyEvent.VK_MINUS: 
	           		minusAction();
	          		return true;
	            case KeyEvent.VK_EQUALS: 
	               	plusAction();
	              	return true;
	              	
	            // F1 to F12 insert the item at the matching position of the shown category pad.
	            case KeyEvent.VK_F1:
	            case KeyEvent.VK_F2:
	            case KeyEvent.VK_F3:
	            case KeyEvent.VK_F4:
	            case KeyEvent.VK_F5:
	            case KeyEvent.VK_F6:
	            case KeyEvent.VK_F7:
	            case KeyEvent.VK_F8:
	            case KeyEvent.VK_F9:
	            case KeyEvent.VK_F10:
	            case KeyEvent.VK_F11:
	            case KeyEvent.VK_F12:
	            	insertItem(code);
	            	return true;
	            case KeyEvent.VK_NUMPAD5: 
	            case KeyEvent.VK_NUMPAD6: 
	            case KeyEvent.VK_NUMPAD7: 
	            case KeyEvent.VK_NUMPAD8: 
	            	return true;
            }           
                
            // Keys for the item field fall through to normal dispatch, so the barcode field
            // receives them itself; only a key event coming from a button is appended by hand. Any
            // other selected field gets every character appended here.
            if ( selectedField == itemField ) {
            	 itemField.getFocus();
              if ( e.getSource() instanceof JButton ) {
               itemField.appendChar(e.getKeyChar());
               return true;
              }
            }
            else {
            	selectedField.appendChar(e.getKeyChar());
            	return true;
            }
        }

        return false;
	}
	
    /**
     * Selects this pane's tab, registers this pane as a dispatcher, then unregisters the parent's
     * posPane dispatcher.
     */
    public boolean setTheFocus() {
    	 parentTabs.setSelectedComponent(this);
         KeyboardFocusManager kfm =
             KeyboardFocusManager.getCurrentKeyboardFocusManager();
         kfm.addKeyEventDispatcher(this);
         kfm.removeKeyEventDispatcher(parent.posPane);
         
         return true;
     }

    /**
     * Keeps the dispatcher registration in step with visibility, so a hidden pane stops consuming
     * keys.
     */
    @Override
    public void setVisible(boolean in) {
    	
    	KeyboardFocusManager kfm = 
    	    KeyboardFocusManager.getCurrentKeyboardFocusManager();
    	if ( in ) 
    	  kfm.addKeyEventDispatcher(this);
    	else
    	  kfm.removeKeyEventDispatcher(this);
    	
    	super.setVisible(in);	            
    }
    
    
    /**
     * Shows category pad i and hides the other eleven, recording i in showBtPanel for insertItem
     * and the new-item action. The keypad is removed because it covers the same area; i must be in
     * 0..11.
     */
    void showBtPane(int i) {
    	showBtPanel = i;
    	for ( int k=0 ; k<12; k++ ) 
    		if ( k!= i) 
    			((SpecialButtonPad)sbpV.elementAt(k)).setVisible(false);
		((SpecialButtonPad)sbpV.elementAt(i)).setVisible(true);
		removeField(kp);
    }
    
    /**
     * Looks up the category at showBtPanel and returns quietly when there are fewer categories
     * than that index. The code found is run like a scan, and a null or empty entry is skipped.
     */
    void insertItem(int code) {
    	int index = showBtPanel;
    	Vector<String> categories = catalogueGroupTableModel.getCategpries();
        
        int sz = categories.size();
    	if ( index >= sz ) return;
    	
    	String recordId = categories.get(index);
    	// The key codes for F1 to F12 run consecutively from 112 to 123, so subtracting 112 maps
    	// F1 to index 0 and F12 to index 11.
    	Vector<String> vec = catalogueGroupTableModel.getItemsForCategpry(recordId);
    	// F1..F12 pick the item at the matching position of the shown category
    	String eanNu = vec.get(code-112);
    	if ( eanNu!=null && eanNu.length()>0) {
    		runTheCommand(eanNu, "");
    	}	
    }
    
    /**
     * Turns a mouse position into a field selection. y is shifted up 20 pixels before the hit test
     * on contentPanel, and only a component registered through addField(DisplayField, ...) whose
     * field is selectable gets selected; a click anywhere else does nothing.
     */
    void doClick(int x, int y) {
        y -= 20;
        Component c = contentPanel.getComponentAt(x,y);
        Object f = fields.get(c);
        if ( f instanceof DisplayField ) {
        	
        	DisplayField df = (DisplayField) f;
	        if ( ! df.isSelectable() ) return;
	        select(df);
        }
    }
    
    /**
     * Converts grid units to pixels and truncates: with a scale of 5.0, scaleX(15) is 75.
     */
    private int scaleX(int i) {
        return ((int)((i)*xScale));
    }
    private int scaleY(int i) {
        return ((int)((i)*yScale));
    }

    /**
     * Both click and press call doClick, so one click selects twice; select ignores the repeat.
     */
    public void mouseClicked(MouseEvent e) {
        doClick(e.getX(),e.getY());
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        doClick(e.getX(),e.getY());
    }

    public void mouseReleased(MouseEvent e) {
    }
    
	/**
	 * The twelve category pads in index order. showBtPane, the keyboard button and
	 * refreshTheButtonPads all assume twelve entries.
	 */
	Vector sbpV = new Vector();
    /**
     * Places every component created by defaultLayout at fixed grid positions and fills sbpV and
     * textFieldsV. It runs once, at the end of defaultLayout.
     */
    void addFields() {
    	JPanel systemModePane = createSystemModePane();
    	addField(systemModePane, scaleX(110),scaleY(1));
    	
    	int v = 5;
    	addField(items,scaleX(v),scaleY(5));

        
        sbpt = new SpecialButtonPadTp(this,scaleX(100),scaleY(30));
        addField(sbpt, scaleX(110),scaleY(9));
        
        // All twelve pads share one spot at grid (110, 43), and visibility decides which one
        // shows.
        for ( int i=0 ; i<12 ; i++ ) {
        	SpecialButtonPad sbp = new SpecialButtonPad(this, i, scaleX(100),scaleY(80));
            addField(sbp,scaleX(110),scaleY(43));
            sbpV.add(sbp);
        }

       
        // This row's x uses scaleY, which equals scaleX here because both scales are 5.0. Worked
        // out, x is 25 and w is 75, so Add sits at 25, up at 100, down at 175, plus (150 wide) at
        // 250 and minus at 400, all at y 290.
        int x = scaleY(v), y = scaleY(58), w = scaleX(15); 
        int w15 = scaleX(10),
        	bph = scaleY(7);
        addField(addButton, x,y);
        addField(upButton, x+w,y);
        addField(downButton, x+w+w,y);
        addField(incButton, x+w+w+w,y);
        addField(decButton, x+w+w+w+w+w,y);
        
        y = scaleY(65);
        y += bph+5;
        // The gross total sits at grid y 66 (330 pixels), and the item strip below it at 340+35+4
        // = 379 pixels.
        setupFieldPanel(itemPanelP, itemField, itemLabel);
        addField(grossField, x+scaleX(5),scaleY(66));
        addField(itemPanelP, x+scaleX(5),scaleY(68)+bph+4);
        // The order of these adds sets the focus cycling order.
        textFieldsV.add(itemField);

        y = scaleY(85);
        
        setupFieldPanel45(discPanelP, discField, discLabel);
        addField(discPanelP, x+scaleX(55), y);
        textFieldsV.add(discField);
        
        y += bph+ 5;
        setupFieldPanel45(netPanelP, netField, netLabel);
        addField(netPanelP, x+scaleX(55), y);
        textFieldsV.add(netField);
        
        y += bph+ 5;
        setupFieldPanel45(gstPanelP, gstField, gstLabel);
        addField(gstPanelP, x+scaleX(55), y);
        textFieldsV.add(gstField);

        y += bph + 15;
        x = scaleX(5);
        y= scaleY(65);
        y+= 3*bph;

        // The sale, return and new-item buttons overlap at one position. Only sale starts visible,
        // and the mode bar switches between them.
        addField(sale, x, y);
        addField(returns, x, y);
        addField(newStock, x, y);
        
        returns.setVisible(false);
        newStock.setVisible(false);
        
        y += 3*bph;
        addField(cancel, x, y);
        y += 1.3 * bph;
    }
    

    /**
     * Creates the items panel, buttons, labels, fields and action listeners, sized from grid
     * units, then calls addFields to place them. It must run before anything uses itemField, sbpV
     * or the totals panels.
     */
    void defaultLayout() {
    	items = new ItemsPanel(scaleX(100),scaleY(53));
    	
    	dummyItems.setPreferredSize(new Dimension(scaleX(90),scaleY(53)));    
    	dummyItems.setBackground(new Color(100,100,100));
    	
    	int x = scaleY(55), y = scaleY(52), w = scaleX(15); 
        int w25 = scaleX(25),
        	bph = scaleY(7),
        	bph1 = scaleY(9);      

        Font f = new Font("Arial", Font.PLAIN, bph) ;
        Font f1 = new Font("Arial", Font.PLAIN, bph1) ;
        
        
        addButton = new JButton("Add");
        addButton.setBackground(new Color(80,80,80));
        addButton.setForeground(new Color(255,255,255));
        addButton.setPreferredSize(new Dimension(w,bph));
        // Add runs the code typed into the item field; empty input is ignored.
        addButton.addActionListener(new ActionListener(){
        	@Override
            public void actionPerformed(ActionEvent e) {
                String eanNu = itemField.getStringValue();
            	if ( eanNu!=null && eanNu.length()>0) {
            		runTheCommand(eanNu, "");
            	}	
            }
        });
        
        
        upButton = new ArrowButton(w, bph, 0);
        upButton.setBackground(new Color(80,80,80));
        upButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
            	items.up();
            }
        });
 
        downButton = new ArrowButton(w, bph, 1);
        downButton.setBackground(new Color(80,80,80));
        downButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
            	items.down();
            }
        });
        
        
        incButton = new JButton("+");
        incButton.setBackground(new Color(80,80,80));
        incButton.setForeground(new Color(255,255,255));
        incButton.setFont(f);
        incButton.setPreferredSize(new Dimension(w+w,bph));
        incButton.addActionListener(new ActionListener(){
        	@Override
            public void actionPerformed(ActionEvent e) {
            	items.getModel().incrementQuantity();
            	updateTotals();
            }
        });
 
        decButton = new JButton("-");
        decButton.setBackground(new Color(80,80,80));
        decButton.setForeground(new Color(255,255,255));
        decButton.setFont(f);
        decButton.setPreferredSize(new Dimension(w25,bph));
        decButton.addActionListener(new ActionListener(){
        	@Override
            public void actionPerformed(ActionEvent e) {
            	items.getModel().decrementQuantity();
            	updateTotals();
            }
        });
                
        y += bph+ 5;
        itemLabel = new JLabel("Item");
        itemLabel.setFont(f); 
        itemLabel.setPreferredSize(new Dimension(w+w,bph));
        itemLabel.setForeground(SetupPosPane.strToCol(posPropUtils.getInstance().getFontColor()));

        itemField = new BarcodeDisplayField(scaleX(65),bph,  this);
        // Action of the item field: the code goes to the model, and the field is cleared and
        // totals refreshed only when the model accepts it, so a rejected code stays in the field.
        itemField.addActionListener(new FieldActionListener(){
            @Override
            public void actionPerformed(DisplayField src) {
            	boolean ok = items.getModel().addTheItem(itemField.getStringValue() );
            	if (ok) {
            		itemField.clear();
                    updateTotals();	
            	}
            }
         });
      
        y += bph+ 5;
        // Labels show only the first character of their caption; a null or empty caption is used
        // as it is.
        String caption =  PropNames.getS("bt_net");
        if ( caption != null && caption.length()>0 )
        	caption =  caption.substring(0,1);
        netLabel = new JLabel(caption);
        netLabel.setFont(f);
        netLabel.setPreferredSize(new Dimension(w+w,bph));
        netLabel.setForeground(SetupPosPane.strToCol(posPropUtils.getInstance().getFontColor()));

        netPanel = NumberPanel.createMoneyPanel( this,scaleX(38),bph);
        netField = new AbstractDisplayField(netPanel);
        netField.setSelectable(false);
       
        y += bph+ 5;
        caption =  PropNames.getS("bt_invoice_discount");
        if ( caption != null && caption.length()>0 )
        	caption =  caption.substring(0,1);
        discLabel = new JLabel(caption);
        discLabel.setFont(f);
        discLabel.setPreferredSize(new Dimension(w+w+w,bph));
        discLabel.setForeground(SetupPosPane.strToCol(posPropUtils.getInstance().getFontColor()));

        discField = new AbstractDisplayField(NumberPanel.createPercentPanel( this, scaleX(25), bph));
        
        y += bph+ 5;
        // The tax label uses the first configured tax name and falls back to the generic tax
        // caption when that name is empty.
        caption =  posPropUtils.getInstance().getGParam(SetupAccountingPane.taxNames[0]);
        if ( caption.length()==0 ) caption =  PropNames.getS("bt_tax_l_type");
        if ( caption != null && caption.length()>0 )
        	caption =  caption.substring(0,1);
        gstLabel = new JLabel(caption);
        gstLabel.setFont(f);
        gstLabel.setPreferredSize(new Dimension(w+w+w,bph));
        gstLabel.setForeground(SetupPosPane.strToCol(posPropUtils.getInstance().getFontColor()));

        gstPanel = NumberPanel.createMoneyPanel( this,scaleX(38),bph);
        gstField = new AbstractDisplayField( gstPanel);
        netField.setSelectable(false);
        
        y += bph + 5;        
        grossLabel = new JLabel("Total");
        grossLabel.setFont(f1);
       
        grossLabel.setPreferredSize(new Dimension(w+w+w,bph));
        grossLabel.setForeground(SetupPosPane.strToCol(posPropUtils.getInstance().getFontColor()));

        // Gross total: a wider money panel drawn in green on black in bold 36-point Arial.
        grossPanel = NumberPanel.createMoneyPanel( this,scaleX(95),bph1);
        grossPanel.setColor( Color.GREEN);
        grossPanel.setBackground( new Color(0,0,0));
        grossPanel.setTheFont(new Font("Arial", Font.BOLD, 36));
        grossField = new AbstractDisplayField( grossPanel);
        
        priceLabel = new JLabel("Price"); 
        priceLabel.setFont(f);
        priceLabel.setPreferredSize(new Dimension(w+w+w,bph));
        priceLabel.setForeground(SetupPosPane.strToCol(posPropUtils.getInstance().getFontColor()));

        pricePanel = NumberPanel.createMoneyPanel( this, scaleX(50),bph1);
        priceField = new AbstractDisplayField( pricePanel);

        x = scaleX(2);
        y = scaleY(65);

        Dimension bigd = new Dimension(scaleX(50),(int)(bph*1.0) );
        Dimension smd = new Dimension(scaleX(24),(int)(bph*1.0) );
        f = new Font("Arial", Font.BOLD, bph/2);
        
        ActionListener clearAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancelAction();
            }};
        
         // Creates a catalogue item for the code in the item field under the shown pad's category,
         // using the first category when showBtPanel is past the end. It then clears the sale and
         // opens that item's details on tab 3.
         ActionListener newStockAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	String ean = itemField.text.getText();
            	
            	int index = showBtPanel;
            	Vector<String> categories = catalogueGroupTableModel.getCategpries();
                
                int sz = categories.size();
            	if ( index >= sz ) index = 0; 
            	
            	String catType = categories.get(index);
            	thePosObject.createCatalogueItem(ean,catType);
            	
            	items.getModel().clear();
                updateTotals();
                itemField.text.setText("");
                
                 parent.tabs.setSelectedIndex(3);
			     ((StockCPane)parent.posSetupPane.cPane).docList.displayDetails(new PosCatalogueDetails(null, parent.posSetupPane.cPane,ean,true,true,PosPane.this));
            }};

        ActionListener saleAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	saleAction();
            }
         };
         
        // Saves the listed items as a return with an integer discount; "10%" becomes 10. Any
        // failure, including a discount such as "2.5" that does not parse, shows a message, and
        // either way the list is cleared.
        ActionListener returnAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String discountS = discField.getStringValue().replaceAll("%", "");
                    int discount = Integer.parseInt(discountS);

                    thePosObject.saveReturn(items.getModel().getItems(), discount);
                } catch (Exception x) {
                    x.printStackTrace();
                    AOptionPane.showMessageDialog(PosPane.this, "Failed to save");
                }

                items.getModel().clear();
                updateTotals();
            }};
         
            
        String title = PropNames.getS("bt_OK");
        title = title.toUpperCase();             
        
        sale = new JButton(title);
        sale.setBackground(new Color(100,100,100));
        sale.setForeground(new Color(255,255,255));
        sale.addActionListener(saleAction); 
        sale.setFont(f1);
        // The sale button is 2.8 × 35 = 98 pixels tall; return and new-item use the same height so
        // the stacked buttons line up.
        sale.setPreferredSize(new Dimension(scaleX(50),(int)(bph*2.8)));
        
        title = PropNames.getS("bt_new_item");
        title = title.toUpperCase();
        title = NumberUtils.foldStringH(title,8);
        newStock = new JButton(title);
        newStock.setBackground(new Color(80,80,80));
        newStock.setForeground(new Color(255,255,255));
        
        newStock.addActionListener(newStockAction); 
        newStock.setPreferredSize(new Dimension(scaleX(50),(int)(bph*2.8)));
        newStock.setFont(f);
        
        title = PropNames.getS("bt_return");
        title = title.toUpperCase();
        returns = new JButton(title);
        returns.setBackground(new Color(80,80,80));
        returns.setForeground(new Color(255,255,255));
        returns.addActionListener(returnAction); 
        returns.setPreferredSize(new Dimension(scaleX(50),(int)(bph*2.8)));
        returns.setFont(f);
        
        title = PropNames.getS("bt_cancel");
        title = title.toUpperCase();
        cancel = new JButton(title);
        cancel.setBackground(new Color(80,80,80));
        cancel.setForeground(new Color(255,255,255));
        cancel.addActionListener(clearAction); 
        cancel.setPreferredSize(new Dimension(scaleX(50),(int)(bph*1.5)));
        cancel.setFont(f);

        
        addFields();
    }
    
    /**
     * Asks each of the twelve pads to reset itself with its own index; which pad is visible is not
     * changed.
     */
    public void refreshTheButtonPads() {
        
        for ( int index = 0; index < 12; index++ ) {
            SpecialButtonPad sbp = (SpecialButtonPad) sbpV.elementAt(index);
            sbp.resetButtonPad(this, index);            
        }
    }
    
    
    
    
    
    /**
     * Recomputes the totals from the model, showing total[0] as net, total[1] as tax and their sum
     * as gross. The discount is parsed as an integer first, so a value that is not an integer
     * throws NumberFormatException before any panel is updated.
     */
    void updateTotals() {
        
        String discountS = discField.getStringValue().replaceAll("%", "");
        int discount = Integer.parseInt(discountS);
        
        // the discount is applied to the gross amount at sale time
        double total[] = items.getModel().calculateTotal(0);
        
        netPanel.setValue(total[0]);
        gstPanel.setValue(total[1]);
        grossPanel.setValue(total[0]+total[1]);
    }
    
    /**
     * Alternative arrangement that wraps contentPanel in jPanelMain under a FlowLayout, with
     * jPanelBt given the logo at its east edge. init uses BorderLayout and does not call it.
     */
    void createLayout() {
        
        setLayout(new FlowLayout());
        
        jPanelMain = new JPanel( new BorderLayout());
        
        jPanelBt = new JPanel( new BorderLayout());
        jPanelBt.setBackground(Color.gray);
        
        JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
        logo.setPreferredSize(new Dimension(50, 30));
        
        jPanelBt.add(logo,  BorderLayout.EAST);
        
        jPanelMain.add(contentPanel,  BorderLayout.CENTER);
        
        add(jPanelMain, null);
        
        setMainColor();
    }
    
    void setMainColor() {
        Color  color =  UICobstants.darkGrey70; 
                
        contentPanel.setBackground(color);
    }
    
    /**
     * jPanelBt exists only after createLayout has run.
     */
    void setSecondColor() {
        Color  color = new Color(50,50,50);
                
        jPanelBt.setBackground(color);
    }
    
    
    /**
     * Puts keyboard focus back in the item field each time the pane is shown.
     */
    @Override
    public void show() {
        super.show();
        
        itemField.getFocus();
    }

    
    /**
     * Saves the listed items as a sale with the integer discount and the given type; an empty list
     * saves nothing. val is not read.
     */
    void conductSale(double val, int type) {
        String discountS = discField.getStringValue().replaceAll("%", "");
        int discount = Integer.parseInt(discountS);

        if (items.getModel().getItems().size() > 0) {
            ArrayList<thePosObject> itemsA = items.getModel().getItems();
            thePosObject.saveSale(itemsA, discount, type);
        }               
    }
    
    /**
     * Recomputes gross as net plus tax from the panels' text, applies the percent discount and
     * shows the result in the payment dialog. For example, net 40.00 and tax 10.00 give 50.00, and
     * a 10% discount leaves 45.00. The sale is cleared afterwards even when an exception was
     * caught.
     */
    void saleAction() {
        try {
            String netS = netPanel.getText();
            netS = Utils.processDollarAmount(netS);

            String gstS = gstPanel.getText();
            gstS = Utils.processDollarAmount(gstS);

            double f = NumberUtils.stringToMoney(netS) + NumberUtils.stringToMoney(gstS);
            
            grossPanel.setValue(f);

            String amount = grossPanel.getText();

            String discount = discField.getStringValue();
            if (discount != null) {
                discount = discount.replace("%", "");
            }

            double amountD = NumberUtils.stringToMoney(amount);
            double discountD = NumberUtils.stringToMoney(discount);

            amountD -= amountD * discountD / 100.0;

            amount = NumberUtils.showMoney(amountD);

            // The dialog is created once and reused, and resetVals loads the current amount every
            // time it is shown.
            if (pd == null) {
                
                pd = new PosSaleDialog(amount, parent);
                pd.resetVals(amount);
            }
            pd.resetVals(amount);
            pd.setVisible(true);
        } catch (Exception x) {
            x.printStackTrace();
            AOptionPane.showMessageDialog(this, "Failed to save");
        }        
        
        items.getModel().clear();
        updateTotals();
        itemField.clear();
    }
    
    /**
     * Clears the item list and every field; unlike saleAction, it does not call updateTotals.
     */
    void cancelAction() {
        items.getModel().clear();
        itemField.clear();
        netField.clear();
        grossField.clear();
        discField.clear();
        gstField.clear();
    }
    
    /**
     * Same as the equals key and the + button: raise the current item's quantity, then refresh the
     * totals.
     */
    void plusAction() {
    	items.getModel().incrementQuantity();
    	updateTotals();
    }
    
    void minusAction() {
    	items.getModel().decrementQuantity();
    	updateTotals();
    }

    /**
     * Cycles tabPos through 0..3 and shows that category pad, so Tab only reaches the first four
     * pads while the numpad keys reach all twelve.
     */
    public void focusShift() {
        tabPos++;
        if ( tabPos > 3) tabPos = 0;

       showBtPane(tabPos);
    }
    
}
