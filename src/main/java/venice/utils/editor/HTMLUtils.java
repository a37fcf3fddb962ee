package venice.utils.editor;

import java.io.IOException;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontProvider;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorker;
import com.itextpdf.tool.xml.XMLWorkerFontProvider;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.itextpdf.tool.xml.css.CssFilesImpl;
import com.itextpdf.tool.xml.css.StyleAttrCSSResolver;
import com.itextpdf.tool.xml.html.CssAppliersImpl;
import com.itextpdf.tool.xml.html.Tags;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.end.PdfWriterPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

/**
 * HTML helpers of the mailer and the reports: putting an image into a message, and turning
 * XHTML into PDF in a base font of the program's choice (one that holds non-Latin letters).
 */
public class HTMLUtils {

    /** The base font the XHTML-to-PDF step writes all text in; null keeps XMLWorker's fonts. */
    static BaseFont bfAR = null;

    public static void setBfAR(BaseFont bf) {
        bfAR = bf;
    }

    /**
     * The fonts for the XHTML-to-PDF step: every family, size, style and colour the page asks
     * for, in the base font set with setBfAR; XMLWorker's own fonts when none is set.
     */
    static FontProvider getFontProvider() {
        final BaseFont bf = bfAR;
        if (bf == null) {
            return new XMLWorkerFontProvider();
        }
        return new XMLWorkerFontProvider(XMLWorkerFontProvider.DONTLOOKFORFONTS) {
            @Override
            public Font getFont(String fontname, String encoding, boolean embedded, float size, int style, BaseColor color) {
                return new Font(bf, size, style, color);
            }

            @Override
            public boolean isRegistered(String fontname) {
                return true;
            }
        };
    }

    /**
     * Writes the XHTML read from in into the open document, as XMLWorkerHelper.parseXHtml does,
     * with the fonts of getFontProvider.
     */
    public static void parseXHtml(PdfWriter writer, Document document, Reader in) throws IOException {
        CssFilesImpl cssFiles = new CssFilesImpl();
        cssFiles.add(XMLWorkerHelper.getInstance().getDefaultCSS());
        StyleAttrCSSResolver cssResolver = new StyleAttrCSSResolver(cssFiles);
        HtmlPipelineContext hpc = new HtmlPipelineContext(new CssAppliersImpl(getFontProvider()));
        hpc.setAcceptUnknown(true).autoBookmark(true).setTagFactory(Tags.getHtmlTagProcessorFactory());
        CssResolverPipeline pipeline = new CssResolverPipeline(cssResolver,
                new HtmlPipeline(hpc, new PdfWriterPipeline(document, writer)));
        XMLWorker worker = new XMLWorker(pipeline, true);
        XMLParser parser = new XMLParser();
        parser.addListener(worker);
        parser.parse(in);
    }

    static final Pattern BODY = Pattern.compile("<body[^>]*>", Pattern.CASE_INSENSITIVE);

    /**
     * Puts an image of the file at the top of the message: right after the body tag, or before
     * all of it when the text has none. An empty or null file name leaves the text as it is.
     */
    public static String addImageToHTML(String html, String filename) {
        if (filename == null || filename.length() == 0) return html;
        if (html == null) html = "";
        String img = "<img src=\"" + filename + "\"><br>";
        Matcher m = BODY.matcher(html);
        if (m.find()) {
            return html.substring(0, m.end()) + img + html.substring(m.end());
        }
        return img + html;
    }
}
