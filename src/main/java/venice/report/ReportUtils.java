package venice.report;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.TableModel;

import venice.utils.Utils;
import venice.utils.setup.SetupInvoicePane;

/**
 * Helpers of the report layer: the list report design written from a table model, and the
 * settings of the two configurable report templates (Setup > Invoice, SetupInvoicePane).
 */
public class ReportUtils {

    /** Key of the discount caption in includedInvoiceAttrs. */
    public static final String DISCOUNT = "discount_f";
    /** Key of the freight (charges) caption in includedInvoiceAttrs. */
    public static final String FREIGHT = "freight_f";

    /** The setting keys of report template typeI (1 or 2). */
    static String[] templateKeys(int typeI) {
        return typeI == 2 ? SetupInvoicePane.captionsInclude2 : SetupInvoicePane.captionsInclude1;
    }

    /** "bt_doc_tmpl_1_discount_f" gives "discount_f". */
    static String attrName(String key) {
        return key.replaceFirst("^bt_doc_tmpl_\\d+_", "");
    }

    /** The names of every attribute of report template typeI, in the setup's order. */
    static Vector<String> attrNames(int typeI) {
        Vector<String> out = new Vector<String>();
        for (String key : templateKeys(typeI)) {
            out.add(attrName(key));
        }
        return out;
    }

    /**
     * The attributes that report template typeI includes, by name (DISCOUNT, FREIGHT, ...): a
     * caption field ("_f") that is set, with its caption, and a check box ("_c") that is ticked,
     * with "1". The values are stored under "EN", as SetupInvoicePane saves them.
     */
    public static Hashtable<String, String> includedInvoiceAttrs(int typeI) {
        Hashtable<String, String> out = new Hashtable<String, String>();
        for (String key : templateKeys(typeI)) {
            String value = Utils.getAttr("EN", key + "_v");
            if (value == null) {
                continue;
            }
            if (key.endsWith("_c")) {
                if (value.equals("1")) {
                    out.put(attrName(key), value);
                }
            } else if (value.trim().length() > 0) {
                out.put(attrName(key), value.trim());
            }
        }
        return out;
    }

    /** The names of the attributes that report template typeI includes, in the setup's order. */
    public static Vector<String> includedInvoiceAttrList(int typeI) {
        Hashtable<String, String> included = includedInvoiceAttrs(typeI);
        Vector<String> out = new Vector<String>();
        for (String attr : attrNames(typeI)) {
            if (included.containsKey(attr)) {
                out.add(attr);
            }
        }
        return out;
    }

    public static void createListReportFile(TableModel tableModel, String reportName) {
        createListReportFile(tableModel, reportName, false);
    }

    /**
     * Writes the design of a list of the columns of tableModel to Utils.reportPath + reportName
     * + ".xml" (reportName null: "listReport"). Each column is a field of the column's name; the
     * headers are the names with underscores shown as blanks, unless underscore is set. More than
     * six columns go on a landscape page. The title block reads ReportTitle and the company data
     * of Utils.createCopanyData (Paramter1..8); TotalCaption and Total, when given, print under
     * the list.
     */
    public static void createListReportFile(TableModel tableModel, String reportName, boolean underscore) {
        String name = reportName == null ? "listReport" : reportName;
        int cols = tableModel.getColumnCount();
        boolean landscape = cols > 6;
        int pageWidth = landscape ? 842 : 595;
        int pageHeight = landscape ? 595 : 842;
        int margin = 20;
        int width = pageWidth - 2 * margin;
        int colWidth = cols == 0 ? width : width / cols;

        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\"");
        sb.append(" name=\"").append(name).append("\" pageWidth=\"").append(pageWidth).append("\" pageHeight=\"").append(pageHeight);
        sb.append("\" orientation=\"").append(landscape ? "Landscape" : "Portrait");
        sb.append("\" columnWidth=\"").append(width).append("\" leftMargin=\"").append(margin).append("\" rightMargin=\"").append(margin);
        sb.append("\" topMargin=\"").append(margin).append("\" bottomMargin=\"").append(margin).append("\">\n");
        String[] params = {"ReportTitle", "Paramter1", "Paramter2", "Paramter3", "Paramter4", "Paramter5",
            "Paramter6", "Paramter7", "Paramter8", "TotalCaption", "Total"};
        for (String p : params) {
            sb.append("  <parameter name=\"").append(p).append("\" class=\"java.lang.String\"/>\n");
        }
        String[] fields = new String[cols];
        String[] captions = new String[cols];
        for (int i = 0; i < cols; i++) {
            String col = tableModel.getColumnName(i);
            captions[i] = col == null ? "" : col;
            fields[i] = col == null || col.length() == 0 ? "COLUMN_" + i : col;
            for (int j = 0; j < i; j++) {
                if (fields[j].equals(fields[i])) {
                    fields[i] = "COLUMN_" + i;
                }
            }
            sb.append("  <field name=\"").append(xml(fields[i])).append("\" class=\"java.lang.Object\"/>\n");
        }
        sb.append("  <title><band height=\"90\">\n");
        sb.append(text(0, 0, width, 16, "$P{Paramter2}", true, 12));
        sb.append(text(0, 16, width, 12, "$P{Paramter3}", false, 9));
        sb.append(text(0, 28, width, 12, "$P{Paramter4}", false, 9));
        sb.append(text(0, 40, width, 12, "($P{Paramter5} == null ? \"\" : $P{Paramter5}) + \"  \" + ($P{Paramter6} == null ? \"\" : $P{Paramter6}) + \"  \" + ($P{Paramter7} == null ? \"\" : $P{Paramter7})", false, 9));
        sb.append(text(0, 56, width, 18, "$P{ReportTitle}", true, 14));
        sb.append(text(0, 74, width, 14, "$P{Paramter1}", false, 10));
        sb.append("  </band></title>\n");
        sb.append("  <columnHeader><band height=\"18\">\n");
        for (int i = 0; i < cols; i++) {
            String caption = underscore ? captions[i] : captions[i].replace('_', ' ');
            sb.append(text(i * colWidth, 0, colWidth, 16, "\"" + java(caption) + "\"", true, 9));
        }
        sb.append("    <line><reportElement x=\"0\" y=\"16\" width=\"").append(width).append("\" height=\"1\"/></line>\n");
        sb.append("  </band></columnHeader>\n");
        sb.append("  <detail><band height=\"14\">\n");
        for (int i = 0; i < cols; i++) {
            String f = "$F{" + fields[i] + "}";
            sb.append(text(i * colWidth, 0, colWidth, 14, f + " == null ? \"\" : " + f + ".toString()", false, 9));
        }
        sb.append("  </band></detail>\n");
        sb.append("  <pageFooter><band height=\"16\">\n");
        sb.append(text(0, 0, width, 14, "\"Page \" + $V{PAGE_NUMBER}", false, 8));
        sb.append("  </band></pageFooter>\n");
        sb.append("  <summary><band height=\"20\">\n");
        sb.append("    <textField isBlankWhenNull=\"true\"><reportElement x=\"0\" y=\"4\" width=\"").append(width)
            .append("\" height=\"14\"><printWhenExpression><![CDATA[$P{Total} != null]]></printWhenExpression></reportElement>")
            .append("<textElement textAlignment=\"Right\"><font size=\"10\" isBold=\"true\"/></textElement>")
            .append("<textFieldExpression><![CDATA[$P{TotalCaption} + \": \" + $P{Total}]]></textFieldExpression></textField>\n");
        sb.append("  </band></summary>\n");
        sb.append("</jasperReport>\n");

        try {
            new File(Utils.reportPath).mkdirs();
            Utils.pipeStringToFileUTF(new File(Utils.reportPath, name + ".xml"), sb.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static String text(int x, int y, int w, int h, String expression, boolean bold, int size) {
        return "    <textField isStretchWithOverflow=\"true\" isBlankWhenNull=\"true\"><reportElement x=\"" + x + "\" y=\"" + y
            + "\" width=\"" + w + "\" height=\"" + h + "\"/><textElement><font size=\"" + size + "\""
            + (bold ? " isBold=\"true\"" : "") + "/></textElement><textFieldExpression><![CDATA["
            + expression + "]]></textFieldExpression></textField>\n";
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String java(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
