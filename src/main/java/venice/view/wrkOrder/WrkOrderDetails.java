/*
 * Builds the form for one project (work order) record: it loads a single OrdHeader row into
 * dtaHWrkOrder, shows a header with dates, price and tax, and, for an existing record, adds tabs
 * listing the sales, quotes, purchases, timesheets, payments and manufacturing records linked to
 * it through OrdHeader.DESCRIPTION or TransactionInfo.SPLIT_ID. The table-model getters do two
 * jobs: they return a list model and they write running totals into String fields. The button pads
 * then copy those fields into read-only text boxes, so a getter must run before the pad that shows
 * its totals. Saving writes the field map built from the static save configuration back to
 * OrdHeader and logs status changes in a history table. The report methods build matching
 * pipe-separated name and value strings and hand them to the report runner.
 */
package venice.view.wrkOrder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kiwi.ui.DateChooserField;

import venice.SetupPrefs;
import venice.db.UseDB;
import venice.report.ProcessReport;
import venice.utils.ANumericField;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.csv.MapTableAttrsForm;
import venice.utils.graphics.UICobstants;
import venice.utils.graphics.VerticalTabPane;
import venice.utils.mailer.Mailer;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.view.ConfigureAttr;
import venice.view.MainPane;
import venice.view.RenderedTable;
import venice.view.TableSorter;
import venice.view.TheDetails;
import venice.view.TheDetailsPane;
import venice.view.TheList;
import venice.view.TheListPane;
import venice.view.TheTableModel;
import venice.view.accounting.DepositDetails;
import venice.view.accounting.PurchaseTrDetailsA;
import venice.view.accounting.SaleTrDetailsA;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.TransactionsTableModel;
import venice.view.accounting.accPayment.CheckDetails;
import venice.view.customer.CustomerActTableModel;
import venice.view.customer.CustomerTableModel;
import venice.view.customer.CustomerTableModelA;
import venice.view.customer.OrganizerContactNoteDetails;
import venice.view.customer.notesDetails;
import venice.view.graphs.GraphDetails;
import venice.view.info.infoNoteDetails;
import venice.view.order.InvoiceDetails;
import venice.view.order.ManufacturingDetails;
import venice.view.order.MaterialCostDetails;
import venice.view.order.OrderTableModel1;
import venice.view.order.OrderTableModelS;
import venice.view.order.PurchaseOrderDetails;
import venice.view.order.QuotationDetails;
import venice.view.organizer.MailListPane;
import venice.view.organizer.organizerJobsPlannerDetails;
import venice.view.statusData;
import venice.view.stock.StockDetails;
import venice.view.utils.AComboBox;
import venice.view.utils.ATable;
import venice.view.utils.ATextField;

/**
 * Project (work order) details form with sales, expenses, manufacturing and
 * planning tabs.
 */
public class WrkOrderDetails extends TheDetails {
	/**
	 * Static switches shared by every form. setupCustomerDetails acts only when completeType is 0
	 * or 2 and licenseType selects the configuration client when it is 3. setupOrderHistory adds
	 * its tab only when completeType is 0.
	 */
	public static int completeType = 0;
	public static int licenseType = 0;
	Color colorGr = new Color(50, 50, 50);
	/**
	 * Holds "Invoice" or "Quote" as set by the sales document-type combo. It chooses which
	 * OrdHeader subset the sales list shows, which form the new-document button opens, and whether
	 * getQuoteIds returns any ids.
	 */
	String type = "Invoice";

	// //////////////////////////////////////
	// order

	protected Vector feildLVWrkOrder = new Vector();
	/**
	 * feildLHWrkOrder maps captions to the components of the configured panel. feildLHWrkOrderSave
	 * adds the fixed header components on top of it and is the map that savePPressed writes to
	 * OrdHeader.
	 */
	protected Hashtable feildLHWrkOrderSave, feildLHWrkOrder;
	/**
	 * Column values of this record's OrdHeader row keyed by column name. downloadTheData fills it,
	 * and the header fields, save flow and report methods read it.
	 */
	protected Hashtable<String, String> dtaHWrkOrder;
	JScrollPane ordHistory = null, customer = null;
	/**
	 * Totals kept as display strings, starting at "0". getOrderTableModel() and
	 * getPurchaseTableModel() overwrite them, and the sales and expenses pads copy them into their
	 * text boxes.
	 */
	String  totalSales = "0", totalQuotes = "0",
			totalSalesDelivered = "0", totalSalesPaid = "0", totalExpenses = "0",
			totalExpensesDelivered = "0", totalExpensesPaid = "0";

	JLabel titleLabel;

	/**
	 * Payment totals written by the two transaction table-model getters and shown by the
	 * transaction pads.
	 */
	String totalSalesPayments = "0", totalExpensesPayments = "0";
	// ///////////////////////////
	// customer
	Hashtable feildLHCustomer, dtaHCustomer;
	/**
	 * Customer column of the loaded header. fillTheCustomerData passes it as the name whose
	 * OrdCustomer row is loaded.
	 */
	String buyer;
	String documentType = "";
	Vector customerIDs = new Vector();

	// ////////////
	// components

	ATextField orderNumberF, orderIdF, functionF;
	JButton newPayment;
	ANumericField totalPriceF, totalTaxF, costF;
	JLabel customerCaption, docTypeL, customerL, locationL, totalPriceL,
			totalTaxL, emptyLabel1L, emptyLabel2L, captionL, emptyLabel3L,
			emptyLabel4L;
	JPanel priceBox, taxBox, customerBox, shipDateBox, dueDateBox;
	JButton save;
	
	/**
	 * Inner tab panes for the sales, expense and manufacturing groups. getTheDetails compares the
	 * selected outer tab against them to decide which list a clicked row belongs to.
	 */
	VerticalTabPane dummyP, dummyS, dummyM;
	JPanel customerNote, customerNoteDetails, customerActL, customerNoteL;
	JPanel actionListButtonPanel=null, actionDetailButtonPanel=null, noteListButtonPanel=null, noteDetailButtonPanel=null;

	JPanel customerAct, customerActDetails;
	/**
	 * List panels created in setupTabs. The refresh buttons and getTheDetails reuse them, so none
	 * of them is usable before setupTabs has run.
	 */
	RefresableList transactionSalesL, transactionExpensesL, orderL, expensesL, manufL, timesheetL;
	OrderTableModel1 orderTableModel;

	TheListPane theActPanel=null; 
	TheListPane theNotePanel = null;

	JScrollPane theIncomingMail = null, theOutgoingMail = null;

	// //////////////////////////////////////////
	// customer

	protected Vector feildLVCustomerAct = new Vector();
	protected Hashtable feildLHCustomerAct, feildLHCustomerActDetails,
			dtaHCustomerAct;
	protected Vector feildLVCustomerNote = new Vector();
	protected Hashtable feildLHCustomerNote, feildLHCustomerNoteDetails,
			dtaHCustomerNote;
	// table captions
	static String[] customerActCStr = ConfigureAttr.getDetCaptionsS(
			"Customer", "Customer Action");
	static String[] customerActTypeInt = ConfigureAttr.getDTypeS("Customer",
			"Customer Action");
	public static String[] customerActAStr = ConfigureAttr.getDetAttrsS(
			"OrdCustomerAction", "Customer Action");
	static String[] customerActDfStr = ConfigureAttr.getDDefaultsS("Customer",
			"Customer Action");
	static String[] customerActSlStr = ConfigureAttr.getDSelectionS("Customer",
			"Customer Action");
	static Hashtable customerActNameVal = ConfigureAttr.getAttrData("Customer",
			"Customer Action");

	/**
	 * Note configuration read once at class load, in the same way as the action arrays above it.
	 */
	static String[] customerNoteCStr = ConfigureAttr.getDetCaptionsS(
			"Customer", "Customer Notes");
	static String[] customerNoteTypeInt = ConfigureAttr.getDTypeS("Customer",
			"Customer Notes");
	static String[] customerNoteAStr = ConfigureAttr.getDetAttrsS(
			"OrdCustomerNotes", "Customer Notes");
	static String[] customerNoteDfStr = ConfigureAttr.getDDefaultsS(
			"Customer", "Customer Notes");
	static String[] customerNoteSlStr = ConfigureAttr.getDSelectionS(
			"Customer", "Customer Notes");
	static Hashtable customerNoteNameVal = ConfigureAttr.getAttrData(
			"Customer", "Customer Notes");

	// /////
	ATextField approvalStatusF;
	JLabel processingStateF;
	JComboBox documentTypeF;
	DateChooserField orderDateF, shipDateF, dueDateF;
	Component customerF;
	AComboBox customerB;
	JComboBox locationF;

	/**
	 * Configured captions, types, attributes, defaults and selections for the project header,
	 * loaded at class load. createSaveConf appends the captions and attributes after the fixed
	 * OrdHeader columns.
	 */
	static String[] wrkOrderCStr = ConfigureAttr.getDetCaptionsS("WrkOrdHeader", "WrkOrdHeader");
	static String[] wrkOrderTypeInt = ConfigureAttr.getDTypeS("WrkOrdHeader", "WrkOrdHeader");
	static String[] wrkOrderAStr = ConfigureAttr.getDetAttrsS("WrkOrdHeader");
	static String[] wrkOrderDfStr = ConfigureAttr.getDDefaultsS("WrkOrdHeader", "WrkOrdHeader");
	static String[] wrkOrderSlStr = ConfigureAttr.getDSelectionS("WrkOrdHeader", "WrkOrdHeader");
	static Hashtable wrkOrderNameVal = ConfigureAttr.getAttrData("WrkOrdHeader", "WrkOrdHeader");
	/**
	 * One-element placeholders. createSaveConf replaces them with full arrays through toArray,
	 * which allocates a new array whenever the list is longer than one entry.
	 */
	static String[] wrkOrderCStrSave = new String[1], wrkOrderAStrSave = new String[1];

	JPanel wrkOrder;
	wrkOrderInventoryDetails orderInventoryDetails;
	wrkOrderEquipmentDetails orderEquipmentDetails;
	infoNoteDetails orderNoteDetails;
	wrkOrderLaborDetails orderLaborDetails;
	organizerJobsPlannerDetails organizerJobsPlannerDetails;
	SelectReportFormProject selectReportFormProject = null;
	notesDetails notesDetails;
	String  Status = "";
	Hashtable<String, String> quoteIds = new Hashtable();
	wrkOrderHistoryTableModel wrkOrderHistoryTableModel_2;
	venice.view.config.configDetailsClient configDetailsClient;
	String reportType;
	ATextField customerIdF;

	static {
		// Java runs static initializers in textual order, so the WrkOrdHeader arrays declared
		// above are already loaded when createSaveConf reads them.
		createSaveConf();
	}

	/**
	 * Form for a new project, built with an empty id. initWrkOrder adds the record-dependent tabs
	 * only when recordId is non-null after the superclass constructor.
	 */
	public WrkOrderDetails(JFrame f, Object parent) {
		super("", parent, true);
		initWrkOrder();
	}

	/**
	 * Form for an existing project. The same id is passed to the superclass twice, and
	 * initWrkOrder then loads and lays out the record.
	 */
	public WrkOrderDetails(JFrame f, Object parent, String recId) {
		super(recId, parent, recId);
		initWrkOrder();
	}

	/**
	 * Variant for an existing project that also passes the desktop. tableSetup, createChart and
	 * setVisible later add to or remove from that desktop.
	 */
	public WrkOrderDetails(JFrame f, Object parent, String recId,
			JDesktopPane desktop) {
		super(recId, parent, recId, desktop);
		initWrkOrder();
	}

	/**
	 * Asks OrderTableModel1.calculateOverdue for an amount keyed by recordId and writes it to
	 * OrdCustomer.Debt for the row whose Customer_ID equals recordId. An empty result leaves the
	 * table unchanged. setupTabs calls this once while it builds the lists.
	 */
	void updateCredit() {
		if (recordId == null)
			return;
		String credit = OrderTableModel1.calculateOverdue(recordId);
		if (credit.length() > 0) {
			String sql = "UPDATE OrdCustomer SET Debt=" + credit
					+ " WHERE Customer_ID='" + recordId + "'";
			UseDB.getInstance(Utils.dbName);
			UseDB.updateUnique(sql, null);
		}
	}

	/**
	 * Opens the selected note or action in its detail panel. With no selected entry id it falls
	 * back to displayNew. Otherwise it loads the row by Record_ID into the matching data map,
	 * fills the detail fields and swaps the list panel and its buttons for the detail panel and
	 * its buttons.
	 */
	protected void displayDetails(String name) {
		if (name.equals("Note")) {
			if (theNotePanel.entryId == null
					|| theNotePanel.entryId.length() == 0) {
				displayNew(name);
				return;
			}
			customerNoteDetails.setVisible(true);
			downloadUniqueRecord("Record_ID", theNotePanel.entryId,
					"OrdCustomerNotes", dtaHCustomerNote);
			fillTheDataS(feildLHCustomerNoteDetails, dtaHCustomerNote,
					customerNoteNameVal);
			theNotePanel.setVisible(false);
			noteListButtonPanel.setVisible(false);
			noteDetailButtonPanel.setVisible(true);
		} else if (name.equals("Action")) {
			if (theActPanel.entryId == null
					|| theActPanel.entryId.length() == 0) {
				displayNew(name);
				return;
			}
			// The last two panels are passed in the opposite order from the call in displayNew.
			// That order decides which of customerAct and customerActDetails ends up shown.
			TheDetailsPane.hideShow(customerActL, theActPanel, customerAct, customerActDetails);
			downloadUniqueRecord("Record_ID", theActPanel.entryId,
					"OrdCustomerAction", dtaHCustomerAct);
			fillTheDataS(feildLHCustomerActDetails, dtaHCustomerAct,
					customerActNameVal);
			actionListButtonPanel.setVisible(false);
			actionDetailButtonPanel.setVisible(true);
		}
	}

	/**
	 * Shows an empty entry panel for a new note or action. It hides the list and the list buttons
	 * and shows the detail buttons, so the user returns through those buttons.
	 */
	protected void displayNew(String name) {
		if (name.equals("Note")) {
			customerNote.setVisible(true);
			customerNoteDetails.setVisible(false);
			theNotePanel.setVisible(false);
			noteListButtonPanel.setVisible(false);
			noteDetailButtonPanel.setVisible(true);
		} else if (name.equals("Action")) {
			TheDetailsPane.hideShow(customerActL, theActPanel, customerActDetails, customerAct);
			actionListButtonPanel.setVisible(false);
			actionDetailButtonPanel.setVisible(true);
		}

	}
	
	/**
	 * Returns a fresh contact-note panel bound to the current recordId. A new instance is created
	 * on each call.
	 */
	public JPanel creteContactNote(){
		OrganizerContactNoteDetails organizerContactNoteDetails = new OrganizerContactNoteDetails(recordId, this);
		return organizerContactNoteDetails;
	}

	/**
	 * Builds the sale-payment toolbar. When the parent is not a TheList it returns an empty panel,
	 * because the buttons cast theParent to TheList when they open forms.
	 */
	JPanel createTransactionsSalesButtonPad() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(new Color(30,30,50));
		if (theParent instanceof venice.view.TheList) {
			final ATextField total = new ATextField(10);
			total.setEditable(false);
			JButton refreshButton = new JButton();
			Utils.specifyButtonScaled(this,refreshButton,27,27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
			refreshButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// getTransactionTableModelSales is evaluated as an argument before
					// refreshTheList runs, and it rewrites totalSalesPayments. The next line
					// therefore shows the sum for the reloaded rows.
					transactionSalesL.refreshTheList(getTransactionTableModelSales(),2);
					total.setText(totalSalesPayments);
				}
			});
			refreshButton.setToolTipText("Refresh the list");
			panel.add(refreshButton);

			String newPaymentS = PropNames.getS("bt_new_sale_payment");
			JButton newPayment = new JButton(newPaymentS);
			newPayment.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					openSaleTransaction();
				}
			});
			newPayment.setBackground(colorGr);
			newPayment.setForeground(Color.WHITE);
			panel.add(newPayment);

			Font font = new Font("Areal",1, 12);
			total.setFont(font);
			// In setupTabs the model getter is an earlier argument than this pad, so
			// totalSalesPayments already holds the current sum when the box is first filled.
			total.setText(totalSalesPayments);
			String totalDS = PropNames.getS("bt_total_type");
			JLabel totalL = new JLabel("            " + totalDS + ": ");
			totalL.setForeground(Color.WHITE);
			panel.add(totalL);
			panel.add(total);
		}
		return panel;
	}

	/**
	 * Purchase-payment toolbar that mirrors the sale one. Its refresh rebuilds the list from
	 * getTransactionTableModelExpenses, which updates totalExpensesPayments before the box is
	 * rewritten.
	 */
	JPanel createTransactionsExpensesButtonPad() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBackground(new Color(30,30,50));
		if (theParent instanceof venice.view.TheList) {
			final ATextField total = new ATextField(10);
			total.setEditable(false);
			JButton refreshButton = new JButton();
			Utils.specifyButtonScaled(this,refreshButton,27,27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
			refreshButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					transactionExpensesL.refreshTheList(getTransactionTableModelExpenses(),3);
					total.setText(totalExpensesPayments);
				}
			});
			refreshButton.setToolTipText("Refresh the list");
			panel.add(refreshButton);

			String newPurchasePaymentS = PropNames.getS("bt_new_purchase_payment");
			JButton newPurchasePayment = new JButton(newPurchasePaymentS);
			newPurchasePayment.setBackground(colorGr);
			newPurchasePayment.setForeground(Color.WHITE);
			newPurchasePayment.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					openPurchaseTransaction();
				}
			});
			panel.add(newPurchasePayment);

			Font font = new Font("Areal",1, 12);
			total.setFont(font);
			total.setText(totalExpensesPayments);
			String totalDS = PropNames.getS("bt_total_type");
			JLabel totalL = new JLabel("            " + totalDS + ": ");
			totalL.setForeground(Color.WHITE);
			panel.add(totalL);
			panel.add(total);
		}
		return panel;
	}

	/**
	 * Opens a new sale transaction linked to this project id. Only the pad buttons call it, and
	 * they exist only when theParent is a TheList, which keeps the cast valid.
	 */
	void openSaleTransaction() {
		SaleTrDetailsA doc=new SaleTrDetailsA(null, this, null, null, recordId);
		TheList.displayFrame(doc, (TheList) theParent);
	}

	/**
	 * Opens a new purchase transaction linked to this project id, under the same TheList parent
	 * condition.
	 */
	void openPurchaseTransaction() {
		PurchaseTrDetailsA doc=new PurchaseTrDetailsA(null, this, null,null, recordId);
		TheList.displayFrame(doc, (TheList) theParent);

	}

	/**
	 * Opens a new timesheet linked to this project id. timesheetL lists the new timesheet only
	 * after its refresh button is pressed.
	 */
	void openTimesheet() {
		TimesheetDetails doc=new TimesheetDetails(null, this, null, null,recordId);
		TheList.displayFrame(doc, (TheList) theParent);
	}

	/**
	 * Timesheet toolbar with a refresh button and a new-timesheet button, built only under a
	 * TheList parent.
	 */
	JPanel createTimeSheetButtonPad() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(new Color(30,30,50));
		if (theParent instanceof venice.view.TheList) {
			JButton refreshButton = new JButton();
			Utils.specifyButtonScaled(this,refreshButton,27,27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
			refreshButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					timesheetL.refreshTheList(getTimeSheetTableModel(),0);
				}
			});
			refreshButton.setToolTipText("Refresh the list");
			panel.add(refreshButton);

			String buttonNameS = PropNames.getS("bt_new_timesheet_c");
			JButton newPayment = new JButton(buttonNameS);
			newPayment.setBackground(colorGr);
			newPayment.setForeground(Color.WHITE);
			newPayment.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					openTimesheet();
				}
			});
			panel.add(newPayment);
		}
		return panel;
	}

	/**
	 * Builds the sales toolbar with read-only boxes for the quote, sale, delivered and paid
	 * totals. The boxes are created before the TheList check, but they are added to the panel only
	 * inside it.
	 */
	JPanel createSalesButtonPad() {
		ATextField quotes = new ATextField(7);
		quotes.setEditable(false);
		final ATextField total = new ATextField(7);
		total.setEditable(false);
		final ATextField totalDelivered = new ATextField(7);
		totalDelivered.setEditable(false);
		final ATextField totalPaid = new ATextField(7);
		totalPaid.setEditable(false);
		Vector<ATextField> fieldsTF = new Vector();
		fieldsTF.add(quotes);
		fieldsTF.add(total);
		fieldsTF.add(totalDelivered);
		fieldsTF.add(totalPaid);
		Vector<String> fieldsV = new Vector();
		fieldsV.add(totalQuotes);
		fieldsV.add(totalSales);
		fieldsV.add(totalSalesPaid);
		fieldsV.add(totalSalesDelivered);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(new Color(30,30,50));

		if (theParent instanceof venice.view.TheList) {
			JButton refreshButton = new JButton();
			Utils.specifyButtonScaled(this,refreshButton,27,27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
			refreshButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The typed model rebuilds the list only. The totals copied below are whatever
					// getOrderTableModel() stored last.
					orderL.refreshTheList(getOrderTableModel(type),0);
					quotes.setText(totalQuotes);
					total.setText(totalSales);
					totalPaid.setText(totalSalesPaid);
					totalDelivered.setText(totalSalesDelivered);
				}
			});
			refreshButton.setToolTipText("Refresh the list");
			
			JButton printButton = new JButton();
			Utils.specifyButtonScaled(this,printButton,27,27, "ic_print.png", "ci.gif", "ci.gif", 8);
			printButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					TheTableModel theTableModelA = getOrderTableModel(type);
					printReportRList(orderL, theTableModelA, PropNames.getS("bt_abr_sale"), "parameter");
				}
			});
			printButton.setToolTipText("Print selected");

			JButton logo = new JButton();
			Utils.specifyButtonScaled(this,logo,27,27, "ic_setup.png", "ci.gif", "ci.gif", 8);
			logo.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// These OrdHeader columns are passed to tableSetup as omitted fields, so they
					// are not offered as list columns.
					String[] omitedFields={"FUNCTION_","FREIGHT_CHARGE","TOTAL_PRICE","TOTAL_TAX","PROCESSING_STATE","DOCUMENT_TYPE","STOCK","LOCATION","DISCOUNT","COST","TAXTYPE","POREFERENCE","TAXINCLUDED","COMMENCEMENT_DATE","COMPLETION_DATE","DESCRIPTION","PRIORITY"};
					tableSetup(getOrderTableModel(type), "OrdHeader", orderL, omitedFields);
				}
			});
			panel.add(refreshButton);
			panel.add(logo);
			panel.add(printButton);

			final JComboBox docType = new JComboBox();
			docType.addItem(PropNames.getS("bt_invoice_sale_title"));
			docType.addItem(PropNames.getS("bt_invoice_quote_title"));
			String buttonNameS = PropNames.getS("bt_new_sale_c");
			final String buttonNameQS = PropNames.getS("bt_quite_type");
			// Index 1 of the combo means Quote and any other index means Invoice. A change
			// relabels the new-document button and reloads the list. newPayment is the field
			// assigned further down, which is already set by the time a user can change the
			// selection.
			docType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int index = docType.getSelectedIndex();
					type = "Invoice";
					if (index == 1) {
						type = "Quote";
						newPayment.setText(buttonNameQS);
					} else {
						type = "Invoice";
						newPayment.setText(buttonNameS);
					}
					orderL.refreshTheList(getOrderTableModel(type),0);
				}
			});
			panel.add(docType);

			newPayment = new JButton(buttonNameS);
			newPayment.setBackground(colorGr);
			newPayment.setForeground(Color.WHITE);
			newPayment.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Reads the current type at click time, so the button follows the combo: Quote
					// opens a quotation form and anything else opens an invoice form.
					if (type.equals("Quote")) {
						openQuotation();
					} else {
						openInvoice();
					}
				}
			});
			panel.add(newPayment);

			Font font = new Font("Areal",1, 12);
			total.setFont(font);
			quotes.setFont(font);
			totalDelivered.setFont(font);
			totalPaid.setFont(font);
			total.setText(totalSales);
			quotes.setText(totalQuotes);
			totalDelivered.setText(totalSalesDelivered);
			totalPaid.setText(totalSalesPaid);
			String titleQS = PropNames.getS("bt_quotes_c");
			String titleSS = PropNames.getS("bt_sales_c");
			String titleDS = PropNames.getS("bt_delivered_c");
			String titlePS = PropNames.getS("bt_paid_c");
			JLabel totalQL = new JLabel("            " + titleQS + ": ");
			totalQL.setForeground(Color.WHITE);
			panel.add(totalQL);
			panel.add(quotes);
			
			JLabel totalL = new JLabel("            " + titleSS + ": ");
			totalL.setForeground(Color.WHITE);
			panel.add(totalL);
			panel.add(total);
			JLabel totalLD = new JLabel("            " + titleDS + ": ");
			totalLD.setForeground(Color.WHITE);
			panel.add(totalLD);
			panel.add(totalDelivered);
			JLabel totalLP = new JLabel("            " + titlePS + ": ");
			totalLP.setForeground(Color.WHITE);
			panel.add(totalLP);
			panel.add(totalPaid);
		}
		return panel;
	}

	/**
	 * Opens a column picker for a list. Omitted names go in one vector and the model's current
	 * column names, upper-cased, go in another as defaults. The form is added to the desktop's
	 * tool layer. Its one button applies the selection through resetTableAttrs and disposes the
	 * form.
	 */
	protected void tableSetup(TheTableModel theTableModel, String tableName,
			RefresableList list, String[] omitedFieldsS) {
		Vector<String> omitedFields = new Vector();
		if (omitedFieldsS!=null)
			for (String s: omitedFieldsS){
				omitedFields.add(s);
			}
		Vector<String> defaultFields = new Vector();
		Vector<String> fields = theTableModel.getColumnNames();
		for (String entry : fields) {
			entry = entry.toUpperCase();
			defaultFields.add(entry);
		}
		Hashtable<String, String> map = new Hashtable();
		MapTableAttrsForm form = new MapTableAttrsForm(this, tableName, null,
				omitedFields, defaultFields, map) {
			protected JPanel createPanel() {
				JPanel jPanel1 = new JPanel();
				JPanel jPanel1a = new JPanel();
				JPanel jPanel2 = new JPanel();
				JPanel jPanelMain = new JPanel();
				jPanelMain.setBorder(new EmptyBorder(new Insets(10, 10,
						10, 10)));

				JLabel captionLabel = new JLabel();
				captionLabel.setForeground(new Color(254, 254, 100));

				jPanel1.setLayout(new java.awt.BorderLayout());
				jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
				jPanel1a.setLayout(new LabeledPairLayout());
				setupSelectPanel(jPanel1a, inV);
				jPanel1.add(jPanel1a, java.awt.BorderLayout.CENTER);
				jPanel2.setBackground(new Color(50, 50, 50));
				JButton jButtonClose = new JButton();
				Utils.specifyButtonScaled(this,jButtonClose,27,27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
				jButtonClose.addActionListener(new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						Vector<String> attrs = getSelectedFields();
						// getSelectedFields is read before dispose, so the selection is applied
						// while the form still exists.
						resetTableAttrs(attrs, tableName, theTableModel, list);
						dispose();
					}
				});
				jPanel2.add(jButtonClose, null);
				jPanelMain.setLayout(new java.awt.BorderLayout());
				JScrollPane scrollpane = new JScrollPane(jPanel1,
						JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				jPanelMain.add(scrollpane, java.awt.BorderLayout.CENTER);
				jPanelMain.add(jPanel2, java.awt.BorderLayout.SOUTH);
				setMainColor(jPanel1, jPanel1a, jPanelMain);
				return jPanelMain;
			}
		};
		desktop.add(form, MainPane.TOOLLAYER);
		form.setVisible(true);

	}

	/**
	 * Replaces the static OrderTableModelS.cNames with the chosen attributes and refreshes the
	 * list with the given model. Because cNames is static, every OrderTableModelS that builds its
	 * columns from it afterwards is affected, including the manufacturing model. An empty
	 * selection yields an empty array.
	 */
	public void resetTableAttrs(Vector<String> attrs, String tablename, TheTableModel tableModel, RefresableList list) {
		String[] cNames = OrderTableModelS.cNames;
		Vector<String> vals = new Vector();
		
		for (String entry : attrs)
			vals.add(entry);

		String[] valsS = new String[0];
		valsS = vals.toArray(valsS);
		OrderTableModelS.cNames= valsS;
		
		list.refreshTheList(tableModel);

	}

	/**
	 * Manufacturing toolbar with refresh, print and a button that opens a new manufacturing form
	 * for this project.
	 */
	JPanel createManufButtonPad() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(new Color(30,30,50));
		if (theParent instanceof venice.view.TheList) {
			JButton refreshButton = new JButton();
			Utils.specifyButtonScaled(this,refreshButton,27,27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
			refreshButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					manufL.refreshTheList(getManufactutingTableModel(),1);
				}
			});
			refreshButton.setToolTipText("Refresh the list");
			JButton printButton = new JButton();
			Utils.specifyButtonScaled(this,printButton,27,27, "ic_print.png", "ci.gif", "ci.gif", 8);
			printButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The report title is the localized manufacturing caption in upper case, and
					// the rows come from a freshly built manufacturing model.
					printReportRList(manufL, getManufactutingTableModel(), PropNames.getS("bt_manufacturing").toUpperCase(), "parameter");
				}
			});
			printButton.setToolTipText("Print selected");
			panel.add(refreshButton);
	        panel.add(printButton);
	        
			String buttonNameMCS = PropNames.getS("bt_manufacturing");
			JButton newMC = new JButton(buttonNameMCS);
			newMC.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					openManufacturing();
				}
			});
			newMC.setBackground(colorGr);
			newMC.setForeground(Color.WHITE);
			panel.add(newMC);
			
		}
		return panel;
	}

	/**
	 * Expenses toolbar with total, delivered and paid boxes and buttons for a purchase order and
	 * for disposed inventory. The boxes start from the totals that setupTabs computed through
	 * getPurchaseTableModel.
	 */
	JPanel createExpensesButtonPad() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(new Color(30,30,50));
		if (theParent instanceof venice.view.TheList) {
			final ATextField total = new ATextField(10);
			total.setEditable(false);
			final ATextField totalDelivered = new ATextField(10);
			totalDelivered.setEditable(false);
			final ATextField totalPaid = new ATextField(10);
			totalPaid.setEditable(false);
			JButton refreshButton = new JButton();
			Utils.specifyButtonScaled(this,refreshButton,27,27, "ic_refresh.png", "ci.gif", "ci.gif", 8);
			refreshButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// getPurchaseTableModel runs before refreshTheList and rewrites the three
					// expense totals, so the boxes below show values for the reloaded rows.
					expensesL.refreshTheList(getPurchaseTableModel(),1);
					total.setText(totalExpenses);
					totalPaid.setText(totalExpensesPaid);
					totalDelivered.setText(totalExpensesDelivered);
				}
			});
			refreshButton.setToolTipText("Refresh the list");
			
			JButton printButton = new JButton();
			Utils.specifyButtonScaled(this,printButton,27,27, "ic_print.png", "ci.gif", "ci.gif", 8);
			printButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					printReportRList(expensesL, getPurchaseTableModel(), PropNames.getS("bt_abr_expn"), "parameter");
				}
			});
			printButton.setToolTipText("Print selected");
			
			panel.add(refreshButton);
	        panel.add(printButton);
			String buttonNameS = PropNames.getS("bt_purchase_expense");
			JButton newPayment = new JButton(buttonNameS);
			newPayment.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openPurchseOrder();
				}
			});
			newPayment.setBackground(colorGr);
			newPayment.setForeground(Color.WHITE);
			panel.add(newPayment);

			String buttonNameMCS = PropNames
					.getS("bt_dispose_inventory");
			JButton newMC = new JButton(buttonNameMCS);
			newMC.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					openMaterialCost();
				}
			});
			newMC.setBackground(colorGr);
			newMC.setForeground(Color.WHITE);
			panel.add(newMC);

			String buttonNameMnCS = PropNames
					.getS("bt_inventory_manufactured");
			JButton newMnC = new JButton(buttonNameMnCS);
			newMnC.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					openManufacturing();
				}
			});
			newMnC.setBackground(colorGr);
			newMnC.setForeground(Color.WHITE);

			Font font = new Font("Areal",1, 12);
			total.setFont(font);
			totalDelivered.setFont(font);
			totalPaid.setFont(font);
			total.setText(totalExpenses);
			totalPaid.setText(totalExpensesPaid);
			totalDelivered.setText(totalExpensesDelivered);
			String totalDS = PropNames.getS("bt_total_type");
			String titleDS = PropNames.getS("bt_delivered_c");
			String titlePS = PropNames.getS("bt_paid_c");
			JLabel totalL = new JLabel("            " + totalDS + ": ");
			totalL.setForeground(Color.WHITE);
			panel.add(totalL);
			panel.add(total);
			JLabel totalLD = new JLabel("            " + titleDS + ": ");
			totalLD.setForeground(Color.WHITE);
			panel.add(totalLD);
			panel.add(totalDelivered);
			JLabel totalLP = new JLabel("            " + titlePS + ": ");
			totalLP.setForeground(Color.WHITE);
			panel.add(totalLP);
			panel.add(totalPaid);
		}
		return panel;
	}

	/**
	 * Each open method creates a new document form with null for its own id and this project's
	 * recordId, then shows it through the TheList parent.
	 */
	void openInvoice() {
		InvoiceDetails doc=new InvoiceDetails(null, this, null, null,recordId);
		TheList.displayFrame(doc, (TheList) theParent);
	}

	void openQuotation() {
		QuotationDetails doc=new QuotationDetails(null, this, null, null,recordId);
		TheList.displayFrame(doc, (TheList) theParent);
	}

	void openPurchseOrder() {
		PurchaseOrderDetails doc=new PurchaseOrderDetails(null, this, null, null,recordId);
		TheList.displayFrame(doc, (TheList) theParent);
	}

	void openMaterialCost() {
		MaterialCostDetails doc=new MaterialCostDetails(null, this, null, null,recordId);
		TheList.displayFrame(doc, (TheList) theParent);
	}

	void openManufacturing() {
		ManufacturingDetails doc=new ManufacturingDetails(null, this, null, null,recordId);
		TheList.displayFrame(doc, (TheList) theParent);
	}

	// ///////////////////////////
	// order
	TheTableModel getOrderTableModel() {
		// Builds the combined sales list and records four totals, all filtered on DESCRIPTION
		// equal to this project id. For example, a Paid invoice falls into the combined, sales and
		// paid sets; a quote falls into the combined and quote sets; and a Part Payment order
		// falls into the combined, sales and delivered sets. The delivered and paid filters extend
		// the combined query, so quotes in those states count as well.
		String sql0 = "SELECT *  FROM OrdHeader  WHERE DESCRIPTION='"
				+ recordId + "' ";
		String sql1 = " AND ORDER_TYPE_QUALIFIER IN ('Invoice', 'Order', '', 'Credit Memo', 'Quote', 'Sale Receipt')";
		String sql1Q = " AND ORDER_TYPE_QUALIFIER IN ('Quote')";
		String sql1S = " AND ORDER_TYPE_QUALIFIER IN ('Invoice', 'Credit Memo', 'Order', 'Sale Receipt')";
		
		String sql = sql0 + sql1;
		sql1Q = sql0 + sql1Q;
		sql1S = sql0 + sql1S;
		String sqlDelivered = " AND PROCESSING_STATE IN ('Delivered', 'Part Payment')";
		String sqlPaid = " AND PROCESSING_STATE IN ('Paid')";

		TheTableModel out = new OrderTableModel1(sql, true);
		TheTableModel outS = new OrderTableModel1(sql1S, true);
		TheTableModel outQ = new OrderTableModel1(sql1Q, true);
		TheTableModel outC = new OrderTableModel1(sql, true);
		TheTableModel outLabor = new OrderTableModel1(sql, true);
		TheTableModel outDelivered = new OrderTableModel1(sql + sqlDelivered,
				true);
		TheTableModel outPaid = new OrderTableModel1(sql + sqlPaid, true);

		// Only the returned model loads its row list here. The other models are built just to read
		// their Total_Price amounts.
		out.getDtaList();
		totalSales = outS.getTotalAmount("Total_Price");
		totalQuotes = outQ.getTotalAmount("Total_Price");
		totalSalesDelivered = outDelivered.getTotalAmount("Total_Price");
		totalSalesPaid = outPaid.getTotalAmount("Total_Price");
		return out;
	}
	
	/**
	 * Returns the quote subset for "Quote" and the sales subset for any other value, and leaves
	 * all totals untouched. The quote model overrides its columns with a fixed list of eight
	 * captions.
	 */
	TheTableModel getOrderTableModel(String type) {
		String sql0 = "SELECT *  FROM OrdHeader  WHERE DESCRIPTION='"
				+ recordId + "' ";
		String sql1Q = " AND ORDER_TYPE_QUALIFIER IN ('Quote')";
		String sql1S = " AND ORDER_TYPE_QUALIFIER IN ('Invoice', 'Credit Memo', 'Order', 'Sale Receipt')";
		
		TheTableModel outS = new OrderTableModelS(sql0 + sql1S);
		TheTableModel outQ = new OrderTableModelS(sql0 + sql1Q){
			protected void setupColumnNames() {
				String cNames[] = {"Order Number","Order Date","Delivery Date", "Payment Due Date",  "Total Price", "Processing State", "Order Type Qualifier", "Name"};
				for (int i = 0; i < cNames.length; i++) {
					columnNames.add(new String(cNames[i]));
				}
			}};
			
		if (type.equals("Quote")) return outQ;
		else return outS;
	}
	
	
	/**
	 * Lists OrdHeader rows of type Timesheet linked to this project, with four fixed columns.
	 */
	TheTableModel getTimeSheetTableModel() {
		String sql0 = "SELECT *  FROM OrdHeader  WHERE DESCRIPTION='"
				+ recordId + "' ";
		String sql1Q = " AND ORDER_TYPE_QUALIFIER IN ('Timesheet')";
			
		TheTableModel outQ = new OrderTableModel1(sql0 + sql1Q){
			protected void setupColumnNames() {
				String cNames[] = {"Order Number","Order Date","Processing State", "Order Type Qualifier"};
				for (int i = 0; i < cNames.length; i++) {
					columnNames.add(new String(cNames[i]));
				}
			}};
			
			return outQ;
	}

	// //////////////////////

	TheTableModel getPurchaseTableModel() {
		// count total price
		String sql1 = " AND ORDER_TYPE_QUALIFIER IN ('Purchase Order', 'Internal Work Order', 'Debit Memo', 'Purchase', 'Inventory disposed', 'Bill' )";
		// Expenses are rows linked by DESCRIPTION whose type is one of the six purchase-side
		// qualifiers. totalExpenses comes from the returned list. The delivered total uses
		// Delivered or Part Payment, and the paid total uses Paid.
		String sql = "SELECT *  FROM OrdHeader  WHERE DESCRIPTION='" + recordId
				+ "'" + sql1;
		String sqlDelivered = " AND PROCESSING_STATE IN ('Delivered', 'Part Payment')";
		String sqlPaid = " AND PROCESSING_STATE IN ('Paid')";

		TheTableModel out = new OrderTableModelS(sql);
		TheTableModel outDelivered = new OrderTableModel1(sql + sqlDelivered,true);
		TheTableModel outPaid = new OrderTableModel1(sql + sqlPaid, true);

		out.getDtaList();
		totalExpenses = out.getTotalAmount("Total_Price");
		totalExpensesDelivered = outDelivered.getTotalAmount("Total_Price");
		totalExpensesPaid = outPaid.getTotalAmount("Total_Price");
		return out;
	}

	TheTableModel getManufactutingTableModel() {
		String sql1 = " AND ORDER_TYPE_QUALIFIER IN ('Product manufactured' )";
		String sql = "SELECT *  FROM OrdHeader  WHERE DESCRIPTION='" + recordId
				+ "'" + sql1;
		String sqlDelivered = " AND PROCESSING_STATE IN ('Delivered', 'Part Payment')";
		String sqlPaid = " AND PROCESSING_STATE IN ('Paid')";

		// Builds its columns from the cached captions, reloading them when they are missing or the
		// language has changed. Null captions and the FREIGHT, DISCOUNT and TOTAL TAX columns are
		// skipped. For example, in English {"REF NUMBER","FREIGHT","TOTAL PRICE"} becomes ORDER
		// NUMBER and TOTAL PRICE.
		TheTableModel out = new OrderTableModelS(sql){
			protected void setupColumnNames() {
				String []omiitedFields={"FREIGHT","DISCOUNT","TOTAL TAX"};
				if (cNames == null || langageChanged) {
					cNames = this.getDetListCaptionsS();
					langageChanged = false;
				}
				for (int i = 0; i < cNames.length; i++) {
					if (cNames[i] == null) {
						continue;
					}
					String val = cNames[i].toUpperCase();
					boolean flag=false;
					for (String omitedField : omiitedFields) {
						if (omitedField.equalsIgnoreCase(val))
						{
							flag=true;
							break;
						}
					}
					if (flag)
						continue;
					if (PropNames.languageS.equalsIgnoreCase("EN")
							&& val.equalsIgnoreCase("REF NUMBER")) {
						val = "ORDER NUMBER";
					}
					columnNames.add(val);
				}
			}
		};
		return out;
	}

	// //////////////////////////
	// order
	TheTableModel getTransactionTableModelSales() {
		// Sale payments are TransactionInfo rows with SPLIT_ID equal to the project id and
		// classification Sale Payment. DEBIT is aliased as Amount so that the total can be read
		// from that column.
		String sql0 = "SELECT t.*, t.DEBIT AS Amount FROM TransactionInfo t WHERE SPLIT_ID='"
				+ recordId + "' AND Classification = 'Sale Payment' ";
		TheTableModel out = new TransactionsTableModel(sql0);
		out.getDtaList();
		totalSalesPayments = out.getTotalAmount("Amount");
		return out;
	}

	TheTableModel getTransactionTableModelExpenses() {
		// Expense payments take any classification starting with Purchase, or exactly Payment. The
		// same DEBIT alias feeds totalExpensesPayments.
		String sql1 = "SELECT t.*, t.DEBIT AS Amount FROM TransactionInfo t WHERE SPLIT_ID='"
				+ recordId + "' AND (Classification LIKE 'Purchase%' OR Classification='Payment') ";
		TheTableModel out = new TransactionsTableModel(sql1);
		out.getDtaList();
		totalExpensesPayments = out.getTotalAmount("Amount");
		return out;
	}

	/**
	 * Creates every list tab for an existing record. In each setup call Java evaluates the model
	 * getter before the button pad, so the totals fields are already filled when the pad copies
	 * them. It then builds the embedded action list, fills the note and action fields and groups
	 * the lists into three tabbed panes.
	 */
	protected void setupTabs() {
		
		orderL = setupListPanelS(orderL, getOrderTableModel(), createSalesButtonPad());
		orderL.setSize(getWidth() - 10, 40);
		orderL.setBackground(new Color(204, 204, 255));
		// The combined model above filled the sales totals. This refresh switches the visible rows
		// to the subset for the current type, which is Invoice when the form opens.
		orderL.refreshTheList(getOrderTableModel(type),0);
		
		expensesL = setupListPanelS(expensesL,	getPurchaseTableModel(), createExpensesButtonPad());
		 
		expensesL.setSize(getWidth() - 10, 40);
		expensesL.setBackground(new Color(204, 204, 255));
		expensesL.refreshTheList(getPurchaseTableModel(),1);
		// Runs once, after the order and expense lists have loaded. Later refreshes do not update
		// the Debt column again.
		updateCredit();
		// sale payments
		transactionSalesL = setupListPanel(transactionSalesL,
				getTransactionTableModelSales(), createTransactionsSalesButtonPad());
		transactionSalesL.setSize(getWidth() - 10, 40);
		transactionSalesL.setBackground(new Color(204, 204, 255));
		transactionSalesL.refreshTheList(getTransactionTableModelSales(),2);

		// purchase payments
		transactionExpensesL = setupListPanel(transactionExpensesL,
				getTransactionTableModelExpenses(),
				createTransactionsExpensesButtonPad());
		transactionExpensesL.setSize(getWidth() - 10, 40);
		transactionExpensesL.setBackground(new Color(204, 204, 255));
		transactionExpensesL.refreshTheList(getTransactionTableModelExpenses(),3);
		
		timesheetL = setupListPanel(timesheetL,	getTimeSheetTableModel(), createTimeSheetButtonPad());
		timesheetL.setSize(getWidth() - 10, 40);
		timesheetL.setBackground(new Color(204, 204, 255));
		timesheetL.refreshTheList(getTimeSheetTableModel(),0);

		manufL = setupListPanelS(manufL,	getManufactutingTableModel(), createManufButtonPad());
		manufL.setSize(getWidth() - 10, 40);
		manufL.setBackground(new Color(204, 204, 255));
		manufL.refreshTheList(getManufactutingTableModel(),1);
		// ///////////////////////////////////////
		String sql = "SELECT * FROM OrdCustomerAction WHERE Customer_ID='"
				+ recordId + "'";
		// A row command arrives as '#'-separated text whose first token is the action's Record_ID.
		// For example, "42#..." sets entryId to 42 before displayDetails loads it.
		theActPanel = new TheListPane(new CustomerActTableModel(sql)) {
			public void runChildCommand(String in, String name) {
				String id[] = (in.split("#"));
				entryId = id[0];
				WrkOrderDetails.this.displayDetails("Action");
			}
			
			@Override
			protected ATable createTable(TableSorter sorter) {
				return new RenderedTable(sorter) {

					public void updateRenderers() {
						Color color = new Color(200, 200, 205);
						Color fcolor = Color.BLACK;
						TableColumnModel colModel = getColumnModel();

						for (int i = 0; i < colModel.getColumnCount(); i++) {
							TableColumn column = colModel.getColumn(i);
							column.setCellRenderer(new LineCellRenderer(
									fcolor, color, 2));
						}
					}
				};
			}
		};
		// Combines the action list, its detail and entry panels and both button panels under the
		// "Action" name. The visibility calls below start the tab in list mode.
		customerActL = setupListEmbedPanel(theActPanel,
				customerActDetails, customerAct, actionListButtonPanel, actionDetailButtonPanel,"Action");
		theActPanel.setVisible(true);
		actionListButtonPanel.setVisible(true);
		actionDetailButtonPanel.setVisible(false);
		
		// Fills the list and detail fields of notes and actions from the maps that initA seeded,
		// before any row has been chosen.
		fillTheDataS(feildLHCustomerNote, dtaHCustomerNote,	customerNoteNameVal);
		fillTheDataS(feildLHCustomerAct, dtaHCustomerAct, customerActNameVal);
		fillTheDataS(feildLHCustomerNoteDetails, dtaHCustomerNote, customerNoteNameVal);
		fillTheDataS(feildLHCustomerActDetails, dtaHCustomerAct, customerActNameVal);
		
		
		String aStr = PropNames.getS("bt_monthly_sales");
		aStr = PropNames.getS("bt_orders_quotes");
		String bStr = PropNames.getS("bt_purchases_expenses");
		String cStr = PropNames.getS("bt_sale_payments");
		String dStr = PropNames.getS("bt_purchase_payments");
		String eStr = PropNames.getS("bt_actions");
		String fStr = PropNames.getS("bt_documents");
		
		// 30-pixel icons for the outer tabs. The inner tabs use 25-pixel versions of the same
		// images.
		ImageIcon exportI = new ImageIcon(Utils.getImage("export.png", this, 30, 30));
		ImageIcon importI = new ImageIcon(Utils.getImage("ic_import.png", this, 30, 30));
		ImageIcon projectI = new ImageIcon(Utils.getImage("network_1.png", this, 30, 30));
		ImageIcon graphI = new ImageIcon(Utils.getImage("graph.png", this, 30, 30));
		
		// sales views: orders/quotes and sale payments
		dummyS = new VerticalTabPane();
		JComponent[] componentsS = new JComponent[] { orderL, transactionSalesL };
		String[] titlesS = new String[] { aStr.toUpperCase(),cStr.toUpperCase() };
		ImageIcon[] iconsS = new ImageIcon[] {
				new ImageIcon(Utils.getImage("export.png", this, 25, 25)),
				new ImageIcon(Utils.getImage("graph.png", this, 25, 25)) };
		dummyS.setTabs(componentsS, titlesS, iconsS, null);
		
		// addPanel places the sales group on the outer tabs. getTheDetails later tells it apart by
		// comparing the selected tab with dummyS.
		addPanel(dummyS, exportI, aStr, UICobstants.defaultTabs);
		
		// expense views: purchases, timesheets and purchase payments
		dummyP = new VerticalTabPane();
		JComponent[] components = new JComponent[] { expensesL, timesheetL, transactionExpensesL };
		String []titles = new String[] { PropNames.getS("bt_abr_expn"), PropNames.getS("bt_timesheets").toUpperCase(), 
				dStr.toUpperCase() };
		ImageIcon[] icons = new ImageIcon[] { new ImageIcon(Utils.getImage("ic_import.png", this, 25, 25)), 
				new ImageIcon(Utils.getImage("ic_import.png", this, 25, 25)), 
				new ImageIcon(Utils.getImage("graph.png", this, 25, 25)) };
		dummyP.setTabs(components, titles, icons, null);
		
		addPanel(dummyP, importI, bStr, UICobstants.defaultTabs);

		// Manufacturing
		dummyM = new VerticalTabPane();
		// The manufacturing group holds only manufL, but it is still wrapped in a VerticalTabPane
		// so that getTheDetails can treat all three groups the same way.
		components = new JComponent[] {  manufL };
		titles = new String[] { PropNames.getS("bt_manufacturing") };
		icons = new ImageIcon[] {  new ImageIcon(Utils.getImage("network_1.png", this, 25, 25)) };

		dummyM.setTabs(components, titles, icons, null);
		
		String titleS = PropNames.getS("bt_manufacturing");
		addPanel(dummyM, projectI, titleS, UICobstants.defaultTabs);
	}
    /**
     * Returns the ids of quotes ticked for sending, and an empty list unless type is Quote or when
     * orderL has no sorter. Column 0 supplies the id and the last column must hold a Boolean. For
     * example, three rows with last-column values true, false, true yield the ids from rows 0 and
     * 2.
     */
    public Vector<String> getQuoteIds() {

    	Vector<String> res = new Vector();
    	if ((type!=null) && (type.equals("Quote"))){
    		TableSorter sorter = sorterRV.get(orderL);
    	if (sorter == null) return res;
		int nu0 = sorter.getRowCount();
		int colNu0 = sorter.getColumnCount() -1;
		String recordId;
		boolean send = false;
		for (int i = 0; i < nu0; i++) {
			recordId = (String) sorter.getValueAt(i,0);
			send =(Boolean) sorter.getValueAt(i,colNu0);
			if (send)
				res.add(recordId);
		}
		return res;
	} else 
		return res;
    }
    
	/**
	 * Uses the same row scan as getQuoteIds but requires type to be "Wrk Order". For any other
	 * type, or without a sorter for orderL, the result is empty.
	 */
	public Vector<String> getWrkOrdersIds() {
		
    	Vector<String> res = new Vector();
    	if ((type!=null) && (type.equals("Wrk Order"))){
    		TableSorter sorter = sorterRV.get(orderL);
    	if (sorter == null) return res;
		int nu0 = sorter.getRowCount();
		
		int colNu0 = sorter.getColumnCount() -1;
		
		String recordId;
		boolean send = false;
		for (int i = 0; i < nu0; i++) {
			recordId = (String) sorter.getValueAt(i,0);
			send =(Boolean) sorter.getValueAt(i,colNu0);
			if (send)
				res.add(recordId);
		}
		return res;
	} else 
		return res;
	}
	
	/**
	 * Ignores the model and uses the single-argument createTable, so every list in this form gets
	 * the same renderer.
	 */
	@Override
	protected ATable createTable(TableSorter sorter, AbstractTableModel tableModel) {
		ATable table = createTable(sorter);
		return table;
	}


	/**
	 * Every column except the last gets a renderer with white text on green. The last column keeps
	 * its default renderer, and getQuoteIds reads that column as a Boolean.
	 */
	public ATable createTable(TableSorter sorter) {
    	ATable out = new RenderedTable(sorter) {

			public void updateRenderers() {
				Color color = new Color(100, 128, 64);
				Color fcolor = Color.WHITE;
				TableColumnModel colModel = getColumnModel();
				int sz = colModel.getColumnCount();
				if ((type!=null) && (type.equals("Quote"))){
					for (int i = 0; i < sz-1; i++) {
						TableColumn column = colModel.getColumn(i);
						column.setCellRenderer(new LineCellRenderer(fcolor,
								color, 3));
					}
				} else {
						for (int i = 0; i < sz-1; i++) {
							TableColumn column = colModel.getColumn(i);
							column.setCellRenderer(new LineCellRenderer(
									fcolor, color, 3));
						}
				}
			} 
			
			// Editing the last column clears the row selection before the value is stored. Edits
			// to other columns pass straight through.
			public void setValueAt (Object aValue, int rowIndex, int columnIndex){
				TableColumnModel colModel = getColumnModel();
				int count=colModel.getColumnCount()-1;
				if (columnIndex==count){
					ListSelectionModel lsm = getSelectionModel();
					lsm.clearSelection();
				}
				super.setValueAt(aValue,rowIndex,columnIndex);
			}
		};
		return out;
    }
	
	/**
	 * Maps a clicked row to a details form. The selected outer tab and then its inner tab identify
	 * the list, column 0 gives the record id, the list is refreshed and a matching form is built
	 * with an empty createCustomerB. It returns null when no branch matches.
	 */
	@Override
	protected TheDetails getTheDetails(int selectedRow) {
		TheDetails theDetails =null;
		if ( ((JTabbedPane)tabs).getSelectedComponent()==dummyS){
			if (dummyS.getSelectedComponent() == orderL){
				TableSorter sorter=sorterRV.get(orderL);
				String recId = (String) sorter.getValueAt(selectedRow, 0);
				orderL.refreshTheList(getOrderTableModel(type),0);
				theDetails = new InvoiceDetails(null, this, recId){
			     protected void createCustomerB() {
			       }
			    };
			}else if (dummyS.getSelectedComponent() == transactionSalesL){
				TableSorter sorter=sorterRV.get(transactionSalesL);
				String recId = (String) sorter.getValueAt(selectedRow, 0);
				transactionSalesL.refreshTheList(getTransactionTableModelSales(),2);
				theDetails  = new CheckDetails(null, this, recId){
			       };
			}
			
		}else if ( ((JTabbedPane)tabs).getSelectedComponent()==dummyP ){
			if (dummyP.getSelectedComponent() == expensesL){
				TableSorter sorter=sorterRV.get(expensesL);
				String recId = (String) sorter.getValueAt(selectedRow, 0);
		        int last=sorter.getColumnCount() -1;
				// The document type is read from the third column from the end. With ten columns,
				// for example, that is index 7. "Inventory disposed" opens a material-cost form
				// and any other type opens a purchase-order form.
				String typeS= (String) sorter.getValueAt(selectedRow, last-2);
				expensesL.refreshTheList(getPurchaseTableModel(),1);
				if (typeS.equalsIgnoreCase("Inventory disposed"))
				theDetails = new MaterialCostDetails(null, this, recId){
				     protected void createCustomerB() {
				       }
				    };
				else  theDetails = new PurchaseOrderDetails(null, this, recId){
				     protected void createCustomerB() {
				       }
				    };
			}else if (dummyP.getSelectedComponent() == timesheetL){
				TableSorter sorter=sorterRV.get(timesheetL);
				String recId = (String) sorter.getValueAt(selectedRow, 0);
				theDetails = new TimesheetDetails(null, this, recId){
			       };
			}else if (dummyP.getSelectedComponent() == transactionExpensesL){
				TableSorter sorter=sorterRV.get(transactionExpensesL);
				String recId = (String) sorter.getValueAt(selectedRow, 0);
				transactionExpensesL.refreshTheList(getTransactionTableModelExpenses(),3);
				theDetails = new DepositDetails(null, this, recId){
			       } ;
			}
			
		}else if ( ((JTabbedPane)tabs).getSelectedComponent()==dummyM){
			if (dummyM.getSelectedComponent() == manufL){
				TableSorter sorter=sorterRV.get(manufL);
				String recId = (String) sorter.getValueAt(selectedRow, 0);
				manufL.refreshTheList(getManufactutingTableModel(),1);
				theDetails = new ManufacturingDetails(null, this, recId){
				     protected void createCustomerB() {
				       }
				    };
			}
		}
		return theDetails;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// // wrkOrder

	void initWrkOrder() {
		// init must come first, because it creates feildLHWrkOrder, which createSaveFieldHashTable
		// copies. The summary tab is added for every form. The history, planner and list tabs, the
		// status and the field values are set up only when a record id exists.
		init();
		feildLHWrkOrderSave = createSaveFieldHashTable();
		fillTheDataS(feildLHWrkOrder, dtaHWrkOrder, wrkOrderNameVal);
		String titleS = PropNames.getS("bt_drop_image");
		JPanel wrkOrderI = buildImagesPanelDD(titleS, "WorkOrder", wrkOrder);
		String titleSumS = PropNames.getS("bt_project_summay");
		ImageIcon projectI = new ImageIcon(Utils.getImage("network_1.png", this, 30, 30));
		addPanel(wrkOrderI, projectI, titleSumS, UICobstants.defaultTabs);
       // With nothing selected in the combo, the document type falls back to Project, which
       // suppresses the customer and history tabs in setupAddtionalTabs.
       documentType=(String)documentTypeF.getSelectedItem();
       if (documentType==null)documentType="Project";
		if (recordId != null) {
			setupAddtionalTabs();
			setStatus(recordId);
			setupTheDataVals();
			setupTabs();
		}
	}
	
	/**
	 * Stores the record's current processing state in Status. savePPressed writes it back after
	 * each save when it is non-empty.
	 */
	void setStatus(String recordId){
		 String sql="SELECT PROCESSING_STATE FROM OrdHeader WHERE ORDER_NUMBER='"+recordId+"'";
		 Hashtable data = new Hashtable();
		 data.put("PROCESSING_STATE", new String());


		 UseDB.getInstance(Utils.dbName);
		 UseDB.selectUnique(sql, data);
		 
		 Status = (String) data.get("PROCESSING_STATE");
	}

	/**
	 * A Project gets no customer tab. Any other type gets customer details, and every type except
	 * "Wrk Order" also gets the status history. The job-planner tab is added in every case.
	 */
	void setupAddtionalTabs() {
		if (documentType!=null && !documentType.equals("Project")) {
			setupCustomerDetails();
			if (!documentType.equals("Wrk Order"))
			 setupOrderHistory();
		}
		if (documentType!=null && !documentType.equals("Simple Job")) {
			setupOrderStagesDetails();
		}

		setupOrganizerJobsPlannerDetails();
	}

	/**
	 * Creates the customer combo and document-type combo and applies the type's visibility rules.
	 * setupWrkOrderFields touches priceBox, taxBox, shipDateBox and dueDateBox, so
	 * createLeftVertical must already have built them. The returned band holds only the logo.
	 */
	@Override
	protected JPanel createTopBand() {
		JPanel topMargin = new JPanel(new BorderLayout());
		topMargin.setBackground(new Color(30,30,50));
		topMargin.setForeground(new Color(0,0,0));

		captionL = new JLabel();
		captionL.setForeground(Color.WHITE);
		captionL.setText(dtaHWrkOrder.get("Name"));
		customerCaption = new JLabel("Customer: ");
		customerCaption.setForeground(Color.white);
		customerB = createCustomerNameB();
		documentTypeF = createDocTypeCBox();
		setupWrkOrderFields();
		
		JPanel dummyPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummyPanel.setBackground(new Color(30,30,50));
		dummyPanel.add(new JLabel("  "));
		dummyPanel.add(captionL);

		JLabel logo = new JLabel(new ImageIcon(Utils.getImage("ci.gif", this)));
		logo.setMinimumSize(new Dimension(50, 30));
		logo.setPreferredSize(new Dimension(50, 30));
		topMargin.add(logo, BorderLayout.EAST);
		return topMargin;

	}
   
	/**
	 * An editable customer picker with a red border that marks it as not yet chosen. Any action
	 * event runs selectCustomerData.
	 */
	AComboBox createCustomerNameB() {
		AComboBox customerF = new AComboBox(new CustomerTableModelA(1),
				270, true);
		customerF.setEditable(true);
		customerF.setBackground(new Color(30,30,50));
		customerF.setForeground(Color.WHITE);
		customerF.setPreferredSize(new Dimension(150,24));
		customerF.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				selectCustomerData();
			}
		});
		customerF.setBorder(BorderFactory
				.createLineBorder(Color.RED, 2));
		return customerF;
	}

	/**
	 * Drops the red marker and copies the selected customer's id into customerIdF, which the save
	 * map stores under Customer.
	 */
	void selectCustomerData() {
		customerB.setBorder(new EmptyBorder(0, 0, 0, 0));
		customerIdF.setText((String) customerB.getSelectedId());

	}


	/**
	 * Loads the customer tab for the two allowed completeType values. With licenseType 3 the
	 * configuration client handles the tab. Otherwise fresh maps are built from the fixed field
	 * list, which ends in null, and filled from the customer named in buyer.
	 */
	void setupCustomerDetails() {
		if (completeType == 0 || completeType == 2) {

			String[] customerFields = new String[] { "Customer ID",
					"Customer Name", "Address", "City", "State", "Postcode",
					"Country", "Contact Name", "Contact Phone", "Contact Fax", null };
			String[] customerStr = customerFields;
			if (licenseType == 3) {
				configDetailsClient = new venice.view.config.configDetailsClient(tabs,
						recordId);
			} else {
				feildLHCustomer = new Hashtable(customerStr.length);
				dtaHCustomer = new Hashtable(customerStr.length);
				Utils.initDataSet(customerStr, dtaHCustomer);
				fillTheCustomerData(true);
			}

		}
	}
	

	// ///////////////////////////
	// DocumentPanel

	@Override
	public void runChildCommand(String in, String runChildCommandName) {
		// Forwards a mail command. The input must contain at least two '#'-separated tokens,
		// because the second one is used as the address. Empty or null input is ignored.
		if (in == null || in.length() == 0)
			return;
		String[] id = in.split("#");
		String address = id[1];
		Mailer mailer = Mailer.getInstance();
		Mailer.runMailer(address, runChildCommandName);
		mailer.runChildCommand(in, runChildCommandName);
	}

	/**
	 * Adds an Emails tab with incoming (mode 0) and outgoing (mode 1) mail lists, both filtered on
	 * this record id and the Project action.
	 */
	void setupLinkedEmails() {
		ImageIcon incomingIcon = new ImageIcon(Utils.getImage(
				"bullet_square_yellow.png", this));
		ImageIcon outgoingIcon = new ImageIcon(Utils.getImage(
				"bullet_square_green.png", this));
		JTabbedPane emails = new JTabbedPane(JTabbedPane.RIGHT);
		String sql = " ENTRY_ID='" + recordId + "' AND ACTION_='Project'";
		MailListPane incoming = new MailListPane("", sql, this,
				0);
		MailListPane outgoing = new MailListPane("", sql, this,
				1);
		emails.addTab("", incomingIcon, incoming);
		emails.addTab("", outgoingIcon, outgoing);
		((JTabbedPane) tabs).addTab("Emails", null, emails);

	}

	/**
	 * Builds the status-history list for this record. Its tab is added only when completeType is 0
	 * and the list panel exists.
	 */
	void setupOrderHistory() {
		wrkOrderHistoryTableModel_2 = new wrkOrderHistoryTableModel(recordId);
		ordHistory = setupListPanel(wrkOrderHistoryTableModel_2);
		if (completeType == 0 && ordHistory != null) {
			((JTabbedPane) tabs).addTab("<HTML><FONT color='#00FF00'>Status History</FONT></HTML>", null, ordHistory);
		}
	}

	void setupOrderStagesDetails() {

	}

	/**
	 * Creates the labor details for this record and passes it the header data and this form.
	 * setVisible later disposes the list frames it keeps.
	 */
	void setupOrderLaborDetails() {
		orderLaborDetails = new wrkOrderLaborDetails(tabs, recordId, this,0);
		orderLaborDetails.setParentData(dtaHWrkOrder);
		orderLaborDetails.setParentClass(this);
	}

	/**
	 * Adds the project-stages tab, built from a planner bound to this record id.
	 */
	void setupOrganizerJobsPlannerDetails() {

		OrganizerJobPlannerTabs organizerJobsPlannerDetails = new OrganizerJobPlannerTabs(null, recordId, this);
		String titleS = PropNames.getS("bt_project_stages");
		ImageIcon taskI = new ImageIcon(Utils.getImage("todo_list.png", this, 30, 30));
		addPanel(organizerJobsPlannerDetails, taskI, titleS, UICobstants.defaultTabs);
	}

	void setupOrderEquipmentDetails() {
		orderEquipmentDetails = new wrkOrderEquipmentDetails(tabs, recordId);
		orderEquipmentDetails.setParentData(dtaHWrkOrder);
		orderEquipmentDetails.setParentClass(this);

	}

	/**
	 * Creates the inventory details for this record. dispose closes its two sub-forms when they
	 * exist.
	 */
	void setupInventory() {

		orderInventoryDetails = new wrkOrderInventoryDetails(tabs, recordId, this);
		orderInventoryDetails.setParentData(dtaHWrkOrder);
		orderInventoryDetails.setParentClass(this);
	}

	/**
	 * Adds a Project Notes tab backed by a note panel for this record.
	 */
	void setupNotes() {
		organizerProjectNoteDetails organizerProjectNoteDetails1 = new organizerProjectNoteDetails(
				recordId, this);
		((JTabbedPane) tabs).addTab("Project Notes",
				organizerProjectNoteDetails1);
	}

	void setupNoteDetails() {

		orderNoteDetails = new infoNoteDetails(tabs, recordId);
		orderNoteDetails.setParentData(dtaHWrkOrder);
	}

	/**
	 * Reads the image name stored for the order and replaces the BASE_DIR placeholder with the
	 * configured base directory. When the stored name is empty, a bundled default image path is
	 * returned.
	 */
	public String getImageLocation(String recordId) {
		String sqlWhere = "SELECT Image_Name FROM WrkOrderImage WHERE Order_ID='"
				+ recordId + "'";
		String[] attrStr = { "Order_ID", "Image_Name" };
		Hashtable dta = new Hashtable();
		dta.put("Order_ID", new String());
		dta.put("Image_Name", new String());
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sqlWhere, dta);
		String out = (String) dta.get("Image_Name");
		out = out.replaceAll("BASE_DIR", Utils.baseDir);
		if (out == null || out.length() == 0)
			out = "images/thebusinessoft_b.gif";
		return out;
	}

	/**
	 * Writes the image path for the given order through the generic writer, using Order_ID as the
	 * row filter.
	 */
	public static void setImageLocation(String imageLocation, String recordId) {
		String sqlWhere = " WHERE Order_ID='" + recordId + "'";
		String[] attrStr = { "Order_ID", "Image_Name" };
		Hashtable dta = new Hashtable();
		dta.put("Order_ID", recordId);
		dta.put("Image_Name", imageLocation);
		ConfigureAttr.writeTextFToDB("WrkOrderImage", attrStr, dta, sqlWhere);
	}

	/**
	 * When the form is hidden, it first disposes each list frame held by the labor details and
	 * removes them from the desktop, so they do not stay open after the form.
	 */
	public void setVisible(boolean in) {
		if (!in && orderLaborDetails!=null) {
			orderLaborDetails.deleteFieldBtPanelH();
			Vector fieldBtPanelListV= orderLaborDetails.fieldBtPanelListV;
			for (int i=0; i<fieldBtPanelListV.size(); i++ ){
				TheList list = (TheList) fieldBtPanelListV.elementAt(i);
				list.dispose();
				desktop.remove(list);
				list=null;
			}
			
		}
		super.setVisible(in);
	}

	/**
	 * For a new record, setupTheDataValsA assigns a fresh order number before the extra tabs are
	 * built, because those tabs are bound to recordId. Both paths then write the header and
	 * refresh the parent list.
	 */
	public void savePressed() {
		if (recordId == null || recordId.length() == 0) {
			setupTheDataValsA();
			setupAddtionalTabs();
		} else {
			setupTheDataValsA();
		}

		savePPressed("WrkOrder");
		refreshList();
	}

	/**
	 * A new record gets only a save button. An existing one gets a print button, which passes the
	 * Document_Type captured when the panel was built to reportPressed.
	 */
	protected JPanel theButtonPanel() {
		JPanel buttonPanel;
		if (recordId == null) {
			buttonPanel = new JPanel();
			buttonPanel.setBackground(new Color(30,30,50));
			buttonPanel.setMinimumSize(new Dimension(500, 30));
			buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			save = new JButton();
			Utils.specifyButtonScaled(this,save, 27, 27,"ic_save.png", "ci.gif", "ci.gif", 5);
			save.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					savePressed();
				}
			});
			buttonPanel.add(save);
		} else {
			buttonPanel = new JPanel();
			buttonPanel.setBackground(new Color(30,30,50));
			buttonPanel.setMinimumSize(new Dimension(500, 30));
			buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			JButton report = new JButton();
			final String title = dtaHWrkOrder
					.get("Document_Type");
			String titleB = "Print";
			Utils.specifyButtonScaled(this,report, 27, 27, "ic_report.png","ci.gif","ci.gif", 5);
			report.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					reportPressed(title);
				}
			});
			buttonPanel.add(report);
		}
		return buttonPanel;

	}

	/**
	 * Writes the header like savePPressed but then forces the In Progress status.
	 */
	protected void savePPressedModify(String panelName) {
		if (panelName.equals("WrkOrder")) {
			String sqlWhere = " WHERE Order_ID='" + recordId + "' ";
			ConfigureAttr.writeTextFToDB("OrdHeader",wrkOrderAStrSave, wrkOrderCStrSave,feildLHWrkOrderSave, sqlWhere, recordId, true, false);
			statusiButtonPressed("In Progress","");
		}
	}

	/**
	 * Writes the save map to OrdHeader for the row with this Order_ID. It then reapplies the state
	 * read by setStatus, so a save keeps the stored processing state and adds a history entry.
	 */
	protected void savePPressed(String panelName) {
		if (panelName.equals("WrkOrder")) {
			String sqlWhere = " WHERE Order_ID='" + recordId + "' ";
			ConfigureAttr.writeTextFToDB("OrdHeader",wrkOrderAStrSave, wrkOrderCStrSave,feildLHWrkOrderSave, sqlWhere, recordId, true, false);
			if (Status.length()>0)
			updateRecordStatus(Status,"");	
			refreshList();

		}
	}
	
	/**
	 * Money is included when the price or the tax is at least 0.01. For example, price 110 and tax
	 * 10 give net 100 and gross 110. The money branch uses wrkOrderDetailsReport with a labor
	 * subreport. The other branch uses wrkOrderDetailsReportT with a tasks subreport and shows
	 * name, description and dates instead of amounts.
	 */
	public void reportPressed(String title) {
		boolean includeMoney=true;
		double price = Utils.processDollarAmountD(dtaHWrkOrder.get("Total_Price"));
		double tax = Utils.processDollarAmountD(dtaHWrkOrder.get("Total_Tax"));
		if (price<0.01 && tax<0.01)
			includeMoney=false;
		String netAmountS=NumberUtils.showMoney(price-tax);
		String grossAmountS=NumberUtils.showMoney(price);
		
		String taxName = TaxTableModel.getDefaultTaxName();
		String languageS = ConfigureAttr.readSetting("LANGUAGE");

		String headerS = Utils.getAttr(languageS,	"bt_contact_header_v");
		String footerS = Utils.getAttr(languageS, "bt_contact_footer_v");

		String contName = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetContName(), "");
		String saleAmount = netAmountS;
		String customerName = "";
		String customerAddress = "";
		String reportName = "wrkOrderDetailsReport";
		Vector subreports=new Vector();
		if (includeMoney) {
			if (dtaHCustomer != null
					&& dtaHCustomer.get("Customer_Name") != null) {
				customerName = (String) dtaHCustomer.get("Customer_Name");
				customerAddress = CustomerTableModel
						.prepareCustomerAddress(dtaHCustomer);
			}
			String predicate = title.equals("Quote") ? "Quotation" : title;
			String customerCaption = "";
			if (customerName.trim().length() > 0
					|| customerAddress.trim().length() > 0) {
				customerCaption = "Issued To";
			}

			// Names and values are parallel '|'-separated lists that pair up by position, so any
			// slot added on one side needs a matching slot on the other. A Quote title becomes
			// "|Quote #|Quotation Date|".
			this.parNames = "|" + title + " #|" + predicate + " Date|"
					+ customerCaption + "|" + "||" + "Subtotal |";

			String totalTax = dtaHWrkOrder.get("Total_Tax");
			// empty tax caption if no tax
			if (NumberUtils.stringToMoney(totalTax) != 0) {
				taxName = (taxName.length() > 0) ? taxName : "TAX";
				this.parNames += taxName + "|";
			} else {
				this.parNames += "|";
			}
			this.parNames += "||" + "Balance Total|" + "Total Amount ||";

			// The first value slots are the order number, the long-form order date, and the
			// customer name and address, which stay empty when no customer map was loaded.
			this.parValues = "|" + recordId + "|"
					+ NumberUtils.tranformDateLong(dtaHWrkOrder.get("Order_Date"))
					+ "|" + customerName + "|" + customerAddress + "||";
			this.parValues += saleAmount + "|";
			if (taxName.length() > 0) {
				this.parValues += totalTax + "|";

			} else {
				this.parValues += "|";
			}

			this.parValues += "|" + "|" + grossAmountS+"|"
			+ grossAmountS +"|||" + footerS + "|";

			reportName = "wrkOrderDetailsReport";
			subreports.add("wrkOrderInventorySReport");
			subreports.add("wrkOrderLaborSReport");
			subreports.add("wrkOrderEquipmentSReport");
			subreports.add("wrkOrderStagesSReport");
			subreports.add("wrkOrderMemo");

		} else{
		if (dtaHCustomer != null
				&& dtaHCustomer.get("Customer_Name") != null) {
			customerName = (String) dtaHCustomer.get("Customer_Name");
			customerAddress = CustomerTableModel
					.prepareCustomerAddress(dtaHCustomer);
		}
		String predicate = title.equals("Quote") ? "Quotation" : title;
		String customerCaption = "";
		if (customerName.trim().length() > 0
				|| customerAddress.trim().length() > 0) {
			customerCaption = "Issued To";
		}

		this.parNames = "|" + title + " #|" + predicate + " Date|"
				+ customerCaption + "|" + "||" + "|";

		String totalTax = dtaHWrkOrder.get("Total_Tax");
		// empty tax caption if no tax
		if (NumberUtils.stringToMoney(totalTax) != 0) {
			taxName = (taxName.length() > 0) ? taxName : "TAX";
			this.parNames += taxName + "|";
		} else {
			this.parNames += "|";
		}
		// Without money, the last captions name the completion and commencement dates, which line
		// up with the two date values added below.
		this.parNames += "||" + "|" + "Completion|Commencement|";

		String name = dtaHWrkOrder.get("Name");
		String description = dtaHWrkOrder.get("Description");
		String commencement = dtaHWrkOrder.get("Commencement_Date");
		String completion = dtaHWrkOrder.get("Completion_Date");
		this.parValues = "|" + recordId + "|"
				+ NumberUtils.tranformDateLong(dtaHWrkOrder.get("Order_Date"))
				+ "|" + name + "|" + description + "||";
		this.parValues += "|" + "|" + "|" + "|" + "|" + completion+"|"+commencement +"||" + footerS + "|";

		reportName = "wrkOrderDetailsReportT";
		subreports.add("wrkOrderInventorySReport");
		subreports.add("wrkOrderTasksSReport");
		subreports.add("wrkOrderEquipmentSReport");
		subreports.add("wrkOrderStagesSReport");
		subreports.add("wrkOrderMemo");
		}
		
    // Company details built for the title are passed as report parameters, and the report is run
    // through the subreport path.
    HashMap parameters=Utils.createCopanyData(title);
		ProcessReport.runSubreport(reportName, subreports, this.parNames,
				this.parValues, parameters,null,true);
	}


	/**
	 * Returns the same empty grey bar whatever the panel name, so detail panels in this form get
	 * no extra buttons.
	 */
	@Override
	protected JPanel thePanelButtonPanel(String panelName, boolean calledFromTheList) {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(190, 190, 190));
		buttonPanel.setPreferredSize(new Dimension(750, 30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		return buttonPanel;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //customer

	protected void initA() {
		// Builds list and detail panels plus data maps for customer actions and then for notes,
		// sized from the static caption and attribute arrays. The final initDataSet calls seed
		// both data maps with their attribute names.
		feildLHCustomerAct = new Hashtable(customerActCStr.length);
		dtaHCustomerAct = new Hashtable(customerActAStr.length);
		feildLHCustomerActDetails = new Hashtable(customerActCStr.length);
		customerAct = setupAPanel1(customerActCStr, customerActTypeInt,
				feildLHCustomerAct, customerActSlStr, customerActDfStr,
				"CustomerAct", true,"OrdCustomerAction");
		customerActDetails = setupAPanel1(customerActCStr, customerActTypeInt,
				feildLHCustomerActDetails, customerActSlStr, customerActDfStr,
				"Action", true,"OrdCustomerAction");
		actionListButtonPanel=theListButtonPanel("Action");
		actionDetailButtonPanel=thePanelButtonPanel("Action", true);
		actionListButtonPanel.setBackground(new Color(30,30,50));
		actionDetailButtonPanel.setBackground(new Color(30,30,50));
		feildLHCustomerNote = new Hashtable(customerNoteCStr.length);
		dtaHCustomerNote = new Hashtable(customerNoteAStr.length);
		feildLHCustomerNoteDetails = new Hashtable(customerNoteCStr.length);
		customerNote = setupAPanel(customerNoteCStr, customerNoteTypeInt,
				feildLHCustomerNote, customerNoteSlStr, customerNoteDfStr,
				"CustomerNote", true);
		customerNoteDetails = setupAPanel(customerNoteCStr, customerNoteTypeInt,
				feildLHCustomerNoteDetails, customerNoteSlStr,
				customerNoteDfStr, "Note", true);
		noteListButtonPanel=theListButtonPanel("Note");
		noteDetailButtonPanel=thePanelButtonPanel("Note", true);
		Utils.initDataSet(customerNoteAStr, dtaHCustomerNote);
		Utils.initDataSet(customerActAStr, dtaHCustomerAct);

	}

	@Override
	protected void init() {
		feildLHWrkOrder = new Hashtable(wrkOrderCStr.length);
		dtaHWrkOrder = new Hashtable(wrkOrderAStr.length);

		wrkOrder = setupAPanel(wrkOrderCStr, wrkOrderTypeInt,
				feildLHWrkOrder, wrkOrderSlStr, wrkOrderDfStr,"WrkOrder", false);
		Utils.initDataSet(wrkOrderAStrSave, dtaHWrkOrder);

		downloadTheData();

		buyer = dtaHWrkOrder.get("Customer");
		// The HIDDEN default goes into the static array after this form's panel has been built, so
		// it applies to panels built later from wrkOrderDfStr.
		wrkOrderDfStr[4] = "HIDDEN";
		initA();

	}


	/**
	 * Loads the OrdHeader row whose Order_Number equals recordId into dtaHWrkOrder.
	 */
	protected void downloadTheData() {
		String query = "SELECT * FROM OrdHeader " + "WHERE Order_Number='"
				+ recordId + "'";
		UseDB.getInstance(dbName);
		UseDB.selectUnique(query, dtaHWrkOrder);
	}


	/**
	 * Runs the inherited data setup and then the main head panel, which also creates the header
	 * fields.
	 */
	protected JPanel theHeadPanel() {
		setupTheData();
		JPanel thePanel = new JPanel(new BorderLayout());
		
		JPanel headPanel = theHeadPanelMain(null,null);
		
		 thePanel.add(headPanel, BorderLayout.CENTER);
		return thePanel;
	}
	
	/**
	 * Creates the header fields first, because createLeftVertical places them in titled boxes. The
	 * title is the record's Name when that is non-empty, otherwise the localized project caption
	 * in upper case.
	 */
	protected JPanel theHeadPanelMain(Image image, Color color) {
		JPanel headPanel = new JPanel(new BorderLayout());
		headPanel.setBackground(Color.WHITE);

		setupTheDataFields();
		JPanel panelLeft=createLeftVertical();
		headPanel.add(panelLeft, BorderLayout.WEST);
		String titleS= PropNames.getS("bt_project");
		titleS=titleS.toUpperCase();
		if (dtaHWrkOrder != null ){
			String name=dtaHWrkOrder.get("Name");
			if (name!=null && name.length()>0 )titleS=name;
		}
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EmptyBorder(20,50,20,20));
		titleLabel = new JLabel(titleS);
		titleLabel.setForeground(UICobstants.darkBlue);
		Font font=new Font("Areal",1,22);
		titleLabel.setFont(font);
		ViewUtils.addBorder(titleLabel,UICobstants.darkBlue);
		panel.add(titleLabel);
		headPanel.add(panel, BorderLayout.CENTER);
		
		return headPanel;
	}
	
	/**
	 * Places the date, price and tax boxes. It keeps the price, tax, delivery and due boxes in
	 * fields so that setupWrkOrderFields can hide them for Project documents.
	 */
	JPanel createLeftVertical() {

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EmptyBorder(20,20,20,20));
		
		panel.add(new JLabel("      "));
		JPanel orderBox = GraphDetails.createTitledBox("Project Date",	120,	50,	orderDateF);
		
		priceBox = GraphDetails.createTitledBox("Order Price",	120,	50,	totalPriceF);
		taxBox = GraphDetails.createTitledBox("Order Tax",	120,	50,	totalTaxF);
		
		shipDateBox= GraphDetails.createTitledBox("Delivery Date",	120,	50,	shipDateF);
		dueDateBox= GraphDetails.createTitledBox("Due Date",	120,	50,	dueDateF);
		
		panel.add(orderBox);
		panel.add(priceBox);
		panel.add(taxBox);
		
		panel.add(new JLabel("      "));
		panel.add(shipDateBox);
		panel.add(dueDateBox);
		
		return panel;

	}
	

	
	/**
	 * Assembles the save captions and attributes: 21 fixed OrdHeader columns, then each configured
	 * entry except the last, then a trailing null. For example, five configured captions give 21 +
	 * 4 + 1 = 26 entries. The 21 fixed names are registered with their type codes in
	 * wrkOrderNameVal, so the name and type arrays must stay the same length.
	 */
	static void createSaveConf() {
		Vector trCStr = new Vector();
		Vector trAStr = new Vector();
		// get the fixed document attrs
		trCStr.add("Order_Number");
		trCStr.add("Order_Type_Qualifier");
		trCStr.add("Function_");
		trCStr.add("Order_Date");
		trCStr.add("Delivery_Date");
		trCStr.add("Payment_Due_Date");
		trCStr.add("Freight_Charge");
		trCStr.add("Total_Price");
		trCStr.add("Total_Tax");
		trCStr.add("Approval_Status");
		trCStr.add("Order_ID");
		trCStr.add("Processing_State");
		trCStr.add("Document_Type");
		trCStr.add("Stock");
		trCStr.add("Customer");
		trCStr.add("Location");
		trCStr.add("Discount");
		trCStr.add("Cost");
		trCStr.add("TaxType");
		trCStr.add("PoReference");
		trCStr.add("TaxIncluded");
		for (int i = 0; i < (wrkOrderCStr.length - 1); i++) {
			trCStr.add(wrkOrderCStr[i]);
		}
		trCStr.add(null);

		trAStr.add("Order_Number");
		trAStr.add("Order_Type_Qualifier");
		trAStr.add("Function_");
		trAStr.add("Order_Date");
		trAStr.add("Delivery_Date");
		trAStr.add("Payment_Due_Date");
		trAStr.add("Freight_Charge");
		trAStr.add("Total_Price");
		trAStr.add("Total_Tax");
		trAStr.add("Approval_Status");
		trAStr.add("Order_ID");
		trAStr.add("Processing_State");
		trAStr.add("Document_Type");
		trAStr.add("Stock");
		trAStr.add("Customer");
		trAStr.add("Location");
		trAStr.add("Discount");
		trAStr.add("Cost");
		trAStr.add("TaxType");
		trAStr.add("PoReference");
		trAStr.add("TaxIncluded");
		for (int i = 0; i < (wrkOrderAStr.length - 1); i++) {
			trAStr.add(wrkOrderAStr[i]);
		}
		trAStr.add(null);
		wrkOrderCStrSave = (String[]) trCStr.toArray(wrkOrderCStrSave);
		wrkOrderAStrSave = (String[]) trAStr.toArray(wrkOrderAStrSave);
		// name value specification

		String name[] = { "Order_Number", "Order_Type_Qualifier", "Function_",
				"Order_Date", "Delivery_Date", "Payment_Due_Date",
				"Freight_Charge", "Total_Price", "Total_Tax",
				"Approval_Status", "Order_ID", "Processing_State",
				"Document_Type", "Stock", "Customer", "Location", "Discount",
				"Cost", "TaxType", "PoReference", "TaxIncluded" };
		String caption[] = name;
		String type[] = { "0", "0", "0", "2", "2", "2", "3", "3", "3", "0",
				"3", "0", "0", "0", "6", "0", "2", "2", "0", "0", "1" };
		ConfigureAttr.addAttrDataFormat(name, caption, type, wrkOrderNameVal);

	}


	/**
	 * Starts from the configured panel fields and overrides the fixed columns with the header
	 * components. Customer maps to a hidden text field that selectCustomerData writes into. The
	 * document-type combo serves both Document_Type and Order_Type_Qualifier.
	 */
	Hashtable createSaveFieldHashTable() {
		Hashtable out = new Hashtable();
		customerIdF=new ATextField();
		out.putAll(feildLHWrkOrder);
		out.put("Order_Number", orderNumberF);
		out.put("Order_ID", orderIdF);
		out.put("Function_", functionF);
		out.put("Total_Price", totalPriceF);
		out.put("Total_Tax", totalTaxF);
		out.put("Approval_Status", approvalStatusF);
		out.put("Processing_State", processingStateF);
		out.put("Document_Type", documentTypeF);
		out.put("Customer", customerIdF);
		out.put("Location", locationF);
		// table fields
		out.put("Cost", costF);
		out.put("Order_Date", orderDateF);
		out.put("Delivery_Date", shipDateF);
		out.put("Payment_Due_Date", dueDateF);
		out.put("Order_Type_Qualifier", documentTypeF);

		return out;
	}

	/**
	 * Creates new header components on each call. The three dates default to today, and price and
	 * tax are read-only because they come from the stored row.
	 */
	protected void setupTheDataFields() {
		orderNumberF = new ATextField(25);
		orderIdF = new ATextField(25);
		functionF = new ATextField(25);
		totalPriceF = new ANumericField(10, 16);
		totalPriceF.setEditable(false);
		totalTaxF = new ANumericField(10, 16);
		totalTaxF.setEditable(false);
		costF = new ANumericField(10, 16);

		orderDateF = new DateChooserField("yyyy-MM-dd");
		orderDateF.setDate(new Date());
		shipDateF = new DateChooserField("yyyy-MM-dd");
		shipDateF.setDate(new Date());
		dueDateF = new DateChooserField("yyyy-MM-dd");
		dueDateF.setDate(new Date());
		approvalStatusF = new ATextField(25);
		processingStateF = new JLabel(" ");
		locationF = createLocationBox();
	}

	/**
	 * Offers only Project. Any selection change reapplies the visibility rules in
	 * setupWrkOrderFields.
	 */
	JComboBox createDocTypeCBox() {
		JComboBox documentTypeF = new JComboBox();
		documentTypeF.setBackground(Color.WHITE);
		documentTypeF.addItem("Project");
		documentTypeF.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				setupWrkOrderFields();
			}
		});
		return documentTypeF;
	}
	
	/**
	 * Project hides price, tax, the delivery and due dates and the customer picker. Any other type
	 * shows them again.
	 */
	void setupWrkOrderFields(){
		String val=(String) documentTypeF.getSelectedItem();
		documentType = val;
		
		if (documentType==null)documentType="Project";
		if (val.equals("Project")){
			priceBox.setVisible(false);
			taxBox.setVisible(false);
			shipDateBox.setVisible(false);
			dueDateBox.setVisible(false);
			customerB.setVisible(false);
			customerCaption.setVisible(false);
		}else{
			priceBox.setVisible(true);
			taxBox.setVisible(true);
			shipDateBox.setVisible(true);
			dueDateBox.setVisible(true);
			customerB.setVisible(true);
			customerB.setVisible(true);
		}
		
	
	}

	
	/**
	 * Lists the warehouses and preselects the last one. For example, three warehouses preselect
	 * index 2. With none, a single blank entry is added and index -1 leaves nothing selected.
	 */
	JComboBox createLocationBox() {
		JComboBox atLocation = new JComboBox();
		int k = StockDetails.warehouseList.size();
		if (k == 0)
			atLocation.addItem("");
		for (int i = 0; i < k; i++) {
			atLocation.addItem((String) StockDetails.warehouseList.elementAt(i));
		}
		atLocation.setSelectedIndex(k - 1);
		return atLocation;
	}

	/**
	 * Collects the names of all OrdCustomer rows of type Customer into customerIDs, replacing the
	 * previous vector.
	 */
	protected void downloadTheCustomerID() {
		customerIDs = new Vector();
		String query = "SELECT Customer_Name FROM OrdCustomer ";
		query = query + " WHERE Customer_Type='Customer'";
		UseDB.getInstance(dbName);
		UseDB.selectSet(query, customerIDs);
	}


	/**
	 * A new record gets the next order number and In Progress states and skips the rest. An
	 * existing one fills the number, price, tax, cost, order date, customer name and document type
	 * from the loaded row.
	 */
	void setupTheDataVals() {

		if (recordId == null) {
			recordId = orderNumber();
			orderNumberF.setText(recordId);
			orderIdF.setText(recordId);
			functionF.setText("");
			approvalStatusF.setText("In Progress");

			processingStateF.setText("In Progress");
			documentType = (String) documentTypeF.getSelectedItem();
			return;
		}
		orderNumberF.setText(recordId); // Order_Number
		orderIdF.setText(recordId); // Order_ID

		totalPriceF.setText(dtaHWrkOrder.get("Total_Price"));
		totalTaxF.setText(dtaHWrkOrder.get("Total_Tax"));
		costF.setText((dtaHWrkOrder.get("Cost")));
		String dateS = dtaHWrkOrder.get("Order_Date");
		Date date = new Date();
		SimpleDateFormat df = Utils.simpleDateFormat;
		// A missing or unparsable Order_Date leaves the date at the current time.
		try {
			date = df.parse(dateS);
		} catch (Exception ex) {
		}
		orderDateF.setDate(date); // Order_Date
		String docTypeS = (String) dtaHWrkOrder.get("Document_Type");
		String customerS = dtaHWrkOrder.get("Customer");
		String locationS = dtaHWrkOrder.get("Location");
		customerB.setSelectedItem(CustomerTableModel.getCustomerName(dtaHWrkOrder.get("Customer")));
		documentTypeF.setSelectedItem(docTypeS);
	}
	
	/**
	 * Same as setupTheDataVals but leaves the order date, customer and document type as the user
	 * set them, so savePressed does not overwrite edits before writing.
	 */
	void setupTheDataValsA() {

		if (recordId == null) {
			recordId = orderNumber();
			orderNumberF.setText(recordId);
			orderIdF.setText(recordId);
			functionF.setText("");
			approvalStatusF.setText("In Progress");

			processingStateF.setText("In Progress");
			documentType = (String) documentTypeF.getSelectedItem();
			return;
		}
		orderNumberF.setText(recordId); // Order_Number
		orderIdF.setText(recordId); // Order_ID

		totalPriceF.setText(dtaHWrkOrder.get("Total_Price"));
		totalTaxF.setText(dtaHWrkOrder.get("Total_Tax"));
		costF.setText((dtaHWrkOrder.get("Cost")));
	}

	public static String orderNumber()
	{
		// The query result is used only when at least one row comes back. Otherwise 10000 is the
		// first number. For example, stored numbers 10004 and ORD000001 give 10005, because only
		// the all-digit one matches.
		String recordID = "10000";
		Vector results = new Vector();
		// Order numbers are text (invoices may keep numbers such as ORD000001) and shared with the
		// sales and purchases, whose Order_ID may be empty: work orders count on from the highest
		// all-digit order number.
		String query = "SELECT  MAX(CAST(Order_Number AS BIGINT)) + 1 FROM OrdHeader WHERE Order_Number SIMILAR TO '[0-9]+'";

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, results);
		if (results.size() > 0) {
			recordID = (String) results.elementAt(0);
		}
		return recordID;
	}

	// ///////////////////////
	// Customer

	void fillTheCustomerData(boolean newForm) {
		// newForm is not used. The customer is looked up by the name held in buyer and the fields
		// are filled from that row.
		downloadTheCustomerData(buyer);
		fillTheData(feildLHCustomer, dtaHCustomer);
	}

	/**
	 * Turns a customer name into its id through CustomerTableModel and loads that OrdCustomer row
	 * into dtaHCustomer.
	 */
	protected void downloadTheCustomerData(String customerName) {
		String customerId = CustomerTableModel.getCustomerId(customerName);
		String query = "SELECT * FROM OrdCustomer "
				+ "WHERE Customer_ID = '" + customerId + "'";
		UseDB.getInstance(dbName);
		UseDB.selectUnique(query, dtaHCustomer);
	}

	/**
	 * Applies a status change to this form's record through the static version.
	 */
	protected void updateRecordStatus(String status, String state) {
		updateRecordStatus(status, state, recordId);
	}

	/**
	 * Does nothing when status is null or the empty literal. With a state it sets Approval_Status
	 * and Processing_State, and without one only Processing_State. Each call adds a history row
	 * with the current user name. For example, ("Delivered", "Delivered", "10005") sets both
	 * columns for order 10005.
	 */
	public static void updateRecordStatus(String status, String state,	String recordId) {
		if (status == null || status == "")
			return;
		Hashtable values = new Hashtable(1);
		values.put("Approval_Status", state);
		String sql = "";
		String sqlP = "";
		if (status != null && status != "")
			sqlP = ", Processing_State='" +status + "'";
		if (state != null && state != "") {
			sql = "UPDATE OrdHeader SET Approval_Status='" + state + "' " + sqlP + " where Order_Number = '" + recordId + "'";
		}else if (status != null && status != "")
		{
			sql = "UPDATE OrdHeader SET Processing_State='" + status + "'" + " where Order_Number = '" + recordId + "'";	
		}

		UseDB.getInstance(Utils.dbName);
		UseDB.updateUnique(sql, values);
		wrkOrderHistoryTableModel.insertTheRecord(recordId, status,SetupPrefs.userName);
	}

	/**
	 * Creates a fulfilment transaction from the header's price, tax and cost, with zero
	 * substituted for missing values, and tags it with the Customer column. Only a non-empty
	 * transaction id switches status and state to Delivered. Otherwise both stay empty when passed
	 * on.
	 */
	public statusData orderFulfillPressed()
	{

		String status = "";
		String state = "";

		Vector recordIdV = new Vector();
		recordIdV.add(recordId);
		String priceS = ConfigureAttr.zeroSubstitute((String) dtaHWrkOrder
				.get("Total_Price"));
		priceS = Utils.processDollarAmount(priceS);

		String taxS = ConfigureAttr.zeroSubstitute((String) dtaHWrkOrder
				.get("Total_Tax"));
		taxS = Utils.processDollarAmount(taxS);

		String costS = ConfigureAttr.zeroSubstitute((String) dtaHWrkOrder
				.get("Cost"));
		costS = Utils.processDollarAmount(costS);

		String trId = TransactionUtils.createOrderTransaction(desktop, recordIdV,
				"Wrk Order", "Work Order Fulfilled", priceS, "0", "0", taxS,
				costS, (String) dtaHWrkOrder.get("Customer"));
		if (trId != null && trId.length() > 0) {
			status = "Delivered";
			state = "Delivered";
		}
		return statusiButtonPressed(status, state);
	}
	
	@Override
	public void dispose() {
	
		// Closes the inventory sub-forms before the superclass disposes this form, so they do not
		// outlive it.
		if (orderInventoryDetails!=null){
			if (orderInventoryDetails.sListForm!=null)
				orderInventoryDetails.sListForm.dispose();
		    if (orderInventoryDetails.sForm!=null)
			 orderInventoryDetails.sForm.dispose();
		}
		super.dispose();
		
	}
		

	/**
	 * Prepares labor chart data and builds the stage model, then shows a frame across the lower
	 * part of the desktop. For example, a 900-pixel desktop and a 500-pixel form give a 400-pixel
	 * frame at y = 500. A 700-pixel form would leave 200, below 300, so the frame takes the full
	 * 900 at y = 0.
	 */
	void createChart() {
		JInternalFrame doc = new JInternalFrame("", true, true, true,
				true);
		doc.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		int height, location;
		String sql = " SELECT * FROM WrkOrderLabor WHERE Order_Number='"
				+ recordId + "' ORDER BY Start_Date";
		wrkOrderLaborTableModel wrkOrderLaborTableModel1 = new wrkOrderLaborTableModel(
				sql);
		wrkOrderLaborTableModel1.prepareGantChartData();
		sql = " SELECT * FROM WrkOrderStages WHERE Order_Number='" + recordId
				+ "' AND Stage_Type <> 'Milestone' ORDER BY Start_Date";

		new wrkOrderTableModel(sql);

		JPanel panel = new JPanel(new BorderLayout());
		doc.getContentPane().add(panel);

		desktop.add(doc, MainPane.DOCLAYER);
		height = desktop.getHeight() - this.getHeight();
		if (height < 300)
			height = desktop.getHeight();
		location = desktop.getHeight() - height;
		try {
			doc.setVisible(true);
			doc.setSize(desktop.getWidth(), height);
			doc.setLocation(0, location);
			doc.setSelected(true);
		} catch (PropertyVetoException ex) {
		}
	}
	
	public void PrintQuotePressed0() {
		String netAmountS = dtaHWrkOrder.get("Total_Price");
		String taxName = posPropUtils.getInstance().getGParam(
				SetupAccountingPane.taxNames[1]);
		String languageS = ConfigureAttr.readSetting("LANGUAGE");
		String headerS = Utils.getAttr(languageS, "bt_contact_header_v");
		String footerS = Utils.getAttr(languageS, "bt_contact_footer_v");
		String companyId = posPropUtils.getInstance().getDetVenID();
		String companyAddress = ConfigureAttr.stringSubstitute(
				posPropUtils.getInstance().getDetAddress1(), "")
				+ " "
				+ ConfigureAttr.stringSubstitute(posPropUtils.getInstance()
						.getDetAddress2(), "");
		String addressSS = "";
		// The address joins two parts with a space, so it is never shorter than one character. The
		// caption appears only when the length is greater than one, for example when either part
		// is non-empty.
		if (companyAddress.length() > 1) {
			addressSS = "Address:";
		}

		String phoneS = ConfigureAttr.stringSubstitute(
				posPropUtils.getInstance().getDetPhone(), "");

		String phoneSS = "";
		if (phoneS.length() > 0) {
			phoneSS = "Telephone:";
		}

		String faxS = ConfigureAttr.stringSubstitute(posPropUtils.getInstance()
				.getDetFax(), "");
		String faxSS = "";
		if (faxS.length() > 0) {
			faxSS = "Facsimile:";
		}

		String emailS = ConfigureAttr.stringSubstitute(posPropUtils.getInstance()
				.getDetEMail(), "");
		String emailSS = "";
		if (emailS.length() > 0) {
			emailSS = "Email:";
		}
		String urlS = ConfigureAttr.stringSubstitute(posPropUtils.getInstance()
				.getDetCont2Name(), "");
		String urlSS = "";
		if (urlS.length() > 0) {
			urlSS = "URL:";
		}

		String contName = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetContName(), "");
		double saleAmount = 0;
		try {
			saleAmount = NumberUtils.stringToMoney(netAmountS);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// customer details
		String customerName = "";
		// Requires dtaHCustomer to have been created, which only setupCustomerDetails does.
		// Missing name parts are skipped, but missing address parts are joined as they are.
		if (dtaHCustomer.get("Customer_Fname") != null) {
			customerName += dtaHCustomer.get("Customer_Fname") + " ";
		}
		if (dtaHCustomer.get("Customer_Name") != null) {
			customerName += dtaHCustomer.get("Customer_Name") + " ";
		}
		String customerAddress =  (String) dtaHCustomer.get("Address")
				+ " " + (String) dtaHCustomer.get("City") + " "
				+ (String) dtaHCustomer.get("State") + " "
				+ (String) dtaHCustomer.get("Country");
		String customerEmail = (String) dtaHCustomer
				.get("CONTACT_EMAIL");
		if (customerEmail != null && customerEmail.trim().length() == 0)
			customerEmail = null;
		// The recipient caption is shown when the name or the address has any non-blank text.
		String issuedTo = (customerName.trim().length()
				+ customerAddress.trim().length() > 0) ? "Issued to" : "";

		this.parNames = "Title|" + recordId + "|" + companyId + "|"
				+ addressSS + "|" + phoneSS + "|" + faxSS + "|" + emailSS
				+ "|" + urlSS + "||" + "|" + "Date||"
				+ issuedTo + "|" + "||||" + "Net Amount |";
		String totalTax = dtaHWrkOrder.get("Total_Tax");
		double totalTaxF = 0;
		if (totalTax.length() > 0)
			try {
				totalTaxF = NumberUtils.stringToMoney(totalTax);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		// Only a positive tax adds the tax caption and reduces the net amount. For example,
		// Total_Price 110 with Total_Tax 10 shows 100 net.
		if (totalTax.length() > 0 && totalTaxF > 0) {
			taxName = (taxName.length() > 0) ? taxName : "TAX";
			this.parNames += taxName + "|";
			saleAmount = new Float(saleAmount - totalTaxF).floatValue();
		} else {
			this.parNames += "|";
		}
		this.parNames += "Total |" + "||";

		String date = dtaHWrkOrder.get("Order_Date");
		String orderName = dtaHWrkOrder.get("Name");
		this.parValues = "Quote: " + orderName + "|"
				+ posPropUtils.getInstance().getDetCmpName() + "|"
				+ (posPropUtils.getInstance().getDetABN()) + "|" + companyAddress
				+ "|" + phoneS + "|" + faxS + "|" + emailS + "|" + urlS + "|"
				+ "|" + "|"
				+ date
				+ "||"
				+ customerName
				+ "|"
				+ customerAddress
				+ "|"
				+ "|"
				+ // signature line
				"|_____________________|"
				+ NumberUtils.showMoney(saleAmount) + "|";
		if (taxName.length() > 0) {
			this.parValues += totalTax + "|";

		} else {
			this.parValues += "|";
		}
		this.parValues += dtaHWrkOrder.get("Total_Price") + "|" + "||" + "|";
		Vector subreports = new Vector();
		String reportName = "wrkOrderInvoice";
		subreports.add("wrkOrderInventorySReport");
		subreports.add("wrkOrderLaborSReport");
		subreports.add("wrkOrderEquipmentSReport");
		ProcessReport.runSubreport(reportName, subreports, this.parNames,this.parValues, customerEmail, true);
	}
	
	/**
	 * Always uses the money captions, unlike reportPressed. When both price and tax are below 0.01
	 * it switches to wrkOrderDetailsReportT and swaps the labor subreport for tasks. The report
	 * runner is called with false as its last argument where reportPressed passes true.
	 */
	public void PrintInvPressed0(String title) {
		boolean includeMoney=true;
		double price = Utils.processDollarAmountD(dtaHWrkOrder.get("Total_Price"));
		double tax = Utils.processDollarAmountD(dtaHWrkOrder.get("Total_Tax"));
		if (price<0.01 && tax<0.01)
			includeMoney=false;
		String netAmountS=NumberUtils.showMoney(price-tax);
		String grossAmountS=NumberUtils.showMoney(price);
		
		String taxName = TaxTableModel.getDefaultTaxName();
		String languageS = ConfigureAttr.readSetting("LANGUAGE");

		String headerS = Utils.getAttr(languageS,	"bt_contact_header_v");
		String footerS = Utils.getAttr(languageS, "bt_contact_footer_v");

		String contName = ConfigureAttr.stringSubstitute(posPropUtils.getInstance().getDetContName(), "");
		String saleAmount = netAmountS;
		// customer details
		String customerName = "";
		String customerAddress = "";
		if (dtaHCustomer != null && dtaHCustomer.get("Customer_Name") != null) {
			customerName = (String) dtaHCustomer.get("Customer_Name");
			customerAddress = CustomerTableModel.prepareCustomerAddress(dtaHCustomer);
		}
		// A Quote title becomes "Quotation" in the date caption, and any other title is used as it
		// is.
		String predicate = title.equals("Quote") ? "Quotation" : title;
		String customerCaption = "";
		if (customerName.trim().length() > 0
				|| customerAddress.trim().length() > 0) {
			customerCaption = "Issued To";
		}

		this.parNames = "|" + title + " #|" + predicate + " Date|" + customerCaption + "|" + "||" + "Subtotal |";

		String totalTax = dtaHWrkOrder.get("Total_Tax");
		// empty tax caption if no tax
		if (NumberUtils.stringToMoney(totalTax) != 0) {
			taxName = (taxName.length() > 0) ? taxName : "TAX";
			this.parNames += taxName + "|";
		} else {
			this.parNames += "|";
		}
		this.parNames += "||" + "Balance Total|" + "Total Amount ||";

		this.parValues = "|" + recordId + "|" + NumberUtils.tranformDateLong(dtaHWrkOrder.get("Order_Date")) + "|" + customerName + "|" + customerAddress + "||";
		this.parValues += saleAmount + "|";
		if (taxName.length() > 0) {
			this.parValues += totalTax + "|";

		} else {
			this.parValues += "|";
		}

		this.parValues += "|" + "|" + grossAmountS+"|" + grossAmountS +"|||" + footerS + "|";

		String reportName = "wrkOrderDetailsInvoice";
		Vector subreports=new Vector();
		subreports.add("wrkOrderInventorySReport");
		if (includeMoney)
		  subreports.add("wrkOrderLaborSReport");
		else {
			subreports.add("wrkOrderTasksSReport");
			reportName = "wrkOrderDetailsReportT";
		}
		subreports.add("wrkOrderEquipmentSReport");
		subreports.add("wrkOrderStagesSReport");
		subreports.add("wrkOrderMemo");
		
	    HashMap parameters=Utils.createCopanyData(title);
		ProcessReport.runSubreport(reportName, subreports, this.parNames,
				this.parValues, parameters,null,false);
	}
}
