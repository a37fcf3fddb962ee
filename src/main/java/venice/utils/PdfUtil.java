package venice.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import venice.db.UseDB;
import venice.report.HtmlPDFTransform;
import venice.report.PDFReader;
import venice.utils.editor.HTMLUtils;

/**
 * The PDF copies of the documents written in the editors (contact documents): the HTML of the
 * editor is written as a PDF with iText and XMLWorker.
 */
public class PdfUtil {

    /**
     * Writes the HTML as the PDF file filename. Returns false when that failed (the error is
     * printed).
     */
    static boolean writePdf(String htmlData, String filename) {
        Document document = new Document(PageSize.A4, 36, 36, 36, 36);
        try {
            File out = new File(filename);
            if (out.getAbsoluteFile().getParentFile() != null) {
                out.getAbsoluteFile().getParentFile().mkdirs();
            }
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(out));
            document.open();
            String html = HtmlPDFTransform.cleanTheHTML(htmlData);
            if (html.trim().length() == 0) {
                html = "<p>&#160;</p>";
            }
            HTMLUtils.parseXHtml(writer, document, new StringReader(html));
            document.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (document.isOpen()) {
                try {
                    document.close();
                } catch (Exception ex1) {
                    // nothing was written to the page
                }
            }
            return false;
        }
    }

    /** Writes the HTML as the PDF filename and shows it. */
    public static void createPdf(String htmlData, String filename) {
        if (writePdf(htmlData, filename)) {
            try {
                PDFReader.showFile(new File(filename).getAbsolutePath());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Writes the HTML over the PDF of an existing document (its path). */
    public static void updatePdf(String htmlData, String filename) {
        writePdf(htmlData, filename);
    }

    /**
     * Writes the HTML as the new PDF filename and files it under the record: a FileAttachment
     * row of itemName (the kind of record, e.g. "NoteContactFilesT") and itemId.
     */
    public static void savePdf(String htmlData, String filename, String itemName, String itemId) {
        if (!writePdf(htmlData, filename)) {
            return;
        }
        UseDB.getInstance(Utils.dbName);
        UseDB.updateP("INSERT INTO FileAttachment (Item_Name, Item_ID, File_Name) VALUES (?, ?, ?)",
            itemName, itemId, filename);
    }
}
