/*
 * Draws one polyline with dot markers per series over evenly spaced row positions, all inside
 * paintComponent: title, legend, value grid, row ticks and labels, lines, axes and a rotated y
 * caption. The value range starts from the caller's minRange and maxRange, or from the data when
 * that range is empty. It is then widened to take every value and snapped to multiples of the
 * niceStep step. Unlike the bar charts, zero is not forced in. Series 0 takes the caller's colour
 * through seriesColor, and the rest take ChartData's palette.
 */
package venice.utils.charts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Line chart of a table model's rows (column name to the column's values, as ChartData reads
 * them): one point per row over its label, the first series in the caller's colour. The value
 * axis spans the caller's range, widened to take every value and to round steps.
 */
public class lineChartPane extends JPanel {

    String title;
    String xLabel;
    String yLabel;
    /**
     * The requested value range; it is ignored when maxRange <= minRange.
     */
    double minRange;
    double maxRange;
    Color lineColor;
    ChartData chartData;

    @SuppressWarnings("rawtypes")
    public lineChartPane(String title, String xLabel, String yLabel, Hashtable data, double minRange, double maxRange, Color lineColor) {
        this.title = title == null ? "" : title;
        this.xLabel = xLabel == null ? "" : xLabel;
        this.yLabel = yLabel == null ? "" : yLabel;
        this.minRange = minRange;
        this.maxRange = maxRange;
        // Without a colour, series 0 takes ChartData.color(0), as in the bar charts.
        this.lineColor = lineColor == null ? ChartData.color(0) : lineColor;
        chartData = ChartData.read(data, this.xLabel);
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(420, 300));
    }

    /**
     * Used by both the legend and the lines, so each key matches its line.
     */
    Color seriesColor(int s) {
        return s == 0 ? lineColor : ChartData.color(s);
    }

    protected void paintComponent(Graphics g0) {
        super.paintComponent(g0);
        Graphics2D g = (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        int y = 8;
        if (title.length() > 0) {
            g.setFont(getFont().deriveFont(Font.BOLD, 13f));
            FontMetrics fm = g.getFontMetrics();
            g.setColor(Color.BLACK);
            g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, y + fm.getAscent());
            y += fm.getHeight();
        }
        // One 10 pt font serves the legend and everything below it, so fm is shared by both.
        g.setFont(getFont().deriveFont(Font.PLAIN, 10f));
        FontMetrics fm = g.getFontMetrics();
        if (chartData.seriesNames.size() > 1) {
            int x = 10;
            y += 4;
            for (int i = 0; i < chartData.seriesNames.size(); i++) {
                String name = chartData.seriesNames.elementAt(i);
                g.setColor(seriesColor(i));
                // A short 12x3 stripe stands for the line in the legend; entries run on one line
                // without wrapping.
                g.fillRect(x, y + 3, 12, 3);
                g.setColor(Color.BLACK);
                g.drawString(name, x + 16, y + fm.getAscent());
                x += 16 + fm.stringWidth(name) + 12;
            }
            y += fm.getHeight();
        }

        if (chartData.rowCount() == 0 || chartData.values.isEmpty()) {
            String s = "No data";
            g.setColor(Color.GRAY);
            g.drawString(s, (getWidth() - fm.stringWidth(s)) / 2, getHeight() / 2);
            g.dispose();
            return;
        }

        // An empty or inverted caller range falls back to the data's own min and max.
        double min = minRange;
        double max = maxRange;
        if (max <= min) {
            min = chartData.min();
            max = chartData.max();
        }
        // Widens the caller's range to take every value: a range of 0..100 with data 20..120
        // becomes 0..120.
        min = Math.min(min, chartData.min());
        max = Math.max(max, chartData.max());
        // Flat data gets one unit either side: all values 5 give 4..6, which avoids a zero divisor
        // below.
        if (max == min) {
            max = max + 1;
            min = min - 1;
        }
        double step = ChartData.niceStep(max - min, 5);
        min = Math.floor(min / step) * step;
        max = Math.ceil(max / step) * step;

        int yAxisWidth = 0;
        for (double v = min; v <= max + step / 2; v += step) yAxisWidth = Math.max(yAxisWidth, fm.stringWidth(ChartData.format(v)));
        // Left margin: 10 px, room for the rotated yLabel (one text height plus 4), the widest
        // tick value, then 8 px.
        int left = 10 + (yLabel.length() > 0 ? fm.getHeight() + 4 : 0) + yAxisWidth + 8;
        // Below: a line for the row labels, a line for xLabel when present, and 14 px for the tick
        // marks and spacing.
        int bottom = fm.getHeight() * (xLabel.length() > 0 ? 2 : 1) + 14;
        int widest = 1;
        for (String l : chartData.labels) widest = Math.max(widest, fm.stringWidth(l));
        // room on the right for half of the last label
        int right = Math.max(20, widest / 2 + 6);
        // The plot's top is 10 px under the title and legend.
        Rectangle plot = new Rectangle(left, y + 10, getWidth() - left - right, getHeight() - y - 10 - bottom);
        if (plot.width < 10 || plot.height < 10) {
            g.dispose();
            return;
        }

        for (double v = min; v <= max + step / 2; v += step) {
            int py = plot.y + plot.height - (int) Math.round((v - min) / (max - min) * plot.height);
            g.setColor(barChartPane.gridColor);
            g.drawLine(plot.x, py, plot.x + plot.width, py);
            g.setColor(barChartPane.axisColor);
            String s = ChartData.format(v);
            g.drawString(s, plot.x - 6 - fm.stringWidth(s), py + fm.getAscent() / 2);
        }

        int rows = chartData.rowCount();
        // The first row sits on the left edge and the last on the right edge. With a single row dx
        // is 0, and its point is centred instead.
        double dx = rows > 1 ? plot.width / (double) (rows - 1) : 0;
        // Label-skipping as in the bar chart: width 300 with 11 rows gives dx 30, and a widest
        // label of 50 gives ceil(56/30) = 2.
        int every = dx > 0 ? Math.max(1, (int) Math.ceil((widest + 6) / dx)) : 1;
        g.setColor(barChartPane.axisColor);
        // Steps by every, so only those rows get a tick mark and a label.
        for (int r = 0; r < rows; r += every) {
            String l = chartData.labels.elementAt(r);
            int px = (int) Math.round(rows > 1 ? plot.x + r * dx : plot.x + plot.width / 2.0);
            g.drawLine(px, plot.y + plot.height, px, plot.y + plot.height + 3);
            g.drawString(l, px - fm.stringWidth(l) / 2, plot.y + plot.height + fm.getAscent() + 5);
        }

        for (int s = 0; s < chartData.values.size(); s++) {
            double[] v = chartData.values.elementAt(s);
            Path2D.Double path = new Path2D.Double();
            for (int r = 0; r < rows; r++) {
                double px = rows > 1 ? plot.x + r * dx : plot.x + plot.width / 2.0;
                // Kept as doubles so the path runs smoothly; only the marker positions below are
                // rounded.
                double py = plot.y + plot.height - (v[r] - min) / (max - min) * plot.height;
                if (r == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            Color c = seriesColor(s);
            g.setColor(c);
            // A 2 px line stroke; it is reset to 1 px before the axes are drawn.
            g.setStroke(new BasicStroke(2f));
            g.draw(path);
            // The markers are drawn after the path so they sit on top of the line.
            for (int r = 0; r < rows; r++) {
                double px = rows > 1 ? plot.x + r * dx : plot.x + plot.width / 2.0;
                double py = plot.y + plot.height - (v[r] - min) / (max - min) * plot.height;
                g.fillOval((int) Math.round(px) - 3, (int) Math.round(py) - 3, 6, 6);
            }
        }

        g.setStroke(new BasicStroke(1f));
        g.setColor(barChartPane.axisColor);
        g.drawLine(plot.x, plot.y, plot.x, plot.y + plot.height);
        g.drawLine(plot.x, plot.y + plot.height, plot.x + plot.width, plot.y + plot.height);
        if (xLabel.length() > 0) {
            g.drawString(xLabel, plot.x + (plot.width - fm.stringWidth(xLabel)) / 2,
                    plot.y + plot.height + fm.getHeight() + fm.getAscent() + 6);
        }
        if (yLabel.length() > 0) {
            AffineTransform old = g.getTransform();
            // After rotating by -90°, the text reads bottom to top. The drawString x is the
            // negated screen y, so -(centre + half the width) centres the caption along the plot.
            // The drawString y is the screen x, 10 + ascent from the left. The transform is then
            // restored.
            g.rotate(-Math.PI / 2);
            g.drawString(yLabel, -(plot.y + (plot.height + fm.stringWidth(yLabel)) / 2), 10 + fm.getAscent());
            g.setTransform(old);
        }
        g.dispose();
    }
}
