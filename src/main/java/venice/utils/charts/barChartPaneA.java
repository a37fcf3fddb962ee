/*
 * Overrides only plot, reusing the title, legend, "No data" check and colours of barChartPane, to
 * draw one horizontal group per row. The value range is built as in the vertical chart: zero is
 * forced in and both ends are snapped to the step niceStep returns for a target of 4. Row labels
 * sit in a left column capped at a third of the width, and are cut down to fit. Each bar's value
 * is written just past its end when the bar is tall enough for text.
 */
package venice.utils.charts;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * The same chart laid on its side: one row of bars per row of the data, its label on the left
 * under the axis caption, the values along the bottom and written at the end of each bar.
 */
public class barChartPaneA extends barChartPane {

    @SuppressWarnings("rawtypes")
    public barChartPaneA(String title, String xLabel, Hashtable data) {
        super(title, xLabel, data);
    }

    void plot(Graphics2D g, Rectangle area) {
        g.setFont(getFont().deriveFont(Font.PLAIN, 10f));
        FontMetrics fm = g.getFontMetrics();

        double min = Math.min(0, chartData.min());
        double max = Math.max(0, chartData.max());
        if (max == min) max = min + 1;
        double step = ChartData.niceStep(max - min, 4);
        min = Math.floor(min / step) * step;
        max = Math.ceil(max / step) * step;

        int labelWidth = fm.stringWidth(xLabel);
        for (String l : chartData.labels) labelWidth = Math.max(labelWidth, fm.stringWidth(l));
        // Wider labels than this cap are shortened character by character when drawn.
        labelWidth = Math.min(labelWidth, area.width / 3);
        int captionHeight = xLabel.length() > 0 ? fm.getHeight() : 0;
        // The plot starts 8 px after the label column and keeps 40 px on the right for the value
        // text. Its height leaves the caption above it and, below it, one text line plus 4 px for
        // the tick values.
        Rectangle plot = new Rectangle(area.x + labelWidth + 8, area.y + captionHeight,
                area.width - labelWidth - 8 - 40, area.height - captionHeight - fm.getHeight() - 4);
        if (plot.width < 10 || plot.height < 10) return;

        g.setColor(axisColor);
        // The caption sits above the label column, at the area's left edge.
        if (xLabel.length() > 0) g.drawString(xLabel, area.x, area.y + fm.getAscent());

        for (double v = min; v <= max + step / 2; v += step) {
            int x = plot.x + (int) Math.round((v - min) / (max - min) * plot.width);
            g.setColor(gridColor);
            g.drawLine(x, plot.y, x, plot.y + plot.height);
            g.setColor(axisColor);
            String s = ChartData.format(v);
            g.drawString(s, x - fm.stringWidth(s) / 2, plot.y + plot.height + fm.getAscent() + 2);
        }
        // The pixel column of zero, where bars start and the vertical axis is drawn.
        int zeroX = plot.x + (int) Math.round((0 - min) / (max - min) * plot.width);

        int rows = chartData.rowCount();
        int series = chartData.values.size();
        double groupH = plot.height / (double) rows;
        double barH = Math.max(1, groupH * 0.8 / series);
        // Labels every k-th row when rows are shorter than a text line: groupH 6 with a 13 px line
        // gives ceil(13/6) = 3.
        int every = Math.max(1, (int) Math.ceil(fm.getHeight() / groupH));

        for (int r = 0; r < rows; r++) {
            double gy = plot.y + r * groupH + groupH * 0.1;
            for (int s = 0; s < series; s++) {
                double v = chartData.values.elementAt(s)[r];
                int x = plot.x + (int) Math.round((v - min) / (max - min) * plot.width);
                int y = (int) Math.round(gy + s * barH);
                int h = Math.max(1, (int) Math.floor(barH) - 1);
                g.setColor(ChartData.color(s));
                // Spans from zero to the value, so negative bars extend left of the axis.
                g.fillRect(Math.min(x, zeroX), y, Math.abs(x - zeroX), h);
                // The value is written only on bars about as tall as the text and only for
                // non-zero values. It starts 3 px right of whichever end lies further right, which
                // is the zero line for a negative bar.
                if (h >= fm.getAscent() - 2 && v != 0) {
                    g.setColor(axisColor);
                    g.drawString(ChartData.format(v), Math.max(x, zeroX) + 3, y + (h + fm.getAscent()) / 2 - 1);
                }
            }
            if (r % every == 0) {
                String l = chartData.labels.elementAt(r);
                while (l.length() > 1 && fm.stringWidth(l) > labelWidth) l = l.substring(0, l.length() - 1);
                g.setColor(axisColor);
                // Drawn at area.x and centred vertically on the row's slot.
                g.drawString(l, area.x, (int) Math.round(plot.y + r * groupH + (groupH + fm.getAscent()) / 2));
            }
        }
        g.setColor(axisColor);
        g.drawLine(zeroX, plot.y, zeroX, plot.y + plot.height);
        g.drawLine(plot.x, plot.y + plot.height, plot.x + plot.width, plot.y + plot.height);
    }
}
