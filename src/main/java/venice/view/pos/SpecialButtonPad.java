/*
 * Fills a six by six pad with buttons for the items of one catalogue category, picked by its
 * position in catalogueGroupTableModel.getCategpries(). Each item string is parsed into a
 * thePosObject: when it names an image the button shows that image, otherwise a shortened
 * Product_Name caption. setButtonPad adds to an empty pad, while resetButtonPad first removes the
 * current buttons and inserts caption buttons at their list position. Button key numbers start at
 * 112.
 */
package venice.view.pos;

import java.util.Vector;

import javax.swing.ImageIcon;

import venice.model.pos.thePosObject;
import venice.utils.Utils;
import venice.view.catalogue.catalogueGroupTableModel;

/**
 * A button pad showing the catalogue items of one category,
 * each as an image button or as a caption button.
 */
public class SpecialButtonPad extends SpecialKeyPadPanel
{
    /**
     * Grid capacity: only the first 36 items of a category get buttons.
     */
    public final static int nuOfBut = 6*6;
	ImageIcon iiDef = getImageS(null);
	int index = 0;

    public SpecialButtonPad(PosPane f, int index, int width, int height) {
    	// Six rows by six columns, matching nuOfBut.
    	super(width, height,6,6);
    setButtonPad(f, index);
    }

    public void setButtonPad(PosPane f, int index) {
    	ImageIcon ii = null;
    	this.index = index;
    	//Display the items of the selected category to be sold.
    	Vector <String> categpryV = 
    			catalogueGroupTableModel.getCategpries();
    	int sz = categpryV.size();
    	// An index past the last category leaves the pad as it is.
    	if(index >= sz)
    		return;
    	String category = categpryV.get(index);
    	Vector <String> itemS = catalogueGroupTableModel.getItemsForCategpry(category);
    	int szV = itemS.size();
        for (int i=0;i<nuOfBut && i < szV; i++)
        {
        	String caption = itemS.get(i);
      		ii = setImage(caption);
      		if(ii != null) {
      			// Item i gets key 112+i, so the first item is 112 and the 36th is 147.
      			addButton(f,112+i, 
       					ii);
      		} else {
      		//there is no image
        	//now set the description
      			int height = 0;
      			caption = setCaption(caption);
      			// Example: "Chocolate Cake" is cut to "Chocolate " with height 16; its space at
      			// position 9 then becomes "<br>" inside HTML tags, so the label wraps. A space at
      			// position 0 is left unchanged.
      			if(caption.length() > 10) {
      				//we need to cut it
      				caption = caption.substring(0, 10);
      				height = 16;
      			}
      			if(caption.indexOf(" ") > 0) {
      				caption = caption.replaceAll(" ", "<br>");
      				caption = "<HTML>"+caption+"</HTML>";
      			}
      		addButton(f,112+i, 
    				caption, height);
      		}
        }
    }
    
    public void resetButtonPad(PosPane f, int index) {
    	ImageIcon ii = null;
    	this.index = index;
    	//Display the items of the selected category to be sold.
    	Vector <String> categpryV = 
    			catalogueGroupTableModel.getCategpries();
    	int sz = categpryV.size();
    	if(index >= sz)
    		return;
    	// Buttons are cleared only after the index check, so an out-of-range index keeps the old
    	// buttons.
    	removeButtons();
    	String category = categpryV.get(index);
    	Vector <String> itemS = catalogueGroupTableModel.getItemsForCategpry(category);
    	int szV = itemS.size();
        for (int i=0;i<nuOfBut && i < szV ; i++)
        {
        	String caption = itemS.get(i);
      		ii = setImage(caption);
      		if(ii != null) {
      			addButton(f,112+i, 
       					ii);      			
      		} else {
      		//there is no image
        	//now set the description
      			int height = 0;
      			caption = setCaption(caption);
      			if(caption.length() > 10) {
      				//we need to cut it
      				caption = caption.substring(0, 10);
      				height = 16;
      			}
      			if(caption.indexOf(" ") > 0) {
      				caption = caption.replaceAll(" ", "<br>");
      				caption = "<HTML>"+caption+"</HTML>";
      			}
      		// The extra i is passed to addField as the component position; image buttons are added
      		// without it.
      		addButton(f,112+i, 
    				caption, height,i);
      		}
        }
    }
    
    /**
     * Returns "" for a null or empty item, or when the item has no parsed attributes.
     */
    String setCaption(String caption) {
    	String out = "";
    	
    	if(caption == null || caption.length() <= 0)
    		return out;
    	thePosObject po = new thePosObject(caption);

		if(po.attrHVal != null) {
			out = po.getObjectValue("Product_Name");
		}
    	return out;
    }
    
    ImageIcon setImage(String caption) {
    	ImageIcon out = null;
    	if(caption == null || caption.length() <= 0)
    		return out;
    	thePosObject po = new thePosObject(caption);
		if(po.attrHVal != null && 
				po.getObjectValue("Image_Name") != null &&
				po.getObjectValue("Image_Name").length() > 0) {
			// A BASE_DIR token in Image_Name is replaced by Utils.baseDir, so "BASE_DIR/img/a.gif"
			// resolves under the install directory.
			out = getImageS(po.getObjectValue("Image_Name"). 
					replaceAll("BASE_DIR", Utils.baseDir));
		}		
    	return out;
    }
	
    public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	
}
