package venice.view.pos;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

import venice.utils.Utils;

/**
 * This panel is used by various keypad classes to manage
 * positioning of containing elements.
 */
class SpecialKeyPadPanel extends KeyPadPanel
{
	
    public SpecialKeyPadPanel(int width, int height,
    		int rows, int columns) {
    	super(width, height, 
    			rows, columns);
    }
    
    /**
     * Add a button with the declared letter to this panel.
     * This method handles positioning of the button label.
     */
    @Override
    public void addButton( PosPane f, char c )
    {
        SpecialKeyButton kb = new SpecialKeyButton(f, ""+c, 
        		getImageS(null), c, 0,bw,bh);
        addField( kb, x * bw, y * bh);
        if( ++x >= cols )
        {
            nextRow();
        }
    }

    /**
     * Add a button and associate it a caption.
     * The button must be assigned a unique number. This number
     * is issued in ke parameter.
     * 
     * This method handles positioning of the button.
     */
    public void addButton( PosPane f, int ke, String obj )
    {
        SpecialKeyButton bt = new SpecialKeyButton(f, "", obj, 
        		'0', ke,bw,bh,0);
        bt.setBackground(new Color(100,100,100));
        addField( bt, x * bw, y * bh);
        if( ++x >= cols )
        {
            nextRow();
        }
    }

    /**
     * Moves the cursor back one cell for every component removed. When it goes below column 0, it
     * moves to column cols of the previous row, not cols - 1.
     */
    public void removeButtons() {
    	for(Component c : getComponents()) {
			x--;
			if(x < 0) {
				y--;
				x = cols;
			}
			remove(c);
    	}
    }
    /**
     * Add a button and associate it a caption.
     * The button must be assigned a unique number. This number
     * is issued in ke parameter.
     * 
     * This method handles positioning of the button.
     */
    public void addButton( PosPane f, int ke, String obj, int height )
    {
        SpecialKeyButton bt = new SpecialKeyButton(f, "", obj, 
        		'0', ke,bw,bh,height);
        bt.setBackground(new Color(100,100,100));
        addField( bt, x * bw, y * bh);
        if( ++x >= cols )
        {
            nextRow();
        }
    }

    public void addButton( PosPane f, int ke, 
    		String obj, int height , int i)
    {
        SpecialKeyButton bt = new SpecialKeyButton(f, "", obj, 
        		'0', ke,bw,bh,height);
        bt.setBackground(new Color(100,100,100));
        // The index i sets the z-order and component order, not the grid cell. The cell always
        // comes from the x and y cursor.
        addField( bt, x * bw, y * bh, i);
        if( ++x >= cols )
        {
            nextRow();
        }
    }
    
    public void addButton( PosPane f, int ke, 
    		ImageIcon obj)
    {
        SpecialKeyButton bt = new SpecialKeyButton(f, "", obj, 
        		'0', ke,bw,bh);
        bt.setBackground(new Color(100,100,100));
        addField( bt, x * bw, y * bh);
        if( ++x >= cols )
        {
            nextRow();
        }
    }
    
    /**
     * Add a JButton to this panel. The button can span multiple
     * columns and rows.
     */
    public void addButton( JButton button, int xpos, int ypos,
        int colspan, int rowspan)
    {
        button.setPreferredSize( new Dimension( colspan * bw, rowspan * bh ) );
        button.setBackground(new Color(100,100,100));
        addField( button, xpos * bw, ypos * bh);
    }

    /**
     * Adjust column back to 0, and increment the
     * row. The new current position is adjusted in
     * the x and y variables.
     */
    @Override
    public void nextRow()
    {
        x = 0;
        y++;
    }

    /**
     * Add a component to this panel. This method
     * handles layout.
     */
    @Override
    void addField( JComponent c, int x, int y)
    {
        add( c, null);
        Dimension d = c.getPreferredSize();
        c.setBounds( x, y, d.width, d.height );
    }
    void addField( JComponent c, int x, int y, int i)
    {
        // i must lie between -1 and the current component count, or Container.add throws.
        add( c, null, i);
        Dimension d = c.getPreferredSize();
        c.setBounds( x, y, d.width, d.height );
    }

	/**
	 * A null or empty location falls back to the default image. Images are scaled to 50 pixels
	 * wide, keeping the aspect ratio through the -1 height.
	 */
	public ImageIcon getImageS(String imageLocation) {
		Image mainImage = null;
		if(imageLocation == null || imageLocation.length() == 0)
			imageLocation = "images/thebusinssoft_b.gif";
		if(imageLocation != null && imageLocation.length() > 0) {
				mainImage = 
				Utils.getImageA(imageLocation, this).
				getScaledInstance(50, -1, Image.SCALE_DEFAULT); 
			   
		}
		if(mainImage == null)
			return null;
		return new ImageIcon(mainImage);
	}
	
}
