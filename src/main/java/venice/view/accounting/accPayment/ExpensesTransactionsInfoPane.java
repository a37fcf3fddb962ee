/*
 * Builds the expenses payments screen: a toolbar and an embedded transaction list in the pane,
 * plus a separate PaymentsList internal frame on the desktop that holds the payment journal.
 * Toolbar actions open detail forms for tax installments, tax refunds, superannuation and loan
 * payments, and also print, delete, refresh and search the journal. Other actions set TAX_TYPE on
 * ticked rows, export or import the AccPaymentHeader table, and email setup data on a background
 * thread. createJournals runs from the constructor and again before each journal operation, so
 * accPaymentIList exists by the time it is read. Delete and print act on either docList or
 * accPaymentIList depending on the method.
 */
package venice.view.accounting.accPayment;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import venice.comms.MailUtilities;
import venice.db.UseDB;
import venice.utils.CriptUtils;
import venice.utils.JParentPanel;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.view.MainPane;
import venice.view.TheDetails;
import venice.view.TheTableModel;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.DepositDetailsAcc;
import venice.view.accounting.TaxInstallmentDetailsAcc;
import venice.view.accounting.TransactionsSearch;
import venice.view.accounting.WithdrawalDetails;
import venice.view.accounting.WithdrawalDetailsAcc;
import venice.view.stock.StockDetails;
import venice.view.utils.ADComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.ATextField;

// Payments journal

public class ExpensesTransactionsInfoPane extends MainPane implements JParentPanel {

    /**
     * Embedded list built in createThePanel and null before it runs; runTheSearch, openTheList,
     * deleteRecord and printList all read it.
     */
    protected TransactionsListPaneEmbed docList;
    /**
     * Internal frame holding the payment journal; createJournals builds it once and the same
     * instance is reused afterwards.
     */
    protected PaymentsList accPaymentIList;
    protected TransactionsSearch transactionsSearch;
    protected JButton setValB, lFind;
    protected TextField findTF;
    protected ADComboBox findCategoryCB;
    /**
     * Localized label compared against the category combo selection in searchRecords and setGroup
     * to decide whether the TAX_TYPE column applies.
     */
    static String taxS = PropNames.getS("bt_tax_l_type");

    /**
     * Holds the thread most recently started by uploadPaymentFromAndroid; each call replaces the
     * reference.
     */
    Thread newTread;

    /**
     * Creates the journal frame at construction, sizing it from this pane's width and height at
     * that moment.
     */
    public ExpensesTransactionsInfoPane() {
        createJournals();
    }

    /**
     * Part of JParentPanel and left empty here, so child commands have no effect on this pane.
     */
    public void runChildCommand(String in, String in1) {
    }

    protected void addTheList() {
        add(createThePanel(), BorderLayout.SOUTH);
    }

    /**
     * Lays out the toolbar at the top, docList in the centre and a search pane on the right; the
     * search pane gets this pane as its parent.
     */
    protected JPanel createThePanel() {
        JPanel thePanel = new JPanel(new BorderLayout());
        docList = new TransactionsListPaneEmbed(desktop);
        SearchTransactionPaneEmbed as = new SearchTransactionPaneEmbed("", this);
        thePanel.add(createToolbar(), BorderLayout.NORTH);
        thePanel.add(docList, BorderLayout.CENTER);
        thePanel.add(as, BorderLayout.EAST);

        return thePanel;
    }

    /**
     * The chosen path is passed unchanged to docList.exportToCSV; if docList has not been built
     * yet nothing is exported.
     */
    protected void exportToCSVPressed() {
        String pth = Utils.choseFile(this, null, "txt,csv", "", false);
        if (docList != null) {
            docList.exportToCSV(pth);
        }
    }

    protected void setupSerachForm() {
    }

    /**
     * The search string goes straight to docList.refreshTheList as its filter.
     */
    public void runTheSearch(String searchStr) {
        docList.refreshTheList(searchStr);
    }

    /**
     * Sets toolbarType and addDeleteTbBt before calling MainPane's initToolbar (not the override
     * below), so both values are in place when the base toolbar is built, then darkens it.
     */
    protected JToolBar createToolbar() {
        toolbarType = 1;
        addDeleteTbBt = false;
        JToolBar toolbar = super.initToolbar();
        toolbar.setBackground(new Color(90, 90, 90));

        return toolbar;
    }

    /**
     * Exports the AccPaymentHeader table to Utils.outcomingMYOBDir.
     */
    public void L1PPressed() {
        exportPressed("AccPaymentHeader", Utils.outcomingMYOBDir);
    }

    /**
     * Imports AccPaymentHeader from the same directory, with PAYMENT_NUMBER passed as the key
     * column.
     */
    public void L2PPressed() {
        importPressed("AccPaymentHeader", Utils.outcomingMYOBDir, "PAYMENT_NUMBER");
    }

    /**
     * Only the first call builds the frame; later calls return at once. The size is the pane size
     * minus 80 by 380, so a 1280x900 pane gives a 1200x520 frame. Any exception, such as a veto
     * from setSelected, is printed and the partly set up frame stays assigned.
     */
    protected void createJournals() {
        if (accPaymentIList == null) {
            accPaymentIList = new PaymentsList(desktop, this);
            try {
                accPaymentIList.setClosable(false);
                desktop.add(accPaymentIList, DOCLAYER);
                accPaymentIList.setVisible(true);
                accPaymentIList.setSize(getWidth() - 80, getHeight() - 380);
                accPaymentIList.setLocation(0, 0);
                accPaymentIList.setSelected(true);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Ensures the frame exists, puts it back on the desktop if it is hidden, then reloads its rows
     * through selectTransactions.
     */
    void refreshJournals() {
        createJournals();
        if (!accPaymentIList.isVisible()) {
            desktop.add(accPaymentIList, DOCLAYER);
            accPaymentIList.setVisible(true);
        }
        accPaymentIList.selectTransactions();
    }

    /**
     * Builds the TransactionsSearch frame once at 100,100; on every call it is shown again if
     * hidden and brought to focus, with selection vetoes ignored.
     */
    void searchJournals() {
        refreshJournals();
        if (transactionsSearch == null) {
            transactionsSearch = new TransactionsSearch("Search Journals", this);
            desktop.add(transactionsSearch, DOCLAYER);
            try {
                transactionsSearch.setVisible(true);
                transactionsSearch.setLocation(100, 100);
                transactionsSearch.setSelected(true);
            } catch (PropertyVetoException e) {
            }
        }
        if (!transactionsSearch.isVisible()) {
            transactionsSearch.setVisible(true);
        }
        try {
            transactionsSearch.setSelected(true);
        } catch (Exception e) {
        }
    }

    /**
     * The sql fragment is handed to accPaymentIList.refreshTheList as the list filter.
     */
    void runSearchJournals(String sql) {
        createJournals();
        accPaymentIList.refreshTheList(sql);
    }

    /**
     * Returns "start - end" from the two date fields; a missing date leaves its side blank, so
     * only a start date gives the start followed by " - ", and no journal frame or no dates gives
     * " - ".
     */
    String paymentsDates() {
        String out = " - ";
        if (accPaymentIList == null) {
            return out;
        }
        Date startDate = accPaymentIList.searchDField_1.getDate();
        Date endDate = accPaymentIList.searchDField_1a.getDate();
        SimpleDateFormat df = Utils.simpleDateFormat;
        if (startDate != null) {
            out = df.format(startDate) + out;
        }
        if (endDate != null) {
            out = out + df.format(endDate);
        }
        return out;
    }

    /**
     * Title and date interval are joined with "|" into one caption string for printListR; nothing
     * prints if the journal frame is null.
     */
    void printJournals() {
        String intervalS = PropNames.getS("bt_payment_interval");
        String titleS = PropNames.getS("bt_payments_bills_summary");
        String dateString = intervalS + ": " + paymentsDates();

        if (accPaymentIList != null) {
            printListR(titleS + "|" + dateString, accPaymentIList);
        }

    }

    /**
     * Reads the id from column 0 of the selected sorted row; an ArrayIndexOutOfBoundsException on
     * that read, or a null or empty id, shows the choose-a-row message and stops.
     */
    void deleteJournal() {
        String id = null;
        try {
            id = (String) accPaymentIList.sorter.getValueAt(accPaymentIList.getSelectedRow(), 0);
        } catch (ArrayIndexOutOfBoundsException ex) {
            AOptionPane.showMessageDialog(desktop, PropNames.getS("bt_delete_question_choose"));
            return;
        }
        if ((id == null) || (id.length() == 0)) {
            AOptionPane.showMessageDialog(desktop, PropNames.getS("bt_delete_question_choose"));
            return;
        } else {
            // The list is refreshed whether or not the user confirms the delete.
            if (showPrompt(PropNames.getS("bt_delete_question"))) {
                accPaymentIList.deleteTheRecord();
            }
            refreshJournals();
            return;
        }
    }

    /**
     * Opens a blank paymentTrNew form with this pane as its parent.
     */
    void newJournal() {
        paymentTrNew doc = new paymentTrNew(null, this);
        setFormLocation(doc, null, desktop);
    }

    /**
     * Overrides MainPane's initToolbar with the full payments toolbar. It also creates findTF,
     * findCategoryCB, setValB, lFind and tickB, which searchRecords, setGroup and selectSet read
     * later.
     */
    protected JToolBar initToolbar() {
        Color color0 = new Color(120, 120, 120);
        JToolBar toolbar = new JToolBar();
        toolbar.setBackground(color0);

        lFind = new JButton();
        Utils.specifyButtonScaled(this, lFind, 27, 27, "ic_magnifier.png", "ci.gif", "ci.gif", 8);
        lFind.setToolTipText(PropNames.getS("bt_export_table"));
        lFind.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                searchRecords();
            }
        });

        setValB = new JButton();
        Utils.specifyButtonScaled(this, setValB, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 8);
        setValB.setToolTipText("Select contacts");
        setValB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                setGroup();
            }
        });

        // Groups the set-value button, find button, search text field and category combo; tickB is
        // added to this group further down.
        JPanel dummyA = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dummyA.setBackground(color0);
        dummyA.setBorder(BorderFactory.createRaisedBevelBorder());
        dummyA.setMaximumSize(new Dimension(260, 40));
        findTF = new TextField(13);
        findCategoryCB = setCategoryCB();
        dummyA.add(setValB);
        dummyA.add(lFind);
        dummyA.add(findTF);
        dummyA.add(findCategoryCB);

        String payTaxS = PropNames.getS("bt_pay_tax_installment");
        String receiveTaxS = PropNames.getS("bt_receive_tax_installment");
        String paySuperS = PropNames.getS("bt_pay_superannuation");
        String payLoanS = PropNames.getS("bt_pay_loan");
        // The superannuation choice is added only when the license includes the PRL subsystem, so
        // the combo holds three or four entries.
        boolean includePayroll = LicenseAdmin.includeSubsystemBasedOnLicense("PRL");

        final JComboBox typeCB = new JComboBox();
        typeCB.addItem(payTaxS);
        typeCB.addItem(receiveTaxS);
        if (includePayroll) {
            typeCB.addItem(paySuperS);
        }
        typeCB.addItem(payLoanS);

        JLabel l = new JLabel(" ");
        l.setForeground(Color.WHITE);
        toolbar.add(l);
        JPanel dummy0 = new JPanel();
        dummy0.setMaximumSize(new Dimension(260, 40));
        Color color = new Color(100, 100, 100);
        dummy0.setBackground(color);
        dummy0.setBorder(BorderFactory.createRaisedBevelBorder());

        JButton btTrans0 = new JButton();
        Utils.specifyButtonScaled(this, btTrans0, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 5);
        btTrans0.addActionListener(new java.awt.event.ActionListener() {

            // Picks a form by comparing the selected label text with the localized strings, so
            // entry order does not matter. If nothing matches, doc stays null and no form opens.
            public void actionPerformed(java.awt.event.ActionEvent e) {
                String type = (String) typeCB.getSelectedItem();
                TheDetails doc = null;
                if (type.equals(payTaxS)) {
                    doc = new TaxInstallmentDetailsAcc(null, ExpensesTransactionsInfoPane.this);
                    doc.setTitle(PropNames.getS("bt_installments_tax_office"));
                    doc.setCommentS(PropNames.getS("bt_installments_tax_office"));
                } else if (type.equals(receiveTaxS)) {
                    // The deposit form and the superannuation form below each receive a fixed
                    // account argument along with this pane.
                    doc = new DepositDetailsAcc(null, ExpensesTransactionsInfoPane.this, "1-1700");
                    doc.setTitle(PropNames.getS("bt_refund_tax_office"));
                    doc.setCommentS(PropNames.getS("bt_refund_tax_office"));
                } else if (type.equals(paySuperS)) {
                    doc = new WithdrawalDetailsAcc(null, ExpensesTransactionsInfoPane.this, "2-1350");
                    doc.setTitle(PropNames.getS("bt_superannuation"));
                    doc.setCommentS(PropNames.getS("bt_superannuation"));
                } else if (type.equals(payLoanS)) {
                    // An anonymous WithdrawalDetails subclass that reshapes the withdrawal form
                    // for loan payments by overriding its centre, top and data loading.
                    doc = new WithdrawalDetails(null, ExpensesTransactionsInfoPane.this){
                        
                        // Centre panel holding a LoanTable that starts hidden, with a white
                        // right-aligned spacer row underneath.
                        protected JPanel createCenter(){
                            JPanel panel = new JPanel(new BorderLayout()); 
                            JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));

                            panel.setBackground(Color.WHITE);
                            bottom.setBackground(Color.WHITE);
                            
                            bottom.add(new JLabel("      "));

                            // updateParent is overridden to do nothing, so the table does not call
                            // back into the form through it.
                            theTable = new LoanTable(this){
                                public void updateParent(){}    
                            };
                            theTable.setBackground(Color.WHITE);
                            theTable.setBorder(new EmptyBorder(5, 10, 5, 10));

                            panel.add(theTable, BorderLayout.CENTER);

                            panel.add(bottom, BorderLayout.SOUTH);
                            theTable.setVisible(false);
                            return panel;
                        }
                        
                        // Top panel with the caption title on the left, an empty panel drawing a
                        // 2-pixel black bottom rule under it, and createLeftTopA's panel on the
                        // right.
                        protected JPanel createTop() {
                            JPanel panel = new JPanel(new BorderLayout());
                            panel.setBackground(Color.WHITE);

                            JPanel left = new JPanel(new VerticalFlowLayout());
                            left.setBorder(new EmptyBorder(15, 45, 5, 5));
                            left.setBackground(Color.WHITE);

                            String titleStr = PropNames.getS("bt_check_caption");
                            title = new JLabel(titleStr);
                            title.setFont(new Font("Curier", Font.BOLD, 22));
                            left.add(title);

                            payAmount = new ATextField();
                            payAmount.setBorder(new EmptyBorder(0, 0, 0, 0));

                            JPanel leftBottom1 = new JPanel(new BorderLayout());
                            leftBottom1.setBackground(Color.WHITE);
                            leftBottom1.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.BLACK));
                            left.add(new JLabel(" "));
                            left.add(leftBottom1);

                            left.add(new JLabel(" "));

                            left.add(new JLabel(" "));

                            JPanel rightLeft = new JPanel(new BorderLayout());
                            rightLeft.setBackground(Color.WHITE);
                            rightLeft.add(createLeftTopA(), BorderLayout.NORTH);

                            JPanel right = new JPanel(new FlowLayout());
                            right.setBackground(Color.WHITE);
                            right.add(rightLeft);
                            right.add(new JLabel("    "));

                            panel.add(left, BorderLayout.CENTER);
                            panel.add(right, BorderLayout.EAST);

                            return panel;
                        }
                        
                        // Only an existing record (non-null recordId) loads data: the total comes
                        // from the Credit column and the date from Transaction_Date. A parse
                        // failure is printed and the date chooser keeps its current value.
                        protected void setTheData(){
                            if(recordId != null){
                                initDataSet();
                                downloadTheData();

                                totalF.setValue(NumberUtils.stringToMoney(dtaHCheck.get("Credit")));
                                SimpleDateFormat df = Utils.simpleDateFormat;
                                Date orderDate;
                                try {
                                    orderDate = df.parse(dtaHCheck.get("Transaction_Date"));
                                    checkDateChooser.setDate(orderDate);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }                        
                    };
                        doc.setTitle(PropNames.getS("bt_loan_payment"));
                        doc.setCommentS(PropNames.getS("bt_loan_payment"));
                }

                // Places the chosen form on the desktop; it is skipped when no type matched.
                if (doc != null) {
                    setFormLocation(doc, null, desktop);
                }
            }
        });

        dummy0.add(typeCB);
        dummy0.add(btTrans0);
        toolbar.add(dummy0);

        toolbar.add(new JLabel("    "));
        JButton btTrans1 = new JButton();
        Utils.specifyButtonScaled(this, btTrans1, 27, 27, "ic_print.png", "ci.gif", "ci.gif", 5);
        btTrans1.setToolTipText("Print Payment List");
        btTrans1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                printJournals();
            }
        });
        toolbar.add(btTrans1);

        JButton btTransDel = new JButton();
        Utils.specifyButtonScaled(this, btTransDel, 27, 27, "ic_trash.png", "ci.gif", "ci.gif", 8);
        btTransDel.setToolTipText("Delete Payment");
        btTransDel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                deleteJournal();
            }
        });

        // Toggles the tick column on the journal rows through selectSet.
        tickB = new JButton();
        Utils.specifyButtonScaled(this, tickB, 27, 27, "ic_tick.png", "ci.gif", "ci.gif", 8);
        tickB.setToolTipText("Select records");
        tickB.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                selectSet();
            }
        });
        dummyA.add(tickB);

        toolbar.add(new JLabel("    "));
        JButton lExport = new JButton();
        Utils.specifyButton(this, lExport, 27, 27, "smallExport.gif", "ci.gif", "ci.gif");
        lExport.setToolTipText(PropNames.getS("bt_export_table"));
        lExport.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                L1PPressed();
            }
        });

        JButton lImport = new JButton();
        Utils.specifyButton(this, lImport, 27, 27, "smallImport.gif", "ci.gif", "ci.gif");
        lImport.setToolTipText(PropNames.getS("bt_import_table"));
        lImport.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                L2PPressed();
            }
        });

        toolbar.add(new JLabel("    "));
        JButton btList = new JButton();
        Utils.specifyButtonScaled(this, btList, 27, 27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
        btList.setToolTipText("Payments: Refresh List");
        btList.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {

                refreshJournals();
            }
        });
        toolbar.add(btList);

        toolbar.add(new JLabel("          "));
        toolbar.add(dummyA);

        JButton googleButon = new JButton();
        Utils.specifyButton(this, googleButon, 27, 27, "google.png", "ci.gif", "ci.gif");
        googleButon.setToolTipText("Upload payments from Android interface");
        googleButon.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                uploadPaymentCategories();
            }
        });
        toolbar.add(new JLabel("          "));
        String captionS = PropNames.getS("bt_abr_expn") + ": " + PropNames.getS("bt_paid_c");
        JLabel l1 = new JLabel(" " + captionS + " ");
        l1.setForeground(Color.WHITE);
        toolbar.add(l1);

        return toolbar;
    }

    /**
     * Builds a WHERE fragment that compares the upper-cased TAX_TYPE column with the upper-cased
     * search text, quotes doubled. For example, input o'neil gives UPPER(TAX_TYPE) = 'O''NEIL'.
     * The column is TAX_TYPE whichever category is chosen.
     */
    protected void searchRecords() {
        String t2 = findTF.getText();
        String sql;
        String categoryS = (String) findCategoryCB.getSelectedItem();
        String category = "TAX_TYPE";

        if (categoryS != null && categoryS.equalsIgnoreCase(taxS)) {
            category = "TAX_TYPE";
        }

        t2 = t2.toUpperCase();
        // escape quotes for the SQL literal
        t2 = t2.replace("'", "''");
        sql = "  UPPER(" + category + ") = '" + t2 + "'";

        accPaymentIList.refreshTheList(sql);
    }

    /**
     * The category combo offers only the tax label, so searches and bulk updates always target
     * TAX_TYPE.
     */
    protected ADComboBox setCategoryCB() {
        ADComboBox findCategoryCB = new ADComboBox();
        findCategoryCB.addItem(taxS);

        return findCategoryCB;
    }

    /**
     * Collects the record ids of every ticked row as quoted, comma-separated literals, for example
     * rows 12 and 15 give '12','15'. It then sets TAX_TYPE to the trimmed text field value for
     * those payments and reloads the journal. The update runs only when the tax category is
     * selected.
     */
    public void setGroup() {
        String type = findCategoryCB.getSelectedItem().toString();
        String val = findTF.getText();
        val = val.trim();
        String recordIdS;
        String list = "";
        String sql;
        boolean send;

        // Walks every visible row of the journal table; each row's id comes from column 0 through
        // getRecordID.
        int nu = accPaymentIList.getTable().getRowCount();

        for (int i = 0; i < nu; i++) {
            recordIdS = accPaymentIList.getRecordID(i, 0);
            // Column 3 of the sorted model holds the tick flag as a Boolean; the cast assumes that
            // column type.
            send = ((Boolean) accPaymentIList.sorter.getValueAt(i, 3)).booleanValue();
            if (send) {
                if (list.length() > 0) {
                    list = list + ",";
                }
                // escape quotes for the SQL literal
                if (recordIdS != null) {
                    recordIdS = recordIdS.replace("'", "''");
                }
                list = list + "'" + recordIdS + "'";
            }
        }
        if (type != null && type.equalsIgnoreCase(taxS)) {
            String typeS = "TAX";
            // escape quotes for the SQL literal
            String valS = val.replace("'", "''");
            sql = " UPDATE AccPaymentHeader SET TAX_TYPE='" + valS + "' WHERE PAYMENT_NUMBER IN (" + list + ")";
            UseDB.updateUnique(sql, null);
            accPaymentIList.refreshTheList();
        }
    }

    /**
     * Flips the shared setTick flag and pushes the new state to the journal so every row's tick
     * follows it.
     */
    protected void selectSet() {
        setTick = !setTick;
        accPaymentIList.setTick(setTick);

    }

    /**
     * Starts a background thread that reads mail for the account stored in getDetAttr3. When
     * messages were uploaded, it puts the count in docList's caption and reloads docList;
     * otherwise it restores the plain caption. Without an account it only prints a console note.
     */
    void uploadPaymentFromAndroid() {
        newTread = new Thread() {
            public void run() {
                String googleAccount = posPropUtils.getInstance().getDetAttr3();
                if (googleAccount != null && googleAccount.length() != 0) {
                    try {
                        Mailer mailer = Mailer.getInstance();
                        mailer.receiveEmail(googleAccount);
                        if (mailer.totalUploadMessages > 0) {
                            String captionString = TransactionsListPaneEmbed.captionString
                                    + " :    " + mailer.totalUploadMessages + " payments uploaded";
                            docList.caption.setText(captionString);
                            docList.refreshTheList("");
                        } else {
                            docList.caption.setText(TransactionsListPaneEmbed.captionString);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    System.out.println("Google account not set");
                }
            }
        };
        newTread.start();
    }

    /**
     * Static, so it needs no pane instance. It builds one attachment by passing the file through
     * the stock, payment category and accounts CSV builders in turn. The file text goes through
     * CriptUtils.encriptBase64, is written back over the attachment, and is emailed from the
     * account to itself on a background thread.
     */
    public static void uploadPaymentCategories() {
        Thread newTread = new Thread() {
            public void run() {
                String googleAccount = posPropUtils.getInstance().getDetAttr3();
                if (googleAccount != null && googleAccount.length() != 0) {
                    File attachment = StockDetails.getStockCSVString(null, "Stock", "");
                    attachment = AccPaymentItemDetails.getPaymentCategoriesCSVString(attachment, "accPaymentHeader");
                    attachment = AccountInfoTableModel.getAccountsCSVString(attachment);

                    try {
                        String record = Utils.pipeFileToString(attachment);
                        String output = CriptUtils.encriptBase64(record);

                        // The original file is deleted before the encoded text is written, so the
                        // attachment that is sent holds only the encoded form.
                        attachment.delete();

                        Utils.pipeStringToFile(attachment, Utils.baseDir, output);

                        MailUtilities.sendEmail(googleAccount, googleAccount, "", "", "V-BuS-Upload setup", "", attachment);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    System.out.println("Google account not set");
                }
            }
        };
        newTread.start();
    }

    /**
     * Reloads docList with an empty filter string.
     */
    public void openTheList() {
        docList.refreshTheList("");
    }

    /**
     * Opens a blank CheckDetails form with this pane as its parent.
     */
    protected void newForm() {
        CheckDetails doc = new CheckDetails(null, this);
        setFormLocation(doc, null, desktop);
    }

    /**
     * Places a form the caller has already built onto the desktop.
     */
    protected void newForm1(TheDetails doc) {
        setFormLocation(doc, null, desktop);
    }

    /**
     * Prints docList's underlying table model under the payments summary title using the
     * paymentsListReport layout.
     */
    protected void printList() {
        String titleS = PropNames.getS("bt_payments_bills_summary");
        printListRCap("paymentsListReport", titleS, (TheTableModel) docList.sorter.getTableModel());
    }

    /**
     * Prints the journal frame with the accountPaymentListReport layout; nothing happens if the
     * frame is null.
     */
    protected void printTransactionList() {
        if (accPaymentIList != null) {
            String titleS = PropNames.getS("bt_payments_transactions_summary");
            printListRCap("accountPaymentListReport", titleS, accPaymentIList);
        }

    }

    /**
     * Same flow as deleteJournal but on docList's selected row, and the list is not refreshed
     * afterwards.
     */
    public void deleteRecord() {
        String id = null;
        try {
            id = (String) docList.sorter.getValueAt(docList.selectedRow, 0);
        } catch (ArrayIndexOutOfBoundsException ex) {
            AOptionPane.showMessageDialog(desktop, PropNames.getS("bt_delete_question_choose"));
            return;
        }
        if ((id == null) || (id.length() == 0)) {
            AOptionPane.showMessageDialog(desktop, PropNames.getS("bt_delete_question_choose"));
            return;
        } else {
            if (showPrompt(PropNames.getS("bt_delete_question"))) {
                docList.deleteTheRecord();
            }
            return;
        }
    }
}
