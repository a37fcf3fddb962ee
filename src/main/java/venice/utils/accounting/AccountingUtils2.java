/*
 * Computes payroll tax, deduction and superannuation amounts from a bracket table, converts salary
 * amounts to daily or hourly rates, and derives account balances and profit figures from the
 * AccountInfo and AccTransactionX tables. The payroll methods read the table through
 * PayrollTaxTableModel as parallel column Vectors, group rows by type into threshold-to-percentage
 * maps, order them with sortHash and price them with calculateValues, then scale the yearly
 * figures down to one payment. The balance methods build SQL text, have UseDB fill Hashtables
 * keyed by column name, and fold those columns into money strings through NumberUtils. The
 * year-end methods post journal records through TransactionUtils and write TransactionInfo rows
 * through ConfigureAttr.
 */
package venice.utils.accounting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.AccountInfoTableModel;
import venice.view.accounting.PayrollTaxTableModel;
import venice.view.accounting.TransactionsTableModel;
import venice.view.accounting.accPayroll.PaymentsDetails;

/**
 * Holds only static methods and two string constants, so it keeps no state of its own; the state
 * it reads and writes lives in the database behind UseDB and in the static table models it calls.
 */
public class AccountingUtils2 {
  /**
   * Labels for the two sides of a transaction, matching the Debit_or_Credit values that
   * accountIncrements compares against.
   */
  public static final String TYPE_DEBIT  = "Debit";
  public static final String TYPE_CREDIT = "Credit";


    /**
     * Returns one payment's TAX, SUPER and deduction amounts for a daily rate: the rate is
     * annualised over the working days, each bracket set is priced on that yearly figure, and
     * every result is multiplied by payAmount over the yearly base. Deductions come back under one
     * DEDUCTION key when fewer than two deduction names exist, otherwise as one DEDUCTION|name key
     * per name. Example: 200 a day over 250 days gives 50000; with payAmount 1000 the ratio is
     * 0.02, so a yearly tax of 8000 is returned as 160.
     */
    public static Hashtable<String, Double> calculatePayrollPayments(double dailyAmount, double payAmount, boolean superIncluded) {
      int daysPerYear = PaymentsDetails.getWorkingDaysPerYear();
      double totalAmount = dailyAmount * daysPerYear;

      Hashtable<String, Double> out = new Hashtable();
      // The table comes back as column name to Vector of cell strings, and the TAX_TYPE, TAX_NAME,
      // THRESHOLD and PERCENTAGE Vectors are read as parallel arrays indexed by row number.
      Hashtable<String, Vector<String>> taxes = PayrollTaxTableModel.getTheData();
      Vector<String> taxNames = new Vector(taxes.keySet());
      Vector<String> types = taxes.get("TAX_TYPE");
      Vector<String> captions = taxes.get("TAX_NAME");
      Vector<String> tresholds = taxes.get("THRESHOLD");
      Vector<String> percentage = taxes.get("PERCENTAGE");
      String typeS = null;
      String name = null;


      Vector<String> taxTypes = new Vector();
      for (String entry : captions) {
        if (taxTypes.contains(entry)) {
          continue;
        }
        taxTypes.add(entry);
      }

      double taxD = 0;
      double deductionD = 0;
      double superD = 0;

      // The *V0 tables map a tax name to its bracket map. taxV and superV are single maps shared
      // by every TAX or SUPER row, so all such rows merge into one bracket set, while deductionV
      // is replaced for each DEDUCTION row, so each deduction name holds only the bracket of its
      // own row.
      Hashtable<String, LinkedHashMap<String, String>> taxV0 = new Hashtable();
      Hashtable<String, LinkedHashMap<String, String>> deductionV0 = new Hashtable();
      Hashtable<String, LinkedHashMap<String, String>> superV0 = new Hashtable();
      LinkedHashMap<String, String> taxV = new LinkedHashMap();
      LinkedHashMap<String, String> deductionV = new LinkedHashMap();
      LinkedHashMap<String, String> superV = new LinkedHashMap();

      //Create hashes or add items to old
      for (int i = 0; i < types.size(); i++) {
        typeS = types.get(i);
        name = captions.get(i);

        // A row whose type is none of TAX, DEDUCTION or SUPER is ignored; a null type cell would
        // throw here.
        if (typeS.equals("TAX")) {
          // The threshold string is the map key, so a second row of the same type with an
          // identical threshold string replaces the first row's percentage.
          taxV.put(tresholds.get(i), percentage.get(i));
          taxV0.put(name, taxV);
        }
        else if (typeS.equals("DEDUCTION")) {
          deductionV = new LinkedHashMap();
          deductionV.put(tresholds.get(i), percentage.get(i));
          deductionV0.put(name, deductionV);
        }
        else if (typeS.equals("SUPER")) {
          superV.put(tresholds.get(i), percentage.get(i));
          superV0.put(name, superV);
        }
      }
      // calculateValues walks keys in insertion order and needs ascending thresholds, while table
      // rows may come in any order; after this step deductionV is the sorted map of the last
      // DEDUCTION row read, or empty when there is none.
      taxV      = sortHash(taxV);
      deductionV = sortHash(deductionV);
      superV    = sortHash(superV);


      //Calculate values for tax deduction and super
      Hashtable<String, Double> deductionHD = new Hashtable();
      double ratioD = 0;


      // Super is priced on the full yearly amount before tax, since with superIncluded set the tax
      // base is derived from it.
      superD = calculateValues(superV, totalAmount);

      ratioD = 0;
      // With a zero yearly amount the ratio stays 0, so all returned amounts are 0 instead of the
      // division producing infinity or NaN.
      if (totalAmount != 0) {
        ratioD = payAmount / totalAmount;
      }

        // The number of distinct deduction names decides whether deductions are returned as one
        // total or one value per name.
        Vector deductionsN = new Vector(deductionV0.keySet());
        int deductionsSz = deductionsN.size();

      // When the yearly amount already contains super, tax and deductions are priced on the amount
      // less super, and the ratio is rebased on that smaller figure. Example: 50000 with 5000
      // super gives a base of 45000, and payAmount 900 gives a ratio of 0.02.
      if (superIncluded) {
        double totalAmount0 = totalAmount - superD;

        taxD = calculateValues(taxV, totalAmount0);

        if (totalAmount0 != 0) {
          ratioD = payAmount / totalAmount0;
        }

        if (deductionsSz < 2) {
          deductionD = calculateValues(deductionV, totalAmount0);
        }
        else {
          // The three-argument calculateValues returns one value per deduction name and has
          // already multiplied each by ratioD.
          deductionHD = calculateValues(deductionV0, totalAmount0, ratioD);
        }

      } else {
        taxD = calculateValues(taxV, totalAmount);

        if (deductionsN.size() < 2) {
          deductionD = calculateValues(deductionV, totalAmount);
        }
        else {
          deductionHD = calculateValues(deductionV0, totalAmount, ratioD);
        }
      }

      // Only the three scalar totals are scaled here; the per-name deduction values in deductionHD
      // were scaled inside calculateValues and must not be scaled again.
      taxD       = taxD      * ratioD;
      deductionD = deductionD * ratioD;
      superD     = superD    * ratioD;

      out.put("TAX"        , taxD);
      // Each per-name key is the prefix DEDUCTION| followed by the tax name, so callers can tell
      // them apart from the TAX and SUPER keys.
      if (deductionsN.size() >= 2) {
        Vector<String> deductionHDK = new Vector(deductionHD.keySet());
        for (int i = 0; i < deductionHDK.size(); i++) {
          String key = deductionHDK.get(i);
          Double val = deductionHD.get(key);
          name = "DEDUCTION|" + key;
          out.put(name, val);
        }
      }
      else {
        out.put("DEDUCTION", deductionD);
      }
      out.put("SUPER", superD);

      return out;
    }

    /**
     * Does the same pricing as calculatePayrollPayments but merges every DEDUCTION row into one
     * bracket map, so the result holds exactly the three keys TAX, DEDUCTION and SUPER whatever
     * the number of deduction names.
     */
    public static Hashtable<String, Double> calculatePayrollPaymentsA(double dailyAmount, double payAmount, boolean superIncluded) {
      int daysPerYear = PaymentsDetails.getWorkingDaysPerYear();
      double totalAmount = dailyAmount * daysPerYear;

      Hashtable<String, Double> out = new Hashtable();
      Hashtable<String, Vector<String>> taxes = PayrollTaxTableModel.getTheData();
      Vector<String> taxNames = new Vector(taxes.keySet());
      Vector<String> types = taxes.get("TAX_TYPE");
      Vector<String> captions = taxes.get("TAX_NAME");
      Vector<String> tresholds = taxes.get("THRESHOLD");
      Vector<String> percentage = taxes.get("PERCENTAGE");
      String typeS = null;
      String name = null;


      Vector<String> taxTypes = new Vector();
      for (String entry : captions) {
        if (taxTypes.contains(entry)) {
          continue;
        }
        taxTypes.add(entry);
      }

      double taxD = 0;
      double deductionD = 0;
      double superD = 0;
      LinkedHashMap<String, String> taxV = new LinkedHashMap();
      LinkedHashMap<String, String> deductionV = new LinkedHashMap();
      LinkedHashMap<String, String> superV = new LinkedHashMap();

      //Create hashes or add items to old
      for (int i = 0; i < types.size(); i++) {
        typeS = types.get(i);
        name = captions.get(i);
        // Rows are split only by type here; TAX_NAME plays no part in the grouping.
        if (typeS.equals("TAX")) {
          taxV.put(tresholds.get(i), percentage.get(i));
        } else if (typeS.equals("DEDUCTION")) {
          deductionV.put(tresholds.get(i), percentage.get(i));
        } else if (typeS.equals("SUPER")) {
          superV.put(tresholds.get(i), percentage.get(i));
        }
      }
      taxV      = sortHash(taxV);
      deductionV = sortHash(deductionV);
      superV    = sortHash(superV);


      //Calculate values for tax deduction and super
        Hashtable<String, Double> deductionHD = new Hashtable();
      double ratioD = 0;


      superD = calculateValues(superV, totalAmount);

      ratioD = 0;
      if (totalAmount != 0) {
        ratioD = payAmount / totalAmount;
      }


      // Same rebasing as the daily version: with super included, tax and deductions use the yearly
      // amount less super and the ratio uses that smaller base.
      if (superIncluded) {
        double totalAmount0 = totalAmount - superD;

        taxD = calculateValues(taxV, totalAmount0);

        if (totalAmount0 != 0) {
          ratioD = payAmount / totalAmount0;
        }

        deductionD = calculateValues(deductionV, totalAmount0);
      } else {
        taxD = calculateValues(taxV, totalAmount);
        deductionD = calculateValues(deductionV, totalAmount);
      }

      // All three figures are still yearly here, so multiplying by the ratio turns them into the
      // share for this payment.
      taxD       = taxD      * ratioD;
      deductionD = deductionD * ratioD;
      superD     = superD    * ratioD;

      out.put("TAX"        , taxD);
      out.put("DEDUCTION"  , deductionD);
      out.put("SUPER"      , superD);

      return out;
    }


    /**
     * Hourly version of calculatePayrollPaymentsA: the yearly amount is the rate times working
     * days times hours per day, e.g. 30 an hour over 250 days of 7.6 hours gives 57000, and the
     * rest of the pricing and scaling is the same.
     */
    public static Hashtable<String, Double> calculatePayrollPaymentsH(double hourlyAmount, double payAmount, boolean superIncluded) {
      int daysPerYear = PaymentsDetails.getWorkingDaysPerYear();
      double hoursPerDay = PaymentsDetails.getHoursPerWorkingDay();
      double totalAmount = hourlyAmount * daysPerYear * hoursPerDay;

      Hashtable<String, Double> out = new Hashtable();
      Hashtable<String, Vector<String>> taxes = PayrollTaxTableModel.getTheData();
      Vector<String> taxNames = new Vector(taxes.keySet());
      Vector<String> types = taxes.get("TAX_TYPE");
      Vector<String> captions = taxes.get("TAX_NAME");
      Vector<String> tresholds = taxes.get("THRESHOLD");
      Vector<String> percentage = taxes.get("PERCENTAGE");
      String typeS = null;
      String name = null;


      Vector<String> taxTypes = new Vector();
      for (String entry : captions) {
        if (taxTypes.contains(entry)) {
          continue;
        }
        taxTypes.add(entry);
      }

      double taxD = 0;
      double deductionD = 0;
      double superD = 0;
      LinkedHashMap<String, String> taxV = new LinkedHashMap();
      LinkedHashMap<String, String> deductionV = new LinkedHashMap();
      LinkedHashMap<String, String> superV = new LinkedHashMap();

      //Create hashes or add items to old
      for (int i = 0; i < types.size(); i++) {
        typeS = types.get(i);
        name = captions.get(i);
        if (typeS.equals("TAX")) {
          taxV.put(tresholds.get(i), percentage.get(i));
        } else if (typeS.equals("DEDUCTION")) {
          deductionV.put(tresholds.get(i), percentage.get(i));
        } else if (typeS.equals("SUPER")) {
          superV.put(tresholds.get(i), percentage.get(i));
        }
      }
      taxV      = sortHash(taxV);
      deductionV = sortHash(deductionV);
      superV    = sortHash(superV);


      //Calculate values for tax deduction and super
        Hashtable<String, Double> deductionHD = new Hashtable();
      double ratioD = 0;


      superD = calculateValues(superV, totalAmount);

      ratioD = 0;
      if (totalAmount != 0) {
        ratioD = payAmount / totalAmount;
      }


      // With super included, the tax and deduction base is the hourly-derived yearly amount less
      // its super.
      if (superIncluded) {
        double totalAmount0 = totalAmount - superD;

        taxD = calculateValues(taxV, totalAmount0);

        if (totalAmount0 != 0) {
          ratioD = payAmount / totalAmount0;
        }

        deductionD = calculateValues(deductionV, totalAmount0);
      } else {
        taxD = calculateValues(taxV, totalAmount);
        deductionD = calculateValues(deductionV, totalAmount);
      }

      taxD       = taxD      * ratioD;
      deductionD = deductionD * ratioD;
      superD     = superD    * ratioD;

      // The output always holds exactly the three keys TAX, DEDUCTION and SUPER.
      out.put("TAX"        , taxD);
      out.put("DEDUCTION"  , deductionD);
      out.put("SUPER"      , superD);

      return out;
    }

    /**
     * Strips super from an amount that includes it: super is priced on the whole amount and
     * subtracted. Example: 55000 with a single SUPER row of threshold 0 and 10 percent gives super
     * 5500 and returns 49500.
     */
    public static double calculateSalary(double totalAmount, boolean superIncluded) {
      // When super is not included the amount is returned unchanged and the tax table is never
      // read.
      if (!superIncluded) return totalAmount;
      Hashtable<String, LinkedHashMap<String, String>> superV0 = new Hashtable();
      Hashtable<String, Vector<String>>    taxes = PayrollTaxTableModel.getTheData();
      Vector<String>   taxNames = new Vector(taxes.keySet());
      // Here the TAX_TYPE column is read into captions, and rows are selected by that type alone.
      Vector<String>   captions = taxes.get("TAX_TYPE");
      Vector<String>   tresholds = taxes.get("THRESHOLD");
      Vector<String>   percentage = taxes.get("PERCENTAGE");
      String          typeS = null;

      Vector<String> taxTypes = new Vector();
      for (String entry: captions) {
        if (taxTypes.contains(entry)) continue;
        taxTypes.add(entry);
      }

      double superD=0;
      LinkedHashMap<String, String> superV = new LinkedHashMap();

      //Create hashes or add items to old
      for (int i=0; i<captions.size(); i++) {
        typeS = captions.get(i);
        if (typeS.equals("SUPER")) {
          superV.put(tresholds.get(i), percentage.get(i));
        }
      }

      // Super is priced on the gross amount, the same base the payroll methods use for super.
      superD  = calculateValues(superV, totalAmount);
      return totalAmount - superD;
    }



  /**
   * Prices an amount against ascending brackets whose keys are threshold strings and values
   * percentage strings. Each bracket adds its percentage of the part of the amount between its
   * threshold and the next one; the walk stops at the bracket the amount falls in. An empty map or
   * an amount below the first threshold yields 0. Example: brackets 0 at 0%, 10000 at 10%, 30000
   * at 20% price 25000 as 0 + 15000 × 10% = 1500.
   */
  public static double calculateValues(LinkedHashMap<String, String> hashV, double amount) {
    double out=0;

    Vector<String> thresholds = new Vector(hashV.keySet());
    int sz = thresholds.size();
    for (int i=0; i<sz; i++) {
      String threshold = thresholds.get(i);
      String percent   = hashV.get(threshold);

      double thresholdD = NumberUtils.doubleValue(threshold);
      double percentD   = NumberUtils.doubleValue(percent);
      // The amount does not reach this bracket, so only the brackets already added count.
      if (amount < thresholdD) {
        return out;
      }

      // The last bracket has no upper bound, so its upper threshold is set to its own threshold,
      // which the equality test below detects.
      double threshold1D=thresholdD;
      if (i+1 < sz) {
        String threshold1 = thresholds.get(i+1);
        threshold1D = NumberUtils.doubleValue(threshold1);
      }

      // The amount ends inside this bracket: only the part above its threshold is charged, and
      // later brackets are not reached.
      if (amount < threshold1D) {
        out += (amount -  thresholdD ) * percentD/100;
        return out;
      }

      // A full bracket adds its whole width at its rate. For the last bracket the running sum is
      // replaced by the rate on the entire amount: with the brackets above, 40000 passes 0 and
      // then 2000, and then becomes 40000 × 20% = 8000.
      if (threshold1D != thresholdD) {
          out += (threshold1D -  thresholdD ) * percentD/100;
      }
      else {
          out = amount*percentD/100;
      }
    }
    return out;
  }


/**
 * Applies the same bracket walk to each named bracket map and returns name to amount, each already
 * multiplied by ratio. It uses break rather than return so that every name is priced; the result's
 * key order follows Hashtable and is not fixed.
 */
public static Hashtable<String, Double> calculateValues(Hashtable<String, LinkedHashMap<String, String>> hashV0, double amount, double ratio) {
    double out=0;
    Hashtable<String, Double> outH = new Hashtable();
    Vector<String> names = new Vector(hashV0.keySet());

    for (int k=0; k<names.size(); k++) {
      String name = names.get(k);
      // The total is reset for each name so amounts do not carry over from the previous name.
      out=0;
      LinkedHashMap<String, String> hashV = hashV0.get(name);
      Vector<String> thresholds = new Vector(hashV.keySet());
      int sz = thresholds.size();
      for (int i=0; i<sz; i++) {
        String threshold = thresholds.get(i);
        String percent   = hashV.get(threshold);

        double thresholdD = NumberUtils.doubleValue(threshold);
        double percentD   = NumberUtils.doubleValue(percent);
        if (amount < thresholdD) {
          break;
        }

        double threshold1D=thresholdD;
        if (i+1 < sz) {
          String threshold1 = thresholds.get(i+1);
          threshold1D = NumberUtils.doubleValue(threshold1);
        }

        // The amount ends inside this bracket, so only its part above the threshold is charged and
        // the walk for this name stops.
        if (amount < threshold1D) {
          out += (amount -  thresholdD ) * percentD/100;
          break;
        }

        // As in the two-argument version, the last bracket replaces the running total with its
        // rate applied to the whole amount.
        if (threshold1D != thresholdD) {
            out += (threshold1D -  thresholdD ) * percentD/100;
        }
        else {
            out = amount*percentD/100;
        }
      }
      // Scaling happens here, per name, which is why the caller leaves deductionHD unscaled.
      out  = out * ratio;
      outH.put(name, new Double(out));
    }

    return outH;
  }

    /**
     * Returns a new LinkedHashMap holding the same entries ordered by the numeric value of their
     * keys, ascending; the input map is left as it was. Collections.sort is stable, so keys with
     * equal numeric value, such as "1000" and "1000.00", keep their original relative order.
     */
    @SuppressWarnings("unchecked")
  public static LinkedHashMap sortHash(LinkedHashMap<String, String> list ) {
    // Sort keys by their numeric value
    ArrayList<String> keys = new ArrayList( list.keySet());
    // Keys compare as numbers, not text: "500" sorts before "10000", although as text "10000"
    // comes first.
    Collections.sort(keys, new Comparator<String>(){
      public int compare(String o1, String o2) {
        double o1D = NumberUtils.doubleValue(o1);
        double o2D = NumberUtils.doubleValue(o2);

        if (o1D < o2D) {
          return -1;
        } else if (o1D > o2D) {
          return 1;
        } else {
          return 0;
        }
      }
    }
    );

    // Building a fresh LinkedHashMap fixes the sorted order as its iteration order, which
    // calculateValues relies on.
    LinkedHashMap<String, String> out = new LinkedHashMap();
    for (String entry : keys) {
      out.put(entry, list.get(entry));
    }


    return out;
  }


  /**
   * Sums the balance changes per account within the period.
   */
  public static ArrayList<HashMap<String, String> > accountIncrements(String startDate, String endDate, String numberList,
                                                                     String type) {
    // Passes in as true, the mode the three-argument callers get; what that flag selects is
    // decided by TransactionsTableModel.
    return accountIncrements( startDate,  endDate,
                                                                      numberList, type, true);
  }

  /**
   * Adds up the BALANCE of every account returned by accountIncrements and formats the sum with
   * showMoney; when no rows come back the sum is 0 before formatting.
   */
  public static String  accountIncrementsS(String startDate, String endDate,
                                                                     String numberList, String type, boolean in) {
    ArrayList<HashMap<String, String>> data = accountIncrements( startDate,  endDate, numberList, type, in);

    String otherS = "0.00";
    double otherD = 0;
    for (HashMap<String, String> entry : data) {
      String balance = entry.get("BALANCE");
      // BALANCE values are money strings that accountIncrements produced with showMoney, so they
      // are parsed back to numbers before adding.
      double balanceB = NumberUtils.stringToMoney(balance);
      otherD += balanceB;
    }

    otherS = NumberUtils.showMoney(otherD);

    return otherS;
  }

/**
 * Same total as accountIncrementsS, but formatted with showMoneyA, so the two differ only in how
 * NumberUtils renders the number.
 */
public static String  accountIncrementsSA(String startDate,
    String endDate,
    String numberList,
    String type,
    boolean in) {
    ArrayList<HashMap<String, String>> data =
      accountIncrements( startDate,
    endDate, numberList, type, in);

    String otherS = "0.00";
    double otherD = 0;
    for (HashMap<String,String> entry : data) {
      String balance = entry.get("BALANCE");
      double balanceB = NumberUtils.stringToMoney(balance);

      otherD += balanceB;
    }

    otherS = NumberUtils.showMoneyA(otherD);

    return otherS;
  }

  /**
   * Totals the overload that selects transactions with numPrefix and groups them by account name,
   * formatting the result with showMoney.
   */
  public static String  accountIncrementsS(String startDate,
    String endDate,
    String numberList,
    String type, String numPrefix, boolean in) {
    ArrayList<HashMap<String, String>> data =
      accountIncrements( startDate,
    endDate, numberList, type, numPrefix, in);

    String otherS = "0.00";
    double otherD = 0;
    for (HashMap<String,String> entry : data) {
      String balance = entry.get("BALANCE");
      double balanceB = NumberUtils.stringToMoney(balance);
      otherD += balanceB;
    }
    otherS = NumberUtils.showMoney(otherD);


    return otherS;
  }

  /**
   * Folds the transactions returned for the period into one signed balance change per account
   * number. The first pass gives each row a PLUS or MINUS sign from its side and the account type;
   * the second keeps a running total per account. Each result map carries NUMBER, NAME and
   * BALANCE, and the list order follows Hashtable key order. Example: for type Income, a Credit of
   * 100 then a Debit of 30 on one account give 100 − 30 = 70.
   */
  public static ArrayList<HashMap<String, String> > accountIncrements(String startDate, String endDate,
                                                                     String numberList, String type, boolean in) {
    Vector<Hashtable<String, String>> arrayList =
        TransactionsTableModel.getRecordListInAccounts(startDate, endDate,
                                                       numberList, type, in);

    Hashtable<String, String> accounts = new Hashtable();
    Hashtable<String, String> accountNuName = new Hashtable();
    Vector<String> accountsV = new Vector();
    Vector<String> accountNuV = new Vector();
    Vector<String> debitCreditV = new Vector();
    Vector<String> amountV = new Vector();

    String name    = null;
    String number  = null;
    String debitCredit = null;

    for (Hashtable<String, String> entry : arrayList) {
      name    = entry.get("Account_Name");
      number  = entry.get("Account_Number");
      debitCredit = entry.get("Debit_or_Credit");
      String amount = entry.get("Amount");

      accountsV.add(name);
      accountNuV.add(number);

      String dc="MINUS";

      // Credits raise Income and Liability accounts and debits raise Expenses, any type starting
      // with Cost of Sale, and Asset accounts; every other row is a decrease. A null
      // Debit_or_Credit cell or a null type throws here.
      if (debitCredit.equals("Credit") && (type.equals("Income") || type.equals("Liability"))  ) {
        dc = "PLUS";
      }
      else
      if (debitCredit.equals("Debit") && (type.equals("Expenses")  || type.startsWith("Cost of Sale") || type.equals("Asset") )) {
        dc = "PLUS";
      }

      debitCreditV.add(dc);
      amountV.add(amount);
    }

    double amount0  = 0;
    double amount   = 0;
    String balanceChange = null;
    String plus = null;
    String amountS  = NumberUtils.showMoney(amount0);
    String account  = "";
    String accountNu  = "";

    for (int i=0; i<accountsV.size(); i++) {
      account = accountsV.elementAt(i);
      accountNu = accountNuV.elementAt(i);
      balanceChange =  amountV.elementAt(i);
      plus = debitCreditV.elementAt(i);

      // The first row of an account starts its total from that row's signed amount.
      if (!accounts.containsKey(accountNu)) {
        amount   =  NumberUtils.stringToMoney(balanceChange);
        if (plus.equals("MINUS")) {
          amount = -1.0d*amount;
        }
      }
      else {
        // Later rows reparse the stored formatted string, so the running total is rounded to
        // showMoney's format after every step.
        amount = NumberUtils.stringToMoney(accounts.get(accountNu));
        if (plus.equals("PLUS")) {
          amount += NumberUtils.stringToMoney(balanceChange);
        }
        else {
          amount -= NumberUtils.stringToMoney(balanceChange);
        }
      }

      amountS = NumberUtils.showMoney(amount);
      accounts.put(accountNu, amountS);
      // The name stored for a number is the one on its last row.
      accountNuName.put(accountNu, account);
    }

   HashMap<String, String> map = new HashMap();
   ArrayList<HashMap<String, String>> out = new ArrayList();
    Set<String> keySet = accountNuName.keySet();

    // accountNuName and accounts receive the same keys in the loop above, so every number here has
    // a balance.
    for (String accNu : keySet) {
      String value = accounts.get(accNu);
      String accountName  = accountNuName.get(accNu);
      map = new HashMap();
      map.put("NUMBER",    accNu);
      map.put("NAME",    accountName);
      map.put("BALANCE",     value);
      out.add(map);
    }

    return out;
  }


 /**
  * used to calculate money movement within period
  */
 public static ArrayList<HashMap<String, String> > accountIncrements(String startDate, String endDate,
                                                                     String numberList, String type, String numPrefix, boolean in) {
   // Like the number-keyed overload, but rows come from getRecordListInAccountsNm with numPrefix,
   // totals are keyed by account name, so accounts sharing a name are merged, and each result map
   // holds only NAME and BALANCE. The sign rule is narrower: PLUS only for a Credit on Income or a
   // Debit on Expenses or exactly Cost of Sale, so Liability and Asset rows always count as MINUS.
   Vector<Hashtable<String, String>  > arrayList = TransactionsTableModel.getRecordListInAccountsNm(startDate, endDate,
                                                       numberList, numPrefix, in);
   Hashtable<String, String> accounts = new Hashtable();
   Vector<String> accountsV = new Vector();
   Vector<String> debitCreditV = new Vector();
   Vector<String> amountV = new Vector();

   String name    = null;
   String debitCredit = null;

   for (Hashtable<String,String> entry : arrayList) {
     name    = entry.get("Account_Name");
     debitCredit = entry.get("Debit_or_Credit");
     String amount = entry.get("Amount");

     accountsV.add(name);
     String dc="MINUS";

     // type is compared here for every row, so a null type throws even when the Debit_or_Credit
     // value would decide the case.
     if ( (debitCredit.equals("Credit") && type.equals("Income"))
         ||
       (debitCredit.equals("Debit") && ( type.equals("Expenses")  || type.equals("Cost of Sale")  ) )
       ) {
       dc = "PLUS";
     }

     debitCreditV.add(dc);
     amountV.add(amount);
   }

   double amount0  = 0;
   double amount   = 0;
   String balanceChange = null;
   String plus = null;
   String amountS  = NumberUtils.showMoney(amount0);
   String account  = "";

   for (int i=0; i<accountsV.size(); i++) {
     account = accountsV.elementAt(i);
     balanceChange =  amountV.elementAt(i);
     plus = debitCreditV.elementAt(i);

     // The first row seen for a name starts its total from that row's signed amount.
     if (!accounts.containsKey(account)) {
       amount   =  NumberUtils.stringToMoney(balanceChange);
       if (plus.equals("MINUS")) {
         amount = -1.0D*amount;
       }
     }
     else {
       if (plus.equals("PLUS")) {
         amount += NumberUtils.stringToMoney(balanceChange);
       }
       else {
         amount -= NumberUtils.stringToMoney(balanceChange);
       }
     }
     // The total is stored formatted, so each stored value is rounded as showMoney renders it.
     amountS = NumberUtils.showMoney(amount);
     accounts.put(account, amountS);
   }

   HashMap<String, String> map = new HashMap();
   ArrayList<HashMap<String, String>> out = new ArrayList();
   Set<String> keySet = accounts.keySet();

   for (String entry : keySet) {
     String value = accounts.get(entry);
     map = new HashMap();
     map.put("NAME",    entry);
     map.put("BALANCE",    value);
     out.add(map);
   }

   return out;
 }



 /**
  * Converts a yearly amount to a per-working-day rate, first removing super with calculateSalary
  * when the amount includes it. Example: 52000 over 260 working days gives 200. frequencyS plays
  * no part in the result.
  */
 public static String dailyPaymentAmount(String amountS, String frequencyS, boolean superIncluded) {
    double amountD = NumberUtils.stringToMoney(amountS);
    if (superIncluded) {
      amountD = calculateSalary(amountD, superIncluded);
    }

    Calendar current = Calendar.getInstance();
    int daysPerYear = PaymentsDetails.getWorkingDaysPerYear();
    String outS = null;

    // This is double division, so a zero day count yields infinity or NaN rather than an
    // exception.
    amountD =  amountD/daysPerYear;
    outS = NumberUtils.showMoney(amountD);

    return outS;
  }

    /**
     * Converts a yearly amount to an hourly rate: optional super removal, then division by working
     * days times hours per day. Example: 57000 over 250 days of 7.6 hours gives 30.
     */
    public static String hourlyPaymentAmount(String amountS, String frequencyS, boolean superIncluded) {
    double amountD = NumberUtils.stringToMoney(amountS);
    if (superIncluded) {
      amountD = calculateSalary(amountD, superIncluded);
    }

    Calendar current = Calendar.getInstance();
    int daysPerYear = PaymentsDetails.getWorkingDaysPerYear();
    double hoursPerDay = PaymentsDetails.getHoursPerWorkingDay();
    String outS = null;

    // The cast keeps the whole divisor in floating point before the division.
    amountD =  amountD/ ( ((double)daysPerYear) * hoursPerDay);
    outS = NumberUtils.showMoney(amountD);

    return outS;
  }

    /**
     * Same computation as dailyPaymentAmount, without the frequency argument.
     */
    public static String calculateDailyPayment(String amountS, boolean superIncluded) {
        double amountD = NumberUtils.stringToMoney(amountS);
        if (superIncluded) {
          amountD = calculateSalary(amountD, superIncluded);
        }

        Calendar current = Calendar.getInstance();
        int daysPerYear = PaymentsDetails.getWorkingDaysPerYear();
        String outS = null;

        amountD =  amountD/daysPerYear;
        outS = NumberUtils.showMoney(amountD);

        return outS;
    }


  /**
   * Sets a header account's balance to the sum of its detail accounts' balances.
   */
  public static void updateHeaderBalance(String recordId) {
    recordId.replaceAll("0", "");

    // Sums Current_Balance over the Details rows whose HEADER_REF equals recordId; only Details
    // rows are counted, so a header placed under another header adds nothing to that header's
    // total.
    String sql = "SELECT SUM(Current_Balance) AS BALANCE "
    +" FROM AccountInfo "+
    " WHERE  HEADER_REF='"+ recordId+"'" +
    " AND Account_Type='"+"Details"+"'";

    Hashtable<String,String>  data = new Hashtable();
    // The pre-seeded BALANCE key matches the query's alias, and selectUnique fills the value into
    // that entry.
    data.put("BALANCE", new String());

    UseDB.getInstance();
    UseDB.selectUnique(sql, data);

    String balance = data.get("BALANCE");
    balance = NumberUtils.showMoney(balance);

    // The sum is written to the row whose Account_Number equals recordId, so a header's HEADER_REF
    // link and its own Account_Number must use the same value.
    sql = "UPDATE AccountInfo SET Current_Balance='"+balance+"' "
    +" WHERE Account_Number='"+ recordId+"'";
    UseDB.getInstance(Utils.dbName);
    UseDB.updateUnique(sql, null);
   }

   /**
    * Recomputes every Header account's balance from its detail accounts, running one select and
    * one update per header in the order the numbers are returned.
    */
   public static void updateHeaderBalances() {
    String sql = "SELECT Account_Number FROM AccountInfo WHERE Account_Type='Header'";
    Hashtable<String, Vector<String> > data = new Hashtable();
    data.put("Account_Number", new Vector());
    UseDB.getInstance();
    UseDB.selectSet(sql, data);
    Vector<String> dataV = data.get("Account_Number");

    for (String recordId : dataV) {
      updateHeaderBalance(recordId);
    }
   }


  /**
   * Calculates the net income (income minus expenses) as at the closing date.
   * A negative total is returned as zero.
   *
   * @param closingDate
   */
  public static double closeAccountingBooksIncome(Date closingDate) {
    System.out.println("closeAccountingBooksIncome =====================================");
    double totalD=0;
    // A null closing date returns 0 before any query runs.
    if (closingDate == null) return totalD;
    System.out.println("STEP 1");

    String INCOME = "Income";
    String EXPENSES     = "Expenses";

    Hashtable<String,Vector<String>>  data = new Hashtable();
    String[] attrStr0 = new String[] {"ACCOUNT_NUMBER", "CURRENT_BALANCE", "CLASSIFICATION"};
    String[] attrStr  = TransactionUtils.transactionsAStrSave;
    for (int i=0; i<attrStr0.length; i++) {
      data.put(attrStr0[i], new Vector());
    }

    // Only Details accounts classified Income or Expenses take part; header rows are excluded so
    // balances are not counted twice.
    String sql = "SELECT ACCOUNT_NUMBER, CURRENT_BALANCE, CLASSIFICATION FROM AccountInfo "
                                       +" WHERE CLASSIFICATION IN ('"+INCOME+"', '"+EXPENSES+"') AND ACCOUNT_TYPE='Details'";

    UseDB.getInstance();
    UseDB.selectSet(sql, data);


    Vector<String> accNumberV      = data.get("ACCOUNT_NUMBER");
    Vector<String> balancesV       = data.get("CURRENT_BALANCE");
    Vector<String> classificationV = data.get("CLASSIFICATION");

    String accountNu         = null;
    String balanceS          = null;
    String classificationS   = null;
    double balanceD          = 0;

    String dateS = Utils.simpleDateFormat.format(closingDate);
    double balanceChangeD = 0;
    double valD     = 0;

    Vector<String>  dataV   = null;
    Hashtable<String,Vector<String>> dta0 = null;

    for (int i =0; i<accNumberV.size(); i++) {
      balanceS = balancesV.get(i);
      balanceD = NumberUtils.stringToMoney(balanceS);

      // Accounts with a zero current balance are skipped, including any whose movements after the
      // closing date add up to zero.
      if (balanceD != 0) {
          balanceChangeD   = 0;
          accountNu        = accNumberV.get(i);
          classificationS  = classificationV.get(i);


        dta0  = new Hashtable();
        dta0.put("Account_Number", new Vector());
        dta0.put("Balance", new Vector());
        dta0.put("Transaction_Date", new Vector());
        dta0.put("Balance_Change", new Vector());

        // Only movements dated after the closing date are selected; subtracting their sum from the
        // current balance gives the balance at the end of that date.
        sql = "SELECT Account_Number, Balance, Balance_Change, Transaction_Date from AccTransactionX "
          +" WHERE "
          +" Transaction_Date > '" +dateS+"' AND Account_Number='"+accountNu+"' "
          +" ORDER BY Account_Number, Transaction_Date, Transaction_ID DESC  " ;

        UseDB.getInstance();
        UseDB.selectSet(sql, dta0);


        dataV = dta0.get("Balance_Change");
        System.out.println(sql);
        System.out.println(dataV.toString());
        for (String entry : dataV) {
          valD = NumberUtils.stringToMoney(entry);
          balanceChangeD += valD;
        }

        boolean isIncome=true;
        int multiplier    =1;
        // Income balances count as positive and every other account as negative. Example: income
        // 120000 with 20000 posted after the close becomes 100000; expenses of 70000 then give a
        // total of 30000.
        if (classificationS != null && classificationS.equalsIgnoreCase(INCOME)) {
          isIncome=true;
        }
        else {
          multiplier = -1;
          isIncome=false;
        }

      // balance as at the closing date
         balanceD -= balanceChangeD;
         totalD   += balanceD*multiplier;
      }
    }

    System.out.println(totalD);
    System.out.println(" ======================================== totalD");
    if (totalD<0) totalD=0;
    return totalD;
  }




  /**
   * Closes the books: posts journal records for the balances of all income and
   * expense accounts as at the closing date, moves the total to the temporary
   * income account and from there to retained earnings.
   *
   * @param closingDate
   */
  public static void closeAccountingBooksOperations(Date closingDate) {
    // The queries and the as-at-date arithmetic match closeAccountingBooksIncome; this version
    // also posts one journal record per account and then clears the total through the temporary
    // income account.
    String INCOME = "Income";
    String EXPENSES     = "Expenses";

    double totalD=0;

    Hashtable<String,Vector<String>>  data = new Hashtable();
    String[] attrStr0 = new String[] {"ACCOUNT_NUMBER", "CURRENT_BALANCE", "CLASSIFICATION"};
    String[] attrStr  = TransactionUtils.transactionsAStrSave;
    for (int i=0; i<attrStr0.length; i++) {
      data.put(attrStr0[i], new Vector());
    }

    String sql = "SELECT ACCOUNT_NUMBER, CURRENT_BALANCE, CLASSIFICATION FROM AccountInfo "
                                       +" WHERE CLASSIFICATION IN ('"+INCOME+"', '"+EXPENSES+"') AND ACCOUNT_TYPE='Details'";

    UseDB.getInstance();
    UseDB.selectSet(sql, data);


    Vector<String> accNumberV      = data.get("ACCOUNT_NUMBER");
    Vector<String> balancesV       = data.get("CURRENT_BALANCE");
    Vector<String> classificationV = data.get("CLASSIFICATION");

    String accountNu         = null;
    String balanceS          = null;
    String classificationS   = null;
    double balanceD          = 0;
    boolean isIncome=false;

    // Fixed account numbers for the temporary income account and the retained earnings account.
    String temporaryIncomeAccount = "4-9000";
    String retainedEarningsAccount = "3-8000";
    String dateS = Utils.simpleDateFormat.format(closingDate);

    String commentS = PropNames.getS("bt_year_end_proc");
    String genericJournalS = PropNames.getS("bt_invoice_generic_jornal");

    // One transaction id is taken before the loop, so every closing record for an account, and the
    // temporary income record, share it.
    String recordId = TransactionsTableModel.getNextTransactionId();
    double balanceChangeD = 0;
    double valD     = 0;

    Vector<String>  dataV   = null;
    Hashtable<String,Vector<String>>  dta0 = null;

    for (int i =0; i<accNumberV.size(); i++) {
      balanceS = balancesV.get(i);
      balanceD = NumberUtils.stringToMoney(balanceS);

      // Zero-balance accounts get no closing record.
      if (balanceD != 0) {
          balanceChangeD   = 0;
          accountNu        = accNumberV.get(i);
          classificationS  = classificationV.get(i);


        dta0  = new Hashtable();
        dta0.put("Account_Number", new Vector());
        dta0.put("Balance", new Vector());
        dta0.put("Transaction_Date", new Vector());
        dta0.put("Balance_Change", new Vector());

        sql = "SELECT Account_Number, Balance, Balance_Change, Transaction_Date from AccTransactionX "
          +" WHERE "
          +" Transaction_Date > '" +dateS+"' AND Account_Number='"+accountNu+"' "
          +" ORDER BY Account_Number, Transaction_Date, Transaction_ID DESC  " ;

        UseDB.getInstance();
        UseDB.selectSet(sql, dta0);


        dataV = dta0.get("Balance_Change");
        for (String entry : dataV) {
          valD = NumberUtils.stringToMoney(entry);
          balanceChangeD += valD;
        }


        isIncome=true;
        int multiplier    =1;
        if (classificationS != null && classificationS.equalsIgnoreCase(INCOME)) {
          isIncome=true;
        }
        else {
          multiplier = -1;
          isIncome=false;
        }

      // balance as at the closing date
         balanceD -= balanceChangeD;

         totalD   += balanceD*multiplier;

         balanceS = NumberUtils.showMoney(balanceD);
         // The as-at balance is posted with the account's isIncome flag, so income and expense
         // accounts are posted with opposite flags.
         TransactionUtils.createJournalRecord(recordId, accountNu, balanceS, dateS, isIncome, true);
      }
    }

    // The amount is posted as an absolute value; its direction travels in the flag. A total of
    // exactly 0 counts as income.
    String totalS = NumberUtils.showAbsMoney(totalD);
     isIncome = totalD >= 0;
     // The temporary income account gets the flag opposite to the net result, so its record
     // balances the per-account records.
     TransactionUtils.createJournalRecord(recordId, temporaryIncomeAccount, totalS, dateS, !isIncome, true);

//Create generic transaction
if (totalD!= 0) {
     Hashtable<String,String> dta = new Hashtable();
      dta.put("Transaction_Date", dateS);
      dta.put("Debit",            totalS);
      dta.put("Credit",           totalS);
      dta.put("Tax",              "0.0");
      dta.put("Conducted_By",     "");
      dta.put("Comment",          commentS);
      dta.put("Reference",        commentS);
      dta.put("Classification",   genericJournalS);
      dta.put("State",            "Confirmed");


    // Each call writes a Confirmed TransactionInfo row whose debit and credit both equal the
    // absolute total, numbered with a fresh TRANSACTION_ID from the GL template; the block is
    // repeated, so two such rows are written.
    ConfigureAttr.writeTextTemplToDB("TransactionInfo",
                                       attrStr, dta, "TRANSACTION_ID",
                                       NumberUtils.getGLNumberTemplate(), "");

     dta = new Hashtable();
      dta.put("Transaction_Date", dateS);
      dta.put("Debit",            totalS);
      dta.put("Credit",           totalS);
      dta.put("Tax",              "0.0");
      dta.put("Conducted_By",     "");
      dta.put("Comment",          commentS);
      dta.put("Reference",        commentS);
      dta.put("Classification",   genericJournalS);
      dta.put("State",            "Confirmed");


    ConfigureAttr.writeTextTemplToDB("TransactionInfo",
                                       attrStr, dta, "TRANSACTION_ID",
                                       NumberUtils.getGLNumberTemplate(), "");


  // The id read back here replaces the closing id, so the two transfer records and the audit
  // record refer to the last transaction rather than to the per-account closing records.
  recordId = TransactionsTableModel.getLastTransactionId();

  // A profit posts the temporary account with true and retained earnings with false; a loss
  // reverses both flags.
  if (totalD>0) {
    // profit goes to retained earnings
    TransactionUtils.createJournalRecord(recordId, temporaryIncomeAccount, totalS, dateS, true,  true);
    TransactionUtils.createJournalRecord(recordId, retainedEarningsAccount,    totalS, dateS, false, true);
  }
  else
  if (totalD<0) {
    // losses reduce retained earnings
    TransactionUtils.createJournalRecord(recordId, temporaryIncomeAccount, totalS, dateS, false,  true);
    TransactionUtils.createJournalRecord(recordId, retainedEarningsAccount,    totalS, dateS, true, true);
  }
}

    // Equity is adjusted after all postings, and the audit record uses recordId, which is the last
    // transaction id when the total was nonzero and the closing id otherwise.
    AccountInfoDetails.adjustEquityBalance(null);
    AuditUtils.createAuditRecord("USER_ACTIVITY", dateS, "PC_USER", commentS, recordId,"");
}

 /**
  * Recalculates the profit or loss for the period and transfers the difference
  * to the retained earnings account.
  *
  * @param startDate
  * @param endDate
  */
  public static boolean adjustRetainedEarningsBalance(String startDate, String endDate) {

        // Fixed account numbers for sales income, sales discount and sales charges.
        String saleIncomeAccount    = "4-1000";
        String saleDiscount         = "4-4000";
        String saleCharges          = "4-3000";

        String salesSV = getAccountClass(startDate, endDate, saleIncomeAccount);
        String salesDiscountSV = getAccountClass(startDate, endDate, "4-4000");

        double salesD         = NumberUtils.stringToMoney(salesSV);
        double salesDiscountD = NumberUtils.stringToMoney(salesDiscountSV);
        salesDiscountD        = Math.abs(salesDiscountD);
        // Discounts are subtracted as an absolute value whatever their stored sign. Example: sales
        // 100000 and discounts of 2000 give 98000.
        salesD               -= salesDiscountD;

        // Cost of sales is the summed movement on 5-1120, signed by the Expenses rule in
        // accountIncrements.
        String cosSV = accountIncrementsS(startDate, endDate, "'5-1120'", "Expenses", true);
        String depreciationSV = getAccountClass(startDate, endDate, "6-7000");

        String dividendsSV = getAccountClass(startDate, endDate, "2-6000");
        double dividendsD = NumberUtils.stringToMoney(dividendsSV);

        String incomeTaxSV = getAccountClass(startDate, endDate, "6-8000");
        // Retained earnings are read as the signed last balance on or before endDate, with no
        // start bound.
        String retainedEarningsSV = getAccountClassSigned(null, endDate, "3-8000");
        String retainedEarnings1SV= getAccountClassSigned(null, startDate, "3-8000");

        double incomeTaxD = NumberUtils.stringToMoney(incomeTaxSV);

        // The account list is built as quoted, comma-separated numbers for use inside SQL text.
        String numberList = "'"+saleIncomeAccount+"',"
        +"'"+saleDiscount+"',"
        +"'"+saleCharges+"'";
        String otherSV = accountIncrementsS(startDate, endDate, numberList, "Income", false);

        numberList = "'5-1120', '6-8000', '6-7000' ";
        String expensesSV = accountIncrementsS(startDate, endDate, numberList, "Expenses", false);

        double cosD = NumberUtils.stringToMoney(cosSV);
        double depreciationD = NumberUtils.stringToMoney(depreciationSV);
        depreciationSV = NumberUtils.showMoneyA(depreciationD);

        double otherD = NumberUtils.stringToMoney(otherSV);
        double expensesD = NumberUtils.stringToMoney(expensesSV);
        expensesSV = NumberUtils.showMoneyA(expensesD);

        String grossProfitS="0.00", incomeOperationsS="0.00", incomeBeforeTaxS="0.00", profitOrLossS="0.00";

        cosSV = NumberUtils.showMoneyA(cosD);
        // getAccountClass returns absolute values, and cost of sales is made absolute here, so
        // both always reduce gross profit. Example: 98000 − 40000 − 5000 = 53000.
        double grossProfitD = salesD - Math.abs(cosD) - Math.abs(depreciationD);
        grossProfitS = NumberUtils.showMoneyA(grossProfitD);

        // Expenses and other income are added with the signs accountIncrementsS produced; with
        // expenses of −20000, other income of 2000 and tax of 8000, the chain gives 33000, 35000
        // and then 27000.
        double incomeOperationsD = grossProfitD + expensesD;
        incomeOperationsS = NumberUtils.showMoneyA(incomeOperationsD);

        double incomeBeforeTaxD = incomeOperationsD + otherD;
        incomeBeforeTaxS = NumberUtils.showMoneyA(incomeBeforeTaxD);

        double profitOrLossD = incomeBeforeTaxD - incomeTaxD;
        profitOrLossS = NumberUtils.showMoneyA(profitOrLossD);

        // Header balances and stock on hand are refreshed only after every figure above has been
        // computed, so these updates do not change this run's result.
        AccountInfoTableModel.updateTheHeaderBalances();

    boolean ret = false;

     AccountingUtils1.setStockOnHand();

    String equityAccount = "3-8000";

    String oldBlance  = retainedEarningsSV;
    // The target retained earnings are the period profit less dividends. Example: profit 30000 and
    // dividends 5000 give 25000; against a stored 20000 the difference is 5000.
    String newBalanceS = NumberUtils.showMoney(profitOrLossD - dividendsD);

    double oldBlanceD   = NumberUtils.stringToMoney(oldBlance);
    double newBlanceD = NumberUtils.stringToMoney(newBalanceS);

    double diffD = newBlanceD - oldBlanceD;
    String diffS = NumberUtils.showMoney(diffD);

   // No transaction is posted when the stored balance already matches the target.
   if (diffD != 0) {
      String comment = PropNames.getS("bt_balance_adjustment");
      boolean debit = true;
      String creditAcc = equityAccount;
      String debitAcc = "3-1100";

      Date date = new Date();
      System.out.println("createTransactionNoAudit AAA ===============================================");
      System.out.println("debitAcc : " + debitAcc);
      System.out.println("creditAcc: " + creditAcc);
      System.out.println("diffS    : " + diffS);
      System.out.println("diffD    : " + diffD);
      System.out.println("createTransactionNoAudit AAA ===============================================");

      // Equity account 3-8000 is passed first and 3-1100 second; a negative difference is passed
      // as a negative amount string.
      TransactionUtils.transferMoney(creditAcc,
                                     debitAcc,
                                     diffS,
                                     comment, "","",date,"Balance Adjustment");
   }

      // Every run that reaches this point returns true.
      ret = true;


    return ret;
  }


/**
 * Returns the absolute sum of Balance_Change on one account for transactions dated after
 * dateStart, exclusive, up to dateEnd, inclusive. A null or empty dateEnd means today and a null
 * dateStart means no lower bound. The account row is read first, and its Account_Number value is
 * what the transaction query uses. Example: changes of 500 and −1200 sum to −700 and return 700.
 */
public static String getAccountClass(String dateStart, String dateEnd, String accountNumber) {

      SimpleDateFormat df = Utils.simpleDateFormat;

      if (dateEnd == null || dateEnd.length() == 0) {
        Date date = new Date();
        dateEnd = df.format(date);
      }

      Date     date0        = new Date();
      String    endMonthDay = df.format(date0);

      Hashtable<String, String> data = new Hashtable();
      data.put( "Opening_Balance", new String());
      data.put( "Current_Balance", new String());
      data.put( "Account_Number", new String());

      String sql=" SELECT " +
      "Current_Balance"  + ", "+
      "Opening_Balance" + ",  "+
      "Account_Name" +", "+
      "Account_Number" +
      "  FROM  "
      + "AccountInfo"+
      "  WHERE  "
      +"Account_Number" +"='"+accountNumber+"'";

      UseDB.getInstance();
      // selectUnique fills the pre-seeded keys from the single AccountInfo row.
      UseDB.selectUnique(sql, data);

      String  accNumber   = data.get("Account_Number");
      String  openBal     = data.get("Opening_Balance");

      Hashtable  dta = new Hashtable();
      dta.put("Account_Number", new Vector());
      dta.put("Balance", new Vector());
      dta.put("Balance_Change", new Vector());
      dta.put("Transaction_Date", new Vector());

      sql = "SELECT Account_Number, Balance, Balance_Change,  Transaction_Date"
      +" from AccTransactionX "+
      " WHERE Account_Number='"+accNumber+"' " +
       " AND Transaction_Date <= '"+dateEnd+"' "
      ;

      if (dateStart!=null) {
        sql+=" AND Transaction_Date > '"+dateStart+"' ";
      }
     sql+=" ORDER BY   Transaction_Date, Transaction_ID DESC ";
      UseDB.getInstance(Utils.dbName);
      UseDB.selectSet(sql, dta);

      Hashtable<String, String > dtaRec = new Hashtable();

      Vector accountsV    = (Vector) dta.get("Account_Number");
      Vector balanceV     = (Vector) dta.get("Balance");
      Vector balanceChangeV = (Vector) dta.get("Balance_Change");
      Vector transactionDateV = (Vector) dta.get("Transaction_Date");

      String account = null;
      Date procDate = null;
      Date procDate1  = null;
      String currentBalanceS = "0";
      double currentBalanceD = 0;


      for (int i=0; i< accountsV.size(); i++) {
        account = (String)accountsV.elementAt(i);


        procDate1 = null;
        try {
          // Rows whose date text does not parse with Utils.simpleDateFormat are skipped and add
          // nothing.
          procDate1 = df.parse((String)transactionDateV.elementAt(i));
        }
        catch (ParseException ex) {
          continue;
        }


        // Add up the balance changes, skipping rows dated before the last processed one
        if (procDate==null || !procDate1.before(procDate)) {
          String val = balanceChangeV.elementAt(i).toString();

          // Adding through addMoney keeps the running total as a money string.
          currentBalanceS = NumberUtils.addMoney(currentBalanceS, val);

          procDate = procDate1;
        }
      }

      // Taking the absolute value makes debit-balance and credit-balance accounts both come back
      // positive.
      currentBalanceD = NumberUtils.stringToMoney(currentBalanceS);
      currentBalanceD = Math.abs(currentBalanceD);
      currentBalanceS = NumberUtils.showMoney(currentBalanceD);

        return  currentBalanceS;
    }

    /**
     * Like getAccountClass but with no AccountInfo lookup, dateStart inclusive rather than
     * exclusive, and no default for dateEnd; the sum also starts from 0.00 and is returned as an
     * absolute value.
     */
    public static String getAccountClass0Open(String dateStart, String dateEnd, String accountNumber) {

      Hashtable  dta = new Hashtable();
      dta.put("Account_Number", new Vector());
      dta.put("Balance", new Vector());
      dta.put("Balance_Change", new Vector());
      dta.put("Transaction_Date", new Vector());


      String sql = "SELECT Account_Number, Balance, Balance_Change, Transaction_Date"
      +" from AccTransactionX "+
      " WHERE Account_Number='"+accountNumber+"' " +
       " AND Transaction_Date <= '"+dateEnd+"' "
      ;

      if (dateStart!=null) {
        sql+=" AND Transaction_Date >= '"+dateStart+"' ";
      }
     sql+=" ORDER BY   Transaction_Date, Transaction_ID DESC ";
      UseDB.getInstance(Utils.dbName);
      UseDB.selectSet(sql, dta);

      Hashtable<String, String > dtaRec = new Hashtable();

      Vector accountsV    = (Vector) dta.get("Account_Number");
      Vector balanceV     = (Vector) dta.get("Balance");
      Vector balanceChangeV = (Vector) dta.get("Balance_Change");
      Vector transactionDateV = (Vector) dta.get("Transaction_Date");

      String account = null;
      Date procDate = null;
      Date procDate1  = null;
      String currentBalanceS = "0.00";
      double currentBalanceD = 0;

    Hashtable dta1 = new Hashtable();
    dta1.put("Account_Number", new Vector());
    dta1.put("Balance", new Vector());
    dta1.put("Transaction_Date", new Vector());


      for (int i=0; i< accountsV.size(); i++) {
        account = (String)accountsV.elementAt(i);


        procDate1 = null;
        try {
          // Rows with an unparsable date are skipped.
          procDate1 = Utils.simpleDateFormat.parse((String)transactionDateV.elementAt(i));
        }
        catch (ParseException ex) {
          continue;
        }


        // Add up the balance changes, skipping rows dated before the last processed one
        if (procDate==null || !procDate1.before(procDate)) {
          String val = balanceChangeV.elementAt(i).toString();

          currentBalanceS = NumberUtils.addMoney(currentBalanceS, val);

          procDate = procDate1;
        }
      }

      // The sign is dropped here as in getAccountClass.
      currentBalanceD = NumberUtils.stringToMoney(currentBalanceS);
      currentBalanceD = Math.abs(currentBalanceD);
      currentBalanceS = NumberUtils.showMoney(currentBalanceD);

        return  currentBalanceS;
    }

    /**
     * Returns the signed Balance column of the latest transaction on the account within (dateStr,
     * dateEnd], or the account's Opening_Balance when no row qualifies. Rows sort by date and by
     * descending Transaction_ID within a date, and only a strictly later date replaces the pick,
     * so the highest-id row of the latest date wins. Example: two rows on the last date with ids 7
     * and 9 return the balance of row 9.
     */
    public static String getAccountClassSigned(String dateStr, String dateEnd, String accountClass) {

      SimpleDateFormat df = Utils.simpleDateFormat;
      if (dateEnd == null || dateEnd.length() == 0)  {
        Date date = new Date();
        dateEnd = df.format(date);
      }

      Date     date0        = new Date();
      String    endMonthDay = df.format(date0);

      Hashtable<String, String> data = new Hashtable();
      data.put( "Opening_Balance", new String());
      data.put( "Current_Balance", new String());
      data.put( "Account_Number", new String());

      String sql=" SELECT " +
      "Current_Balance"  + ", "+
      "Opening_Balance" + ",  "+
      "Account_Name" +", "+
      "Account_Number" +
      "  FROM  "
      + "AccountInfo"+
      "  WHERE  "
      +"Account_Number" +"='"+accountClass+"'";

      UseDB.getInstance();
      UseDB.selectUnique(sql, data);

      String  accNumber   = data.get("Account_Number");
      String  openBal     = data.get("Opening_Balance");

      Hashtable  dta = new Hashtable();
      dta.put("Account_Number", new Vector());
      dta.put("Balance", new Vector());
      dta.put("Transaction_Date", new Vector());

      sql = "SELECT Account_Number, Balance, Transaction_Date"
      +" from AccTransactionX "+
      " WHERE Account_Number='"+accNumber+"' " +
       " AND Transaction_Date <= '"+dateEnd+"' "
      ;

      if (dateStr!=null) {
        sql+=" AND Transaction_Date > '"+dateStr+"' ";
      }
     sql+=" ORDER BY   Transaction_Date, Transaction_ID DESC ";
      UseDB.getInstance(Utils.dbName);
      UseDB.selectSet(sql, dta);

      Hashtable<String, String > dtaRec = new Hashtable();

      Vector accountsV    = (Vector) dta.get("Account_Number");
      Vector balanceV     = (Vector) dta.get("Balance");
      Vector transactionDateV = (Vector) dta.get("Transaction_Date");

      String account = null;
      Date procDate = null;
      Date procDate1  = null;
      // Starting from Opening_Balance means an account with no transactions in range reports its
      // opening figure.
      String currentBalanceS = openBal;

      Hashtable dta1 = new Hashtable();
      dta1.put("Account_Number", new Vector());
      dta1.put("Balance", new Vector());
      dta1.put("Transaction_Date", new Vector());


      for (int i=0; i< accountsV.size(); i++) {
        account = (String)accountsV.elementAt(i);

        procDate1 = null;
        try {
          // Unparsable dates are skipped, so such rows can never become the latest balance.
          procDate1 = df.parse((String)transactionDateV.elementAt(i));
        }
        catch (ParseException ex) {
          continue;
        }

        //Get the latest date balance for this account
        if (procDate==null || procDate1.after(procDate)) {
          currentBalanceS = (String)balanceV.elementAt(i);
          procDate = procDate1;
        }
      }
        return  currentBalanceS;
    }

    /**
     * Same latest-balance rule as getAccountClassSigned, but without the AccountInfo lookup and
     * defaulting to 0.00 when no transaction falls in range.
     */
    public static String getAccountClass0OpenSigned(String dateStr, String dateEnd, String accountNumber) {
       SimpleDateFormat df = Utils.simpleDateFormat;
      if (dateEnd == null || dateEnd.length() == 0)  {
        Date date = new Date();
        dateEnd = df.format(date);
      }

      Hashtable  dta = new Hashtable();
      dta.put("Account_Number", new Vector());
      dta.put("Balance", new Vector());
      dta.put("Transaction_Date", new Vector());

      String sql = "SELECT Account_Number, Balance, Transaction_Date"
      +" from AccTransactionX "+
      " WHERE Account_Number='"+accountNumber+"' " +
       " AND Transaction_Date <= '"+dateEnd+"' "
      ;

      if (dateStr!=null) {
        sql+=" AND Transaction_Date > '"+dateStr+"' ";
      }
     // Descending Transaction_ID within a date puts the highest id first, and the strict after
     // test below keeps it.
     sql+=" ORDER BY   Transaction_Date, Transaction_ID DESC ";
      UseDB.getInstance(Utils.dbName);
      UseDB.selectSet(sql, dta);

      Hashtable<String, String > dtaRec = new Hashtable();

      Vector accountsV    = (Vector) dta.get("Account_Number");
      Vector balanceV     = (Vector) dta.get("Balance");
      Vector transactionDateV = (Vector) dta.get("Transaction_Date");

      String account = null;
      Date procDate = null;
      Date procDate1  = null;
      String currentBalanceS = "0.00";

      Hashtable dta1 = new Hashtable();
      dta1.put("Account_Number", new Vector());
      dta1.put("Balance", new Vector());
      dta1.put("Transaction_Date", new Vector());


      for (int i=0; i< accountsV.size(); i++) {
        account = (String)accountsV.elementAt(i);

        procDate1 = null;
        try {
          procDate1 = df.parse((String)transactionDateV.elementAt(i));
        }
        catch (ParseException ex) {
          continue;
        }

        //Get the latest date balance for this account
        if (procDate==null || procDate1.after(procDate)) {
          // The stored Balance string is returned as it is, so its sign and format come straight
          // from the table.
          currentBalanceS = (String)balanceV.elementAt(i);
          procDate = procDate1;
        }
      }
        return  currentBalanceS;
    }



}
