/*
 * Builds the accounting section of a setup dialog as a vertical tab pane and moves its values
 * between Swing widgets and stored settings. The constructor creates every panel and widget first,
 * then shows the general, tax and scheduled-payment tabs, plus a payroll tab when the licence
 * allows it. It finishes by calling loadTheData, which fills the widgets. Account keys, the
 * default sales tax, the price flag and the number templates go through posPropUtils; the
 * accounting type, charges tax, fiscal year, currency and inventory cost method go through
 * ConfigureAttr. saveTheData writes everything back along the same split and adds the payroll
 * settings.
 */
package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import kiwi.ui.DateChooserField;

import venice.HelpFrame;
import venice.db.UseDB;
import venice.utils.CompanySettings;
import venice.utils.JFieldBtPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.LicenseAdmin;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.SetupScheduledPayPrefsP;
import venice.utils.SetupTaxPrefsP;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils3;
import venice.utils.accounting.AuditUtils;
import venice.utils.graphics.VerticalTabPane;
import venice.utils.posPropUtils;
import venice.utils.setupTaxPrefs;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountingMFrame;
import venice.view.accounting.DividendsPayDetailsFrame;
import venice.view.accounting.TaxTableModel;
import venice.view.accounting.accountCashListFrame;
import venice.view.accounting.accountInfoListFrame;
import venice.view.accounting.archive.ArchiveInfoPane;
import venice.view.accounting.taxListFrame;
import venice.view.utils.ACheckBox;
import venice.view.utils.AComboBox;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

/**
* User takes to part of a settings and enters all the settings associated with accounting.
*
* It implements sales tax and accouting accounts definitions for Venice.
*/


public class SetupAccountingPane extends VerticalTabPane{
	
	
	/**
	 * Gets one empty string per entry of taxNames in setupFieldsAndNames; no other method here
	 * reads it.
	 */
	Hashtable<String,String> taxStrH;	
	ACheckBox ordToAccCB,ordToCashAccCB;
	
	ACheckBox priceExcGST;
	ACheckBox accountingType;
	JLabel accountingTypeDesciption;
	ACheckBox auditType;
	ACheckBox overWriteChargesTax;
	JComboBox chargesTax;
	JComboBox inventoryCostProcessing;
	DateChooserField endFiscalYearDP;
	DateChooserField operationsStartedDP;
	JComboBox currencyCB;
			
	
	/**
	 * Picker field for the default sales tax; only its text is loaded and saved, under the key
	 * taxNames[0].
	 */
	JFieldBtPanelTax deafaultSalesTax;
	
	APanel generalSettingsPanel,accountsPanel,taxPanel,scheduledPayPanel;
	SetupPayrollTaxPrefsP payrollTaxPanel;
	
	JDialog parentDialog;
	
	/**
	 * Keyed by the entries of accountNames, which also serve as the stored property keys; the
	 * labels shown beside the fields come from accountNames0 instead.
	 */
	Hashtable<String,JFieldBtPanelAcc> fieldsH;
	/**
	 * Keyed by the entries of bankAccountNames, which double as property keys when loading and
	 * saving.
	 */
	Hashtable<String,JFieldBtPanelBkAcc> fieldsBH;
	ATextField glRecordTemplate;
	ATextField saleOrderTemplate;
	
	/**
	 * Account picker field whose button opens an account list frame owned by the parent dialog and
	 * handed this field.
	 */
	class JFieldBtPanelAcc extends JFieldBtPanel{

		@Override
		protected void btPressed() {
			// The frame gets the field itself and has keyValuePos set to 0 before it is shown.
			accountInfoListFrame clf = new accountInfoListFrame(parentDialog,"",this,1);
			clf.keyValuePos=0;
			clf.setVisible(true);
			
		}
	}
	
	/**
	 * Same pattern as JFieldBtPanelAcc, but the button opens the cash or bank account list frame.
	 */
	class JFieldBtPanelBkAcc extends JFieldBtPanel{

		@Override
		protected void btPressed() {
			accountCashListFrame clf = new accountCashListFrame(parentDialog,"",this,1);
			clf.keyValuePos=0;
			clf.setVisible(true);
			
		}
	}
	
	/**
	 * Same pattern again, with the button opening the tax list frame used by the default sales tax
	 * field.
	 */
	class JFieldBtPanelTax extends JFieldBtPanel{

		@Override
		protected void btPressed() {
			taxListFrame clf = new taxListFrame(parentDialog,"",this,1);
			clf.keyValuePos=0;
			clf.setVisible(true);
			
		}
	}	
	
	/**
	 * Holds the localized labels for the account rows. It is static, so each construction refills
	 * it through resetAccountNames, and it must stay index-aligned with accountNames.
	 */
	public static String[] accountNames0 = new String[]{};
	
	/**
	 * Eleven fixed names that act as keys into fieldsH and into the stored parameters; their order
	 * must match accountNames0, because buildAccountsPanel pairs the two arrays by index.
	 */
	public static String[] accountNames = new String[]{
			"Sales Receivables",
			"Sales Net",
			"Sales Discount",
			"Sales Charges",
			"Sales Tax",
			"Purchase Payable",
			"Purchase Discount",
			"Purchase Charges",
			"Goods Purchased",
			"Purchase Tax",
			"Equity"
		};

	/**
	 * Only the first name is used, as the key under which the default sales tax is stored.
	 */
	public static String[] taxNames = new String[]{
		"Default Tax Name",
		"Default Tax Description",
		"Default Tax Rate",
		"Default Tax Caption"
	};
	
	public static String[] bankAccountNames = new String[]{
			"Default Bank",
			};
	
	/**
	 * The order of calls matters. resetAccountNames must fill accountNames0 before
	 * buildAccountsPanel indexes it, and every build step must create its widgets before
	 * loadTheData writes into them.
	 */
	public SetupAccountingPane(JDialog dd) {
		parentDialog = dd;
		resetAccountNames();
		buildGeneralSetupPanel();
		buildAccountsPanel();
		buildTaxPanel();
		buildScheduledPanel();
		buildPayrollTaxPanel();
		
		//add all components
		String accountingS = PropNames.getS("bt_accounting");
		String generalSettingsS = PropNames.getS("bt_accounting_general");
		String accountsS = PropNames.getS("bt_accounting_cnf");
		String taxS = PropNames.getS("bt_tax_cnf");
		String scheduledPayS = PropNames.getS("bt_scheduled_cnf");
		String payrollTaxesS = PropNames.getS("bt_payroll");
		// The titles, components and icons arrays are kept the same length and in the same order,
		// so position i in each describes one tab.
		String[] titles = new String[]{generalSettingsS,taxS,scheduledPayS};
		JComponent[] components = new JComponent[]{generalSettingsPanel,taxPanel,scheduledPayPanel};
		ImageIcon[] icons = new ImageIcon[]{
				new ImageIcon(Utils.getImage("archive.png",this,25,25)),
				new ImageIcon(Utils.getImage("archive.png",this,25,25)),
				new ImageIcon(Utils.getImage("archive.png",this,25,25)),
								};
		
		// Payroll is shown only when the licence includes the "PRL" subsystem; in that case all
		// three arrays are replaced together, so the extra entries stay aligned.
		boolean includePayroll = LicenseAdmin.includeSubsystemBasedOnLicense("PRL");
		if (includePayroll) {
			titles = new String[]{generalSettingsS,taxS,scheduledPayS,payrollTaxesS};
			components = new JComponent[]{generalSettingsPanel,taxPanel,scheduledPayPanel,payrollTaxPanel};
			
			icons = new ImageIcon[]{
					new ImageIcon(Utils.getImage("archive.png",this,25,25)),
					new ImageIcon(Utils.getImage("archive.png",this,25,25)),
					new ImageIcon(Utils.getImage("archive.png",this,25,25)),
					new ImageIcon(Utils.getImage("archive.png",this,25,25)),
									};
		}
		setTabs(components,titles,icons,null);
		loadTheData();
	}
	
	/**
	 * Looks up the localized account labels from PropNames, one for each entry of accountNames, in
	 * the same order.
	 */
	void resetAccountNames() {
		accountNames0 = new String[]{
			PropNames.getS("bt_sales_receivable_account"),
			PropNames.getS("bt_sales_net_accout"),
			PropNames.getS("bt_sales_discount_account"),
			PropNames.getS("bt_sales_charges_account"),
			PropNames.getS("bt_sales_tax_account"),
			PropNames.getS("bt_purchase_payable_account"),
			PropNames.getS("bt_purchase_discount_account"),
			PropNames.getS("bt_purchase_charges_account"),
			PropNames.getS("bt_goods_purchased"),
			PropNames.getS("bt_purchase_tax_account"),
			PropNames.getS("bt_equity_account")	
		};	
	}
	
	
	/**
	 * Creates one empty picker field per account name and per bank account name, and seeds
	 * taxStrH. The fields are filled later by loadTheData.
	 */
	void setupFieldsAndNames() {
		fieldsH = new Hashtable<String,JFieldBtPanelAcc>();
		
		for(int i=0;i<accountNames.length;i++) {
			JFieldBtPanelAcc ac = new JFieldBtPanelAcc();
			fieldsH.put(accountNames[i],ac);			
		}
		
		fieldsBH = new Hashtable<String,JFieldBtPanelBkAcc>();
		
		for(int i=0;i<bankAccountNames.length;i++) {
			JFieldBtPanelBkAcc ac = new JFieldBtPanelBkAcc();
			fieldsBH.put(bankAccountNames[i],ac);
		}
		
		taxStrH = new Hashtable<String,String>();	
		for(int i=0;i<taxNames.length;i++) {
			taxStrH.put(taxNames[i],new String());
		}
	}
	
	public void buildTaxPanel() {	
		taxPanel = new SetupTaxPrefsP();
	}
	
	public void buildScheduledPanel() {	
		scheduledPayPanel = new SetupScheduledPayPrefsP();
	}
	
	public void buildPayrollTaxPanel() {	
		payrollTaxPanel = new SetupPayrollTaxPrefsP();
	}
	/**
	 * Lays out the general settings tab: a help header at the top, then a vertical column holding
	 * the accounting type, the default sales tax, the inventory cost method, the fiscal year, the
	 * audit option and the number templates.
	 */
	public void buildGeneralSetupPanel() {
		generalSettingsPanel = new APanel(new BorderLayout());
		String title = PropNames.getS("bt_accounting_settings");
		String url = "HelpFiles/admin.html#accountingSetup";
		APanel helpP = ViewUtils.helpPanel(this, title, url);
		generalSettingsPanel.add(helpP,BorderLayout.NORTH);
		
		
		APanel p1 = new APanel(new VerticalFlowLayout());
		APanel p2 = new APanel(new VerticalFlowLayout());
		
		p2.setBorder(new TitledBorder(" "+PropNames.getS("bt_sales_tax_account")+" "));
		deafaultSalesTax = new JFieldBtPanelTax();
		APanel templatePanel = createTemplatePanel();
		priceExcGST = new ACheckBox(PropNames.getS("bt_prices_quited"));
		priceExcGST.setSelected(true);	
		// accountingTypePanel sets panelStandardAccounting to the charges-tax row, and the next
		// line replaces it with the inventory cost panel. After this point, the visibility toggles
		// in changeAccountingType and loadAccountingType act on the inventory cost panel.
		accountingPanel = accountingTypePanel();
		panelStandardAccounting = inventoryCoctPanel();
		
		
		JLabel sep1 = new JLabel("     ");
		p1.add(sep1,null);
		p1.add(accountingPanel,null);
		JLabel sep2 = new JLabel("     ");
		p1.add(sep2,null);
		
		APanel deafaultSalesTaxP = new APanel(new LabeledPairLayout());
		deafaultSalesTaxP.add(new JLabel(PropNames.getS("bt_default_sales_tax")),"label");
		deafaultSalesTaxP.add(deafaultSalesTax,"field");
		
		p2.add(deafaultSalesTaxP,null);
		p2.add(priceExcGST,null);
		p1.add(p2,null);
		JLabel sep4 = new JLabel("     ");
		p1.add(sep4,null);
		p1.add(panelStandardAccounting,null);
		JLabel sep3 = new JLabel("     ");
		p1.add(sep3,null);
		APanel fiscalEnd = accountingFiscalYear();
		p1.add(fiscalEnd,null);
		JLabel sep5 = new JLabel("     ");
		p1.add(sep5,null);
		APanel auditPane = auditPanel();
		p1.add(auditPane,null);
		p1.add(new JLabel("     "),null);
		p1.add(new JLabel("     "),null);
		p1.add(templatePanel,null);
		generalSettingsPanel.add(p1,BorderLayout.CENTER);
		
		APanel p3 = new APanel();
		
		// These two buttons get listeners here, but the code shown never adds them to p3.
		JButton setupTaxType = new JButton(PropNames.getS("bt_setup_tax_types"));
		setupTaxType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setupTaxTypes();
			}
		});
		
		JButton heplBt = new JButton("     "+PropNames.getS("bt_help_c")+"      ");
		heplBt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				heplBts();
			} 
		});
		
		generalSettingsPanel.add(p3,BorderLayout.SOUTH);		
	}
	
	/**
	 * Creates the account fields through setupFieldsAndNames. Each row has a localized label from
	 * accountNames0 and the field stored under the matching accountNames key at the same index.
	 */
	public void buildAccountsPanel() {
		
		accountsPanel = new APanel(new BorderLayout());
		
		APanel p1 = new APanel(new VerticalFlowLayout());
		APanel p2 = new APanel(new GridLayout(3,0));
		
		APanel buttonsPanel = new APanel(new LabeledPairLayout());
		
		setupFieldsAndNames();
		
		for(int i=0;i<accountNames.length;i++) {
			String name = accountNames[i];
			String name0 = accountNames0[i];
			buttonsPanel.add(new JLabel(name0),"label");
			buttonsPanel.add(fieldsH.get(name),"field");
		}
		// The two blank labels add an empty label/field pair at the bottom of the
		// LabeledPairLayout.
		buttonsPanel.add(new JLabel("                "),"label");
		buttonsPanel.add(new JLabel("                "),"field");
		
		p1.add(buttonsPanel,null);
		
		accountsPanel.add(p1,BorderLayout.CENTER);	
			
	}
	
	/**
	 * Once auditing is active, the box is checked, disabled and given no listener, so it cannot be
	 * turned off here. While auditing is off, ticking the box goes through setAudit.
	 */
	APanel auditPanel() {
		APanel panel = new APanel(new BorderLayout());
		
		panel.setBorder(new TitledBorder(" "+PropNames.getS("bt_audit")+" "));
		auditType = new ACheckBox(PropNames.getS("bt_audit_start"));
		boolean isAudit = AuditUtils.isAudit();
		
		if (isAudit) {
			auditType.setSelected(true);
			auditType.setEnabled(false);
		}else {
			auditType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setAudit();
				}
			});	
		}
		
		panel.add(auditType,null);
		return panel;
	}
	
	/**
	 * Builds the sales-processing box and the row above it that holds the currency and
	 * operations-start fields. It also assigns panelStandardAccounting and the charges-tax
	 * widgets.
	 */
	APanel accountingTypePanel() {
		APanel panel = new APanel(new BorderLayout());
		
		panelStandardAccounting = new APanel(new FlowLayout());
		accountingTypeDesciption = new JLabel();
		accountingTypeDesciption.setBorder(new EmptyBorder(10,5,10,5));
		
		accountingType = new ACheckBox(PropNames.getS("bt_standard"));
		// Standard accounting is the default until loadAccountingType applies the stored
		// ACCOUNTING_SETTING.
		accountingType.setSelected(true);
		accountingType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeAccountingType();
			}
		});
		
		overWriteChargesTax = new ACheckBox(PropNames.getS("bt_overwrite_charges_tax"));
		
		chargesTax = createTaxTypeB();
		String labelStr = PropNames.getS("bt_charges_tax");
		JLabel labelName = new JLabel(labelStr);
		
		
		panelStandardAccounting.add(labelName);
		panelStandardAccounting.add(chargesTax);
		panelStandardAccounting.add(overWriteChargesTax);
		panelStandardAccounting.setVisible(true);
		
		APanel dummy = new APanel(new BorderLayout());
		APanel dummy1 = new APanel(new BorderLayout());
		dummy1.setBorder(new TitledBorder(" "+PropNames.getS("bt_sales_processing_method")+" "));
		
		dummy1.add(accountingType,BorderLayout.WEST);
		dummy1.add(accountingTypeDesciption,BorderLayout.CENTER);
		dummy1.add(panelStandardAccounting,BorderLayout.SOUTH);
		dummy.add(currencyPane(),BorderLayout.EAST);
		// operationsStartPane creates operationsStartedDP, so it must run before the stored
		// operations start date is applied just below.
		dummy.add(operationsStartPane(),BorderLayout.CENTER);
	
		Date operatonsStartDate = AccountingUtils3.getOpertaionStartDate();
		operationsStartedDP.setDate(operatonsStartDate);
		
		panel.add(dummy,BorderLayout.NORTH);
		panel.add(dummy1,BorderLayout.CENTER);
		
		return panel;		
	}
	
	
	APanel inventoryCoctPanel() {
		APanel panel = new APanel(new BorderLayout());
		panel.setBorder(new TitledBorder(" "+PropNames.getS("bt_inventory_cost_calculation_method")+" "));
		
		APanel panelInventoryCost = new APanel(new BorderLayout());
		inventoryCostProcessing = inventoryCostProcessingB();
		panelInventoryCost.add(inventoryCostProcessing);
		
		panel.add(panelInventoryCost,BorderLayout.CENTER);
		
		
		return panel;		
	}
	
	
	/**
	 * The date field uses the "dd MMM" pattern, so only a day and a month are shown, matching the
	 * format saveAccountingType uses for FISCAL_YEAR_START.
	 */
	APanel accountingFiscalYear() {
		APanel panel = new APanel(new BorderLayout());
		
		panel.setBorder(new TitledBorder(PropNames.getS("bt_financial_year")));
		APanel dummy = new APanel(new FlowLayout(FlowLayout.LEFT));
		
		String padding = "                  ";
		
		String labelStr = PropNames.getS("bt_fiscal_year_end");
		JLabel labelName = new JLabel(labelStr);
		
		endFiscalYearDP = new DateChooserField("dd MMM" );
		
		//add reset financial data BT
		String resetS = PropNames.getS("bt_year_end_proc");
		JButton resetFinDataBT = new JButton(resetS);
		resetFinDataBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				resetFiscalDateData();
			}
		});
		
		
		dummy.add(labelName);
		dummy.add(endFiscalYearDP);
		dummy.add(resetFinDataBT);
		
		panel.add(dummy,BorderLayout.CENTER);
		return panel;
	}
	
	/**
	 * Fills the currency combo. An empty first item means no currency is chosen, USD and EUR
	 * follow, then each currency found for the available locales that is not already in the
	 * vector.
	 */
	APanel currencyPane() {
		APanel panel = new APanel(new BorderLayout());
		
		panel.setBorder(new TitledBorder(" "));
		APanel dummy = new APanel(new FlowLayout(FlowLayout.LEFT));
		
		String padding = "                  ";
		
		String labelStr = PropNames.getS("bt_currency");
		JLabel labelName = new JLabel(labelStr);
		currencyCB = new JComboBox();
		
		currencyCB.addItem("");
		
		Vector currencies = new Vector();
		
		Locale locUS = new Locale("en", "US");
		Currency cur = Currency.getInstance(locUS);
		currencies.add(cur);
		currencyCB.addItem(cur.getCurrencyCode());
		currencies.add(cur);
		Locale locEU = new Locale("fr", "FR");
		cur = Currency.getInstance(locEU);
		currencyCB.addItem(cur.getCurrencyCode());
		
		Locale[] locs = Locale.getAvailableLocales();
		
		// Currency.getInstance throws for locales that have no country, such as language-only
		// locales; those are caught and skipped.
		for (Locale loc:locs) {
			try {
			cur = Currency.getInstance(loc);
			if (!currencies.contains(cur)) {
				currencies.add(cur);
				currencyCB.addItem(cur.getCurrencyCode());
			}
			}catch (Exception e) {
				
			}
		}
		
		dummy.add(labelName);
		dummy.add(currencyCB);
		
		panel.add(dummy,BorderLayout.CENTER);
		return panel;
	}
	
	
	APanel operationsStartPane() {
		APanel panel = new APanel(new BorderLayout());
		
		panel.setBorder(new TitledBorder(" "));
		APanel dummy = new APanel(new FlowLayout(FlowLayout.LEFT));
		
		String padding = "                  ";
		
		String labelStr = PropNames.getS("bt_operations_started");
		JLabel labelName = new JLabel(labelStr);
		operationsStartedDP = new DateChooserField("yyyy-MM-dd");		
		
		dummy.add(labelName);
		dummy.add(operationsStartedDP);
		
		panel.add(dummy,BorderLayout.CENTER);
		return panel;
	}
	
	/**
	 * Takes the date chosen in the fiscal year field. With no date it shows a message; otherwise
	 * it opens the year-end processing frame for that date at screen position 100,100.
	 */
	void resetFiscalDateData() {
		Date fiscalYearStartD = endFiscalYearDP.getDate();
		if (fiscalYearStartD == null) {
			String messageS = PropNames.getS("bt_no_fiscal_year_start");
			AOptionPane.showMessageDialog(messageS);
		}else {
		DividendsPayDetailsFrame endYear = new DividendsPayDetailsFrame(fiscalYearStartD);
		endYear.setLocation(100,100);
		endYear.show();
		}
	}
	
	
	/**
	 * Acts only while the box is still enabled and has just been checked. If the user confirms,
	 * the audit table is created, the box is locked on and the archive pane is reset through the
	 * AccountingMFrame instance. If the user declines, the box is unchecked again.
	 */
	void setAudit() {
		if (auditType.isEnabled()) {
			if (auditType.isSelected()) {
				String message = PropNames.getS("bt_start_audit");
				boolean option = AOptionPane.showOptionDialog(message);
				//if yes create the audit table
				if (option) {
					UseDB.getInstance().createAuditTable();
					auditType.setSelected(true);
					auditType.setEnabled(false);
					AccountingMFrame accountingMFrame = AccountingMFrame.getInstance();
					ArchiveInfoPane arcivePane = accountingMFrame.getFinancialsTabPane().getAccountArchivePane();
					arcivePane.resetAuditPane();
				}
				else {
					auditType.setSelected(false);
				}
			}
		}
	}
	
	
	/**
	 * Switches the caption and description text between standard and simplified, and shows the
	 * panel currently held in panelStandardAccounting only in standard mode.
	 */
	void changeAccountingType() {
		boolean isStandard = accountingType.isSelected();
		String text = PropNames.getS("bt_standard");
		String textDescription = PropNames.getS("bt_standard_description");

		if (!isStandard) {
			text = PropNames.getS("bt_simplified");
			textDescription = PropNames.getS("bt_simplified_description");
		}
		accountingType.setText(text);
		accountingTypeDesciption.setText(textDescription);
		panelStandardAccounting.setVisible(isStandard);
		accountingPanel.setVisible(true);
	}
	
	/**
	 * Combo backed by TaxTableModel that starts on the default tax name. Because it is editable, a
	 * typed name not in the model can be saved as CHARGES_TAX.
	 */
	AComboBox createTaxTypeB() {
		AComboBox taxB = new AComboBox(new TaxTableModel(),240,8);
		String taxName = TaxTableModel.getDefaultTaxName();
		taxB.setSelectedItem(taxName);
		taxB.setEditable(true);
		taxB.setBackground(new Color(30,30,50));
		taxB.setForeground(Color.WHITE);
				
		return taxB;
	}
	

	/**
	 * The two items appear in a fixed order: weighted average at index 0 and standard cost at
	 * index 1. A stored value equal to INVENTORY_STANDARD_COST selects index 1; any other value
	 * leaves weighted average selected.
	 */
	JComboBox inventoryCostProcessingB() {
		JComboBox taxB = new JComboBox();
		
		String weightedAverageS = PropNames.getS("bt_inventory_weighted_average");
		String standardCostsS = PropNames.getS("bt_inventory_cost_standard");
		taxB.addItem(weightedAverageS);
		taxB.addItem(standardCostsS);
		
		
		taxB.setEditable(true);
		taxB.setBackground(new Color(30,30,50));
		taxB.setForeground(Color.WHITE);
		
		String inventoryCostProcessingS = ConfigureAttr.readSetting(AccountingUtils.INVENTORY_PROCESSING);
		if (inventoryCostProcessingS.equals(AccountingUtils.INVENTORY_STANDARD_COST)) {
			taxB.setSelectedIndex(1);
		}
		
				
		return taxB;
	}
	
	/**
	 * Maps a localized combo label to its stored code. For example, the label from
	 * "bt_inventory_cost_standard" becomes INVENTORY_STANDARD_COST. Text that matches neither
	 * label, such as a typed entry, is returned unchanged.
	 */
	public static String encodeCostProcType(String in) {
		if (in.equals(PropNames.getS("bt_inventory_weighted_average"))) return
				AccountingUtils.INVENTORY_WEIGHTED_AVERAGE;
		if (in.equals(PropNames.getS("bt_inventory_cost_standard"))) return
			AccountingUtils.INVENTORY_STANDARD_COST;
		return in;
	}
	
	/**
	 * The reverse of encodeCostProcType: it turns a stored code into its localized label and
	 * passes unknown codes through unchanged.
	 */
	public static String decodeCostProcType(String in) {
		if (in.equals(AccountingUtils.INVENTORY_WEIGHTED_AVERAGE)) return
				PropNames.getS("bt_inventory_weighted_average");
		if (in.equals(AccountingUtils.INVENTORY_STANDARD_COST)) return
				PropNames.getS("bt_inventory_cost_standard");
		return in;
	}
	
	
	APanel accountingPanel;
	APanel panelStandardAccounting;
	
	/**
	 * Creates the two text fields for the general ledger and sale order number templates;
	 * loadTheData and saveTheData map them to posPropUtils.
	 */
	APanel createTemplatePanel() {
		glRecordTemplate = new ATextField(15);
		saleOrderTemplate = new ATextField(15);
		
		APanel out = new APanel(new FlowLayout());
		
		out.add(new JLabel(PropNames.getS("bt_gl_number_template")));
		out.add(glRecordTemplate);
		out.add(new JLabel("   "));
		out.add(new JLabel(PropNames.getS("bt_order_number_template")));
		out.add(saleOrderTemplate);
		
		return out;
	}
	
	void heplBts() {
		HelpFrame helpFrame = new HelpFrame("HelpFiles/accountisSetup.html");
		helpFrame.setVisible(true);
		
	}
	
	void setupTaxTypes() {
		setupTaxPrefs taxPrefs = new setupTaxPrefs(parentDialog);
		taxPrefs.setVisible(true);
	}
	
	void getTaxData() {
		
	}
	
	/**
	 * Requires the constructor to have finished, because it reads fields created by the build
	 * methods. Each account and bank field is stored under its English key, and the price flag is
	 * stored as "1" or "0". It then saves the ConfigureAttr settings and the payroll values.
	 */
	public void saveTheData() {
		
		for(int i=0;i<accountNames.length;i++) {
			String name = accountNames[i];
			posPropUtils.getInstance().setGParam(name,fieldsH.get(name).getText());
		}
		for(int i=0;i<bankAccountNames.length;i++) {
			String name = bankAccountNames[i];
			posPropUtils.getInstance().setGParam(name,fieldsBH.get(name).getText());
		}
		
		String name = taxNames[0];
		posPropUtils.getInstance().setGParam(name,deafaultSalesTax.getText());
		
		posPropUtils.getInstance().setPriceExclGST(priceExcGST.isSelected()?"1":"0");
		posPropUtils.getInstance().setGlRecordTemplate(glRecordTemplate.getText());
		posPropUtils.getInstance().setSaleOrderTemplate(saleOrderTemplate.getText());
		
		saveAccountingType();
		
		savePayrollSettings();
	}

	/**
	 * Days per year are truncated to an integer, so 365.7 is stored as "365". The super option is
	 * stored as its combo index, so the second choice becomes "1". Hours per day are formatted
	 * with NumberUtils.showMoney.
	 */
	void savePayrollSettings() {
		
		double daysYear = payrollTaxPanel.daysInYearF.getValue();
		double hoursDay = payrollTaxPanel.hoursInDayF.getValue();
		int superAddedIncluded = payrollTaxPanel.superAddedIncluded.getSelectedIndex();
		String daysYearS = Integer.toString((int)daysYear);
		String superAddedIncludedS = Integer.toString(superAddedIncluded);
		String hoursDayS="";
		hoursDayS = NumberUtils.showMoney(hoursDay);
		
		ConfigureAttr.writeSetting("PAYROLL_DAYS_IN_YEAR", daysYearS);
		ConfigureAttr.writeSetting("PAYROLL_HOURS_IN_DAY", hoursDayS);
		ConfigureAttr.writeSetting("SUPER_ADDED_INCLUDED", superAddedIncludedS);
		
	}

	
	/**
	 * Mirrors saveTheData, using the same keys. The price checkbox is set only when the stored
	 * flag equals "1"; any other value clears it.
	 */
	public void loadTheData() {
		
		for(int i=0;i<accountNames.length;i++) {
			String name = accountNames[i];
			fieldsH.get(name).setText(posPropUtils.getInstance().getGParam(name));
		}
		
		for(int i=0;i<bankAccountNames.length;i++) {
			String name = bankAccountNames[i];
			fieldsBH.get(name).setText(posPropUtils.getInstance().getGParam(name));
		}
		
		deafaultSalesTax.setText(posPropUtils.getInstance().getGParam(taxNames[0]));
		priceExcGST.setSelected(posPropUtils.getInstance().getPriceExclGST().equals("1")?true:false);
		
		glRecordTemplate.setText(posPropUtils.getInstance().getGlRecordTemplate());
		saleOrderTemplate.setText(posPropUtils.getInstance().getSaleOrderTemplate());
		
		loadAccountingType();
	}
	
	
	/**
	 * The standard accounting type is written as "1" and simplified as an empty string, which
	 * loadAccountingType reads back as not standard. The overwrite flag uses "1" and "0".
	 */
	void saveAccountingType() {
		boolean isSelected = accountingType.isSelected();
		String value = "";
		if (isSelected) value="1";
		ConfigureAttr.writeSetting("ACCOUNTING_SETTING", value);
		String chargesTaxStr = (String)chargesTax.getSelectedItem();
		ConfigureAttr.writeSetting("CHARGES_TAX", chargesTaxStr);
		boolean overWriteChargesTaxB = overWriteChargesTax.isSelected();
		if (overWriteChargesTaxB) value="1";else value="0";
		ConfigureAttr.writeSetting("CHARGES_TAX_OVER", value);
		
		//save fiscal end in month/day format
		Date valueD = endFiscalYearDP.getDate();
		
		// When no date is chosen, nothing is written and the earlier stored value is kept; the
		// operations start date below works the same way.
		if (valueD != null) {
			SimpleDateFormat df = new SimpleDateFormat("dd MMM");
			String dateS = df.format(valueD);
			ConfigureAttr.writeSetting("FISCAL_YEAR_START", dateS);
		}
		
		Date startOperationDate = operationsStartedDP.getDate();
		
		if (startOperationDate != null) {
			AccountingUtils3.setOpertaionStartDate(startOperationDate);
		}
		
		String currency = currencyCB.getSelectedItem().toString();
		if (currency!=null) {
			ConfigureAttr.writeSetting("CURRENCY", currency);
		}
		
		
		// The selected label is encoded to its stored code, while free text typed into the
		// editable combo is stored unchanged.
		String inventoryCostProcessingS = inventoryCostProcessing.getSelectedItem().toString();
		inventoryCostProcessingS = encodeCostProcType(inventoryCostProcessingS);
		ConfigureAttr.writeSetting(AccountingUtils.INVENTORY_PROCESSING, inventoryCostProcessingS);
		
		
	}
	
	
	
	/**
	 * Applies the stored settings to the widgets and tells CompanySettings whether standard
	 * accounting is in use. Only the value "1" counts as standard.
	 */
	void loadAccountingType() {
		String value = ConfigureAttr.readSetting("ACCOUNTING_SETTING");
		boolean isStandard = value.equals("1");
		accountingType.setSelected(isStandard);
		String text = PropNames.getS("bt_standard");
		if (!isStandard) text = PropNames.getS("bt_simplified");
		accountingType.setText(text);
		panelStandardAccounting.setVisible(isStandard);
		
		value = ConfigureAttr.readSetting("CHARGES_TAX");
		chargesTax.setSelectedItem(value);
		
		value = ConfigureAttr.readSetting("CHARGES_TAX_OVER");
		
		boolean overwrite = value.equals("1");
		overWriteChargesTax.setSelected(overwrite);
		
		CompanySettings.getInstance().setStandard(isStandard);
		value = ConfigureAttr.readSetting("FISCAL_YEAR_START");
		if (value!=null && value.length()>0) {
			SimpleDateFormat df = new SimpleDateFormat("dd MMM");
			try {
				// The pattern has no year, so the parsed date takes SimpleDateFormat's default
				// year of 1970. Only the day and month matter to this field.
				Date date = df.parse(value);
				endFiscalYearDP.setDate(date);
			}
			catch (Exception ex) {
				//fall back to the first day of the year
				Calendar cal = new GregorianCalendar();
				cal.set(Calendar.DAY_OF_YEAR,1);
				Date date = cal.getTime();
				endFiscalYearDP.setDate(date);
			}
		}
		value = ConfigureAttr.readSetting("CURRENCY");
		if (value!=null && value.length()>0) {
			// Selects the stored currency code among the combo items; an empty stored value leaves
			// the combo at its blank first item.
			currencyCB.setSelectedItem(value);
		}
	}
	
}
