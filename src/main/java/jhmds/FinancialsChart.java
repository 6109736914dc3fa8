/*
 * Swing component that listens to a financial summary model, repaints on every model event, and
 * draws one group of bars per period. Painting collects the periods of all entry types, gives each
 * period an equal slot along the plot and each entry type a fixed place inside it, and scales each
 * bar by the largest absolute value of its own entry. It reports the plot geometry back to the
 * model whenever the size changes.
 */
package jhmds;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.EventObject;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

import feature.company.fundamentals.logic.FinancialSummaryChartModel;

import jextend.DataResult;

import jhmds.financials.CompanyFinancialsEntryType;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;

/**
 * Bar chart of a company's financial entries by period, each entry scaled to its own maximum.
 */
public class FinancialsChart extends JComponent implements WintabListener {

    private static final int AXIS_WIDTH = 48;
    private static final int RIGHT_AXIS_WIDTH = 40;

    private FinancialSummaryChartModel model;
    private WintabColorSchemaStyle colorSchema = WintabColorSchemaStyle.IBIS_WHITE;
    private Rectangle2D reportedPlot;

    public FinancialsChart() {
        setPreferredSize(new Dimension(420, 160));
    }

    /**
     * Detaches from the previous model first so that model stops triggering repaints here; a null
     * model fails at addListener.
     */
    public void setModel(FinancialSummaryChartModel model) {
        if (this.model != null) {
            this.model.removeListener(this);
        }
        this.model = model;
        model.addListener(this);
        repaint();
    }

    public void setColorSchema(WintabColorSchemaStyle colorSchema) {
        this.colorSchema = colorSchema;
        repaint();
    }

    public JComponent getComponent() {
        return this;
    }

    public void destroy() {
        if (model != null) {
            model.removeListener(this);
        }
    }

    @Override
    public void onEvent(EventObject event) {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(colorSchema.getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        if (model == null) {
            return;
        }
        // At the preferred 420 by 160 size the plot starts at x 48, y 5 and is 332 wide and 140
        // high, leaving 40 pixels for the right axis and room below for the period labels.
        Rectangle2D plot = new Rectangle2D.Double(AXIS_WIDTH, 5, Math.max(0, getWidth() - AXIS_WIDTH - RIGHT_AXIS_WIDTH),
                Math.max(0, getHeight() - 20));
        // The bounds are sent only when the plot changes, so repaints at a steady size don't keep
        // calling the model.
        if (!plot.equals(reportedPlot)) {
            // the left part ends where the right axis begins
            reportedPlot = plot;
            model.setBounds(new Rectangle2D.Double(0, 0, plot.getMaxX(), getHeight()),
                    new Rectangle2D.Double(plot.getMaxX(), 0, RIGHT_AXIS_WIDTH, getHeight()));
        }
        Set<String> periods = new LinkedHashSet<>();
        for (CompanyFinancialsEntryType type : model.getEntryTypes()) {
            DataResult entry = model.getEntry(type);
            if (entry != null) {
                periods.addAll(entry.getValues().keySet());
            }
        }
        if (periods.isEmpty()) {
            return;
        }
        int types = model.getEntryTypes().size();
        double slot = plot.getWidth() / periods.size();
        // With 332 pixels, 4 periods and 4 types, a slot is 83 wide and each bar (83 - 6) / 4 =
        // 19.25, cast down to 19 when drawn; a bar is never narrower than 1 pixel.
        double barWidth = Math.max(1, (slot - 6) / Math.max(1, types));
        int p = 0;
        for (String period : periods) {
            double x = plot.getX() + p * slot + 3;
            g.setColor(colorSchema.getForeground());
            g.drawString(period, (int) x, getHeight() - 3);
            int t = 0;
            for (CompanyFinancialsEntryType type : model.getEntryTypes()) {
                DataResult entry = model.getEntry(type);
                Double value = entry == null ? null : entry.getValues().get(period);
                if (value != null) {
                    double height = plot.getHeight() * Math.abs(value) / max(entry.getValues());
                    g.setColor(type.getColor());
                    g.fillRect((int) (x + t * barWidth), (int) (plot.getMaxY() - height), (int) barWidth, (int) height);
                }
                // Advances even when the value is missing, so each type keeps the same place in
                // every slot.
                t++;
            }
            p++;
        }
        g.setColor(Color.GRAY);
        g.drawLine((int) plot.getX(), (int) plot.getMaxY(), (int) plot.getMaxX(), (int) plot.getMaxY());
    }

    private static double max(Map<String, Double> values) {
        double max = 0;
        for (Double v : values.values()) {
            max = Math.max(max, Math.abs(v));
        }
        return max == 0 ? 1 : max;
    }
}
