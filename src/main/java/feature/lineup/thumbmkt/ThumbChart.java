package feature.lineup.thumbmkt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import belvalio.ChartWindowContent;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;
import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPane;
import jclient.ClientContext;
import trader.tab.TraderTab;
import veldaren.wintab.WintabWindow;

/**
 * The small chart of a thumbnail market tab: the bars of the symbol chosen in its watchlist,
 * charted as its chart content says (period, regular hours, no price change).
 */
class ThumbChart extends JPanel implements WintabWindow, TraderTab, ChartWindowContent.View {

    private ChartWindowContent content;
    private ChartPane pane;

    ThumbChart() {
        super(new BorderLayout());
    }

    @Override
    public Component getComponent() {
        return this;
    }

    ChartPane getPane() {
        return pane;
    }

    /**
     * Only stores the content; it takes effect on the next showSymbol.
     */
    @Override
    public void showChart(ChartWindowContent content) {
        this.content = content;
    }

    /** Charts the symbol's bars in place of the former chart. */
    void showSymbol(String symbol) {
        // The former pane is closed and taken out first, so only one chart sits in the center and
        // the old one stops loading.
        close();
        ClientContext context = ClientContext.getInstance();
        TwsChartSettings settings = ChartSettingsFactory.create(
                context.getChartServices().getSettings().getChartWindowConfig(), ChartWindow.instrumentFor(context, symbol));
        // Without chart content or its settings, the window config is charted as it is: the thumb,
        // day-lineup and price-change settings are set only inside this block.
        if (content != null && content.getSetting() != null && content.getSetting().getChartSettings() != null) {
            TwsChartSettings model = content.getSetting().getChartSettings();
            settings.applyTimePeriod(model.getTimePeriod());
            settings.setThumbChart(true);
            settings.setDaylineup(true);
            settings.setShowPriceChange(false);
        }
        pane = new ChartPane(settings);
        add(pane, BorderLayout.CENTER);
        // The layout is redone so the new pane has its size before it loads.
        revalidate();
        pane.load();
    }

    void close() {
        if (pane != null) {
            pane.close();
            remove(pane);
            pane = null;
        }
    }

    /** The chart keeps its state when the window loses the focus. */
    @Override
    public void windowFocusLost(WindowEvent event) {
    }
}
