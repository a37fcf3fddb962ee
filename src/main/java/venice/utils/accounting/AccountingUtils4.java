/*
 * Builds the accounting report views. Most entry points settle a date range, build a table model
 * or SQL text, and pass a '|'-separated title plus the model to a report printer. Monthly reports
 * run their SQL through MonthBalanceChangeAccReportTableModel in 12 or 4 period buckets, then
 * repack the columns into a Report2TableModel keyed by "attribute" and "value". The paid and
 * unpaid period reports walk a Calendar period by period and total each slice with a SUM query on
 * OrdHeader through UseDB.selectUnique. Two stock methods adjust a product's stored price or cost
 * from an order's lines, unless the inventory setting is standard cost.
 */
package venice.utils.accounting;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JInternalFrame;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.report.ProcessReport;
import venice.report.ReportViewer;
import venice.report.accounting.basAU.ReportVarDialog;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;
import venice.view.accounting.CashFlowTableModelIfrs;
import venice.view.accounting.ComprehensiveIncomeTableModelInt;
import venice.view.accounting.FinancialPositionPrecedingTableModel;
import venice.view.accounting.FinancialPositionTableModel;
import venice.view.accounting.GrossProfitTableModel;
import venice.view.accounting.MonthBalanceChangeAccReportTableModel;
import venice.view.accounting.ProfitLossProjectTableModel;
import venice.view.accounting.SelectReportFormA;
import venice.view.accounting.balanceSheetTableModel;
import venice.view.order.confirmedOrderTableModelA;
import venice.view.stock.StockTableModel;

public class AccountingUtils4
{
  /**
   * Selects the data source for the period reports. Only PURCHASE takes the purchase branch; SALE
   * and any other value fall through to the sales default.
   */
  public static final int SALE = 1; 
  public static final int PURCHASE = 2; 
 
  /**
   * Column keys for the maps handed to Report2TableModel: ATTRIBUTE is the row label, VALUE the
   * amount, and VALUE2 the second figure that only the monthlyListReport2 template prints.
   */
  public static final String ATTRIBUTE = "attribute";
  public static final String VALUE = "value";
  public static final String VALUE2 = "value2";
   
  /**
   * Unaliased WHERE fragments for delivered sales and purchases on OrdHeader.
   * getTotalSalePurchasesA appends a due-date range to them with " AND ".
   */
  public static final String saleSQL = "ORDER_TYPE_QUALIFIER='Invoice' AND PROCESSING_STATE='Delivered' ";
  public static final String purchaseSQL = "ORDER_TYPE_QUALIFIER IN ('Purchase', 'Purchase Order') AND PROCESSING_STATE='Delivered' ";
	
  /**
   * The same filters with an "o." prefix, for queries that alias OrdHeader as o, as
   * getTotalSalePurchasePaymentsA does.
   */
  public static final String saleSQLo = "o.ORDER_TYPE_QUALIFIER='Invoice' AND o.PROCESSING_STATE='Delivered' ";
  public static final String purchaseSQLo = "o.ORDER_TYPE_QUALIFIER IN ('Purchase', 'Purchase Order') AND o.PROCESSING_STATE='Delivered' ";

  /**
   * Sets the report file name first, because compile and fill work on that name. It then fills the
   * report with company parameters built from the title and rows from tableModel, and opens the
   * produced .jrprint from Utils.reportPath. Any exception is printed and swallowed, so callers
   * get no sign that a report failed.
   */
  public static void printListRCap(String name, String title,
      TheTableModel tableModel)
  {
    ProcessReport.setReportFileName(name);
    try
    {
      ProcessReport.compile();
      HashMap parameters = Utils.createCopanyData(title);
      ProcessReport.fillReport(parameters, tableModel);
      String reportName = Utils.reportPath + name + ".jrprint";
      ReportViewer.viewReport(reportName, false, false);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Profit and loss for one project. If the end date is empty, both dates are replaced by the
   * first two strings from CalendarUtil.getMonthDatesStringsA, and a given start date is
   * discarded. If only the start date is empty, it is derived from the end date by
   * getMaonthOldDate.
   */
  public static void printProfitLossReport(String dateS, String endDateS,
      String projectId)
  {
    SimpleDateFormat df = Utils.simpleDateFormat;
    if (endDateS == null || endDateS.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      dateS = (String) dates.elementAt(0);
      endDateS = (String) dates.elementAt(1);
    }
    else
    {
      if (dateS == null || dateS.length() == 0)
      {
        dateS = CalendarUtil.getMaonthOldDate(endDateS);
      }
    }
    // The model is built from the raw date strings. Only the title uses the converted forms
    // produced by NumberUtils.tranformDate.
    ProfitLossProjectTableModel profitLossTableModel = new ProfitLossProjectTableModel(
        dateS, endDateS, projectId);
    double totalIncome = profitLossTableModel.totalIncome();
    // Formats in the JVM's default-locale currency, so the symbol and separators in the title
    // depend on where the program runs.
    NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
    String totalIncomeS = priceFormat.format(totalIncome);
    String dateStr = NumberUtils.tranformDate(dateS);
    String endDateStr = NumberUtils.tranformDate(endDateS);

    
    String titleS = PropNames.getS("bt_profit_loss_l_report");
    // Title has three '|' segments: heading, date range, formatted total income. It goes through
    // this class's printListRCap, which compiles the template before filling it.
    printListRCap("profitLossReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|" + totalIncomeS,
        profitLossTableModel);
  }

  /**
   * Same date defaulting as printProfitLossReport. The rows come from confirmedOrderTableModelA
   * filtered to the "Invoice" order type over the chosen range.
   */
  public static void printInvoicesReport(String reportDate,
      String reportEndDate, String projectId)
  {
    if (reportEndDate == null || reportEndDate.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      reportDate = (String) dates.elementAt(0);
      reportEndDate = (String) dates.elementAt(1);
    }
    else
    {
      if (reportDate == null || reportDate.length() == 0)
      {
        reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
      }
    }
    String dateStr = NumberUtils.tranformDate(reportDate);
    String endDateStr = NumberUtils.tranformDate(reportEndDate);
    String dateString = dateStr + " - " + endDateStr;
    // The "Invoices" heading is a literal here, not a PropNames lookup as in the IFRS reports.
    printListRCap("invoicesReport", "Invoices|" + dateString,
        new confirmedOrderTableModelA("Invoice", reportDate, reportEndDate));
  }

  /**
   * Same flow as printInvoicesReport, with the "Quote" order type and the quotesReport template.
   */
  public static void printQuotesReport(String reportDate, String reportEndDate,
      String projectId)
  {
    if (reportEndDate == null || reportEndDate.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      reportDate = (String) dates.elementAt(0);
      reportEndDate = (String) dates.elementAt(1);
    }
    else
    {
      if (reportDate == null || reportDate.length() == 0)
      {
        reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
      }
    }
    String dateStr = NumberUtils.tranformDate(reportDate);
    String endDateStr = NumberUtils.tranformDate(reportEndDate);
    String dateString = dateStr + " - " + endDateStr;
    printListRCap("quotesReport", "Quotes|" + dateString,
        new confirmedOrderTableModelA("Quote", reportDate, reportEndDate));
  }

  /**
   * Same flow as printInvoicesReport, with the "Order" order type and the salesOrdersReport
   * template.
   */
  public static void printSalesOrdersReports(String reportDate,
      String reportEndDate, String projectId)
  {
    if (reportEndDate == null || reportEndDate.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      reportDate = (String) dates.elementAt(0);
      reportEndDate = (String) dates.elementAt(1);
    }
    else
    {
      if (reportDate == null || reportDate.length() == 0)
      {
        reportDate = CalendarUtil.getMaonthOldDate(reportEndDate);
      }
    }
    String dateStr = NumberUtils.tranformDate(reportDate);
    String endDateStr = NumberUtils.tranformDate(reportEndDate);
    String dateString = dateStr + " - " + endDateStr;
    printListRCap("salesOrdersReport", "Sales Orders|" + dateString,
        new confirmedOrderTableModelA("Order", reportDate, reportEndDate));
  }

  /**
   * dateLeft is the later date and defaults to today. dateRight is the earlier date and defaults
   * to the same day one year back. The model takes the earlier date first.
   */
  public static void ifrsFinancialPosition(String dateLeft, String dateRight)
  {
    Date dateL = new Date();
    SimpleDateFormat df = Utils.simpleDateFormat;

    if (dateLeft == null || dateLeft.length() == 0)
      dateLeft = df.format(dateL);
    if (dateRight == null || dateRight.length() == 0)
    {
      // Date.getYear() counts from 1900, so subtracting 1 yields the previous calendar year. The
      // deprecated constructor is lenient, so a 29 February start rolls to 1 March of the prior
      // year.
      Date dateR = new Date(dateL.getYear() - 1, dateL.getMonth(), dateL
          .getDate());
      dateRight = df.format(dateR);
    }
    String dateStr = NumberUtils.tranformDate(dateRight);
    String endDateStr = NumberUtils.tranformDate(dateLeft);
    String titleS = PropNames.getS("bt_ifrs_financial_position");
    // The title is only the heading followed by an empty segment. The formatted range computed
    // above is not placed in it.
    ProcessReport.printListRCap("financialPositionReport", titleS + "|",
        new FinancialPositionTableModel(dateRight, dateLeft));
  }

  /**
   * Uses the same date defaults as ifrsFinancialPosition, but builds the preceding-period model
   * and puts the "earlier - later" range in the title's second segment.
   */
  public static void ifrsFinancialPositionPreceding(String dateLeft,
      String dateRight)
  {
    Date dateL = new Date();
    SimpleDateFormat df = Utils.simpleDateFormat;

    if (dateLeft == null || dateLeft.length() == 0)
      dateLeft = df.format(dateL);
    if (dateRight == null || dateRight.length() == 0)
    {
      Date dateR = new Date(dateL.getYear() - 1, dateL.getMonth(), dateL
          .getDate());
      dateRight = df.format(dateR);
    }
    String dateStr = NumberUtils.tranformDate(dateRight);
    String endDateStr = NumberUtils.tranformDate(dateLeft);
    String titleS = PropNames.getS("bt_ifrs_financial_position_preceding");
    ProcessReport.printListRCap("financialPositionReport", titleS + "|" + dateStr + " - "
        + endDateStr, new FinancialPositionPrecedingTableModel(dateRight,
        dateLeft));
  }

  /**
   * Overload that replaces the localized heading with title whenever title is non-null. An empty
   * string therefore gives an empty heading, and only null keeps the PropNames text.
   */
  public static void ifrsFinancialPositionPreceding(String title,
      String dateLeft, String dateRight)
  {
    Date dateL = new Date();
    SimpleDateFormat df = Utils.simpleDateFormat;

    if (dateLeft == null || dateLeft.length() == 0)
      dateLeft = df.format(dateL);
    if (dateRight == null || dateRight.length() == 0)
    {
      Date dateR = new Date(dateL.getYear() - 1, dateL.getMonth(), dateL
          .getDate());
      dateRight = df.format(dateR);
    }
    String dateStr = NumberUtils.tranformDate(dateRight);
    String endDateStr = NumberUtils.tranformDate(dateLeft);
    String titleS = PropNames.getS("bt_ifrs_financial_position_preceding");
    if (title != null)
      titleS = title;
    ProcessReport.printListRCap("financialPositionReport", titleS + "|" + dateStr + " - "
        + endDateStr, new FinancialPositionPrecedingTableModel(dateRight,
        dateLeft));
  }

  /**
   * Same date defaulting as ifrsFinancialPosition. It fills the balanceSheetReportCmp template
   * from a balanceSheetTableModel that gets the earlier date, the later date and a two-space third
   * argument.
   */
  public static void ifrsChangesEquity(String dateLeft, String dateRight)
  {
    Date dateL = new Date();
    SimpleDateFormat df = Utils.simpleDateFormat;

    if (dateLeft == null || dateLeft.length() == 0)
      dateLeft = df.format(dateL);
    if (dateRight == null || dateRight.length() == 0)
    {
      Date dateR = new Date(dateL.getYear() - 1, dateL.getMonth(), dateL
          .getDate());
      dateRight = df.format(dateR);
    }
    String dateStr = NumberUtils.tranformDate(dateRight);
    String endDateStr = NumberUtils.tranformDate(dateLeft);
    String titleS = PropNames.getS("bt_ifrs_changes_equity");
    ProcessReport.printListRCap("balanceSheetReportCmp", titleS + "|" + dateStr + " - "
        + endDateStr, new balanceSheetTableModel(dateRight, dateLeft, "  "));
  }

  /**
   * Month-style date defaulting, as in printProfitLossReport. The title ends with an empty third
   * segment because this report carries no total.
   */
  public static void ifrsProfitLossReport(String dateS, String endDateS)
  {
    SimpleDateFormat df = Utils.simpleDateFormat;
    if (endDateS == null || endDateS.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      dateS = (String) dates.elementAt(0);
      endDateS = (String) dates.elementAt(1);
    }
    else
    {
      if (dateS == null || dateS.length() == 0)
      {
        dateS = CalendarUtil.getMaonthOldDate(endDateS);
      }
    }
    ComprehensiveIncomeTableModelInt comprehensiveIncomeTableModel = new ComprehensiveIncomeTableModelInt(
        dateS, endDateS);
    String dateStr = NumberUtils.tranformDate(dateS);
    String endDateStr = NumberUtils.tranformDate(endDateS);
    String titleS = PropNames.getS("bt_ifrs_profit_loss");
    ProcessReport.printListRCap("comprehensiveIncomeReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|", comprehensiveIncomeTableModel);
  }

  /**
   * Same date defaulting. Unlike the other IFRS reports, it prints through this class's
   * printListRCap rather than ProcessReport's.
   */
  public static void ifrsCashFlowReport(String dateS, String endDateS)
  {
    SimpleDateFormat df = Utils.simpleDateFormat;
    if (endDateS == null || endDateS.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      dateS = (String) dates.elementAt(0);
      endDateS = (String) dates.elementAt(1);
    }
    else
    {
      if (dateS == null || dateS.length() == 0)
      {
        dateS = CalendarUtil.getMaonthOldDate(endDateS);
      }
    }
    CashFlowTableModelIfrs cashFlowTableModel = new CashFlowTableModelIfrs(
        dateS, endDateS);
    NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
    String dateStr = NumberUtils.tranformDate(dateS);
    String endDateStr = NumberUtils.tranformDate(endDateS);
    String titleS = PropNames.getS("bt_ifrs_cash_flow");
    printListRCap("cashFlowReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|",
        cashFlowTableModel);
  }
  
  
  /**
   * Gross profit for the range. It reuses the profitLossReport template, with the model's total
   * income, in default-locale currency, as the third title segment.
   */
  public static void grpssProfitReport(String dateS, String endDateS)
  {
    SimpleDateFormat df = Utils.simpleDateFormat;
    if (endDateS == null || endDateS.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      dateS = (String) dates.elementAt(0);
      endDateS = (String) dates.elementAt(1);
    }
    else
    {
      if (dateS == null || dateS.length() == 0)
      {
        dateS = CalendarUtil.getMaonthOldDate(endDateS);
      }
    }
    GrossProfitTableModel grossProfitTableModel = new GrossProfitTableModel(dateS, endDateS);
    double totalIncome = grossProfitTableModel.totalIncome();
    NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
    String totalIncomeS = priceFormat.format(totalIncome);
    String dateStr = NumberUtils.tranformDate(dateS);
    String endDateStr = NumberUtils.tranformDate(endDateS);

    String titleS = PropNames.getS("bt_sales_gross_profit");
    ProcessReport.printListRCap("profitLossReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|" + totalIncomeS, 
        grossProfitTableModel);
  }
  
  /**
   * Builds exactly the same model and title as grpssProfitReport. Nothing in the body depends on
   * cash handling.
   */
  public static void grpssProfitReportCash(String dateS, String endDateS)
  {
    SimpleDateFormat df = Utils.simpleDateFormat;
    if (endDateS == null || endDateS.length() == 0)
    {
      Vector dates = CalendarUtil.getMonthDatesStringsA();
      dateS = (String) dates.elementAt(0);
      endDateS = (String) dates.elementAt(1);
    }
    else
    {
      if (dateS == null || dateS.length() == 0)
      {
        dateS = CalendarUtil.getMaonthOldDate(endDateS);
      }
    }
    GrossProfitTableModel grossProfitTableModel = new GrossProfitTableModel(dateS, endDateS);
    double totalIncome = grossProfitTableModel.totalIncome();
    NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
    String totalIncomeS = priceFormat.format(totalIncome);
    String dateStr = NumberUtils.tranformDate(dateS);
    String endDateStr = NumberUtils.tranformDate(endDateS);

    String titleS = PropNames.getS("bt_sales_gross_profit");
    ProcessReport.printListRCap("profitLossReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|" +  totalIncomeS,
        grossProfitTableModel);
  }

  
  /**
   * Expense totals per period, merged from four queries. Every query aliases its columns as
   * Transaction_Date and Balance_Change, so order header rows and ledger rows reach the month
   * model in the same shape. createMonthReport takes absolute values before summing, so the
   * negative ledger changes and the positive order totals add up instead of cancelling.
   */
  public static void expensesMonthReport(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_PRICE AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Purchase', 'Purchase Order' ) " +
                 " AND PROCESSING_STATE in ( 'Delivered' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    // Part-payment purchases contribute their STOCK column, not TOTAL_PRICE.
    String sql0 = " SELECT ORDER_DATE AS Transaction_Date, " +
    "STOCK AS Balance_Change  " +
    "FROM OrdHeader a " +
    "WHERE  ORDER_TYPE_QUALIFIER IN ('Purchase', 'Purchase Order' ) " +
    " AND PROCESSING_STATE in ( 'Part Payment' ) " +
    " ORDER BY ORDER_DATE DESC";

    // Ledger outflows, that is negative changes, on account 1-1600. Rows without a Transaction_ID
    // are excluded.
    String sql1 = " SELECT a.Transaction_Date, " +
                                  "a.Balance_Change  " +
                                  "FROM AccTransactionX a " +
                                  " WHERE  a.Balance_Change < 0  " +
                                  "AND (  a.Account_Number='1-1600' ) " + 
                                   " AND a.Transaction_ID IS NOT NULL " +
                                     " ORDER BY a.Transaction_Date DESC";
    // Negative changes on any account linked from AccountCash as a bank account or credit card.
    String sql2 = " SELECT a.Transaction_Date, " +
    "a.Balance_Change  " +
    "FROM AccTransactionX a , AccountCash ac " +
    " WHERE  a.Balance_Change < 0 " +
    " AND   ac.Linked_Account=a.Account_Number " +
    " AND ac.Account_Type IN ('Bank Account', 'Credit Card') " +
    " AND a.Transaction_ID IS NOT NULL " +
    " ORDER BY a.Transaction_Date DESC";
    
    // Order matters: the first query's model supplies the period labels and the report date range,
    // and each later one is added to it position by position.
    Vector<String> sqlV = new Vector<String>();
    sqlV.add(sql);
    sqlV.add(sql0);
    
    sqlV.add(sql1);
    sqlV.add(sql2);
    
    createMonthReport(sqlV, type, title, fromFinYearStart);
  }
   
  /**
   * Paid variant that uses only the two ledger queries. createMonthReport2 adds them without
   * taking absolute values, so the reported totals keep the negative sign of the outflows.
   */
  public static void expensesMonthReportPaid(int type, boolean fromFinYearStart,
      String title)
  {  
    String sql1 = " SELECT a.Transaction_Date, " +
                                  "a.Balance_Change  " +
                                  "FROM AccTransactionX a " +
                                  " WHERE  a.Balance_Change < 0  " +
                                  "AND (  a.Account_Number='1-1600' ) " + 
                                   " AND a.Transaction_ID IS NOT NULL " +
                                     " ORDER BY a.Transaction_Date DESC";
    String sql2 = " SELECT a.Transaction_Date, " +
    "a.Balance_Change  " +
    "FROM AccTransactionX a , AccountCash ac " +
    " WHERE  a.Balance_Change < 0 " +
    " AND   ac.Linked_Account=a.Account_Number " +
    " AND ac.Account_Type IN ('Bank Account', 'Credit Card') " +
    " AND a.Transaction_ID IS NOT NULL " +
    " ORDER BY a.Transaction_Date DESC";
    
    createMonthReport2(sql1, sql2, type, title, fromFinYearStart);
  }
  
  
  /**
   * Sales totals per period from order headers of type Invoice, Sale Receipt or Order in the
   * delivered, part-payment or paid states. Values are printed as the month model returns them.
   */
  public static void salesPerMonthReport(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_PRICE AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Invoice', 'Sale Receipt', 'Order') " +
                 " AND PROCESSING_STATE in ('Delivered', 'Part Payment', 'Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    createMonthReport1(sql, type, title, fromFinYearStart);
  }

  /**
   * Like salesPerMonthReport, but only for headers in the Paid state.
   */
  public static void salesPerMonthReportPaid(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_PRICE AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Invoice', 'Sale Receipt', 'Order') " +
                 " AND PROCESSING_STATE in ('Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    createMonthReport1(sql, type, title, fromFinYearStart);
  }
  
  /**
   * Purchase Order totals per period across the delivered, part-payment and paid states.
   */
  public static void stockPurchasesPerMonthReport(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_PRICE AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Purchase Order') " +
                 " AND PROCESSING_STATE in ('Delivered', 'Part Payment', 'Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
        
    createMonthReport1(sql, type, title, fromFinYearStart);
  }
  
  /**
   * Purchase Order totals per period for Paid headers only.
   */
  public static void stockPurchasesPerMonthReportPaid(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_PRICE AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Purchase Order') " +
                 " AND PROCESSING_STATE in ( 'Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    createMonthReport1(sql, type, title, fromFinYearStart);
  }
  
  /**
   * Tax side of purchases. It sums TOTAL_TAX and also admits the Bill order type, which the stock
   * purchase reports leave out.
   */
  public static void taxOnPurchasesPerMonthReport(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_TAX AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Purchase Order', 'Purchase', 'Bill' ) " +
                 " AND PROCESSING_STATE in ('Delivered', 'Part Payment', 'Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    createMonthReport1(sql, type, title, fromFinYearStart);
  }
  
  /**
   * Purchase tax per period, limited to Paid headers.
   */
  public static void taxOnPurchasesPerMonthReportPaid(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_TAX AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Purchase Order', 'Purchase', 'Bill' ) " +
                 " AND PROCESSING_STATE in ( 'Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    createMonthReport1(sql, type, title, fromFinYearStart);
  }
  
  
  
  /**
   * TOTAL_TAX of sales documents per period, over the same types and states as
   * salesPerMonthReport.
   */
  public static void salesTaxPerMonthReport(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_TAX AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Invoice', 'Sale Receipt', 'Order') " +
                 " AND PROCESSING_STATE in ('Delivered', 'Part Payment', 'Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    createMonthReport1(sql, type, title, fromFinYearStart);
  }

  /**
   * Sales tax per period for Paid headers only.
   */
  public static void salesTaxPerMonthReportPaid(int type, boolean fromFinYearStart,
      String title)
  {
    String sql = " SELECT ORDER_DATE AS Transaction_Date, " +
                 "TOTAL_TAX AS Balance_Change  " +
                 "FROM OrdHeader a " +
                 "WHERE  ORDER_TYPE_QUALIFIER IN ('Invoice', 'Sale Receipt', 'Order') " +
                 " AND PROCESSING_STATE in ( 'Paid' ) " +
                 " ORDER BY ORDER_DATE DESC";
    
    createMonthReport1(sql, type, title, fromFinYearStart);
  }

  
  /**
   * Sums STOCK per customer over the sale filter from AccountingUtils1. A null date becomes an
   * empty string before being passed on, so the filter helper must accept a missing bound. The
   * caller adds " WHERE " here because the filter text is inserted straight after FROM.
   */
  public static void payPerCustomerReport(String titleS, Date startDateD, Date endDateD)
  {
    SimpleDateFormat df = Utils.simpleDateFormat; 
    String startDate = "";
    String endDate = "";
    if(startDateD != null) startDate = df.format(startDateD);
    if(endDateD != null) endDate = df.format(endDateD);
    
    String sqlWhere = " WHERE " + AccountingUtils1.sqlSaleWhereRecord(startDate, endDate);
    
    String sql = " SELECT  SUM(STOCK) AS AMOUNT " +
    							", CUSTOMER AS CATEGORY  " +
    		"FROM OrdHeader " +
    		sqlWhere + " GROUP BY CUSTOMER  ";
    
    

    MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel =
      new MonthBalanceChangeAccReportTableModel();
    // The model is read back under the CATEGORY and TOTAL keys, and those two vectors are copied
    // unchanged into the label and value columns.
    monthBalanceAccTableModel.setupCategorySales(sql);
    Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
    Vector attr = data.get("CATEGORY");
    Vector val = data.get("TOTAL");
    
    Hashtable<String, Vector> data0 = new Hashtable<String, Vector>();
    data0.put(ATTRIBUTE, attr);
    data0.put(VALUE, val);
    
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    ProcessReport.printListRCap("monthlyListReport", titleS + "||", report2TableModel);
  }

  /**
   * Sales value per item name: each order line contributes price times quantity. The LEFT JOIN
   * joins each line to its OrdHeader row by order number, and the sale filter is applied after the
   * join.
   */
  public static void salesPrerItemReport(String titleS, Date startDateD, Date endDateD)
  {
    SimpleDateFormat df = Utils.simpleDateFormat; 
    String startDate = "";
    String endDate = "";
    if(startDateD != null) startDate = df.format(startDateD);
    if(endDateD != null) endDate = df.format(endDateD);
    
    String sqlWhere =  AccountingUtils1.sqlSaleWhereRecord(startDate, endDate);
    
    String sql = " SELECT ol.name AS CATEGORY" +
                 ", SUM  (ol.price * ol.quantity)  AS AMOUNT " 
                 +" FROM  OrderInventory ol LEFT JOIN  OrdHeader o " +
                 " ON ol.ORDER_NUMBER=o.Order_Number" +
                 " WHERE  " + sqlWhere +
                 " GROUP BY ol.name  ";
    
    MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel =
      new MonthBalanceChangeAccReportTableModel();
    monthBalanceAccTableModel.setupCategorySales(sql);
    Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
    Vector attr = data.get("CATEGORY");
    Vector val = data.get("TOTAL");
    
    Hashtable<String, Vector> data0 = new Hashtable<String, Vector>();
    data0.put(ATTRIBUTE, attr);
    data0.put(VALUE, val);
    
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    ProcessReport.printListRCap("monthlyListReport", titleS + "||", report2TableModel);
  }
  
  /**
   * Adds the summed quantity as COUNT2. setupCategorySales2 is used so that column is read, and it
   * is shown through VALUE2 in the monthlyListReport2 template.
   */
  public static void salesPrerItemReport2(String titleS, Date startDateD, Date endDateD)
  {
    SimpleDateFormat df = Utils.simpleDateFormat; 
    String startDate = "";
    String endDate = "";
    if(startDateD != null) startDate = df.format(startDateD);
    if(endDateD != null) endDate = df.format(endDateD);
    
    String sqlWhere =  AccountingUtils1.sqlSaleWhereRecord(startDate, endDate);
    
    String sql = " SELECT ol.name AS CATEGORY" +
                 ", SUM  (ol.price * ol.quantity)  AS AMOUNT, " 
                 +"SUM ( ol.quantity )  AS COUNT2 " +
                 " FROM  OrderInventory ol LEFT JOIN  OrdHeader o " +
                 " ON ol.ORDER_NUMBER=o.Order_Number" +
                 " WHERE  " + sqlWhere +
                 " GROUP BY ol.name  ";
    
    MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel =
      new MonthBalanceChangeAccReportTableModel();
    monthBalanceAccTableModel.setupCategorySales2(sql);
    Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
    Vector attr = data.get("CATEGORY");
    Vector val = data.get("TOTAL");
    Vector count = data.get("COUNT2");
    
    Hashtable<String, Vector> data0 = new Hashtable<String, Vector>();
    data0.put(ATTRIBUTE, attr);
    data0.put(VALUE, val);
    data0.put(VALUE2, count);
    
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    ProcessReport.printListRCap("monthlyListReport2", titleS + "||", report2TableModel);
  }
  
  
  /**
   * Purchase counterpart of salesPrerItemReport2. Only the WHERE text differs: it comes from
   * sqlPurchaseWhereRecord.
   */
  public static void purchasesPrerItemReport(String titleS, Date startDateD, Date endDateD)
  {
    SimpleDateFormat df = Utils.simpleDateFormat; 
    String startDate = "";
    String endDate = "";
    if(startDateD != null) startDate = df.format(startDateD);
    if(endDateD != null) endDate = df.format(endDateD);
    
    String sqlWhere =  AccountingUtils1.sqlPurchaseWhereRecord(startDate, endDate);
    
    String sql = " SELECT ol.name AS CATEGORY" +
                 ", SUM  (ol.price * ol.quantity)  AS AMOUNT, " 
                 +"SUM ( ol.quantity )  AS COUNT2 " +
                 " FROM  OrderInventory ol LEFT JOIN  OrdHeader o " +
                 " ON ol.ORDER_NUMBER=o.Order_Number" +
                 " WHERE  " + sqlWhere +
                 " GROUP BY ol.name  ";
    
    MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel =
      new MonthBalanceChangeAccReportTableModel();
    monthBalanceAccTableModel.setupCategorySales2(sql);
    Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
    Vector attr = data.get("CATEGORY");
    Vector val = data.get("TOTAL");
    Vector count = data.get("COUNT2");
    
    Hashtable<String, Vector> data0 = new Hashtable<String, Vector>();
    data0.put(ATTRIBUTE, attr);
    data0.put(VALUE, val);
    data0.put(VALUE2, count);
    
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    ProcessReport.printListRCap("monthlyListReport2", titleS + "||", report2TableModel);
  }

  /**
   * Payment amounts per payment-header name. The WHERE clause is built only when a bound exists.
   * With only a start date it becomes " WHERE  i.PAYMENT_DATE >='start'", and both bounds are
   * inclusive.
   */
  public static void expensePreCategoryReport(String titleS, Date startDateD, Date endDateD)
  {
    SimpleDateFormat df = Utils.simpleDateFormat; 
    String startDate = "";
    String endDate = "";
    if(startDateD != null) startDate = df.format(startDateD);
    if(endDateD != null) endDate = df.format(endDateD);
    
    String sqlWhere =  "";
    if(startDate.length() >0 || endDate.length() >0)
    {
    	sqlWhere =  " WHERE ";
      // flag records that a start condition was written, so the end condition is joined with AND
      // only when one is needed.
      boolean flag = false;
      if(startDate != null && startDate.length()>0) 
      {
         sqlWhere += " i.PAYMENT_DATE >='" + startDate + "'";
         flag = true;
      }
      if(endDate != null && endDate.length()>0) 
      {
        if(flag) sqlWhere += " AND ";
        sqlWhere += " i.PAYMENT_DATE <='" + endDate + "'";
      }
    } 
    
    String sql0 = " SELECT SUM(i.AMOUNT) AS AMOUNT" +
		              ",  p.NAME AS CATEGORY   " +
		              "FROM AccPaymentHeader p  " +
                  "JOIN AccPaymentItem i   " +
                  "ON  i.PAYMENT_NUMBER=p.PAYMENT_NUMBER " +
                   sqlWhere + 
                  " GROUP BY  p.NAME ";
                 
    Vector<String> sqlV = new Vector<String>();
    sqlV.add(sql0);
    
    Vector<String> attrT = new Vector<String>(); 
    Vector<String> valT = new Vector<String>();
    
    Hashtable<String, String> dataTmp = new Hashtable<String, String>();
    // Merges rows across the queries in sqlV by category. The first value for a name is stored as
    // the query returned it. A repeat is parsed, added and re-formatted with showMoney. For
    // example, 10.00 and then 5.50 for the same name are stored as the sum 15.50.
    for(int k=0; k< sqlV.size(); k++)
    {
      String sql = sqlV.get(k);
      
      MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel =
        new MonthBalanceChangeAccReportTableModel();
      monthBalanceAccTableModel.setupCategorySales(sql);
      Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
      Vector<String> attr = data.get("CATEGORY");
      Vector<String> val = data.get("TOTAL");
      for(int i=0; i< attr.size(); i++)
      {
        String attrS = attr.get(i);
        if(!attrT.contains(attrS)) attrT.add(attrS);
        String valueS = val.get(i);
        String valS = dataTmp.get(attrS);
        if(valS != null && valS.length()>0)
        {
          double valD = NumberUtils.stringToMoney(valS);
          double valueD = NumberUtils.stringToMoney(valueS);
          valD += valueD;
          valS = NumberUtils.showMoney(valD);
          dataTmp.put(attrS, valS);
        }
        else
          dataTmp.put(attrS, valueS);
      }
    }
    
    Vector<String> outV = new Vector<String>();
    outV.add(ATTRIBUTE);
    outV.add(VALUE);
    // dataTmp is a Hashtable and keeps no insertion order. Its entries are turned into ATTRIBUTE
    // and VALUE columns for the report.
    Hashtable<String, Vector> data0 = Utils.mapHashtables2(dataTmp, outV);
    
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    ProcessReport.printListRCap("monthlyListReport", titleS + "||", report2TableModel);
  }
  
  /**
   * Paid expenses per account name: debit lines on accounts numbered 5- or 6-. Transactions whose
   * credit account is 2-1500 are excluded.
   */
  public static void expensePreCategoryReportPaid(String titleS, Date startDateD, Date endDateD)
  {
    SimpleDateFormat df = Utils.simpleDateFormat; 
    String startDate = "";
    String endDate = "";
    if(startDateD != null) startDate = df.format(startDateD);
    if(endDateD != null) endDate = df.format(endDateD);
    
    String sqlWhere =  "";
    if(startDate.length() >0 || endDate.length() >0)
    {
    	// Begins with " AND " rather than " WHERE " because the query below already has a WHERE
    	// clause. The bounds apply to the transaction header's PAYMENT_DATE and are inclusive.
    	sqlWhere =  " AND ";
      boolean flag = false;
      if(startDate != null && startDate.length()>0) 
      {
         sqlWhere += " p.PAYMENT_DATE >='" + startDate + "'";
         flag = true;
      }
      if(endDate != null && endDate.length()>0) 
      {
        if(flag) sqlWhere += " AND ";
        sqlWhere += " p.PAYMENT_DATE <='" + endDate + "'";
      }
    }
    
    
    String sql1 = " SELECT SUM(i.AMOUNT) AS AMOUNT" +
    								",  i.ACCOUNT_NAME AS CATEGORY   " +
    		"FROM TransactionInfo p  " +
                  "JOIN TransactionAccInfoX i   " +
                  "ON  i.TRANSACTION_ID=p.TRANSACTION_ID " +
                  "WHERE  i.DEBIT_OR_CREDIT='Debit' " +
                  "AND ( i.ACCOUNT_NUMBER LIKE '6-%' " +
                  "OR i.ACCOUNT_NUMBER LIKE '5-%')  " +
                  "AND p.CREDIT_ACCOUNT <> '2-1500' "  
                  + sqlWhere +
                  " GROUP BY  i.ACCOUNT_NAME ";
    
    Vector<String> sqlV = new Vector<String>();
    sqlV.add(sql1);
    
    Vector<String> attrT = new Vector<String>(); 
    Vector<String> valT = new Vector<String>();
    
    Hashtable<String, String> dataTmp = new Hashtable<String, String>();
    // Same category merge as in expensePreCategoryReport. With a single query, a value is only
    // summed if the grouped result repeats a name.
    for(int k=0; k< sqlV.size(); k++)
    {
      String sql = sqlV.get(k);
      
      MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel =
        new MonthBalanceChangeAccReportTableModel();
      monthBalanceAccTableModel.setupCategorySales(sql);
      Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
      Vector<String> attr = data.get("CATEGORY");
      Vector<String> val = data.get("TOTAL");
      for(int i=0; i< attr.size(); i++)
      {
        String attrS = attr.get(i);
        if(!attrT.contains(attrS)) attrT.add(attrS);
        String valueS = val.get(i);
        String valS = dataTmp.get(attrS);
        if(valS != null && valS.length()>0)
        {
          double valD = NumberUtils.stringToMoney(valS);
          double valueD = NumberUtils.stringToMoney(valueS);
          valD += valueD;
          valS = NumberUtils.showMoney(valD);
          dataTmp.put(attrS, valS);
        }
        else
          dataTmp.put(attrS, valueS);
      }
    }
    
    Vector<String> outV = new Vector<String>();
    outV.add(ATTRIBUTE);
    outV.add(VALUE);
    Hashtable<String, Vector> data0 = Utils.mapHashtables2(dataTmp, outV);
    
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    ProcessReport.printListRCap("monthlyListReport", titleS + "||", report2TableModel);
  }
  
  /**
   * Same as expensePreCategoryReportPaid, but it keeps transactions credited to 2-1500.
   */
  public static void expensePreCategoryReportInvoice(String titleS, Date startDateD, Date endDateD)
  {
    SimpleDateFormat df = Utils.simpleDateFormat; 
    String startDate = "";
    String endDate = "";
    if(startDateD != null) startDate = df.format(startDateD);
    if(endDateD != null) endDate = df.format(endDateD);
    
    String sqlWhere =  "";
    if(startDate.length() >0 || endDate.length() >0)
    {
    	sqlWhere =  " AND ";
      boolean flag = false;
      if(startDate != null && startDate.length()>0) 
      {
         sqlWhere += " p.PAYMENT_DATE >='" + startDate + "'";
         flag = true;
      }
      if(endDate != null && endDate.length()>0) 
      {
        if(flag) sqlWhere += " AND ";
        sqlWhere += " p.PAYMENT_DATE <='" + endDate + "'";
      }
    }
    
    
    // Differs from the paid query only by the missing CREDIT_ACCOUNT exclusion.
    String sql1 = " SELECT SUM(i.AMOUNT) AS AMOUNT" +
    								",  i.ACCOUNT_NAME AS CATEGORY   " +
    		"FROM TransactionInfo p  " +
                  "JOIN TransactionAccInfoX i   " +
                  "ON  i.TRANSACTION_ID=p.TRANSACTION_ID " +
                  "WHERE  i.DEBIT_OR_CREDIT='Debit' " +
                  "AND ( i.ACCOUNT_NUMBER LIKE '6-%' " +
                  "OR i.ACCOUNT_NUMBER LIKE '5-%') "  
                  + sqlWhere +
                  " GROUP BY  i.ACCOUNT_NAME ";
    
    Vector<String> sqlV = new Vector<String>();
    sqlV.add(sql1);
    
    Vector<String> attrT = new Vector<String>(); 
    Vector<String> valT = new Vector<String>();
    
    Hashtable<String, String> dataTmp = new Hashtable<String, String>();
    for(int k=0; k< sqlV.size(); k++)
    {
      String sql = sqlV.get(k);
      
      MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel =
        new MonthBalanceChangeAccReportTableModel();
      monthBalanceAccTableModel.setupCategorySales(sql);
      Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
      Vector<String> attr = data.get("CATEGORY");
      Vector<String> val = data.get("TOTAL");
      for(int i=0; i< attr.size(); i++)
      {
        String attrS = attr.get(i);
        if(!attrT.contains(attrS)) attrT.add(attrS);
        String valueS = val.get(i);
        String valS = dataTmp.get(attrS);
        if(valS != null && valS.length()>0)
        {
          double valD = NumberUtils.stringToMoney(valS);
          double valueD = NumberUtils.stringToMoney(valueS);
          valD += valueD;
          valS = NumberUtils.showMoney(valD);
          dataTmp.put(attrS, valS);
        }
        else
          dataTmp.put(attrS, valueS);
      }
    }
    
    Vector<String> outV = new Vector<String>();
    outV.add(ATTRIBUTE);
    outV.add(VALUE);
    Hashtable<String, Vector> data0 = Utils.mapHashtables2(dataTmp, outV);
    
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    ProcessReport.printListRCap("monthlyListReport", titleS + "||", report2TableModel);
  }
  
  /**
   * Positive balance changes on accounts linked to AccountCash entries of type Bank Account,
   * grouped per period. Credit-card accounts are not included. The heading is
   * SelectReportFormA.PAYMENTS_PER_MONTH_L.
   */
  public static void paymentsMonthReport(int type, boolean fromFinYearStart)
  {
    String sql = " SELECT a.Transaction_Date, " +
                                  "a.Balance_Change  " +
                                  "FROM AccTransactionX a, AccountCash ac" +
                                  " WHERE  a.Balance_Change > 0 " +
                                  " AND ac.Linked_Account=a.Account_Number " +
                                  " AND ac.Account_Type='Bank Account' " +  
                                  " AND a.Transaction_ID IS NOT NULL " +
                                  " ORDER BY a.Transaction_Date DESC";
    
    createMonthReport1(sql, type, SelectReportFormA.PAYMENTS_PER_MONTH_L,
        fromFinYearStart);
  }
  
 
  /**
   * Opens the BAS variable dialog from the basAU package with no owner window. The date arguments
   * are not passed to it. The println traces the call on standard output.
   */
  public static void reportAustraliaBAS(Date dateStart, Date dateEnd)
  {
    System.out.println("reportAustraliaBAS");
    ReportVarDialog reportVarDialog = new ReportVarDialog(null);
    reportVarDialog.setVisible(true);
  }
  
  /**
   * The tax-return dialog is written with its full package name because the simple name
   * ReportVarDialog is already imported from basAU.
   */
  public static void reportAustraliaTaxReturn(JInternalFrame f, Date financialYear)
  {
    System.out.println("reportAustraliaTaxReturn");
    venice.report.accounting.taxAU.ReportVarDialog reportVarDialog = new venice.report.accounting.taxAU.ReportVarDialog(null);
    reportVarDialog.setVisible(true);
  }

  /**
   * Prints one row per period from getUnpaidSalePurchasesByMonth. The title's date segment is left
   * empty because the periods come from date and interval.
   */
  public static void reportUnpaidSalePurchasesByMonth(Date date,
      int dateType,  int interval, String title)
  {
    Hashtable<String, Vector> dataH = getUnpaidSalePurchasesByMonth(date, dateType, interval);
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(dataH);
    ProcessReport.printListRCap("monthlyListReport", title + "||", report2TableModel);
  }
  
  
  /**
   * Paid counterpart of reportUnpaidSalePurchasesByMonth, using getPaidSalePurchasesByMonth.
   */
  public static void reportPaidSalePurchasesByMonth(Date date,
      int dateType,  int interval, String title)
  {
    Hashtable<String, Vector> dataH = getPaidSalePurchasesByMonth(date, dateType, interval);
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(dataH);
    ProcessReport.printListRCap("monthlyListReport", title + "||", report2TableModel);
  }
  
  
  /**
   * Splits a span into sz periods and totals paid amounts per period. interval 4 gives four
   * quarters from the first day of the year, labelled by month abbreviation. 3 gives seven days
   * from the week's first day, labelled by weekday. 2 gives 30 days from the first of the month,
   * labelled by day number. Any other value gives twelve months from the first day of the year.
   */
  public static Hashtable<String, Vector> getPaidSalePurchasesByMonth(Date date, int dateType, int interval)
  {
    ArrayList<HashMap<String, String>> out = new ArrayList<HashMap<String, String>>();
    // A null date leaves the Calendar at the current time. Setting day fields keeps the time of
    // day, so period bounds carry that time.
    Calendar calendar = Calendar.getInstance(Locale.US);
    if(date != null) calendar.setTime(date);

    SimpleDateFormat df = Utils.simpleDateFormat;
    SimpleDateFormat df1 = new SimpleDateFormat("MMM");
    int sz = 12;
    int add = Calendar.MONTH;
    int addInt = 1;
    switch(interval)
    {
      case 4: 
        df1 = new SimpleDateFormat("MMM");      
        sz = 4;
        add = Calendar.MONTH;
        addInt = 3;
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        break;
      case 3: 
        df1 = new SimpleDateFormat("E");       
        sz = 7;
        // In Locale.US, day 1 of the week is Sunday, so this moves to the Sunday that starts the
        // current week.
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        add = Calendar.DAY_OF_YEAR;
        addInt = 1;
        break;
      case 2: 
        df1 = new SimpleDateFormat("dd");
        // Thirty one-day steps from the first of the month: a 31-day month loses its last day, and
        // a shorter month's periods run into the next month.
        sz = 30;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        add = Calendar.DAY_OF_YEAR;
        addInt = 1;
        break;
      default:
        df1 = new SimpleDateFormat("MMM");      
        sz = 12;
        add = Calendar.MONTH;
        addInt = 1;
        calendar.set(Calendar.DAY_OF_YEAR, 1);
    }
    HashMap<String, String> entry = new HashMap<String, String>();
    String totalS = "0.00";
    String countS = "0";
    // Each period runs from its start to the next period's start, and the query filters are
    // start-inclusive and end-exclusive. Example with interval 4: the bounds are 1 Jan to 1 Apr,
    // then 1 Apr to 1 Jul, and so on, labelled Jan, Apr, Jul, Oct.
    for(int i=0; i<sz; i++)
    {
      Date dateStart =  calendar.getTime();
      // Advancing the same Calendar makes this period's end the next iteration's start, so periods
      // neither overlap nor leave gaps.
      calendar.add(add, addInt);
      Date dateEnd = calendar.getTime();
      String dateStartS = df.format(dateStart);
      String dateEndS = df.format(dateEnd);
      Hashtable<String, String> dataH = null;
      switch(dateType)
      {
        case PURCHASE:
          dataH = getPaidPurchases(dateStartS, dateEndS);
          break;
        default:
          dataH = getPaidSales(dateStartS, dateEndS);
      }
      // A blank or missing total is shown as 0, so every period keeps a row even when no orders
      // fall in it.
      String total = dataH.get("total");      
      if(total == null || total.length() == 0) 
      {
        total = "0";
      } 
      
      entry = new HashMap<String, String>();
      entry.put(ATTRIBUTE, df1.format(dateStart));
      entry.put(VALUE, total);
      totalS = NumberUtils.addMoney(totalS, total);
      out.add(entry);
    }
    
    Vector<String> inV = new Vector<String>();
    inV.add(ATTRIBUTE);
    inV.add(VALUE);
    Vector<String> outV = new Vector<String>();
    outV.add(ATTRIBUTE);
    outV.add(VALUE);
    // The per-period row maps are converted into column vectors. The same key list is given as
    // input and output names, so the columns stay ATTRIBUTE and VALUE.
    Hashtable<String, Vector> outH = Utils.mapHashtables(out, inV, outV);
    return outH;
  }
  
  /**
   * Same period walk as getPaidSalePurchasesByMonth. Each value comes from getUnpaidSales or
   * getUnpaidPurchases, which combine the TOTAL_PRICE sum with the STOCK sum for headers due in
   * that period.
   */
  public static Hashtable<String, Vector> getUnpaidSalePurchasesByMonth(Date date, int dateType, int interval)
  {
    ArrayList<HashMap<String, String>> out = new ArrayList<HashMap<String, String>>();
    Calendar calendar = Calendar.getInstance(Locale.US);
    if(date != null) calendar.setTime(date);

    SimpleDateFormat df = Utils.simpleDateFormat;
    SimpleDateFormat df1 = new SimpleDateFormat("MMM");
    int sz = 12;
    int add = Calendar.MONTH;
    int addInt = 1;
    switch(interval)
    {
      case 4: 
        df1 = new SimpleDateFormat("MMM");      
        sz = 4;
        add = Calendar.MONTH;
        addInt = 3;
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        break;
      case 3: 
        df1 = new SimpleDateFormat("E");       
        sz = 7;
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        add = Calendar.DAY_OF_YEAR;
        addInt = 1;
        break;
      case 2: 
        df1 = new SimpleDateFormat("dd");
        sz = 30;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        add = Calendar.DAY_OF_YEAR;
        addInt = 1;
        break;
      default:
        df1 = new SimpleDateFormat("MMM");      
        sz = 12;
        add = Calendar.MONTH;
        addInt = 1;
        calendar.set(Calendar.DAY_OF_YEAR, 1);
    }
    HashMap<String, String> entry = new HashMap<String, String>();
    String totalS = "0.00";
    String countS = "0";
    for(int i=0; i<sz; i++)
    {
      Date dateStart =  calendar.getTime();
      calendar.add(add, addInt);
      Date dateEnd = calendar.getTime();
      String dateStartS = df.format(dateStart);
      String dateEndS = df.format(dateEnd);
  
      Hashtable<String, String> dataH = null;
      switch(dateType)
      {
        case PURCHASE:
          dataH = getUnpaidPurchases(dateStartS, dateEndS);
          break;
        default:
          dataH = getUnpaidSales(dateStartS, dateEndS);
      }
      String total = dataH.get("total");
      if(total == null || total.length() == 0) 
      {
        total = "0";
      } 
     
      entry = new HashMap<String, String>();
      entry.put(ATTRIBUTE, df1.format(dateStart));
      entry.put(VALUE, total);
      totalS = NumberUtils.addMoney(totalS, total);
      out.add(entry);
    }
    
    Vector<String> inV = new Vector<String>();
    inV.add(ATTRIBUTE);
    inV.add(VALUE);
    Vector<String> outV = new Vector<String>();
    outV.add(ATTRIBUTE);
    outV.add(VALUE);
    Hashtable<String, Vector> outH = Utils.mapHashtables(out, inV, outV);
    return outH;    
  }
  
  /**
   * Both sums cover delivered invoices whose PAYMENT_DUE_DATE falls in [start, end). The result is
   * NumberUtils.subtractMoney applied to the TOTAL_PRICE sum and the STOCK sum, stored under
   * "total".
   */
  static Hashtable<String, String> getUnpaidSales(String dateStartS, String dateEndS)
  {
    Hashtable<String, String> entryS = getTotalSalesA(dateStartS, dateEndS);
    String dataS = entryS.get("total");

    Hashtable<String, String> entryP = getTotalPaymentsA(dateStartS, dateEndS);
    String dataP = entryP.get("total");

    String total = NumberUtils.subtractMoney(dataS, dataP);
    
    Hashtable<String, String> out = new Hashtable<String, String>();
    out.put("total", total);
    return out;
  }
  
  /**
   * Purchase counterpart of getUnpaidSales, using the Purchase and Purchase Order filters.
   */
  static Hashtable<String, String> getUnpaidPurchases(String dateStartS, String dateEndS)
  {
    Hashtable<String, String> entryS = getTotalPurchasesA(dateStartS, dateEndS);
    String dataS = entryS.get("total");

    Hashtable<String, String> entryP = getTotalPurchasePaymentsA(dateStartS, dateEndS);
    String dataP = entryP.get("total");
    
    String total = NumberUtils.subtractMoney(dataS, dataP);
    
    Hashtable<String, String> out = new Hashtable<String, String>();
    out.put("total", total);
    return out;
  }
  
  
  /**
   * Returns only the STOCK sum of delivered invoices due in the period.
   */
  static Hashtable<String, String> getPaidSales(String dateStartS, String dateEndS)
  {
    Hashtable<String, String> entryP = getTotalPaymentsA(dateStartS, dateEndS);
    String dataP = entryP.get("total");

    Hashtable<String, String> out = new Hashtable<String, String>();
    out.put("total", dataP);
    return out;
  }
  
  /**
   * Returns only the STOCK sum of delivered purchases due in the period.
   */
  static Hashtable<String, String> getPaidPurchases(String dateStartS, String dateEndS)
  {
    Hashtable<String, String> entryP = getTotalPurchasePaymentsA(dateStartS, dateEndS);
    String dataP = entryP.get("total");

    Hashtable<String, String> out = new Hashtable<String, String>();
    out.put("total", dataP);
    return out;
  }
  
  
  static Hashtable<String, String> getTotalPurchasesA(String dateStartS, String dateEndS)
  {
   return  getTotalSalePurchasesA(purchaseSQL, dateStartS, dateEndS);  
  }  
  
  static Hashtable<String, String> getTotalSalesA(String dateStartS, String dateEndS)
  {
   return  getTotalSalePurchasesA(saleSQL, dateStartS, dateEndS);  
  }
  
  /**
   * Appends a half-open due-date range to the given filter, for example saleSQL + " AND
   * PAYMENT_DUE_DATE<'end' AND PAYMENT_DUE_DATE>='start'". It then sums TOTAL_PRICE. The " AND "
   * is added only for a non-empty filter, so an empty one still yields valid SQL.
   */
  static Hashtable<String, String>  getTotalSalePurchasesA(String sql, String dateStartS, String dateEndS)
  {
    String sqlWhere = sql;
    if(sqlWhere.length() > 0) sqlWhere += " AND ";
    sqlWhere += "PAYMENT_DUE_DATE" + "<'" + dateEndS + "'";
    sqlWhere += " AND " + "PAYMENT_DUE_DATE" + ">='" + dateStartS + "'";
    String sql0 = "SELECT SUM(" + "TOTAL_PRICE" + ") AS total  " +
                 "FROM " + "OrdHeader" + "  " +
                 "WHERE " + sqlWhere;
   
    Hashtable<String, String> data = new Hashtable<String, String>();
    // Seeds the "total" key, which matches the SQL alias, before selectUnique fills the map.
    data.put("total", new String());
    // This path calls getInstance with no argument, while the payments path passes Utils.dbName.
    UseDB.getInstance();
    UseDB.selectUnique(sql0, data);
    return data;  
  }
  
  static Hashtable<String, String> getTotalPaymentsA(String dateStartS, String dateEndS)
  {
    String sql  = saleSQLo;
   return  getTotalSalePurchasePaymentsA(sql, dateStartS, dateEndS);  
  }
  
  static Hashtable<String, String>  getTotalPurchasePaymentsA(String dateStartS, String dateEndS)
  {
    String sql  = purchaseSQLo;
    return  getTotalSalePurchasePaymentsA(sql, dateStartS, dateEndS);  
  }
  
  /**
   * Sums the STOCK column of headers aliased o, due before the end date. Unlike
   * getTotalSalePurchasesA, the lower bound is added only when a start date is given. Without one,
   * every matching header due before the end date counts.
   */
  static Hashtable<String, String>  getTotalSalePurchasePaymentsA(String sql, String dateStartS, String dateEndS)
  {
    String sql11 = sql;
    sql11 +=  "  AND  o." + "PAYMENT_DUE_DATE" + "<'" + dateEndS + "'";
    
    if(dateStartS != null && dateStartS.length() > 0)
    {
    sql11 +=  " AND o." + "PAYMENT_DUE_DATE" + ">='" + dateStartS + "'";
    }
    String sql1 = "SELECT  SUM(o.STOCK) AS total   FROM " +
                 "OrdHeader" + " o WHERE " + sql11;
 
    Hashtable<String, String> data = new Hashtable<String, String>();
    data.put("total", new String());
    UseDB.getInstance(Utils.dbName);
    UseDB.selectUnique(sql1, data);
    return data;  
  }
  
  
  
 
  /**
   * Runs two queries through separately configured month models and adds their balances period by
   * period. The first model supplies the full-month labels ("MMMM") and the report's start and end
   * dates. type 4 selects setupTheData4, and any other value setupTheData12.
   */
  static void createMonthReport2(String sql, String sql2,
      int type, String titleS,
      boolean fromFinYearStart)      
  {
    MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel = 
      new MonthBalanceChangeAccReportTableModel();
    monthBalanceAccTableModel.setSimpleDateFormat(new SimpleDateFormat("MMMM"));
    monthBalanceAccTableModel.setFromFinYearStart(fromFinYearStart);
    
    switch(type)
    {         
      case 4: 
        monthBalanceAccTableModel.setupTheData4(sql);
        break;
      default:
        monthBalanceAccTableModel.setupTheData12(sql);
    }
    
    MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel2 = 
      new MonthBalanceChangeAccReportTableModel();
      monthBalanceAccTableModel2.setSimpleDateFormat(new SimpleDateFormat("MMMM"));
      monthBalanceAccTableModel2.setFromFinYearStart(fromFinYearStart);   
      switch(type)
      {       
        case 4: 
          monthBalanceAccTableModel2.setupTheData4(sql2);
          break;
        default:
          monthBalanceAccTableModel2.setupTheData12(sql2);
      }
      
    
    Hashtable<String, Vector> data2 = monthBalanceAccTableModel2.getDtaList();
    
    Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
    Vector attr = data.get("Transaction_Date");
    Vector<String> val = data.get("Balance");
    
    Vector<String> val2 = data2.get("Balance");
    
    Vector<String> total = new Vector<String>(); 
    // Using the shorter list keeps elementAt within both lists. If the counts differ, the extra
    // periods of the longer one are dropped.
    int sz = Math.min(val.size(), val2.size());
    for(int i=0; i< sz; i++)
    {
      String valS = val.elementAt(i);
      String val2S = val2.elementAt(i);
      double valD = NumberUtils.stringToMoney(valS);
      double val2D = NumberUtils.stringToMoney(val2S);
      valD += val2D;
      String totalS = NumberUtils.showMoney(valD);
      total.add(totalS);            
    }
    
    Hashtable<String, Vector> data0 = new Hashtable<String, Vector>();
    data0.put("attribute", attr);
    data0.put("value", total);
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    Date startDate = monthBalanceAccTableModel.getStartDate();
    Date endDate = monthBalanceAccTableModel.getEndDate();
    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
    // With fromFinYearStart the title range shows years only. Otherwise it shows day.month.year.
    if (fromFinYearStart)
    {
      df = new SimpleDateFormat("yyyy");
    }
    String dateStr = df.format(startDate);
    String endDateStr = df.format(endDate);
        
    ProcessReport.printListRCap("monthlyListReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|", report2TableModel);
  }
  
  
  /**
   * Generalizes createMonthReport2 to any number of queries, but takes the absolute value of each
   * period balance before adding. Example: balances of -120.00 and 80.00 in the same period give
   * 200.00. Each later query must yield no more periods than the first, because its rows are
   * matched to the first model's rows by index.
   */
  static void createMonthReport(Vector<String> sqlV, int type, String titleS,
                                    boolean fromFinYearStart)
  {
    
    Vector<MonthBalanceChangeAccReportTableModel> monthBalanceAccTableModelV = 
      new Vector<MonthBalanceChangeAccReportTableModel>();
    
    for(String sql : sqlV)
    {
      MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel = 
        new MonthBalanceChangeAccReportTableModel();
      monthBalanceAccTableModel.setSimpleDateFormat(new SimpleDateFormat("MMMM"));
      monthBalanceAccTableModel.setFromFinYearStart(fromFinYearStart);
      
      switch(type)
      {         
        case 4: 
          monthBalanceAccTableModel.setupTheData4(sql);
          break;
        default:
          monthBalanceAccTableModel.setupTheData12(sql);
      }
      monthBalanceAccTableModelV.add(monthBalanceAccTableModel);
    }
    
    Vector<String> total = new Vector<String>();
    Vector<String> attr = new Vector<String>();
    
   
    // These placeholders are replaced by the first model's dates. They remain the current time
    // only if sqlV is empty.
    Date startDate = new Date();
    Date endDate = new Date();
    
    for(int k=0; k<monthBalanceAccTableModelV.size(); k++)
    {
      MonthBalanceChangeAccReportTableModel  monthBalanceAccTableModel = 
        monthBalanceAccTableModelV.get(k);
    
      Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
      Vector<String> val = data.get("Balance");
      
      int sz = val.size();
      // The first model sets the labels, the date range and the starting totals. Later models only
      // add to those totals.
      if(k==0)
      {
        attr = data.get("Transaction_Date");
        
        startDate = monthBalanceAccTableModel.getStartDate();
        endDate = monthBalanceAccTableModel.getEndDate();
          
        for(int i=0; i< sz; i++)
        {
          String valS = val.elementAt(i);
          double valD = NumberUtils.stringToMoney(valS);
          valD = java.lang.Math.abs(valD);
          String totalS = NumberUtils.showMoney(valD);
          total.add(totalS);            
        }
      }
      else
      {
          for(int i=0; i< sz; i++)
          {
            String valS = val.elementAt(i);
            double valD = NumberUtils.stringToMoney(valS);
            valD = java.lang.Math.abs(valD);
            String totalS = NumberUtils.showMoney(valD);
            String totalST = total.get(i);
            double totalSD = NumberUtils.stringToMoney(totalS);
            double totalSDT = NumberUtils.stringToMoney(totalST);
            totalSD += totalSDT;
            totalS = NumberUtils.showMoney(totalSD);
            // Removing and then inserting at i replaces the running total in place, so positions
            // stay aligned with the labels.
            total.remove(i);     
            total.add(i, totalS);
          }
      }
    }
    
    Hashtable<String, Vector> data0 = new Hashtable<String, Vector>();
    data0.put("attribute", attr);
    data0.put("value", total);
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
    if (fromFinYearStart)
    {
      df = new SimpleDateFormat("yyyy");
    }
    String dateStr = df.format(startDate);
    String endDateStr = df.format(endDate);
        
    ProcessReport.printListRCap("monthlyListReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|", report2TableModel);
  }
  
  /**
   * Single-query monthly report. Labels are "yyyy / MMMM", and balances are passed through
   * unchanged, so their sign is kept.
   */
  static void createMonthReport1(String sql, int type, String titleS,
                            boolean fromFinYearStart)
  {
      
    MonthBalanceChangeAccReportTableModel monthBalanceAccTableModel = 
      new MonthBalanceChangeAccReportTableModel();
    monthBalanceAccTableModel.setSimpleDateFormat(new SimpleDateFormat("yyyy / MMMM"));
    monthBalanceAccTableModel.setFromFinYearStart(fromFinYearStart);
    
    switch(type)
    {         
      case 4: 
        monthBalanceAccTableModel.setupTheData4(sql);
        break;
      default:
        monthBalanceAccTableModel.setupTheData12(sql);
    }
    
    Hashtable<String, Vector> data = monthBalanceAccTableModel.getDtaList();
    Vector attr = data.get("Transaction_Date");
    Vector val = data.get("Balance");
    
    Hashtable<String, Vector> data0 = new Hashtable<String, Vector>();
    data0.put("attribute", attr);
    data0.put("value", val);
    Report2TableModel report2TableModel = new Report2TableModel();
    report2TableModel.setDtaList(data0);
    
    Date startDate = monthBalanceAccTableModel.getStartDate();
    Date endDate = monthBalanceAccTableModel.getEndDate();
    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
    if (fromFinYearStart)
    {
      df = new SimpleDateFormat("yyyy");
    }
    String dateStr = df.format(startDate);
    String endDateStr = df.format(endDate);
        
    ProcessReport.printListRCap("monthlyListReport", titleS + "|" + dateStr + " - "
        + endDateStr + "|", report2TableModel);
  }
  

  /**
   * Fills in a zero stored price or cost from an order's lines, unless the inventory setting is
   * standard cost. A line with no matching stock record creates one when it has a name and a
   * price. A line priced at zero is skipped. Stored values that are already non-zero are left as
   * they are.
   */
  public static void updateStockZeroPriceWeighetedAverage(Order order)
  {
    String inventoryCostProcessingS = ConfigureAttr.readSetting(AccountingUtils.INVENTORY_PROCESSING);
    if(inventoryCostProcessingS.equals(AccountingUtils.INVENTORY_STANDARD_COST) ) return; 
    
    String orderType = order.getOrderType();
    String status = order.getStatus();
    
    boolean isSale = order.isSale();
    
    Vector<OrderLine> orederLines = order.getOrderLines();
    for(OrderLine orderLine : orederLines)
    {
      String inventoryId = orderLine.getProductId();
      String price = orderLine.getPrice();
      String quantity = orderLine.getQuantity();
      String name = orderLine.getName();
      
      Hashtable<String, String> stock = null;
      if(inventoryId != null && inventoryId.length() > 0)
      {
        stock = StockTableModel.getStockRecord(inventoryId);
      }
      
      // Lines without a stock record never reach the price and cost checks below. After a record
      // is created, the line is saved again if it carries a product id.
      if(stock == null)
      {
        if(name != null && name.length() > 0)
        {
        if(price != null && price.length() > 0)
        {
          StockTableModel.createStockRecord(name, price, isSale);
          if(inventoryId != null && inventoryId.length() > 0)
          {
            orderLine.setProductId(inventoryId);
            orderLine.saveToDB();
          }
        }//price != null && price.length() > 0
        }//name != null && name.length() > 0
        continue;
      }
      
      
      double stockPriceOD;
      String stockPriceO = "0";
      double priceD = NumberUtils.stringToMoney(price);
      if(priceD == 0) continue;
      
      // A sale order fills the stock's selling Price. Any other order fills its Cost. In both
      // cases the field is written only while its current value parses to zero.
      if(isSale)
      {
        stockPriceO = stock.get("Price");
        stockPriceOD = NumberUtils.stringToMoney(stockPriceO);
        if(stockPriceOD == 0)
        {
          StockTableModel.updateStockPrice(inventoryId, price);
        }
      }
      else
      {
        stockPriceO = stock.get("Cost");
        stockPriceOD = NumberUtils.stringToMoney(stockPriceO);
        if(stockPriceOD == 0)
        {
          StockTableModel.updateStockCost(inventoryId, price);
        }
      }
    }    
}
  
  /**
   * Runs only for "Purchase Order" orders, and only for lines whose product has both a stock
   * record and a stock-item record. When the stored cost differs from the line price, the new cost
   * is the weighted average of the QUANTITY_TOTAL quantity at the old cost and the line quantity
   * at the line price. Example: 10 at 5.00 plus 30 at 7.00 gives (50 + 210) / 40 = 6.50.
   */
  public static void updateStockCostsWeighetedAverage(Order order)
  {   
    String inventoryCostProcessingS = ConfigureAttr.readSetting(AccountingUtils.INVENTORY_PROCESSING);
    if(inventoryCostProcessingS.equals(AccountingUtils.INVENTORY_STANDARD_COST) ) return;
    
    String orderType = order.getOrderType();
    if(orderType != null && orderType.equals("Purchase Order") )
    {
		Vector<OrderLine> orederLines = order.getOrderLines();
		for(OrderLine orderLine : orederLines)
		{
		  String inventoryId = orderLine.getProductId();
		  String price = orderLine.getPrice();
		  String quantity = orderLine.getQuantity();
		  String name = orderLine.getName();
		  
		  Hashtable<String, String> stock = null;
		  Hashtable<String, String> stockItem = null;
		  if(inventoryId != null && inventoryId.length() > 0)
		  {
		    stock = StockTableModel.getStockRecord(inventoryId);
		    stockItem = StockTableModel.getStockItemRecord(inventoryId);
		  }
		  
		  if(stock == null || stockItem == null ) continue;
		  
		  String cost = stock.get("Cost");
		  String amount = stockItem.get("QUANTITY_TOTAL");
		  
		  double costD = NumberUtils.stringToMoney(cost);
		  double priceD = NumberUtils.stringToMoney(price);
		  // An equal price leaves the average unchanged, so the update is skipped.
		  if(costD != priceD)
		  {
		    double quantityD = NumberUtils.stringToMoney(quantity);
		    double amountD = NumberUtils.stringToMoney(amount);
		    
		    // weighted average of the stock on hand and the newly purchased quantity
		    double newCostD = (amountD*costD + quantityD*priceD)/(amountD + quantityD);
		    String newCost = NumberUtils.showAbsMoney(newCostD);
		    StockTableModel.updateStockCost(inventoryId, newCost);
		  }
		}
    }
	}
}
