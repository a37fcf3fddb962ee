/*
 * Keeps the PAYROLLTAX table of payroll tax brackets (name, type, threshold, percentage) and shows
 * it as a table model. The instance methods fill the inherited dtaList from the whole table. The
 * static helpers read rows into fresh maps, insert or update single brackets, and rebuild the
 * table from fixed or given brackets. Types are stored as the codes TAX, DEDUCTION and SUPER, and
 * encodeType and decodeType convert between those codes and labels read from PropNames. Both reset
 * methods delete every row first and then insert one bracket at a time through registerPayrollTax.
 */
package venice.view.accounting;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

public class PayrollTaxTableModel extends TheTableModel {

    /**
     * These are the codes stored in TAX_TYPE; encodeType and decodeType map them to and from the
     * display labels.
     */
    public static final String TAX = "TAX";
    public static final String DEDUCTION = "DEDUCTION";
    public static final String SUPER = "SUPER";

    public PayrollTaxTableModel() {
        super();
    }

    public PayrollTaxTableModel(String sql) {
        super(sql);
    }

    protected void setupColumnNames() {

        // The order of this array sets the column order the table model shows.
        String[] cNames = {"ID", "TAX_NAME", "TAX_TYPE", "THRESHOLD", "PERCENTAGE"};
        for (int i = 0; i < cNames.length; i++) {
            columnNames.add(new String(cNames[i]));
        }
    }

    public int getRowCount() {
        // The row count follows the TAX_NAME column vector, so before any download the vector is
        // absent and the count is 0.
        Vector data = dtaList.get("TAX_NAME");
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    protected void downloadTheData() {

        String dbName = Utils.dbName;
        String query = "SELECT *"
                + " FROM PAYROLLTAX ";

        UseDB.getInstance(dbName);
        // selectSet puts the result into dtaList, which getRowCount then reads through its
        // TAX_NAME entry.
        UseDB.selectSet(query, dtaList);
    }

    public static Vector downloadPayrollTaxNames() {

        Vector scheduledPaymentNames = new Vector();
        String sql = " SELECT scheduledPayment_CODE FROM PAYROLLTAX ";

        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(sql, scheduledPaymentNames);

        return scheduledPaymentNames;
    }

    public static Hashtable<String, Vector<String>> getTheData() {

        // Only these four column keys are seeded, not ID, before selectSet fills the map. Rows
        // come sorted by type and then name, so all brackets of one type sit together.
        Hashtable<String, Vector<String>> data = new Hashtable<>();
        data.put("TAX_NAME", new Vector<String>());
        data.put("TAX_TYPE", new Vector<String>());
        data.put("THRESHOLD", new Vector<String>());
        data.put("PERCENTAGE", new Vector<String>());
        String sql = " SELECT * FROM PAYROLLTAX ORDER BY TAX_TYPE, TAX_NAME ";

        UseDB.getInstance(Utils.dbName);
        UseDB.selectSet(sql, data);

        return data;
    }

    public static String registerPayrollTax(String name, String type, String threshold, String percentage) {

        String[] attrs = {"TAX_NAME", "TAX_TYPE", "THRESHOLD", "PERCENTAGE"};
        Hashtable<String, String> data = new Hashtable<>();
        data.put("TAX_NAME", name);
        data.put("TAX_TYPE", type);
        data.put("THRESHOLD", threshold);
        data.put("PERCENTAGE", percentage);

        ConfigureAttr.insertTextUToDB("PAYROLLTAX", attrs, data, 0);

        // After the insert, the largest ID in the table is read back and returned as the new row's
        // id; that holds only while ids grow with each insert.
        String sql = " SELECT MAX(ID) AS ID FROM PAYROLLTAX";
        Hashtable<String, String> dta = new Hashtable<>();
        dta.put("ID", new String());

        UseDB.getInstance();
        UseDB.selectUnique(sql, dta);

        String recordId = (dta.get("ID"));

        return recordId;
    }

    public static String updatePayrollTax(String recordId, String name, String type, String threshold, String percentage) {

        String[] attrs = {"TAX_NAME", "TAX_TYPE", "THRESHOLD", "PERCENTAGE"};
        Hashtable<String, String> data = new Hashtable<>();
        data.put("TAX_TYPE", type);
        data.put("THRESHOLD", threshold);
        data.put("PERCENTAGE", percentage);

        // quotes are doubled so the id cannot break out of the SQL literal
        String sql = new StringBuilder(" WHERE ID=\'").append(String.valueOf(recordId).replace("'", "''")).append("\'").toString();
        ConfigureAttr.updateTextFToDB("PAYROLLTAX", attrs, data, sql);

        // As in registerPayrollTax, the value returned is the largest ID now in PAYROLLTAX.
        sql = " SELECT MAX(ID) AS ID FROM PAYROLLTAX";
        Hashtable<String, String> dta = new Hashtable<>();
        dta.put("ID", new String());

        UseDB.getInstance();
        UseDB.selectUnique(sql, dta);

        recordId = (dta.get("ID"));

        return recordId;
    }

    /**
     * Maps a display label back to its stored code; for example, the bt_deduction label becomes
     * DEDUCTION. Text matching no label is returned as is, and in must not be null because equals
     * is called on it.
     */
    public static String encodeType(String in) {

        String incomeTaxS = PropNames.getS("bt_income_tax");
        String deductionS = PropNames.getS("bt_deduction");
        String superS = PropNames.getS("bt_superannuation_payment");

        if (in.equals(incomeTaxS)) {
            return TAX;
        }
        if (in.equals(deductionS)) {
            return DEDUCTION;
        }
        if (in.equals(superS)) {
            return SUPER;
        }

        return in;
    }

    /**
     * This is the inverse of encodeType: a stored code becomes its current label from PropNames,
     * and any other value passes through unchanged.
     */
    public static String decodeType(String in) {

        String incomeTaxS = PropNames.getS("bt_income_tax");
        String deductionS = PropNames.getS("bt_deduction");
        String superS = PropNames.getS("bt_superannuation_payment");

        if (in.equals(TAX)) {
            return incomeTaxS;
        }
        if (in.equals(DEDUCTION)) {
            return deductionS;
        }
        if (in.equals(SUPER)) {
            return superS;
        }

        return in;
    }

    public static void resetTaxListAusrtalia() {

        // The four arrays are read in parallel by index, so all must keep the same length and
        // order; for example, entry 0 is an income tax bracket starting at 18200 at 19 percent.
        String[] names = {"Income tax", "Income tax", "Income tax", "Income tax", "Medicare levy", "Medicare levy surcharge", "Medicare levy surcharge", "Medicare levy surcharge", "Superannuation"};
        String[] types = {TAX, TAX, TAX, TAX, TAX, TAX, TAX, TAX, SUPER};
        String[] thresholds = {"18200", "37000", "87000", "180000", "21980", "90000", "105000", "140000", "0"};
        String[] precentages = {"19", "32.5", "37", "45", "2", "1", "1.25", "1.5", "9.5"};

        // Every existing bracket is deleted before the fixed list is inserted, so afterwards the
        // table holds these nine rows.
        String sql = " DELETE FROM PAYROLLTAX";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        for (int i = 0; i < names.length; i++) {

            String name = names[i];
            String type = types[i];
            String threshold = thresholds[i];
            String precentage = precentages[i];

            registerPayrollTax(name, type, threshold, precentage);
        }
    }

    public static void resetTaxList(LinkedHashMap<String, String> taxVals) {

        String sql = " DELETE FROM PAYROLLTAX";
        UseDB.getInstance();
        UseDB.updateUnique(sql, null);

        // A LinkedHashMap key set keeps insertion order, so brackets are inserted in the order the
        // caller added them. Each key is a threshold and its value is the percentage.
        Vector<String> thresholds = new Vector<>(taxVals.keySet());

        // Every row written here is an income tax bracket under this one name; this reset creates
        // no DEDUCTION or SUPER rows.
        String name = "Income tax";
        String type = TAX;

        for (String threshold : thresholds) {

            String precentage = taxVals.get(threshold);
            registerPayrollTax(name, type, threshold, precentage);
        }
    }
}
