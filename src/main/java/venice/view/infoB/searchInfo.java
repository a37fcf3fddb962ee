/*
 * Provides a small search dialog for info products and turns its two inputs into a SQL condition
 * for the owning list. The Name entry is matched, ignoring case, at the start of the product or
 * Latin name, or anywhere in the other names. The Keyword entry is matched anywhere in the
 * description, and the two conditions are joined with AND. The condition goes to a pane, a frame
 * or the attached list, chosen by the owner's class name.
 */
package venice.view.infoB;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;
import venice.view.mainFrame;

public class searchInfo extends SearchForm {
    public searchInfo(String title,Object parent) {
        super(title, parent);
    }


    public searchInfo(String title,Object parent, TheList theList) {
        super(title, parent, theList);

    }

    protected void setupSearchPanel() {
        searchLabel.setText("Name");
        searchLabel.setForeground(Color.white);
        searchLabel_1.setText("Keyword");
        searchLabel_1.setForeground(Color.white);
        
        jPanel1a.add(searchLabel);
        jPanel1a.add(searchField);
        jPanel1a.add(searchLabel_1);
        jPanel1a.add(searchField_1);
    }

    /**
     * Fixes the dialog at 270 by 175 pixels, with each inner panel sized to fit inside.
     */
    protected void setSizes() {
    	venice.utils.Utils.setPanelDimensions(jPanel1,260,70);
    	venice.utils.Utils.setPanelDimensions(jPanel2,260,35);
    	venice.utils.Utils.setPanelDimensions(jPanel3,260,40);
    	venice.utils.Utils.setPanelDimensions(jPanel4,260,10);
    	venice.utils.Utils.setPanelDimensions(jPanelMain,267,175);
    	this.setSize(270,175);
    }

    protected void setupListeners(){
    }    
    
    /**
     * An empty field adds nothing, so with both fields empty the condition stays empty. Single
     * quotes are doubled and each * becomes %: the name input ro*e gives RO%E%, matched at the
     * start of both names and, with an extra leading %, anywhere in Other_Names.
     */
    protected void jButtonSearch_actionPerformed(ActionEvent e) {
        String sql="";
        if (searchField.getText().length()>0){

        	String namePattern=searchField.getText().toUpperCase().replace("'","''")+"%";
        	namePattern=namePattern.replaceAll("\\*","%");
            sql+= " (UPPER(c.Product_Name) LIKE '"+namePattern+"' OR "+
            		" UPPER(c.Product_Latin_Name) LIKE '"+namePattern+"' OR "+
            		" UPPER(c.Other_Names) LIKE '%"+namePattern+"')";        
        }
        if (searchField_1.getText().length()>0){
        	// The keyword is not upper-cased, so whether case matters depends on how the database
        	// compares text.
        	String descPattern="%"+searchField_1.getText().replace("'","''")+"%";
        	descPattern=descPattern.replaceAll("\\*","%");
        	if (sql.length()>0) sql+=" AND ";
	        sql+=" c.Description LIKE '"+descPattern+"'";
        }
        // With no list attached, a pane owner refreshes its docList, cast to infoList; otherwise
        // the pane or frame runs the search on the list. Any other owner refreshes the list
        // directly, or does nothing when there is none.
        if (parent.getClass().getName().indexOf("Pane")>0){
            if (list==null){
                ((infoList)((MainPane)parent).docList).refreshTheList(null,sql);
            }else
                ((MainPane)parent).runTheSearch(sql,list);
        }else if (parent.getClass().getName().indexOf("Frame")>0){
            ((mainFrame)parent).runTheSearch(sql,list);
        }else{
            if (list!=null)
                list.refreshTheList(null,sql);
        }
    }

}
