/*
 * Search dialog for the infoA product list that builds an SQL condition from a Name field and a
 * Keyword field on columns of alias c. jButtonSearch_actionPerformed composes it and sends it to
 * the owner found by the class name of parent: a MainPane, a mainFrame, or the list given at
 * construction.
 */
package venice.view.infoA;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.utils.Utils;
import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;
import venice.view.mainFrame;

public class searchInfo extends SearchForm {
    public searchInfo(final String title, final Object parent) {
        super (title, parent);
    }

    public searchInfo(final String title, final Object parent, final TheList list) {
        super (title, parent, list);
    }

    @Override
    protected void setupSearchPanel () {
        // Captions are white, and each one is added right before its field in jPanel1a.
        this.searchLabel.setText("Name");
        this.searchLabel.setForeground(Color.white);
        this.searchLabel_1.setText("Keyword");
        this.searchLabel_1.setForeground(Color.white);

        this.jPanel1a.add(this.searchLabel);
        this.jPanel1a.add(this.searchField);
        this.jPanel1a.add(this.searchLabel_1);
        this.jPanel1a.add(this.searchField_1);
    }

    @Override
    protected void setSizes() {
        Utils.setPanelDimensions(this.jPanel1, 260, 70);
        Utils.setPanelDimensions(this.jPanel2, 260, 35);
        Utils.setPanelDimensions(this.jPanel3, 260, 40);
        Utils.setPanelDimensions(this.jPanel4, 260, 10);
        Utils.setPanelDimensions(this.jPanelMain, 267, 175);
        this.setSize(270, 175);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void jButtonSearch_actionPerformed(final ActionEvent e) {
        String SQL = "";
        if (this.searchField.getText().length() > 0) {
            // The name is upper-cased, gets a trailing %, and * becomes %, so "mint*leaf" gives
            // MINT%LEAF%.
            String sN = this.searchField.getText().toUpperCase() + "%";
            sN = sN.replaceAll("\\*", "%");
            // escape quotes for the SQL literal
            sN = sN.replace("'", "''");
            // Product_Name and Product_Latin_Name must start with the name, while Other_Names,
            // with a leading %, may contain it anywhere.
            SQL += " UPPER(c.Product_Name) LIKE '" + sN + "' OR "
                    + " UPPER(c.Product_Latin_Name) LIKE '" + sN + "' OR "
                    + " UPPER(c.Other_Names) LIKE '%" + sN + "'";
        }
        if (this.searchField_1.getText().length() > 0) {
            // The keyword is not upper-cased and is padded with % on both sides, so Description
            // needs only to contain it.
            String sL = "%" + this.searchField_1.getText() + "%";
            sL = sL.replaceAll("\\*", "%");
            // escape quotes for the SQL literal
            sL = sL.replace("'", "''");
            // AND joins the two parts only if a name part already exists; with both fields blank,
            // an empty string goes to the search target.
            if (SQL.length() > 0) {
                SQL += " AND ";
            }
            SQL += " c.Description LIKE '" + sL + "'";
        }




        // The Pane check comes first, so a class name holding both Pane and Frame goes to
        // MainPane; if nothing matches and there is no list, no search is run.
        if (this.parent.getClass().getName().indexOf("Pane") > 0) {
            if (this.list == null) {
                ((infoList)((MainPane)this.parent).docList).refreshTheList(null, SQL);
            } else {
                ((MainPane)this.parent).runTheSearch(SQL, this.list);
            }
        } else if (this.parent.getClass().getName().indexOf("Frame") > 0) {
            ((mainFrame)this.parent).runTheSearch(SQL, this.list);
        } else if (this.list != null) {
            this.list.refreshTheList(null, SQL);
        }
    }
}
