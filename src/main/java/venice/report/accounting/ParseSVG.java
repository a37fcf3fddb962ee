package venice.report.accounting;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import venice.utils.Utils;

/**
 * Turns the page of a printed form, drawn as SVG (wrk/Reports/&lt;name&gt;.svg, in points), into
 * a JasperReports page: the form's texts, boxes and lines become report elements
 * (FormatReportUtils), and the rows of entry boxes become the places where the data is written.
 *
 * An element of the SVG is a Hashtable of its attributes plus "type" (text, rect or line) and,
 * for a text, "text". A data location is a Hashtable with one entry: the label of the field
 * (the text written left of its boxes) and the boxes of the field, each "x,y,width,height".
 */
public class ParseSVG {

    /** Where createJasperReportPageTempl leaves room for the data. */
    static final String DATA_MARK = "<!-- DATA -->";

    static final Pattern ELEMENT = Pattern.compile(
        "<(text|rect|line)\\b([^>]*?)(/>|>(.*?)</\\1\\s*>)", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    static final Pattern ATTR = Pattern.compile("([A-Za-z_:][A-Za-z0-9_:.-]*)\\s*=\\s*\"([^\"]*)\"");
    static final Pattern TAG = Pattern.compile("<[^>]*>");

    /** The texts, rectangles and lines of the SVG, in their order. */
    public static Vector<Hashtable<String, String>> transalteSVGToPDF(String svg) {
        Vector<Hashtable<String, String>> out = new Vector<Hashtable<String, String>>();
        if (svg == null) {
            return out;
        }
        Matcher m = ELEMENT.matcher(svg);
        while (m.find()) {
            Hashtable<String, String> el = new Hashtable<String, String>();
            el.put("type", m.group(1).toLowerCase());
            Matcher a = ATTR.matcher(m.group(2));
            while (a.find()) {
                el.put(a.group(1), a.group(2));
            }
            if (el.get("type").equals("text")) {
                String body = m.group(4) == null ? "" : m.group(4);
                // the x and y of a first tspan stand for the text's own when it has none
                Matcher span = Pattern.compile("<tspan\\b([^>]*)>").matcher(body);
                if (span.find()) {
                    Matcher sa = ATTR.matcher(span.group(1));
                    while (sa.find()) {
                        if (!el.containsKey(sa.group(1))) el.put(sa.group(1), sa.group(2));
                    }
                }
                String text = TAG.matcher(body).replaceAll("").replaceAll("\\s+", " ").trim();
                text = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
                if (text.length() == 0) {
                    continue;
                }
                el.put("text", text);
            }
            out.add(el);
        }
        return out;
    }

    static int num(Hashtable<String, String> el, String key) {
        String v = el.get(key);
        if (v == null) {
            return 0;
        }
        // "12.5", "12.5pt", or the first of a list of x positions
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(v);
        return m.find() ? (int) Math.round(Double.parseDouble(m.group())) : 0;
    }

    static int fontSize(Hashtable<String, String> el) {
        int size = num(el, "font-size");
        if (size == 0 && el.get("style") != null) {
            Matcher m = Pattern.compile("font-size:\\s*(\\d+(\\.\\d+)?)").matcher(el.get("style"));
            if (m.find()) size = (int) Math.round(Double.parseDouble(m.group(1)));
        }
        return size > 0 ? size : 8;
    }

    /**
     * Writes the page design of the form (texts, boxes and lines, and room for the data) to
     * reportTempl and returns it.
     */
    public static File createJasperReportPageTempl(File reportTempl, String name, Vector<Hashtable<String, String>> dataV) {
        StringBuilder sb = new StringBuilder();
        sb.append(FormatReportUtils.jusperTop(name));
        for (Hashtable<String, String> el : dataV) {
            String type = el.get("type");
            if (type.equals("text")) {
                int size = fontSize(el);
                String text = el.get("text");
                int width = Math.max(10, (int) (text.length() * size * 0.6) + 4);
                int y = num(el, "y") - size / 3;
                sb.append(FormatReportUtils.text(num(el, "x"), y, width, size + 4, size, text));
            } else if (type.equals("rect")) {
                int h = num(el, "height");
                // rectangle() takes the y just above the bottom edge
                sb.append(FormatReportUtils.rectangle(num(el, "x"), num(el, "y") + h - 3, num(el, "width"), h));
            } else if (type.equals("line")) {
                int x1 = num(el, "x1"), y1 = num(el, "y1"), x2 = num(el, "x2"), y2 = num(el, "y2");
                if (y1 == y2) {
                    sb.append(FormatReportUtils.horizontalLine(Math.min(x1, x2), y1, Math.abs(x2 - x1)));
                } else if (x1 == x2) {
                    sb.append(FormatReportUtils.verticalLine(x1, Math.min(y1, y2), Math.abs(y2 - y1)));
                } else {
                    sb.append(FormatReportUtils.line(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
                }
            }
        }
        sb.append(DATA_MARK).append("\n");
        sb.append(FormatReportUtils.jusperBottom());
        try {
            Utils.pipeStringToFile(reportTempl, sb.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reportTempl;
    }

    /**
     * Finds the data fields of the form: rectangles from minBoxHeight to maxBoxHeight high are
     * entry boxes; boxes of one row no more than maxBoxGap apart make one field; its label is the
     * text that starts at most maxLabelWidth left of the field and whose line is at most
     * maxLabelDistance from the field's middle (the nearest such text).
     */
    public static Vector<Hashtable<String, Vector<String>>> processData(Vector<Hashtable<String, String>> dataV,
            int minBoxHeight, int maxBoxHeight, int maxBoxGap, int maxLabelDistance, int maxLabelWidth) {
        Vector<int[]> boxes = new Vector<int[]>();
        Vector<Hashtable<String, String>> texts = new Vector<Hashtable<String, String>>();
        for (Hashtable<String, String> el : dataV) {
            if (el.get("type").equals("rect")) {
                int h = num(el, "height");
                if (h >= minBoxHeight && h <= maxBoxHeight) {
                    boxes.add(new int[] {num(el, "x"), num(el, "y"), num(el, "width"), h});
                }
            } else if (el.get("type").equals("text")) {
                texts.add(el);
            }
        }
        // rows top to bottom, boxes left to right
        boxes.sort((a, b) -> a[1] != b[1] ? a[1] - b[1] : a[0] - b[0]);

        Vector<Vector<int[]>> fields = new Vector<Vector<int[]>>();
        Vector<int[]> current = null;
        for (int[] box : boxes) {
            if (current != null) {
                int[] last = current.lastElement();
                if (Math.abs(last[1] - box[1]) <= 1 && box[0] - (last[0] + last[2]) <= maxBoxGap) {
                    current.add(box);
                    continue;
                }
            }
            current = new Vector<int[]>();
            current.add(box);
            fields.add(current);
        }

        Vector<Hashtable<String, Vector<String>>> out = new Vector<Hashtable<String, Vector<String>>>();
        for (Vector<int[]> field : fields) {
            int[] first = field.firstElement();
            int middle = first[1] + first[3] / 2;
            String label = null;
            int best = Integer.MAX_VALUE;
            for (Hashtable<String, String> t : texts) {
                int x = num(t, "x");
                int dy = Math.abs(num(t, "y") - fontSize(t) / 3 - middle);
                if (x < first[0] && first[0] - x <= maxLabelWidth && dy <= maxLabelDistance) {
                    int d = (first[0] - x) + dy;
                    if (d < best) {
                        best = d;
                        label = t.get("text");
                    }
                }
            }
            if (label == null) {
                label = "F" + first[0] + "_" + first[1];
            }
            Vector<String> places = new Vector<String>();
            for (int[] box : field) {
                places.add(box[0] + "," + box[1] + "," + box[2] + "," + box[3]);
            }
            Hashtable<String, Vector<String>> location = new Hashtable<String, Vector<String>>();
            location.put(label, places);
            out.add(location);
        }
        return out;
    }

    /** Saves the data locations to reportDTempl, a line per field: label|x,y,w,h|... */
    public static File saveDataLocation(File reportDTempl, Vector<Hashtable<String, Vector<String>>> dataLocation) {
        StringBuilder sb = new StringBuilder();
        for (Hashtable<String, Vector<String>> location : dataLocation) {
            Enumeration<String> keys = location.keys();
            while (keys.hasMoreElements()) {
                String label = keys.nextElement();
                sb.append(label.replace("|", " ").replace("\n", " "));
                for (String place : location.get(label)) {
                    sb.append("|").append(place);
                }
                sb.append("\n");
            }
        }
        try {
            Utils.pipeStringToFile(reportDTempl, sb.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reportDTempl;
    }

    /** Reads the data locations that saveDataLocation wrote. */
    public static Vector<Hashtable<String, Vector<String>>> getDataLocation(File reportDTempl) {
        Vector<Hashtable<String, Vector<String>>> out = new Vector<Hashtable<String, Vector<String>>>();
        String content;
        try {
            content = Utils.pipeFileToString(reportDTempl);
        } catch (Exception ex) {
            ex.printStackTrace();
            return out;
        }
        for (String line : content.split("\n")) {
            String[] parts = line.trim().split("\\|");
            if (parts.length < 2) {
                continue;
            }
            Vector<String> places = new Vector<String>();
            for (int i = 1; i < parts.length; i++) {
                places.add(parts[i]);
            }
            Hashtable<String, Vector<String>> location = new Hashtable<String, Vector<String>>();
            location.put(parts[0], places);
            out.add(location);
        }
        return out;
    }

    /**
     * The page design of reportTempl with the data written in: each field shows its label in its
     * boxes (the test fill of the form).
     */
    public static String insertData(File reportTempl, String name, Vector<Hashtable<String, Vector<String>>> dataLocation) {
        String content;
        try {
            content = Utils.pipeFileToString(reportTempl);
        } catch (Exception ex) {
            ex.printStackTrace();
            return FormatReportUtils.jusperTop(name) + FormatReportUtils.jusperBottom();
        }
        StringBuilder data = new StringBuilder();
        for (Hashtable<String, Vector<String>> location : dataLocation) {
            Enumeration<String> keys = location.keys();
            while (keys.hasMoreElements()) {
                String label = keys.nextElement();
                Vector<String> places = location.get(label);
                if (places.isEmpty()) continue;
                String[] first = places.firstElement().split(",");
                String[] last = places.lastElement().split(",");
                int x = Integer.parseInt(first[0]);
                int y = Integer.parseInt(first[1]);
                int h = Integer.parseInt(first[3]);
                int width = Integer.parseInt(last[0]) + Integer.parseInt(last[2]) - x;
                data.append(FormatReportUtils.textBold(x + 2, y + h / 2, width - 2, h, Math.max(6, h - 4), label));
            }
        }
        int at = content.indexOf(DATA_MARK);
        if (at < 0) {
            return content;
        }
        return content.substring(0, at) + data + content.substring(at + DATA_MARK.length());
    }
}
