package venice.utils.charts;

import java.awt.Color;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The rows a chart plots, read from the data a table model hands in: a Hashtable of column name
 * to the Vector of that column's values, one per row, as TheTableModel.getDtaList gives it.
 * The label column is the one named by the caller's axis caption when there is one; else the
 * first column whose values are not all numbers, a column named like a date or period first.
 * Every other column whose values are all numbers (amounts as the program shows them: "1,234.50",
 * "$12.00", "(3.00)") is a series; ID columns are left out while other series remain.
 */
class ChartData {

    Vector<String> labels = new Vector<String>();
    Vector<String> seriesNames = new Vector<String>();
    /** values[series][row] */
    Vector<double[]> values = new Vector<double[]>();

    static final Color[] PALETTE = {
        new Color(70, 110, 170), new Color(200, 120, 40), new Color(80, 150, 80), new Color(170, 60, 60),
        new Color(130, 90, 160), new Color(60, 150, 160), new Color(180, 160, 50), new Color(120, 120, 120),
        new Color(200, 100, 150), new Color(100, 70, 40)
    };

    static Color color(int i) {
        return PALETTE[i % PALETTE.length];
    }

    /** Reads an amount as shown by the program; NaN for anything that is not one. */
    static double parse(Object o) {
        if (o == null) return Double.NaN;
        if (o instanceof Number) return ((Number) o).doubleValue();
        String s = o.toString().replaceAll("\\s", "");
        if (s.length() == 0 || !s.matches("\\(?[-+]?[$€£¥]?[-+]?[\\d.,]*\\d[\\d.,]*\\)?%?")) return Double.NaN;
        boolean negative = s.startsWith("(") && s.endsWith(")") || s.indexOf('-') > -1;
        s = s.replaceAll("[^\\d.,]", "");
        int dot = s.lastIndexOf('.');
        int comma = s.lastIndexOf(',');
        if (dot > -1 && comma > -1) {
            // the later one is the decimal separator
            if (comma > dot) s = s.replace(".", "").replace(',', '.');
            else s = s.replace(",", "");
        } else if (comma > -1) {
            // "12,50" is a decimal comma, "1,250" a thousands separator
            if (s.matches("\\d*,\\d{1,2}")) s = s.replace(',', '.');
            else s = s.replace(",", "");
        } else if (s.indexOf('.') != s.lastIndexOf('.')) {
            s = s.replace(".", "");
        }
        try {
            double d = Double.parseDouble(s);
            return negative ? -d : d;
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    static boolean isNumeric(Vector<?> column) {
        boolean any = false;
        for (Object o : column) {
            if (o == null || o.toString().trim().length() == 0 || o.toString().equals("null")) continue;
            if (Double.isNaN(parse(o))) return false;
            any = true;
        }
        return any;
    }

    static boolean isPeriodName(String name) {
        return name.toLowerCase().matches(".*(month|date|period|week|year|day|time).*");
    }

    static boolean isIdName(String name) {
        String n = name.toLowerCase();
        return n.equals("id") || n.endsWith("_id") || n.endsWith(" id") || n.equals("selected");
    }

    /**
     * @param data column name to Vector of values
     * @param labelName the caller's caption for the label axis; a column of that name is the labels
     */
    @SuppressWarnings("rawtypes")
    static ChartData read(Hashtable data, String labelName) {
        ChartData cd = new ChartData();
        if (data == null || data.isEmpty()) return cd;

        Vector<String> names = new Vector<String>();
        for (Object k : data.keySet()) {
            if (data.get(k) instanceof Vector) names.add(k.toString());
        }
        Collections.sort(names);

        String labelColumn = null;
        if (labelName != null && labelName.length() > 0) {
            for (String n : names) if (n.equalsIgnoreCase(labelName)) labelColumn = n;
        }
        if (labelColumn == null) {
            for (String n : names) if (isPeriodName(n) && !isNumeric((Vector) data.get(n))) { labelColumn = n; break; }
        }
        if (labelColumn == null) {
            for (String n : names) if (!isIdName(n) && !isNumeric((Vector) data.get(n))) { labelColumn = n; break; }
        }
        if (labelColumn == null) {
            for (String n : names) if (isPeriodName(n)) { labelColumn = n; break; }
        }

        Vector<String> series = new Vector<String>();
        for (String n : names) {
            if (!n.equals(labelColumn) && isNumeric((Vector) data.get(n)) && !isIdName(n)) series.add(n);
        }
        if (series.isEmpty()) {
            for (String n : names) if (!n.equals(labelColumn) && isNumeric((Vector) data.get(n))) series.add(n);
        }

        int rows = 0;
        if (labelColumn != null) rows = ((Vector) data.get(labelColumn)).size();
        for (String n : series) rows = Math.max(rows, ((Vector) data.get(n)).size());

        for (int r = 0; r < rows; r++) {
            String label = Integer.toString(r + 1);
            if (labelColumn != null) {
                Vector col = (Vector) data.get(labelColumn);
                if (r < col.size() && col.elementAt(r) != null) label = col.elementAt(r).toString();
            }
            cd.labels.add(label);
        }
        for (String n : series) {
            Vector col = (Vector) data.get(n);
            double[] v = new double[rows];
            for (int r = 0; r < rows; r++) {
                double d = r < col.size() ? parse(col.elementAt(r)) : Double.NaN;
                v[r] = Double.isNaN(d) ? 0 : d;
            }
            cd.seriesNames.add(n.replace('_', ' '));
            cd.values.add(v);
        }
        return cd;
    }

    /** Slices of a pie: caption to amount; amounts that are not numbers or not above zero are left out. */
    @SuppressWarnings("rawtypes")
    static ChartData readPairs(Hashtable data) {
        ChartData cd = new ChartData();
        if (data == null) return cd;
        Vector<Object> keys = new Vector<Object>(data.keySet());
        keys.sort((a, b) -> a.toString().compareTo(b.toString()));
        Vector<Double> v = new Vector<Double>();
        for (Object k : keys) {
            double d = parse(data.get(k));
            if (Double.isNaN(d) || d <= 0) continue;
            cd.labels.add(k.toString());
            v.add(d);
        }
        double[] arr = new double[v.size()];
        for (int i = 0; i < arr.length; i++) arr[i] = v.elementAt(i);
        cd.seriesNames.add("");
        cd.values.add(arr);
        return cd;
    }

    int rowCount() {
        return labels.size();
    }

    double max() {
        double m = Double.NEGATIVE_INFINITY;
        for (double[] v : values) for (double d : v) m = Math.max(m, d);
        return m == Double.NEGATIVE_INFINITY ? 0 : m;
    }

    double min() {
        double m = Double.POSITIVE_INFINITY;
        for (double[] v : values) for (double d : v) m = Math.min(m, d);
        return m == Double.POSITIVE_INFINITY ? 0 : m;
    }

    /** A round step for about n ticks over the range. */
    static double niceStep(double range, int n) {
        if (range <= 0) return 1;
        double raw = range / n;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / mag;
        double nice = f < 1.5 ? 1 : f < 3 ? 2 : f < 7 ? 5 : 10;
        return nice * mag;
    }

    static String format(double d) {
        if (Math.abs(d) >= 1000000) return String.format("%.1fM", d / 1000000);
        if (Math.abs(d) >= 10000) return String.format("%.0fK", d / 1000);
        if (d == Math.rint(d)) return String.format("%.0f", d);
        return String.format("%.2f", d);
    }
}
