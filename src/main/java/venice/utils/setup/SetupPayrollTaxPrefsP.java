/*
 * Panel for editing payroll tax settings: three general values (days in year, hours in day, and
 * whether superannuation is added or included) read from stored settings, plus a list of payroll
 * tax records with edit fields for name, type, threshold and percentage. The list is built with
 * this panel as its parent, and runChildCommand takes a '#'-joined record string, copying it into
 * the edit fields and keeping its id in recordId. The Add, Modify and Delete buttons then write
 * through PayrollTaxTableModel or ConfigureAttr and refresh the list. A country combo either loads
 * preset rates for the chosen country or, with no country chosen, offers a CSV import.
 */
package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.db.data.ImportAccountingDataUtil;
import venice.utils.ANumericField;
import venice.utils.JParentPanel;
import venice.utils.LabeledPairLayout;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.csv.MapCsvAttrsForm;
import venice.utils.posPropUtils;
import venice.view.ConfigureAttr;
import venice.view.accounting.PayrollTaxList;
import venice.view.accounting.PayrollTaxTableModel;
import venice.view.utils.AOptionPane;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

public class SetupPayrollTaxPrefsP extends APanel implements JParentPanel
    {
    /**
     * Holds the translated labels for income tax, deduction and superannuation, added in that
     * order in buildpayrollTaxPanel; stored records use the encoded form from
     * PayrollTaxTableModel.encodeType.
     */
    JComboBox 
      payrollTaxType = new JComboBox();
    ATextField                        
      payrollTaxName = new ATextField(10);
    ANumericField                     
      payrollTaxPercentage = new ANumericField(10),
      payrollTaxThreshold = new ANumericField(10);
    /**
     * Created in customPayrollData and null before it runs, so setData must not be called earlier.
     */
    ANumericField 
      daysInYearF,
      hoursInDayF;
    JComboBox
      superAddedIncluded;
    /**
     * Id of the last record passed to runChildCommand; writeEntry updates the row with this id,
     * and it stays null until a record has been received.
     */
    String
      recordId;
    public static posPropUtils pUtils = posPropUtils.getInstance();
    /**
     * Created in buildpayrollTaxPanel with this panel as its parent; every add, modify, delete,
     * reset and import refreshes it.
     */
    PayrollTaxList payrollTaxList;
    
    public SetupPayrollTaxPrefsP()
      {
      super(new BorderLayout());
      APanel container = new APanel();
      container.setLayout(new BorderLayout());

      APanel payrollTax = buildpayrollTaxPanel();
      
      String title = PropNames.getS("bt_payrol_taxes");
      String url = "HelpFiles/admin.html#payrollSetup";
      APanel helpP = ViewUtils.helpPanel(this, title, url);
      add(helpP, BorderLayout.NORTH);     
        
      add(payrollTax, BorderLayout.CENTER);

      // Runs after buildpayrollTaxPanel because setData fills fields that customPayrollData
      // creates during the build.
      setData();
      }

    
    
    /**
     * A missing or empty days setting gives 261 and a missing or empty hours setting gives 8.
     * Hours is parsed as a money value so fractions such as 7.6 survive, while days is parsed as
     * an int.
     */
    void setData()
      {
      String daysYearS = ConfigureAttr.readSetting("PAYROLL_DAYS_IN_YEAR");
      String hoursDayS = ConfigureAttr.readSetting("PAYROLL_HOURS_IN_DAY");
      String superAddedIncludedS = ConfigureAttr.readSetting("SUPER_ADDED_INCLUDED");
      if(daysYearS != null && daysYearS.length() != 0)
        {
        int val = NumberUtils.stringToInt(daysYearS);
        daysInYearF.setValue(val);
        }
      else
        daysInYearF.setValue(261.0);
      if(hoursDayS != null && hoursDayS.length() != 0)
        {
        double val =  NumberUtils.stringToMoney(hoursDayS);
        hoursInDayF.setValue(val);
        }
      else
        hoursInDayF.setValue(8.0);

      // Only the exact string "1" selects Included; any other value leaves the combo on its first
      // item, Added.
      if(superAddedIncludedS != null && superAddedIncludedS.equals("1"))
        superAddedIncluded.setSelectedIndex(1);
      }


    
    /**
     * Fields are taken by position: "12#Medicare#X#0.00#2.00" sets recordId 12, name Medicare,
     * then threshold and percentage. A string with fewer than five parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public void runChildCommand(String in, String name)
      {
  //in holds the selected record: id#name#type#threshold#percentage
      String[] inS = in.split("#");
      recordId = inS[0];
      payrollTaxName.setText(inS[1]);
      // The stored type code is turned back into its display label so setSelectedItem can match
      // one of the combo items.
      String type = PayrollTaxTableModel.decodeType(inS[2]);
      payrollTaxType.setSelectedItem(type);
      payrollTaxThreshold.setText(inS[3]);
      payrollTaxPercentage.setText(inS[4]);
      }
  
    /**
     * Both buttons share one slot: with a country selected only the insert button shows, and with
     * the blank entry only the import button shows.
     */
    public APanel buildCountryPanel()
      {
      APanel p1= new APanel(new BorderLayout());
      JComboBox country = new JComboBox();
      JButton insertData = new JButton();
      Utils.specifyButtonScaled(this, insertData, 27, 27, "ic_pen.png", "ci.gif", "ci.gif", 8);  
      insertData.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          String countryS = (String)country.getSelectedItem();
          // Australia has its own reset path; every other country goes through the code lookup in
          // resetTaxData.
          if(countryS.equalsIgnoreCase("Australia"))
            resetDataAustralia();
          else
            resetTaxData(countryS);
          }
        });

      JButton lImport = new JButton();
      Utils.specifyButtonScaled(this, lImport, 27, 27, "ic_import_icon.png", "ci.gif",
        "ci.gif", 4);     
      lImport.setToolTipText(PropNames.getS("bt_import_table"));
      lImport.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          importPressed();
          }
        });

      // The blank first entry is the initial selection, which is why the insert button starts
      // hidden.
      country.addItem("");
      country.addItem("Australia");
      country.addItem("Argentina");          
      country.addItem("Canada");
      country.addItem("Colombia");
      country.addItem("France");
      country.addItem("Germany");
      country.addItem("Italy");
      country.addItem("Mexico");
      country.addItem("Spain");
      country.addItem("United Kingdom");
      country.addItem("United States");
      country.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          String val = (String)country.getSelectedItem();
          if(val != null && val.length() > 0)
            {
            insertData.setVisible(true);
            lImport.setVisible(false);
            }
          else
            {
            insertData.setVisible(false);
            lImport.setVisible(true);
            }
          }
        });
      JPanel dummy = new JPanel();
      dummy.add(insertData);
      dummy.add(lImport);
    p1.add(country, BorderLayout.CENTER);
    p1.add(dummy, BorderLayout.EAST);
    // Matches the blank initial selection; the combo listener takes over from here.
    insertData.setVisible(false);
    return p1;
    }


    
  /**
   * A null file name shows a message using the choose-file title, and an empty name returns
   * without any message. Otherwise the CSV is mapped into the PAYROLLTAX table keyed on ID, and
   * payrollTaxList is handed to the form.
   */
  public void importPressed()
      {
      String titleS = PropNames.getS("bt_choose_csv_file");
      String filename = Utils.choseFile(this,Utils.calendarDir,"txt,csv","",true);
      if(filename == null)
        {
        AOptionPane.showMessageDialog(titleS);
        return;
        }
      else if(filename.length() == 0)
        return;
      
      // Rows must supply a threshold and a percentage to be accepted by the import form.
      String[] mandatoryFields = new String[]{"THRESHOLD", "PERCENTAGE"};
      new MapCsvAttrsForm("PAYROLLTAX", filename, "ID", payrollTaxList, mandatoryFields, true);
      }

 
    void resetDataAustralia()
      {
      PayrollTaxTableModel.resetTaxListAusrtalia();
      // Unlike the other refresh calls in this panel, this one passes no filter argument.
      payrollTaxList.refreshTheList();
      }
    
    
    /**
     * The display name is mapped to a country code, and that code selects the tax values that
     * replace the list. An empty or null country skips the reset but still refreshes the list.
     */
    void resetTaxData(String country)
      {
      LinkedHashMap<String, String> countries = ImportAccountingDataUtil.countryCodes();
      if(country != null && country.length() > 0)
        {
        String countryCode = countries.get(country);
        LinkedHashMap<String, String> taxVals = ImportAccountingDataUtil.importIncomeTaxVal(countryCode);
        PayrollTaxTableModel.resetTaxList(taxVals);
        }
      payrollTaxList.refreshTheList("");
      }
    
    
    /**
     * Builds the panel from top to bottom: two spacers, the general heading, the general fields,
     * spacers, the tax heading with the country panel, the tax list, the edit grid, and finally
     * the button row.
     */
    public APanel buildpayrollTaxPanel()
      {
      APanel p = new APanel(new BorderLayout());
      APanel p1 = new APanel(new VerticalFlowLayout());
      // Three columns per row, holding a label, a blank spacer label and the field, so the four
      // rows line up.
      APanel p2 = new APanel(new GridLayout(0,3));
      payrollTaxList = new PayrollTaxList(this);

      String titleCodesS0 = PropNames.getS("bt_payrol_general").toUpperCase();
      String titleCodesS = PropNames.getS("bt_payrol_taxes").toUpperCase();
      String titleNameS = PropNames.getS("bt_payroll_taxname");
      String titleTypeS = PropNames.getS("bt_payroll_taxtype");
      String titleRateS = PropNames.getS("bt_payroll_interest");
      String titleThresholdS = PropNames.getS("bt_payroll_threshold");
      String titleDeleteS = PropNames.getS("bt_delete");
      String titleAddS = PropNames.getS("bt_add");
      String titleModifyS = PropNames.getS("bt_modify");

      String incomeTaxS = PropNames.getS("bt_income_tax");
      String deductionS = PropNames.getS("bt_deduction");
      String superS = PropNames.getS("bt_superannuation_payment");
 

      // These labels are what encodeType and decodeType convert, so the combo items and stored
      // codes must stay consistent.
      payrollTaxType.addItem(incomeTaxS);
      payrollTaxType.addItem(deductionS);
      payrollTaxType.addItem(superS);

      p2.add(new JLabel(titleNameS), null);
      p2.add(new JLabel("           "), null);
      p2.add(payrollTaxName, null);

      p2.add(new JLabel(titleTypeS), null);
      p2.add(new JLabel("           "), null);
      p2.add(payrollTaxType, null);

      p2.add(new JLabel(titleThresholdS), null);
      p2.add(new JLabel("           "), null);
      p2.add(payrollTaxThreshold, null);

      p2.add(new JLabel(titleRateS), null);
      p2.add(new JLabel("           "), null);
      p2.add(payrollTaxPercentage, null);

      APanel customPayrollData = customPayrollData();
      p1.add(new JLabel("                   "), null);
      p1.add(new JLabel("                   "), null);
      p1.add(new JLabel(titleCodesS0), null);//side headings
      p1.add(customPayrollData, null);
      p1.add(new JLabel(""), null);
      p1.add(new JLabel("                   "), null);
      p1.add(new JLabel("                   "), null);
      
      APanel pn = new APanel(new BorderLayout());
      pn.add(new JLabel(titleCodesS + " "), BorderLayout.WEST);
      APanel country = buildCountryPanel();
      pn.add(country, BorderLayout.CENTER);
      p1.add(pn, null);

      p1.add(payrollTaxList, null);
      p1.add(p2, null);

      p.add(p1, BorderLayout.CENTER);


      APanel p3 = new APanel();
      JButton addEntry = new JButton(titleAddS);
      addEntry.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          addEntry();
          }
        });
      JButton removeEntry = new JButton(titleDeleteS);
      removeEntry.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          removeEntry();
          }
        });
      // Its label comes from bt_modify, and it updates the selected record through writeEntry.
      JButton renameEntry = new JButton(titleModifyS);
      renameEntry.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
            writeEntry();
          }
        });

      p3.add(addEntry, null);
      p3.add(renameEntry, null);
      p3.add(removeEntry, null);
        
      p.add(p3, BorderLayout.SOUTH);

      return p;
      }
    
    /**
     * Creates daysInYearF, hoursInDayF and superAddedIncluded; each label is added with "label"
     * and its field with "field" so LabeledPairLayout pairs them.
     */
    APanel customPayrollData()
      {
      APanel panel = new APanel(new LabeledPairLayout());
      String wrkDays = PropNames.getS("bt_days_in_year");
      String wrkHours = PropNames.getS("bt_hours_in_day");
      String pensionSuper = PropNames.getS("bt_superannuation_payment");
      JLabel addSuper = new JLabel(pensionSuper);
      JLabel daysInYear= new JLabel(wrkDays);
      JLabel hoursInDay= new JLabel(wrkHours);
      superAddedIncluded = new JComboBox();
      String superAddedS = PropNames.getS("bt_super_added");
      String superIncludedS = PropNames.getS("bt_super_included");
      superAddedIncluded.addItem(superAddedS);//SUPER_ADDED_INCLUDED  0=SuperAdded 1=Included
      superAddedIncluded.addItem(superIncludedS);

      daysInYearF = new ANumericField(3);
      hoursInDayF= new ANumericField(3);
      
      panel.add(daysInYear,"label");
      panel.add(daysInYearF,"field");
      panel.add(hoursInDay,"label");
      panel.add(hoursInDayF,"field");
      panel.add(addSuper,"label");
      panel.add(superAddedIncluded,"field");      
      return panel;
      }
        
    
    /**
     * A blank name falls back to the encoded type, and a zero percentage returns without saving or
     * refreshing. Threshold and percentage are stored as showMoney strings, the same format
     * removeEntry later matches against.
     */
    void addEntry()
      {
      String type = payrollTaxType.getSelectedItem().toString();
      type = PayrollTaxTableModel.encodeType(type);
      String name = payrollTaxName.getText();
      if(name.length() == 0)
        name = type;
      double percentageD = payrollTaxPercentage.getValue();
      double tresholdD = payrollTaxThreshold.getValue();
      if(percentageD == 0.0)
        return;
      String threshold = NumberUtils.showMoney(tresholdD);
      String percentage = NumberUtils.showMoney(percentageD);
      PayrollTaxTableModel.
        registerPayrollTax(
            name,
            type, 
            threshold,
            percentage);
      payrollTaxList.refreshTheList("");
      }    

    /**
     * Unlike addEntry there is no zero-percentage check and no default for a blank name. The row
     * is chosen by recordId, so the fields must come from a record received through
     * runChildCommand first.
     */
    void writeEntry()
      {
      //name , type, threshold, percentage
      String type = payrollTaxType.getSelectedItem().toString();
      type = PayrollTaxTableModel.encodeType(type);
      String name = payrollTaxName.getText();
      double percentageD = payrollTaxPercentage.getValue();
      double tresholdD = payrollTaxThreshold.getValue();
      String threshold = NumberUtils.showMoney(tresholdD);
      String percentage = NumberUtils.showMoney(percentageD);
      PayrollTaxTableModel.
        updatePayrollTax(
            recordId,
            name,
            type, 
            threshold,
            percentage);
      payrollTaxList.refreshTheList("");
      }    

    /**
     * Rows are matched on name, type, threshold and percentage, all formatted just as addEntry
     * stores them, rather than on recordId. Every matching row is deleted.
     */
    void removeEntry()
      {
      String payrollTaxNameS = payrollTaxName.getText();
      String type = payrollTaxType.getSelectedItem().toString();
      type = PayrollTaxTableModel.encodeType(type);
      double percentageD = payrollTaxPercentage.getValue();
      double tresholdD = payrollTaxThreshold.getValue();
      String threshold = NumberUtils.showMoney(tresholdD);
      String percentage = NumberUtils.showMoney(percentageD);
      //quotes in the typed name are doubled so they stay inside the SQL literal
      String safeNameS = payrollTaxNameS == null ? null : payrollTaxNameS.replace("'", "''");
      String sqlWhere = new StringBuilder(" TAX_NAME='")
        .append(safeNameS).append("' ")
        .append(" AND TAX_TYPE='").append(type).append("' ")
        .append(" AND  THRESHOLD='").append(threshold).append("' ")
        .append(" AND PERCENTAGE='").append(percentage).append("'")
        .toString();
      // A blank name shows a prompt instead of deleting; either way the list is refreshed and the
      // edit fields are cleared.
      if(payrollTaxNameS != null && payrollTaxNameS.length() > 0)
          {
        ConfigureAttr.deleteFromDB("PAYROLLTAX", null, sqlWhere);
        }
      else
          AOptionPane.showMessageDialog(this,"Please select the record to delete");

      payrollTaxList.refreshTheList("");
      payrollTaxName.setText("");
      payrollTaxPercentage.setValue(0.0);
      payrollTaxThreshold.setValue(0.0);
      
     }    
    
    }
