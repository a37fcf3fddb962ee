/*
 * Builds JasperReports design XML as strings and drives the creation of test reports from SVG page
 * drawings. The static element builders return JRXML fragments that belong inside the detail band
 * opened by jusperTop and closed by jusperBottom. createTestReportTaxA turns each named SVG into a
 * page report: it reuses or builds cached template files, writes the filled .xml, then compiles
 * and fills it through ProcessReport. The createTestReport methods name their pages, compile a
 * master report and run it with those pages as subreports. Each pads its pipe-separated parameter
 * lists to twenty-one slots first.
 */
package venice.report.accounting;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import venice.report.ProcessReport;
import venice.report.accounting.basAU.VarNames;
import venice.utils.Utils;

public class FormatReportUtils {

    /**
     * Delegates with a null color, which the four-argument overload turns into black.
     */
    public static String horizontalLine(int startX, int startY, int width) {
        return FormatReportUtils.horizontalLine(startX, startY, width, null);
    }

    /**
     * The third argument is passed on as the line height, despite its name.
     */
    public static String verticalLine(int startX, int startY, int width) {
        return FormatReportUtils.verticalLine(startX, startY, width, null);
    }

    /**
     * Emits a zero-height line element whose reportElement carries x, y and width unchanged, so
     * the line runs rightwards from (startX, startY).
     */
    public static String horizontalLine(int startX, int startY, int width, String color) {
        if (color == null) {
            color = "black";
        }
        String content = "<line>\n";
        content += "<reportElement x=\"" + Integer.toString(startX) + "\" y=\"" + Integer.toString(startY) + "\" width=\"" + Integer.toString(width) + "\" height=\"0\" ";
        content += "forecolor=\"" + color + "\" />\n ";
        content += "</line>\n ";
        return content;
    }

    /**
     * Emits a zero-width TopDown line, so the segment runs down from (startX, startY) for height
     * units; rectangle relies on this for its sides.
     */
    public static String verticalLine(int startX, int startY, int height, String color) {
        if (color == null) {
            color = "black";
        }
        String content = "<line direction=\"TopDown\">\n";
        content += "<reportElement x=\"" + Integer.toString(startX) + "\" y=\"" + Integer.toString(startY) + "\" height=\"" + Integer.toString(height) + "\" width=\"0\" ";
        content += "forecolor=\"" + color + "\" />\n ";
        content += "</line>\n ";
        return content;
    }

    /**
     * Unlike the other line builders, both width and height are emitted, so the TopDown line spans
     * the diagonal of that box, and the color is fixed to black.
     */
    public static String line(int startX, int startY, int width, int height) {
        String content = "<line direction=\"TopDown\">\n";
        content += "<reportElement x=\"" + Integer.toString(startX) + "\" y=\"" + Integer.toString(startY) + "\" height=\"" + Integer.toString(height) + "\" width=\"" + Integer.toString(width) + "\" ";
        content += "forecolor=\"black\" />\n ";
        content += "</line>\n ";
        return content;
    }

    /**
     * Returns an empty string for null text, so callers can concatenate the result without checks.
     */
    public static String text(int startX, int startY, int width, int height, int size, String val) {
        if (val == null) {
            return "";
        }

        // The value ends up inside a quoted Java string in textFieldExpression, so the steps below
        // remove ampersands, newlines and backslashes. They then swap whitespace for underscores
        // so that removing every non-word character (this also removes double quotes) keeps the
        // gaps. The underscores then turn back into spaces: "Tax & GST (net)" becomes "Tax  GST
        // net". Underscores already in the input also come out as spaces.
        val = val.replaceAll("&", "");
        val = val.replaceAll("\n", "");
        val = val.replaceAll("\\\\", "");
        val = val.replaceAll("\\s", "_");
        val = val.replaceAll("[\\W]", "");
        val = val.replaceAll("_", " ");

        // startY is treated as the vertical middle of the field: y=100 with height=12 gives a top
        // edge at 94.
        startY -= height / 2;
        String content = "<textField isBlankWhenNull=\"true\">\n";
        content += "	<reportElement x=\"" + Integer.toString(startX) + "\" y=\"" + Integer.toString(startY) + "\" height=\"" + Integer.toString(height) + "\" width=\"" + Integer.toString(width) + "\" ";
        content += "forecolor=\"black\" />\n ";
        content += "	<textElement textAlignment=\"Left\" lineSpacing=\"Single\">\n"
                + String.format("			<font  size=\"%s\" />\n", Integer.toString(size))
                + "		</textElement>\n";
        content += "	<textFieldExpression class=\"java.lang.String\">\n" + "\"" + val.trim() + "\"\n" + "		</textFieldExpression>\n";
        content += "</textField>\n ";
        return content;
    }

    /**
     * Delegates with character stripping enabled.
     */
    public static String textBold(int startX, int startY, int width, int height, int size, String val) {
        return FormatReportUtils.textBold(startX, startY, width, height, size, val, true);
    }

    /**
     * When repalcement is false, only ampersands, newlines and backslashes are removed, so quotes
     * and punctuation reach the quoted expression unchanged.
     */
    public static String textBold(int startX, int startY, int width, int height, int size, String val, boolean repalcement) {
        if (val == null) {
            return "";
        }

        val = val.replaceAll("&", "");
        val = val.replaceAll("\n", "");
        val = val.replaceAll("[\\\\]", "");
        // Unlike text, whitespace is not protected first, so spaces are removed too: "Net GST"
        // becomes "NetGST".
        if (repalcement)val = val.replaceAll("[\\W]", "");

        startY -= height / 2;
        String content = "<textField isBlankWhenNull=\"true\">\n";
        content += "	<reportElement x=\"" + Integer.toString(startX) + "\" y=\"" + Integer.toString(startY) + "\" height=\"" + Integer.toString(height) + "\" width=\"" + Integer.toString(width) + "\" ";
        content += "forecolor=\"black\" />\n ";
        content += "	<textElement textAlignment=\"Left\" lineSpacing=\"Single\">\n"
                + String.format("			<font   reportFont=\"Arial_Italic\"  size=\"%s\" />\n", Integer.toString(size))
                + "		</textElement>\n";
        content += "	<textFieldExpression class=\"java.lang.String\">\n" + "\"" + val.trim() + "\"\n" + "		</textFieldExpression>\n";
        content += "</textField>\n ";
        return content;
    }

    public static String rectangle(int startX, int startY, int width, int height) {
        String content = "";
        // startY is shifted up by height minus 3, so the given y sits 3 units above the bottom
        // edge: y=50, height=10 gives a top edge at 43. A negative top edge yields no output.
        startY -= (int) height - 3;
        if (startY < 0) return "";
        // Heights below 17 use a single rectangle element. Taller boxes are drawn as four grey
        // lines, two vertical sides plus top and bottom, all starting from the shifted top-left
        // corner.
        if (height < 17) {
            content = "<rectangle>\n";
            content += "<reportElement x=\"" + Integer.toString(startX) + "\" y=\"" + Integer.toString(startY) + "\" height=\"" + Integer.toString(height) + "\" width=\"" + Integer.toString(width) + "\" ";
            content += "forecolor=\"#888888\" ";
            content += "/>\n ";
            content += "</rectangle>\n ";
        } else {
            content += "<!-- RECTANGLE START -->\n";
            content += verticalLine(startX, startY, height, "#888888");
            content += verticalLine(startX + width, startY, height, "#888888");
            content += horizontalLine(startX, startY, width, "#888888");
            content += horizontalLine(startX, startY + height, width, "#888888");
            content += "<!-- RECTANGLE END -->\n";
        }
        return content;
    }

    /**
     * Opens a report with A4 size in points (595 by 842) and a 40-point top margin. It declares
     * three fonts, with Arial_Normal as the default, and a count query on AccountInfo. It leaves a
     * detail band of height 802 open (842 minus the 40 margin), which must be closed by
     * jusperBottom after the element fragments are appended.
     */
    public static String jusperTop(String name) {
        String content = "<?xml version=\"1.0\"?>\n";
        content += "<!DOCTYPE jasperReport PUBLIC \"-//JasperReports//DTD Report Design//EN\" \"http://jasperreports.sourceforge.net/dtds/jasperreport.dtd\">\n";
        content += "\n";
        content += "<jasperReport name=\"" + name + "\" pageWidth=\"595\" pageHeight=\"842\" ";
        content += "columnWidth=\"535\" columnSpacing=\"0\" leftMargin=\"0\" rightMargin=\"0\" ";
        content += "topMargin=\"40\" bottomMargin=\"0\">\n";
        content += "\n";
        content += "<reportFont name=\"Arial_Normal\" isDefault=\"true\" fontName=\"Arial\"\n" + "		size=\"12\" pdfFontName=\"Helvetica\" pdfEncoding=\"Cp1252\" isPdfEmbedded=\"false\" />\n";

        content += "	<reportFont name=\"Arial_Bold\" isDefault=\"false\" fontName=\"Arial\"\n" + "size=\"12\" isBold=\"true\" pdfFontName=\"Helvetica-Bold\" pdfEncoding=\"Cp1252\"\n" + "isPdfEmbedded=\"false\" />\n";

        content +="<reportFont name=\"Arial_Italic\" isDefault=\"false\" fontName=\"Arial\"\n" + "size=\"12\" isItalic=\"true\" isBold=\"true\" pdfFontName=\"Helvetica-Bold-Italic\" pdfEncoding=\"Cp1252\"\n" + "isPdfEmbedded=\"false\" />\n";

        content += "<queryString><![CDATA[ ";
        content += " SELECT count(*) FROM AccountInfo ";
        content += "]]></queryString>\n";

        content += "<detail>\n<band height=\"802\">\n";

        return content;
    }

    /**
     * Closes exactly the band, detail and jasperReport elements left open by jusperTop, in reverse
     * order.
     */
    public static String jusperBottom() {
        String content = "</band>\n</detail>\n";
        content += "</jasperReport>\n ";
        return content;
    }

    /**
     * First regenerates the two page reports with an empty year, so no year substitution happens.
     * It then compiles basReportM and runs it with those pages as subreports, passing company
     * details and quarter dates as parameters.
     */
    public static void createTestReportBas() {
        String[] names = {"basAU1","basAU2"};
        VarNames varName = new VarNames();
        // loadAttrs is called before any getter on varName is read below.
        varName.loadAttrs();

        createTestReportTaxA(names, "");
        Vector<String> subreports = new Vector<String>();
        for (String name : names) {
            subreports.add(name);
        }
        String parNames = "|";
        String parValues = "|";
        String name = "basReportM";

        ProcessReport.setReportFileName(name);
        ProcessReport.compile();
        // "|".split yields an empty array because trailing empty strings are dropped, so attrCount
        // is 0. The loop then appends twenty-one " |" pairs to both lists.
        String[] attrs = parNames.split("\\|");
        int attrCount = attrs.length;
        for (int i = attrCount; i < 21; i++) {
            parValues += " |";
            parNames += " |";
        }

        String dateStr = varName.getDayMonthYearStart();
        String dateEndStr = varName.getDayMonthYearEnd();

        // The first element is used as the quarter start and the second as the quarter end. Both
        // are formatted below into month names, a year and day-month-year strings.
        Vector<Date> dates = ReportFormUtils.getQuarterStartEnd(dateStr, dateEndStr);

        Date dateS = dates.get(0);
        Date dateE = dates.get(1);
        SimpleDateFormat monthDF = new SimpleDateFormat("MMMM");
        SimpleDateFormat yearDF = new SimpleDateFormat("yyyy");
        SimpleDateFormat dateDF = new SimpleDateFormat("dd MMM yyyy");

        String monthStart = monthDF.format(dateS);
        String monthEnd = monthDF.format(dateE);
        String yearStr = yearDF.format(dateE);
        String dateStart = dateDF.format(dateS);
        String dateEnd = dateDF.format(dateE);

        // With both dates in one year, datesTop reads like "January to March 2019". The year is
        // taken from the end date only.
        String datesTop = monthStart + " to " + monthEnd + " " + yearStr;
        String datesCenter = "for the QUARTER from " + dateStart + " to " + dateEnd;

        HashMap parameters = new HashMap();
        parameters.put("Paramter1", ""+varName.getNameCompany()+"\n"+varName.getAddressCompany());
        parameters.put("Paramter2", datesTop);
        parameters.put("Paramter3", datesCenter);

        ProcessReport.runSubreport(name, subreports, parNames, parValues, parameters, null, true);

    }
    /**
     * The year string comes from the current date. It is passed to createTestReportTaxA for
     * substitution into each page and also becomes Paramter1 of the master report.
     */
    public static void createTestReportTax() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        String yearS = df.format(date);

        String[] names = {"taxAU1", "taxAU2", "taxAU3", "taxAU4", "taxAU5", "taxAU6",
            "taxAU7", "taxAU8", "taxAU9", "taxAU10", "taxAU11", "taxAU12"
        };
        createTestReportTaxA(names, yearS);
        Vector<String> subreports = new Vector<String>();
        for (String name : names) {
            subreports.add(name);
        }
        String parNames = "Title|";
        String parValues = "TEST |";
        String name = "testSvgM";

        ProcessReport.setReportFileName(name);
        ProcessReport.compile();
        // "Title|" splits into one name, so the loop adds twenty " |" entries, bringing each list
        // to twenty-one slots.
        String[] attrs = parNames.split("\\|");
        int attrCount = attrs.length;
        for (int i = attrCount; i < 21; i++) {
            parValues += " |";
            parNames += " |";
        }
        HashMap parameters = new HashMap();
        parameters.put("Paramter1", yearS);

        ProcessReport.runSubreport(name, subreports, parNames, parValues, parameters, null, true);
    }

    /**
     * Unlike the other test methods, this one does not regenerate the BUS pages and uses whatever
     * compiled subreports already exist. The parameters come from Utils.createCopanyData.
     */
    public static void createTestReportBUS() {
        String[] names = {"BUS1", "BUS2"};
        Vector<String> subreports = new Vector<String>();
        for (String name : names) {
            subreports.add(name);
        }
        String parNames = "Title|";
        String parValues = "TEST |";
        String name = "testSvgM";

        ProcessReport.setReportFileName(name);
        ProcessReport.compile();
        String[] attrs = parNames.split("\\|");
        int attrCount = attrs.length;
        for (int i = attrCount; i < 21; i++) {
            parValues += " |";
            parNames += " |";
        }
        HashMap parameters = Utils.createCopanyData("TEST");

        ProcessReport.runSubreport(name, subreports, parNames, parValues, parameters, null, true);
    }

    /**
     * Processes each name in order: it reads and ASCII-cleans the SVG, obtains the data-location
     * table, inserts data into the page template, writes name.xml, then compiles and fills that
     * report.
     */
    public static void createTestReportTaxA(String[] names, String yearS) {
        int page = 0;
        for (String name : names) {
            File fileIn = new File(Utils.reportPath, name + ".svg");
            String input = "";
            try {
                input = Utils.pipeFileToString(fileIn);
                input = Utils.cleanStringASCII(input);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            Vector<Hashtable<String, Vector<String>>> dataLocation = null;
            String fileName = Utils.reportPath + name + ".xml";
            String templFileName = Utils.reportPath + name + "_templ.xml";
            String templDFileName = Utils.reportPath + name + "_templD.xml";

            File reportFile = new File(fileName);
            if (!reportFile.exists()) reportFile.delete();
            File reportTempl = new File(templFileName);
            File reportDTempl = new File(templDFileName);
            // Both cached files must exist for the cache to be used. Otherwise the SVG is parsed
            // again and both the page template and the data-location file are rebuilt and saved.
            if (reportTempl.exists() && reportDTempl.exists()) {
                dataLocation = ParseSVG.getDataLocation(reportDTempl);
            } else {
                Vector<Hashtable<String, String>> dataV = ParseSVG.transalteSVGToPDF(input);
                reportTempl = ParseSVG.createJasperReportPageTempl(reportTempl, name, dataV);
                dataLocation = ParseSVG.processData(dataV, 12, 17, 4, 25, 55);
                reportDTempl = ParseSVG.saveDataLocation(reportDTempl, dataLocation);
            }

            String content = ParseSVG.insertData(reportTempl, name, dataLocation);
            // Substitution only happens for a non-empty year. replaceAll treats the fixed literal
            // as a regex and replaces every occurrence in the whole generated XML, not only in
            // date fields.
            if (yearS != null && yearS.length() > 0) {
                content = content.replaceAll("2018", yearS);
            }

            try {
                // A write failure is only printed, so compiling and filling still run on whatever
                // file is on disk.
                Utils.pipeStringToFile(reportFile, Utils.reportPath, content);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String parNames = "Title|";
            String parValues = "TEST |";

            // The file name is set first because compile and fillReport take no report name.
            ProcessReport.setReportFileName(name);

            String jReportName = Utils.reportPath + name + ".jasper";
            File jReportFile = new File(jReportName);
            ProcessReport.compile();
            String[] attrs = parNames.split("\\|");
            int attrCount = attrs.length;
            for (int i = attrCount; i < 21; i++) {
                parValues += " |";
                parNames += " |";
            }
            ProcessReport.fillReport(parNames, parValues, null);
        }
    }
}
