/*
 * Stacks a header row above a financials chart, both driven by one FinancialSummaryChartModel. The
 * constructor places the chart header on the west of the row and the entry selector on the east,
 * binds the selector and the chart to the model, and then registers a listener on the model.
 * handleEvent reacts to model events in one of two ways: it shows the stock-price entry's text in
 * the header, or it resizes the header row so the selector lines up with the chart. destroy
 * removes the listener and destroys the chart.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FinancialSummaryChartEvent$MessageId;
import feature.company.fundamentals.logic.FinancialSummaryChartModel;
import feature.company.fundamentals.logic.SummaryChartEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jextend.DataResult;
import jhmds.FinancialsChart;
import jhmds.data.ColoredText;
import jhmds.financials.CompanyFinancialsEntryType;
import veldaren.chart.ChartHeader;
import veldaren.chart.ChartHeaderModel;
import veldaren.wintab.WintabListener;
import jutils.StringUtils;
import trader.common.ComponentUtil;
import obtator.trader.common.Disposable;

import veldaren.wintab.WintabColorSchemaStyle;

public class FinancialSummaryPanel extends JPanel implements Disposable {

    private final FinancialSummaryChartModel summary;


    private final FinancialEntrySelectorPanel selectorPanel = new FinancialEntrySelectorPanel();
    private final JPanel selectorHolder = new JPanel(new BorderLayout());

    private FinancialsChart chart;
    /**
     * The header reads its contents through this model, which is built with the panel.
     */
    private final ChartHeaderModel chartListener = new SparseTableModel(this);
    private final ChartHeader chartPanel = new ChartHeader(chartListener);


    private final WintabListener summaryListener = new SummaryEventListener(this);

    public FinancialsChart getChart() {
        return chart;
    }

    public FinancialSummaryPanel(FinancialSummaryChartModel summary) {
        this.summary = summary;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
        // Any failure while building the layout or the chart is logged and swallowed, so the panel
        // can come up without a chart. The model listener is still registered after the block.
        try {
            selectorHolder.setOpaque(false);
            selectorHolder.add(selectorPanel, BorderLayout.EAST);
            selectorHolder.add(chartPanel, BorderLayout.WEST);
            add(selectorHolder);
            selectorPanel.setSummary(this.summary);
            chart = jclient.ComponentFactories.FINANCIALS_CHART.create();
            chart.setModel(this.summary);
            chart.setColorSchema(WintabColorSchemaStyle.IBIS_BLACK);
            add(ComponentUtil.wrap((Component) chart.getComponent()));
        } catch (Throwable t) {
            StringUtils.logError(t);
        }
        this.summary.addListener(summaryListener);
    }

    /**
     * Codes from SummaryEventSwitchMap.TYPES choose the action. Codes 1 and 2 update the header
     * text and return, code 3 only realigns the header row, and any other code is ignored. With
     * UiFlags.bypass set, codes 1 and 2 also go on to realign.
     */
    void handleEvent(SummaryChartEvent event) {
        boolean bypass = UiFlags.bypass;
        switch (SummaryEventSwitchMap.TYPES[event.getType().ordinal()]) {

            case 1:
            case 2: {
                // A missing stock-price entry gives a null status and null text. A
                // CONNECTION_ERROR status colours the text red, and any other status leaves the
                // colour null.
                DataResult stockPriceEntry = summary.getEntry(CompanyFinancialsEntryType.STOCK_PRICE);
                FinancialSummaryChartEvent$MessageId status;
                if (!bypass && stockPriceEntry == null) {
                    status = null;
                } else {
                    status = SummaryChartEvent.toMessageId(stockPriceEntry.getStatus());
                }
                chartPanel.setInfo(new ColoredText(stockPriceEntry == null ? null : stockPriceEntry.getText(), //
                        (status == FinancialSummaryChartEvent$MessageId.CONNECTION_ERROR) ? Color.RED : null));
                if (!bypass) {
                    return;
                }
                break;
            }
            case 3:
                break;
            default:
                return;
        }
        Rectangle2D leftBounds = summary.getLeftBounds();
        Rectangle2D rightBounds = summary.getRightBounds();
        // Both bounds are needed for the alignment. If either is null, the header row keeps its
        // current size.
        if (!bypass && leftBounds == null) {
            return;
        }
        if (!bypass && rightBounds == null) {
            return;
        }

        // line the selector panel up with the right edge of the chart
        int width = (int) (rightBounds.getWidth() + rightBounds.getX());
        int leftWidth = (int) (leftBounds.getWidth() + leftBounds.getX());
        // Worked example: right bounds x 500 and width 100 give width 600, and left bounds x 40
        // and width 500 give leftWidth 540, so the inset is 60 pixels. A left edge of 0 falls back
        // to a fixed 48.
        int rightInset = (leftWidth == 0) ? 48 : width - leftWidth;
        selectorPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, rightInset));
        // The holder's maximum width is capped at the chart's right edge so the vertical BoxLayout
        // does not stretch it past the chart. The height is left unchanged.
        Dimension size = selectorHolder.getMaximumSize();
        size.width = width;
        selectorHolder.setMaximumSize(size);
    }

    /**
     * Removes the listener first so that model events no longer reach this panel, then destroys
     * the chart.
     */
    @Override
    public void destroy() {
        summary.removeListener(summaryListener);
        chart.destroy();
    }


}
