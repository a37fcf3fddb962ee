package venice.report;

import java.awt.Color;
import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import com.itextpdf.text.pdf.Barcode128;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRRewindableDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import venice.db.UseDB;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;

/**
 * The program's access to JasperReports. A report is known by its name: its design is
 * Utils.reportPath + name + ".xml", compile() writes name + ".jasper" next to it and the fill
 * methods write name + ".jrprint", which ReportViewer shows and exportToPDF turns into a PDF.
 *
 * The designs are filled with these parameters:
 * <ul>
 * <li>the map the caller builds (Utils.createCopanyData gives ReportTitle and Paramter1..10);</li>
 * <li>from the "|"-separated parNames/parValues strings, slot i gives Caption&lt;i&gt; (the name)
 * and Value&lt;i&gt; (the value); a name that is not blank also carries its value under its own
 * name (so "Title|date1|date2|" gives Title, date1 and date2);</li>
 * <li>with a table model, ColumnName&lt;i&gt; holds the caption of column i, and the fields
 * COLUMN_&lt;i&gt; (or the column's own name) read the rows;</li>
 * <li>each subreport handed to runSubreport is compiled and passed, as a JasperReport, under its
 * own name; REPORT_CONNECTION is the program's database for the subreports' queries.</li>
 * </ul>
 */
public class ProcessReport {

    /** The name of the report the next compile and fill work on. */
    static String reportFileName = "listReport";

    static {
        // The designs name fonts ("Arial") that a Linux box may not have: use the default font
        // instead of failing the fill.
        DefaultJasperReportsContext.getInstance().setProperty("net.sf.jasperreports.awt.ignore.missing.font", "true");
    }

    public static void setReportFileName(String name) {
        reportFileName = name;
    }

    static String designFile(String name) {
        return Utils.reportPath + name + ".xml";
    }

    static String jasperFile(String name) {
        return Utils.reportPath + name + ".jasper";
    }

    static String printFile(String name) {
        return Utils.reportPath + name + ".jrprint";
    }

    /**
     * Compiles the design of the current report into its .jasper file. Errors are printed.
     */
    public static void compile() {
        compile(reportFileName);
    }

    static boolean compile(String name) {
        try {
            new File(Utils.reportPath).mkdirs();
            JasperCompileManager.compileReportToFile(designFile(name), jasperFile(name));
            return true;
        } catch (Exception ex) {
            System.err.println("Report " + name + " could not be compiled: " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
    }

    /** The compiled report, compiled first when its .jasper file is not there. */
    static JasperReport loadReport(String name) throws Exception {
        File jasper = new File(jasperFile(name));
        if (!jasper.exists()) {
            compile(name);
        }
        return (JasperReport) JRLoader.loadObjectFromFile(jasper.getPath());
    }

    public static void fillReport(Map parameters, TableModel tableModel) {
        fill(reportFileName, new HashMap<String, Object>(parameters), tableModel, false);
    }

    public static void fillReport(String parNames, String parValues, TableModel tableModel) {
        fill(reportFileName, pairParameters(parNames, parValues), tableModel, false);
    }

    public static void fillReport(String parNames, String parValues, Map parameters, TableModel tableModel) {
        Map<String, Object> params = pairParameters(parNames, parValues);
        params.putAll(parameters);
        fill(reportFileName, params, tableModel, false);
    }

    /**
     * The parameters that the "|"-separated names and values give (see the class comment).
     */
    static Map<String, Object> pairParameters(String parNames, String parValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        String[] names = parNames == null ? new String[0] : parNames.split("\\|");
        String[] values = parValues == null ? new String[0] : parValues.split("\\|");
        int count = Math.max(names.length, values.length);
        for (int i = 0; i < count; i++) {
            String name = i < names.length ? names[i] : "";
            String value = i < values.length ? values[i] : "";
            params.put("Caption" + i, name);
            params.put("Value" + i, value);
            String key = name.trim();
            if (key.length() > 0 && !params.containsKey(key)) {
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Fills the named report into its .jrprint file: from the table model when there is one,
     * otherwise from the design's own query on the program's database (or a single record when
     * the design has no query). Returns the .jrprint file, or null when the fill failed.
     */
    static File fill(String name, Map<String, Object> params, TableModel tableModel, boolean skipBlankRows) {
        try {
            JasperReport report = loadReport(name);
            String out = printFile(name);
            if (tableModel != null) {
                for (int i = 0; i < tableModel.getColumnCount(); i++) {
                    String caption = tableModel.getColumnName(i);
                    if (!params.containsKey("ColumnName" + i)) {
                        params.put("ColumnName" + i, caption == null ? "" : caption.replace('_', ' '));
                    }
                }
                Connection con = connection();
                if (con != null) {
                    params.put(JRParameter.REPORT_CONNECTION, con);
                }
                JasperFillManager.fillReportToFile(report, out, params, new TableModelDataSource(tableModel, skipBlankRows));
            } else {
                Connection con = connection();
                if (report.getQuery() != null && con != null) {
                    JasperFillManager.fillReportToFile(report, out, params, con);
                } else {
                    if (con != null) {
                        params.put(JRParameter.REPORT_CONNECTION, con);
                    }
                    JasperFillManager.fillReportToFile(report, out, params, new JREmptyDataSource(1));
                }
            }
            return new File(out);
        } catch (Exception ex) {
            System.err.println("Report " + name + " could not be filled: " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    static Connection connection() {
        try {
            UseDB.getInstance(Utils.dbName);
            return UseDB.con;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Turns Utils.reportPath + name + ".jrprint" into the PDF filenameOut (a path of its own, not
     * under the report folder).
     */
    public static void exportToPDF(String name, String filenameOut) {
        try {
            File out = new File(filenameOut);
            if (out.getAbsoluteFile().getParentFile() != null) {
                out.getAbsoluteFile().getParentFile().mkdirs();
            }
            JasperExportManager.exportReportToPdfFile(printFile(name), filenameOut);
        } catch (Exception ex) {
            System.err.println("Report " + name + " could not be exported to " + filenameOut + ": " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ reports with subreports

    public static void runSubreport(String name, Vector subreports, String parNames, String parValues) {
        runSubreport(name, subreports, parNames, parValues, new HashMap(), null, false);
    }

    public static void runSubreport(String name, Vector subreports, String parNames, String parValues,
            String email, boolean show) {
        runSubreport(name, subreports, parNames, parValues, new HashMap(), email, show);
    }

    public static void runSubreport(String name, Vector subreports, String parNames, String parValues,
            HashMap parameters, String email, boolean show) {
        Object title = parameters.get("ReportTitle");
        String subject = title == null ? name : title.toString();
        runSubreport(name, null, subreports, parNames, parValues, parameters, email, false, subject, "", show);
    }

    /**
     * Compiles the report and its subreports, fills it and returns the .jrprint file (null when
     * the fill failed). When show is set the report is shown: in the report viewer, or, when an
     * email address is given, as a PDF (named after number, else after the report) in PDFReader,
     * whose Email button sends it to that address with subject and text.
     */
    public static File runSubreport(String name, String number, Vector subreports, String parNames, String parValues,
            HashMap parameters, String email, boolean exitOnClose, String subject, String text, boolean show) {
        reportFileName = name;
        compile(name);
        Map<String, Object> params = pairParameters(parNames, parValues);
        if (parameters != null) {
            params.putAll(parameters);
        }
        if (subreports != null) {
            for (Object sub : subreports) {
                String subName = sub.toString();
                compile(subName);
                try {
                    params.put(subName, JRLoader.loadObjectFromFile(jasperFile(subName)));
                } catch (Exception ex) {
                    System.err.println("Subreport " + subName + " could not be loaded: " + ex.getMessage());
                }
            }
        }
        File out = fill(name, params, null, false);
        if (out != null && show) {
            show(name, number, email, subject, text, exitOnClose);
        }
        return out;
    }

    static void show(String name, String number, String email, String subject, String text, boolean exitOnClose) {
        if (email == null) {
            ReportViewer.viewReport(printFile(name), false, exitOnClose);
            return;
        }
        String pdfName = (number != null && number.trim().length() > 0) ? number.trim() : name;
        String filenameOut = Utils.reportPath + pdfName + ".pdf";
        exportToPDF(name, filenameOut);
        try {
            PDFReader.showFile(new File(filenameOut).getAbsolutePath(), false, email, subject, text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ list reports

    /**
     * The list report name, titled by title ("title|Paramter1|Paramter9|Paramter10", as
     * Utils.createCopanyData reads it), with the rows and column captions of tableModel.
     */
    public static void printListRCap(String name, String title, TableModel tableModel) {
        reportFileName = name;
        compile(name);
        HashMap parameters = Utils.createCopanyData(title);
        File out = fill(name, new HashMap<String, Object>(parameters), tableModel, false);
        if (out != null) {
            ReportViewer.viewReport(out.getPath(), false, false);
        }
    }

    /**
     * Prints the rows of tableModel in the generic list report, with the values of the columns
     * named in attrs put in the program's language (map gives the caption key of a stored English
     * value, e.g. "Paid" to "bt_status_paid"; without a map the value is looked up as a caption
     * key itself) and, when caption names a column, the column's total under the list.
     */
    public static void printListRLang(String title, TableModel tableModel, Vector<String> attrs, String caption,
            Hashtable<String, String> map) {
        int cols = tableModel.getColumnCount();
        int rows = tableModel.getRowCount();
        Vector<String> names = new Vector<String>();
        for (int i = 0; i < cols; i++) {
            names.add(tableModel.getColumnName(i));
        }
        DefaultTableModel model = new DefaultTableModel(names, 0);
        boolean[] translate = new boolean[cols];
        int totalCol = -1;
        for (int i = 0; i < cols; i++) {
            String col = names.get(i) == null ? "" : names.get(i).replace('_', ' ').trim();
            if (attrs != null) {
                for (String attr : attrs) {
                    String attrCaption = ConfigureAttr.translateCaptionFromEnglish(attr).toUpperCase();
                    if (col.equalsIgnoreCase(attr.replace('_', ' ')) || col.equalsIgnoreCase(attrCaption)) {
                        translate[i] = true;
                    }
                }
            }
            if (caption != null && caption.length() > 0 && col.equalsIgnoreCase(caption.replace('_', ' ').trim())) {
                totalCol = i;
            }
        }
        double total = 0;
        for (int r = 0; r < rows; r++) {
            Object[] row = new Object[cols];
            for (int c = 0; c < cols; c++) {
                Object value = tableModel.getValueAt(r, c);
                if (translate[c] && value != null) {
                    value = translateValue(value.toString(), map);
                }
                if (c == totalCol && value != null) {
                    try {
                        total += NumberUtils.stringToMoney(value.toString());
                    } catch (Exception ex) {
                        // not an amount: left out of the total
                    }
                }
                row[c] = value;
            }
            model.addRow(row);
        }
        String name = "listReport";
        ReportUtils.createListReportFile(model, name);
        reportFileName = name;
        compile(name);
        HashMap parameters = Utils.createCopanyData(title);
        if (totalCol >= 0) {
            parameters.put("TotalCaption", caption.replace('_', ' '));
            parameters.put("Total", NumberUtils.showMoney(total));
        }
        File out = fill(name, new HashMap<String, Object>(parameters), model, false);
        if (out != null) {
            ReportViewer.viewReport(out.getPath(), false, false);
        }
    }

    static String translateValue(String value, Hashtable<String, String> map) {
        String key = map == null ? value : map.get(value);
        if (key == null || key.length() == 0) {
            return value;
        }
        String translated = PropNames.getS(key);
        return (translated == null || translated.length() == 0 || translated.equals(key)) ? value : translated;
    }

    /**
     * The document of a configured report template (typeI 1 or 2, see ReportUtils
     * .includedInvoiceAttrs): the captions and values of parNames/parValues, the company data of
     * parameters and the order lines of tableModel; kind 1 says the lines come from an editable
     * table, whose blank entry rows are left out. Include_&lt;attr&gt; tells the design which
     * parts the template shows and Caption_&lt;attr&gt; the caption set for it. Shown as
     * runSubreport shows a report; returns the .jrprint file.
     */
    public static File printListR(String name, String parNames, String parValues, HashMap parameters, String email,
            boolean exitOnClose, String subject, String text, boolean show, TableModel tableModel, int typeI, int kind) {
        reportFileName = name;
        compile(name);
        Map<String, Object> params = pairParameters(parNames, parValues);
        if (parameters != null) {
            params.putAll(parameters);
        }
        Hashtable<String, String> included = ReportUtils.includedInvoiceAttrs(typeI);
        for (String attr : ReportUtils.attrNames(typeI)) {
            String value = included.get(attr);
            params.put("Include_" + attr, Boolean.valueOf(value != null));
            params.put("Caption_" + attr, value == null || value.equals("1") ? "" : value);
        }
        File out = fill(name, params, tableModel, kind == 1);
        if (out != null && show) {
            show(name, null, email, subject, text, exitOnClose);
        }
        return out;
    }

    /**
     * A bar code label: the Code 128 bar code of barCode with text (name and price) under it, in
     * the barCodeReport design, shown in the viewer.
     */
    public static void barCodeReportA(String barCode, String text) {
        String name = "barCodeReport";
        reportFileName = name;
        compile(name);
        Barcode128 code = new Barcode128();
        code.setCode(barCode);
        java.awt.Image image = code.createAwtImage(Color.BLACK, Color.WHITE);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("BarCodeImage", image);
        params.put("BarCode", barCode);
        params.put("BarCodeText", text);
        File out = fill(name, params, null, false);
        if (out != null) {
            ReportViewer.viewReport(out.getPath(), false, false);
        }
    }

    /**
     * The rows of a table model as report records. A field reads the column of its name
     * (COLUMN_&lt;i&gt; by position, otherwise the column name, with or without underscores);
     * a field no column answers is null.
     */
    static class TableModelDataSource implements JRRewindableDataSource {
        final TableModel model;
        final boolean skipBlankRows;
        int row = -1;

        TableModelDataSource(TableModel model, boolean skipBlankRows) {
            this.model = model;
            this.skipBlankRows = skipBlankRows;
        }

        public boolean next() {
            row++;
            while (skipBlankRows && row < model.getRowCount() && blankRow(row)) {
                row++;
            }
            return row < model.getRowCount();
        }

        boolean blankRow(int r) {
            for (int c = 0; c < model.getColumnCount(); c++) {
                Object value = model.getValueAt(r, c);
                if (value != null && value.toString().trim().length() > 0) {
                    return false;
                }
            }
            return true;
        }

        public Object getFieldValue(JRField field) {
            int col = column(field.getName());
            if (col < 0) {
                return null;
            }
            Object value = model.getValueAt(row, col);
            if (value != null && field.getValueClass() == String.class && !(value instanceof String)) {
                value = value.toString();
            }
            return value;
        }

        int column(String fieldName) {
            if (fieldName.startsWith("COLUMN_")) {
                try {
                    int col = Integer.parseInt(fieldName.substring(7));
                    return col < model.getColumnCount() ? col : -1;
                } catch (NumberFormatException ex) {
                    // a column really named COLUMN_x: looked up by name below
                }
            }
            String wanted = fieldName.replace('_', ' ').trim();
            for (int c = 0; c < model.getColumnCount(); c++) {
                String name = model.getColumnName(c);
                if (name != null && name.replace('_', ' ').trim().equalsIgnoreCase(wanted)) {
                    return c;
                }
            }
            return -1;
        }

        public void moveFirst() {
            row = -1;
        }
    }
}
