/*
 * A form for creating a new client: it builds only the client attribute panel, makes Surname
 * mandatory, and offers Close and Save buttons. Save checks Surname, writes the record through
 * savePressedA, refreshes the client list and closes the form.
 */
package venice.view.customer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import venice.utils.PropNames;
import venice.utils.Utils;

class clientNew extends ClientDetails {
  String customerType = "CLIENT";


 /**
  * Surname is marked mandatory once the parent constructor has built feildLHClient through init.
  */
 public clientNew(Object parent) {
   super(parent);
   Vector mandtoryFields = new Vector();
   mandtoryFields.add("Surname");
   setMandatoryFields(mandtoryFields, feildLHClient);
 }



 protected JPanel theButtonPanel() {
   JPanel buttonPanel = new JPanel();
   buttonPanel.setBackground(new Color(30, 30, 50));
   buttonPanel.setMinimumSize(new Dimension(500, 30));
   buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
// Close button start
   {  JButton cancel = new JButton();
      JPanel cancelP=Utils.specifyBtn(this,  cancel, PropNames.getS("bt_close"));
      ActionListener a = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          closePressed();
        }
      };
      cancel.addActionListener(a);
      buttonPanel.add(cancelP, null);
}
// Close button end
//save new record
   {
     JButton save = new JButton();
     JPanel saveP=Utils.specifyBtn(this,  save, PropNames.getS("bt_save"));
     ActionListener a = new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         savePressed();
       }
     };
     save.addActionListener(a);
     buttonPanel.add(saveP, null);
   }


   return buttonPanel;
 }


 public void savePressed() {

     // The Surname check is repeated at save time; if it fails, nothing is written and the form
     // stays open.
     Vector mandtoryFields = new Vector();
     mandtoryFields.add("Surname");
     if (! checkMandatoryFields(  mandtoryFields, feildLHClient))
    	 return;
     // Save first, then refresh the list so it shows the new row, then close. The record is
     // written by savePressedA: savePPressed would also build the detail tabs, whose panels this
     // form (see init) does not have.
     savePressedA();
     refreshList();
     closePressed();
 }

  /**
   * Returns an empty panel so the inherited detail panels get no buttons; this form's only actions
   * are the Close and Save buttons from theButtonPanel.
   */
  protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList) {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(190, 190, 190));
        buttonPanel.setPreferredSize(new Dimension(750, 30));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        return buttonPanel;
      }
   /**
    * Builds only the client panel and its data table, with no detail tabs, which is why
    * savePressed writes through savePressedA.
    */
   protected void init() {
     feildLHClient = new Hashtable(customerCStr.length);
     dtaHClient = new Hashtable(customerAStr.length);
     customer = setupAPanel(customerCStr,  customerTypeInt, feildLHClient, customerSlStr, customerDfStr, "Client", false);
     Utils.initDataSet(customerAStr, dtaHClient);
   }
}
