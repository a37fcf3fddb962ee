/*
 * Draws a pie of the first series that ChartData.readPairs gives, with slices in data order
 * starting at twelve o'clock and going clockwise. A legend to the right of the pie lists each
 * caption with its formatted amount and its share of the total. The size field caps the diameter.
 * The preferred size adds 230 px for the legend and 50 px for the title.
 */
package venice.utils.charts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Pie chart of caption to amount pairs (amounts as the program shows them): a slice per caption
 * whose amount is above zero, with a legend of captions, amounts and shares beside the pie.
 */
public class pieChartPane extends JPanel {

    String title;
    ChartData chartData;
    /** The pie's diameter in pixels; the pie shrinks to fit a smaller panel. */
    int size;

    @SuppressWarnings("rawtypes")
    public pieChartPane(String title, Hashtable data) {
        this(title, data, 200);
    }

    @SuppressWarnings("rawtypes")
    public pieChartPane(String title, Hashtable data, int size) {
        this.title = title == null ? "" : title;
        // A size of zero or less falls back to 200.
        this.size = size > 0 ? size : 200;
        chartData = ChartData.readPairs(data);
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(this.size + 230, this.size + 50));
    }

    protected void paintComponent(Graphics g0) {
        super.paintComponent(g0);
        Graphics2D g = (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        int top = 8;
        if (title.length() > 0) {
            g.setFont(getFont().deriveFont(Font.BOLD, 13f));
            FontMetrics fm = g.getFontMetrics();
            g.setColor(Color.BLACK);
            g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, top + fm.getAscent());
            top += fm.getHeight();
        }
        g.setFont(getFont().deriveFont(Font.PLAIN, 11f));
        FontMetrics fm = g.getFontMetrics();

        // Only the first series is drawn.
        double[] v = chartData.values.elementAt(0);
        double total = 0;
        for (double d : v) total += d;
        // An empty series or a total of zero or less shows "No data", which also keeps the
        // division by total below away from zero.
        if (v.length == 0 || total <= 0) {
            String s = "No data";
            g.setColor(Color.GRAY);
            g.drawString(s, (getWidth() - fm.stringWidth(s)) / 2, getHeight() / 2);
            g.dispose();
            return;
        }

        // Diameter: at most size, half the width, and the height under the title less 20 px, but
        // never under 20. A 430x250 panel with top 8 and size 200 gives min(200, 215, 222) = 200.
        int d = Math.max(20, Math.min(size, Math.min(getWidth() / 2, getHeight() - top - 20)));
        int px = 10;
        int py = top + 10;
        // Arc2D measures angles counter-clockwise from three o'clock, so 90 is the top, and the
        // negative extents run clockwise: 25 of 100 gives -90°.
        double start = 90;
        for (int i = 0; i < v.length; i++) {
            double extent = -v[i] / total * 360;
            g.setColor(ChartData.color(i));
            g.fill(new Arc2D.Double(px, py, d, d, start, extent, Arc2D.PIE));
            g.setColor(Color.WHITE);
            // A white outline separates neighbouring slices.
            g.draw(new Arc2D.Double(px, py, d, d, start, extent, Arc2D.PIE));
            start += extent;
        }

        int lx = px + d + 20;
        int ly = py;
        // The legend stops before a line would pass the panel's bottom edge.
        for (int i = 0; i < v.length && ly + fm.getHeight() <= getHeight(); i++) {
            g.setColor(ChartData.color(i));
            g.fillRect(lx, ly + 2, 10, 10);
            g.setColor(Color.BLACK);
            String s = chartData.labels.elementAt(i) + "  " + ChartData.format(v[i])
                    + String.format("  (%.1f%%)", v[i] / total * 100);
            g.drawString(s, lx + 14, ly + fm.getAscent());
            ly += fm.getHeight() + 2;
        }
        g.dispose();
    }
}
