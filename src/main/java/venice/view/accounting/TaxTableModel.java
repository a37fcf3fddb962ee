/*
 * Manages the TaxInfo table of sales tax codes and their percentage rates, both as a table model
 * and through static helpers. selectTaxPercent looks up a code's rate, and the calculateTheTax
 * overloads turn that percentage into a tax amount. The amount is worked out for a price that
 * either includes or excludes the tax, depending on the point-of-sale price setting. The default
 * tax code is the global parameter named by the first entry of SetupAccountingPane.taxNames.
 * resetTaxList clears the table and writes each code through registerTax.
 */
package venice.view.accounting;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupAccountingPane;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class TaxTableModel extends TheTableModel {

    public TaxTableModel() {
        super();
    }

    public TaxTableModel(String sql) {
        super(sql);
    }

    protected void setupColumnNames() {

        String[] cNames = {"Tax_Code", "Description", "Rate", "Tax_Type"};
        for (int i = 0; i < cNames.length; i++) {
            columnNames.add(new String(cNames[i]));
        }
    }

    public int getRowCount() {
        // The row count follows the Tax_Code column vector and is 0 until data has been
        // downloaded.
        Vector data = dtaList.get("Tax_Code");
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Gets all the relevant fields from the TaxInfo table
     */
    protected void downloadTheData() {

        String query = "SELECT *"
                + " FROM TaxInfo ";

        UseDB.getInstance();
        UseDB.selectSet(query, dtaList);
    }

    public static void resetTaxList(Hashtable<String, String> taxVals) {

        String sql = " DELETE FROM TaxInfo";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        // Hashtable keys have no defined order, so the rows may be written in a different order
        // from how the caller filled the map.
        Vector<String> names = new Vector<>(taxVals.keySet());
        for (String name : names) {
            String val = taxVals.get(name);
            registerTax(name, val);
        }
    }

    public static void registerTax(String name, String val) {

        String[] attrStr = {"TAX_CODE", "DESCRIPTION", "RATE", "TAX_TYPE"};
        Hashtable<String, String> data = new Hashtable<>();
        // The code also serves as description and tax type, so a row written here has the same
        // text in three columns.
        data.put("TAX_CODE", name);
        data.put("DESCRIPTION", name);
        data.put("RATE", val);
        data.put("TAX_TYPE", name);

        // quotes are doubled so the name cannot break out of the SQL literal
        String sqlWhere = new StringBuilder().append(" WHERE TAX_CODE='").append(String.valueOf(name).replace("'", "''")).append("'").toString();
        // The row is addressed by TAX_CODE through the WHERE clause handed to ConfigureAttr along
        // with the four values.
        ConfigureAttr.writeTextFToDB("TaxInfo", attrStr, data, sqlWhere);
    }

    public static Vector<String> downloadTaxNames() {

        Vector<String> taxNames = new Vector<>();
        String sql = " SELECT TAX_CODE FROM TaxInfo ";

        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(sql, taxNames);

        return taxNames;
    }

    public static JComboBox createtaxTypeB() {

        Vector infoAccountIDs = downloadTaxNames();
        JComboBox taxTypeF = new JComboBox();
        // A blank first entry lets the user leave the tax type unset, and null or empty codes from
        // the table are skipped.
        taxTypeF.addItem("");

        for (int i = 0; i < infoAccountIDs.size(); i++) {
            String item = (String) (infoAccountIDs.elementAt(i));
            if (item != null && item.length() > 0) {
                taxTypeF.addItem(item);
            }
        }

        return taxTypeF;
    }

    public static String selectTaxPercent(String taxType) {

        Hashtable data = new Hashtable();
        data.put("RATE", new String());

        // quotes are doubled so the tax code cannot break out of the SQL literal
        String sql = new StringBuilder(" SELECT RATE FROM TaxInfo WHERE TAX_CODE=\'").append(String.valueOf(taxType).replace("'", "''")).append("\'").toString();

        UseDB.getInstance(Utils.dbName);
        UseDB.selectUnique(sql, data);

        // The rate comes back as the text stored in RATE, a percentage such as "10" rather than a
        // fraction.
        String rate = (String) data.get("RATE");

        return rate;
    }

    public static String getDefaultTaxName() {

        // The first configured tax name is the default, and when none is set the literal TAX is
        // used.
        String tax = posPropUtils.getInstance().getGParam(SetupAccountingPane.taxNames[0]);

        if (tax == null || tax.length() == 0) {
            tax = "TAX";
        }

        return tax;
    }

    public static double getDefaultTaxRate() {

        String taxType = posPropUtils.getInstance().getGParam(SetupAccountingPane.taxNames[0]);

        // With no default tax configured, the rate is 0 and no lookup is made.
        if (taxType == null || taxType.length() == 0) {
            return 0;
        }

        String tax = selectTaxPercent(taxType);
        // RATE holds a percentage, so multiplying by 0.01 gives a fraction; a stored 10 becomes
        // 0.1.
        double taxD = NumberUtils.stringToMoney(tax) * 0.01;

        return taxD;
    }

    public static double calculateTheTax(double currentAmmount) {

        // This passes null as the tax type, so the three-argument form returns 0 without a
        // database lookup.
        return calculateTheTax(currentAmmount, null, null);
    }

    public static double calculateTheTax(double currentAmmount, String taxType) {

        if (taxType == null) {
            taxType = getDefaultTaxName();
        }

        return calculateTheTax(currentAmmount, taxType, null);
    }

    public static double calculateTheTax(double currentAmmount, String taxType, String priceExclGstS) {

        if (priceExclGstS == null) {
            // When no setting is passed in, the global price-excludes-GST setting is read; only
            // the text "1" means prices exclude tax.
            priceExclGstS = posPropUtils.getInstance().getPriceExclGST();
        }

        double gst = 0;

        if (taxType == null || taxType.length() == 0) {
            return gst;
        }

        String tax = TaxTableModel.selectTaxPercent(taxType);
        double gstRate = NumberUtils.stringToMoney(tax) * 0.01;

        boolean priceExclGst = false;

        if (priceExclGstS != null && priceExclGstS.equals("1")) {
            priceExclGst = true;
        }

        // When the price includes tax, the tax share is amount*rate/(1+rate): 110 at a rate of 0.1
        // gives 11/1.1 = 10. When the price excludes tax, the tax is amount*rate, so 100 at 0.1
        // also gives 10.
        if (!priceExclGst) {
            gst += currentAmmount * gstRate / (1 + gstRate);
        } else {
            gst += currentAmmount * gstRate;
        }

        return gst;
    }
}
