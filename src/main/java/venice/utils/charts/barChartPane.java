/*
 * Draws grouped vertical bars in a Swing panel from the series and row labels that ChartData reads
 * out of the Hashtable. The constructor reads the data once into chartData, and each repaint works
 * only from that. paintComponent lays out the title and legend first, then hands the rest of the
 * panel to plot, which barChartPaneA overrides to draw horizontal bars. The value range always
 * takes in zero, so bars grow up or down from a zero baseline. gridColor and axisColor are package
 * statics that lineChartPane reuses.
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
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Bar chart of a table model's rows (TheTableModel.getDtaList: column name to the column's
 * values): one group of bars per row, one bar per numeric column, over the row's label. See
 * ChartData for how the label and the series are picked.
 */
public class barChartPane extends JPanel {

    String title;
    String xLabel;
    ChartData chartData;

    static Color gridColor = new Color(225, 225, 225);
    static Color axisColor = new Color(90, 90, 90);

    @SuppressWarnings("rawtypes")
    public barChartPane(String title, String xLabel, Hashtable data) {
        // A null title or label becomes "", so the later length() checks never meet null.
        this.title = title == null ? "" : title;
        this.xLabel = xLabel == null ? "" : xLabel;
        chartData = ChartData.read(data, this.xLabel);
        setBackground(Color.WHITE);
        // Only a hint to the layout: all painting measures the real getWidth() and getHeight().
        setPreferredSize(new Dimension(420, 300));
    }

    protected void paintComponent(Graphics g0) {
        super.paintComponent(g0);
        // Works on a copy, so the hints, fonts and strokes set below don't leak into the caller's
        // Graphics; the copy is disposed at the end.
        Graphics2D g = (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        int top = drawTitleAndLegend(g);
        // Leaves 10 px on the left, 20 px on the right and 10 px below, starting 10 px under the
        // title and legend. For a 420x300 panel with top 28 this gives (10, 38, 390, 252).
        Rectangle plot = new Rectangle(10, top + 10, getWidth() - 30, getHeight() - top - 20);
        // Checked before plot, because plot divides by the row and series counts.
        if (chartData.rowCount() == 0 || chartData.values.isEmpty()) {
            drawCentered(g, "No data", new Rectangle(0, 0, getWidth(), getHeight()));
        } else {
            plot(g, plot);
        }
        g.dispose();
    }

    /** Draws the title and, for more than one series, the legend; returns the y below them. */
    int drawTitleAndLegend(Graphics2D g) {
        int y = 8;
        if (title.length() > 0) {
            g.setFont(getFont().deriveFont(Font.BOLD, 13f));
            FontMetrics fm = g.getFontMetrics();
            g.setColor(Color.BLACK);
            g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, y + fm.getAscent());
            y += fm.getHeight();
        }
        // A legend is drawn only for two or more series.
        if (chartData.seriesNames.size() > 1) {
            g.setFont(getFont().deriveFont(Font.PLAIN, 11f));
            FontMetrics fm = g.getFontMetrics();
            int x = 10;
            y += 4;
            for (int i = 0; i < chartData.seriesNames.size(); i++) {
                String name = chartData.seriesNames.elementAt(i);
                // An entry is a 10 px swatch and a 4 px gap (14), then the name, then 12 px before
                // the next entry.
                int w = 14 + fm.stringWidth(name) + 12;
                // Wraps to a new line when the entry would cross the right margin. An entry that
                // is first on its line (x == 10) is drawn anyway, so an overlong name never leaves
                // a line empty.
                if (x + w > getWidth() - 10 && x > 10) {
                    x = 10;
                    y += fm.getHeight();
                }
                g.setColor(ChartData.color(i));
                g.fillRect(x, y + 2, 10, 10);
                g.setColor(Color.BLACK);
                g.drawString(name, x + 14, y + fm.getAscent());
                x += w;
            }
            y += fm.getHeight();
        }
        // paintComponent adds 10 px to this to get the top of the plot area.
        return y;
    }

    static void drawCentered(Graphics2D g, String s, Rectangle r) {
        FontMetrics fm = g.getFontMetrics();
        g.setColor(Color.GRAY);
        // The baseline at (height + ascent) / 2 centres the text vertically in r.
        g.drawString(s, r.x + (r.width - fm.stringWidth(s)) / 2, r.y + (r.height + fm.getAscent()) / 2);
    }

    /** Vertical bars: values up the y axis, the rows' labels along the x axis. */
    void plot(Graphics2D g, Rectangle area) {
        g.setFont(getFont().deriveFont(Font.PLAIN, 10f));
        FontMetrics fm = g.getFontMetrics();

        // Zero is forced into the range so every bar has a baseline: values 3..17 give 0..17.
        double min = Math.min(0, chartData.min());
        double max = Math.max(0, chartData.max());
        // When every value is zero, the range is widened to 1; this keeps the divisions by (max -
        // min) below finite.
        if (max == min) max = min + 1;
        double step = ChartData.niceStep(max - min, 5);
        // Snaps both ends outward to multiples of step, so grid lines fall on round values; with a
        // step of 5, 0..17 becomes 0..20.
        min = Math.floor(min / step) * step;
        max = Math.ceil(max / step) * step;

        int yAxisWidth = 0;
        // The bound max + step / 2 absorbs the error of repeated floating-point additions, so the
        // top tick is not dropped.
        for (double v = min; v <= max + step / 2; v += step) {
            yAxisWidth = Math.max(yAxisWidth, fm.stringWidth(ChartData.format(v)));
        }
        // Room below the plot: one text line for the row labels, a second for xLabel when there is
        // one, and 4 px.
        int bottomText = fm.getHeight() * (xLabel.length() > 0 ? 2 : 1) + 4;
        Rectangle plot = new Rectangle(area.x + yAxisWidth + 8, area.y, area.width - yAxisWidth - 8, area.height - bottomText);
        // An area too small to plot leaves the chart blank apart from the title and legend.
        if (plot.width < 10 || plot.height < 10) return;

        // grid and value axis
        for (double v = min; v <= max + step / 2; v += step) {
            // Maps a value to a pixel row: min lands on the plot's bottom edge and max on plot.y.
            int y = plot.y + plot.height - (int) Math.round((v - min) / (max - min) * plot.height);
            g.setColor(gridColor);
            g.drawLine(plot.x, y, plot.x + plot.width, y);
            g.setColor(axisColor);
            String s = ChartData.format(v);
            // Right-aligned 6 px left of the axis; the half-ascent shift centres the text on its
            // grid line.
            g.drawString(s, plot.x - 6 - fm.stringWidth(s), y + fm.getAscent() / 2);
        }
        // Lies inside the plot because min <= 0 <= max.
        int zeroY = plot.y + plot.height - (int) Math.round((0 - min) / (max - min) * plot.height);

        int rows = chartData.rowCount();
        int series = chartData.values.size();
        // Each row gets an equal slot. Its bars share 80% of the slot, leaving 10% on each side
        // (see gx). With width 300 and 10 rows, groupW is 30, and 2 series give barW 12.
        double groupW = plot.width / (double) rows;
        double barW = Math.max(1, groupW * 0.8 / series);

        // label every k-th row when the labels would overlap
        int widest = 1;
        for (String l : chartData.labels) widest = Math.max(widest, fm.stringWidth(l));
        // Draws only every k-th label when the widest label plus 6 px is wider than a slot: a
        // widest label of 40 with groupW 30 gives ceil(46/30) = 2.
        int every = Math.max(1, (int) Math.ceil((widest + 6) / groupW));

        for (int r = 0; r < rows; r++) {
            double gx = plot.x + r * groupW + groupW * 0.1;
            for (int s = 0; s < series; s++) {
                double v = chartData.values.elementAt(s)[r];
                int y = plot.y + plot.height - (int) Math.round((v - min) / (max - min) * plot.height);
                int x = (int) Math.round(gx + s * barW);
                g.setColor(ChartData.color(s));
                // Starts at the upper of the value and zero rows, so negative bars hang below
                // zero. floor(barW) - 1 leaves a 1 px gap between bars, and a bar is never
                // narrower than 1 px.
                g.fillRect(x, Math.min(y, zeroY), Math.max(1, (int) Math.floor(barW) - 1), Math.abs(zeroY - y));
            }
            if (r % every == 0) {
                String l = chartData.labels.elementAt(r);
                g.setColor(axisColor);
                // Centres the label under the whole group, not under one bar.
                int cx = (int) Math.round(plot.x + r * groupW + groupW / 2);
                g.drawString(l, cx - fm.stringWidth(l) / 2, plot.y + plot.height + fm.getAscent() + 3);
            }
        }

        g.setColor(axisColor);
        g.setStroke(new BasicStroke(1f));
        g.drawLine(plot.x, plot.y, plot.x, plot.y + plot.height);
        // The horizontal axis is drawn at zero, which lies above the plot's bottom edge when
        // values are negative.
        g.drawLine(plot.x, zeroY, plot.x + plot.width, zeroY);

        if (xLabel.length() > 0) {
            // Placed on the second text line under the plot, below the row labels.
            g.drawString(xLabel, plot.x + (plot.width - fm.stringWidth(xLabel)) / 2,
                    plot.y + plot.height + fm.getHeight() + fm.getAscent() + 4);
        }
    }
}
