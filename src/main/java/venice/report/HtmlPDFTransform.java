package venice.report;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.text.AbstractDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import venice.utils.Utils;
import venice.utils.editor.HTMLUtils;

/**
 * Turns a letter or note (HTML, or the styled document of an editor) into a PDF, with iText and
 * XMLWorker, in one of the styles the mailer and the editors offer: a header text on every page
 * (optionally underlined), a signature image at the foot of the last page, a page colour, and in
 * book style a front page with the header text and a sub text. The PDF
 * (Utils.reportPath + "htmlReport.pdf") is then shown.
 */
public class HtmlPDFTransform {

    String headerText;
    String frontPageSubText;
    String signatureImage;
    String color;
    boolean drawHeaderLine;
    boolean formatBookStyle;

    /**
     * @param headerText text at the top of every page (null: none).
     * @param frontPageSubText text under the title on the first page.
     * @param signatureImage image file put at the end of the text (null: none).
     * @param color page colour, "#RRGGBB" (null or white: none).
     * @param drawHeaderLine a line under the header text.
     * @param formatBookStyle a front page and wider margins.
     */
    public HtmlPDFTransform(String headerText, String frontPageSubText, String signatureImage, String color,
            boolean drawHeaderLine, boolean formatBookStyle) {
        this.headerText = headerText;
        this.frontPageSubText = frontPageSubText;
        this.signatureImage = signatureImage;
        this.color = color;
        this.drawHeaderLine = drawHeaderLine;
        this.formatBookStyle = formatBookStyle;
    }

    static final String[] VOID_TAGS = {"br", "hr", "img", "meta", "link", "input", "col", "area", "base", "param"};

    /**
     * Makes the HTML of the Swing editors readable by the XHTML parser: comments and scripts
     * go, empty elements are closed (&lt;br&gt; becomes &lt;br/&gt;), named blanks become numeric
     * and a loose '&amp;' is escaped.
     */
    public static String cleanTheHTML(String html) {
        if (html == null) {
            return "";
        }
        String out = html.replaceAll("(?s)<!--.*?-->", "");
        out = out.replaceAll("(?is)<script[^>]*>.*?</script>", "");
        for (String tag : VOID_TAGS) {
            out = out.replaceAll("(?i)<(" + tag + ")(\\s[^>]*?)?\\s*/?>", "<$1$2 />");
            out = out.replaceAll("(?i)</" + tag + "\\s*>", "");
        }
        out = out.replace("&nbsp;", "&#160;");
        out = out.replaceAll("&(?!#?[A-Za-z0-9]+;)", "&amp;");
        return out;
    }

    public void printHTReport(String html) {
        printHTReport(html, true);
    }

    /**
     * Writes the HTML as a PDF in this style. With showInReader the PDF is shown in the
     * program's PDFReader frame (where it can be mailed); otherwise it is opened with the
     * system's PDF application when there is one.
     */
    public void printHTReport(String html, boolean showInReader) {
        File out = writePdf(html);
        if (out == null) {
            return;
        }
        try {
            if (!showInReader && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(out);
            } else {
                PDFReader.showFile(out.getAbsolutePath());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints the styled document of an editor: its HTML when it is an HTML document, otherwise its
     * text, line by line.
     */
    public void printReport(AbstractDocument doc) {
        String html = "";
        if (doc != null) {
            try {
                if (doc instanceof HTMLDocument) {
                    StringWriter sw = new StringWriter();
                    new HTMLEditorKit().write(sw, doc, 0, doc.getLength());
                    html = cleanTheHTML(sw.toString());
                } else {
                    String text = doc.getText(0, doc.getLength());
                    text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                    html = "<html><body><p>" + text.replace("\n", "<br/>") + "</p></body></html>";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        printHTReport(html);
    }

    File writePdf(String html) {
        File out = new File(Utils.reportPath, "htmlReport.pdf");
        Document document = null;
        try {
            new File(Utils.reportPath).mkdirs();
            float margin = formatBookStyle ? 72 : 36;
            float top = margin + (headerText != null ? 30 : 0);
            document = new Document(PageSize.A4, margin, margin, top, margin);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(out));
            writer.setPageEvent(new PageStyle());
            document.open();
            if (formatBookStyle) {
                Font titleFont = new Font(Font.FontFamily.HELVETICA, 28, Font.BOLD);
                Paragraph title = new Paragraph(headerText == null ? "" : headerText, titleFont);
                title.setAlignment(Element.ALIGN_CENTER);
                title.setSpacingBefore(200);
                document.add(title);
                if (frontPageSubText != null && frontPageSubText.length() > 0) {
                    Paragraph sub = new Paragraph(frontPageSubText, new Font(Font.FontFamily.HELVETICA, 14));
                    sub.setAlignment(Element.ALIGN_CENTER);
                    sub.setSpacingBefore(20);
                    document.add(sub);
                }
                document.newPage();
            } else if (frontPageSubText != null && frontPageSubText.length() > 0) {
                document.add(new Paragraph(frontPageSubText, new Font(Font.FontFamily.HELVETICA, 10, Font.ITALIC)));
            }
            String body = html == null || html.trim().length() == 0 ? "<p>&#160;</p>" : html;
            HTMLUtils.parseXHtml(writer, document, new StringReader(body));
            if (signatureImage != null && signatureImage.length() > 0 && new File(signatureImage).exists()) {
                Image image = Image.getInstance(signatureImage);
                image.scaleToFit(150, 80);
                document.add(image);
            }
            document.close();
            return out;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (document != null && document.isOpen()) {
                try {
                    document.close();
                } catch (Exception ex1) {
                    // the document had no page: nothing to keep
                }
            }
            return null;
        }
    }

    /** The page colour, and the header text and line, of every page. */
    class PageStyle extends PdfPageEventHelper {
        public void onStartPage(PdfWriter writer, Document document) {
            BaseColor page = pageColor();
            if (page != null) {
                PdfContentByte under = writer.getDirectContentUnder();
                Rectangle size = document.getPageSize();
                under.saveState();
                under.setColorFill(page);
                under.rectangle(0, 0, size.getWidth(), size.getHeight());
                under.fill();
                under.restoreState();
            }
        }

        public void onEndPage(PdfWriter writer, Document document) {
            if (headerText == null || (formatBookStyle && writer.getPageNumber() == 1)) {
                return;
            }
            PdfContentByte over = writer.getDirectContent();
            float y = document.getPageSize().getHeight() - document.leftMargin() + 6;
            ColumnText.showTextAligned(over, Element.ALIGN_LEFT,
                new Phrase(headerText, new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD)), document.left(), y, 0);
            if (drawHeaderLine) {
                over.saveState();
                over.setLineWidth(0.5f);
                over.moveTo(document.left(), y - 4);
                over.lineTo(document.right(), y - 4);
                over.stroke();
                over.restoreState();
            }
        }
    }

    BaseColor pageColor() {
        if (color == null || !color.matches("#?[0-9A-Fa-f]{6}")) {
            return null;
        }
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        if (rgb == 0xFFFFFF) {
            return null;
        }
        return new BaseColor((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }
}
