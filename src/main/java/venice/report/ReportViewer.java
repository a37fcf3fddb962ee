package venice.report;

import java.io.File;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.view.JasperViewer;

import venice.utils.Utils;

/**
 * Shows the filled reports (.jrprint) that ProcessReport writes, and turns them into PDF files.
 */
public class ReportViewer {

    /**
     * Opens the filled report fileName in the JasperReports viewer window. isXMLFile says the
     * file is the XML form of a filled report; with isExitOnClose, closing the window ends the
     * program. A file that can't be read is reported on the console.
     */
    public static void viewReport(String fileName, boolean isXMLFile, boolean isExitOnClose) {
        try {
            JasperViewer.viewReport(fileName, isXMLFile, isExitOnClose);
        } catch (Exception ex) {
            System.err.println("Report " + fileName + " can not be shown: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Exports the filled report name (Utils.reportPath + name + ".jrprint") to Utils.reportPath +
     * name + ".pdf" and returns that file, or null when the export failed.
     */
    public static File createPdf(String name) {
        File out = new File(Utils.reportPath, name + ".pdf");
        try {
            JasperExportManager.exportReportToPdfFile(Utils.reportPath + name + ".jrprint", out.getPath());
            return out;
        } catch (Exception ex) {
            System.err.println("Report " + name + " can not be exported: " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }
}
