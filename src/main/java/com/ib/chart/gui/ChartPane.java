/*
 * A Swing panel that is one chart. load starts a DataSource for the primary graph, and that source
 * calls back through the ChartClient and ChartUpdateListener methods; these recompute the studies
 * or pass live bars to their updaters, then repaint. Each paint derives the price and time scale
 * from the visible bars and stores it in the shown fields, which priceAt, timeAt, yOf and the
 * click handling read afterwards, so they only hold after a paint that had bars. A popup trigger
 * opens a trading menu for the nearest ChartHost ancestor; a left click picks a time for a pending
 * chart selection, or a price for a pending price pick. Order lines from the order layer are drawn
 * over the bars.
 */
package com.ib.chart.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JPanel;

import com.ib.support.indicator.IndicatorInput;
import com.ib.support.indicator.IndicatorInstance;
import com.ib.support.indicator.IndicatorOutput;

import jclient.ClientContext;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.ChartClient;
import solleza.ChartHost;
import solleza.ChartUpdateListener;
import solleza.DataSource;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.indicator.IndicatorBridge;
import solleza.indicator.IndicatorDescriptor;
import solleza.settings.TimePeriod;
import solleza.update.SparseTableModel;
import solleza.calculators.ValuePoint;

/**
 * One chart: loads the history of its graphs through their data sources, keeps them up to date
 * with live bars and draws the main graph's bars (with volume) and its studies.
 */
public class ChartPane extends JPanel implements ChartClient, ChartUpdateListener, ChartHost {

    /**
     * Used when the period gives no length: the history then covers 200 steps of the primary
     * graph.
     */
    private static final long DEFAULT_BARS = 200;
    /**
     * Studies are coloured in turn; the fifth study reuses the first colour.
     */
    private static final Color[] STUDY_COLORS = {Color.BLUE, Color.MAGENTA, Color.ORANGE, Color.CYAN};

    private final TwsChartSettings settings;
    private final List<DataSource> sources = new ArrayList<DataSource>();
    private final List<ChartSeries> studies = new ArrayList<ChartSeries>();
    /**
     * One updater per study whose instance is an Indicator; barUpdated feeds live bars to these.
     */
    private final List<solleza.update.IndicatorUpdater> studyUpdaters = new ArrayList<solleza.update.IndicatorUpdater>();
    /**
     * Used until applyAppearance gives the window config's colours.
     */
    private ChartAppearance appearance = new ChartAppearance(Color.WHITE, new Color(225, 225, 225));
    private boolean closed;
    /**
     * Counts barUpdated calls.
     */
    private int updates;
    private final com.ib.chart.order.ChartOrderLayer orderLayer = new com.ib.chart.order.ChartOrderLayer(this);
    private trader.common.chart.PriceSelectionListener priceSelection;
    /**
     * -1 while no bar is selected.
     */
    private int selectedBar = -1;
    /**
     * 0 means every bar is fitted to the chart width; above 0 it is the pixels per bar.
     */
    private int barWidth;
    private boolean editMode = true;
    // the scale of the last painting: price of the top line, price range, pixels, first bar shown
    private double shownMax;
    private double shownRange;
    private int shownTop;
    private int shownHeight;
    private double shownStep;
    /**
     * The index in the full series of the leftmost painted bar; it converts painted positions to
     * series indices and back.
     */
    private int firstShown;

    public ChartPane(TwsChartSettings settings) {
        this.settings = settings;
        setPreferredSize(new Dimension(700, 420));
        setFocusable(true);
        // With focus traversal keys off, Tab and Shift-Tab reach the chart as key events instead
        // of moving focus.
        setFocusTraversalKeysEnabled(false);
        putClientProperty("IGNORE_SOURCE_ON_SELECT_FROM_CHART", Boolean.TRUE);
        addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                // Any press takes focus, so keys go to the chart that was clicked.
                requestFocusInWindow();
                // The popup trigger is checked on both press and release because platforms differ
                // on which event carries it.
                if (e.isPopupTrigger()) {
                    showMenu(e.getX(), e.getY());
                } else if (e.getButton() == java.awt.event.MouseEvent.BUTTON1) {
                    clicked(e.getPoint());
                }
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showMenu(e.getX(), e.getY());
                }
            }
        });
    }

    /** The chart's settings model: its instruments are the graphs' contracts. */
    public TwsChartSettings getModel() {
        return settings;
    }

    public com.ib.chart.order.ChartOrderLayer getOrderLayer() {
        return orderLayer;
    }

    /** The chart is the source of the last prices its order lines start at. */
    public ChartPane getPriceSource() {
        return this;
    }

    /** The last close of the graph of the contract with the key, or of the main graph. */
    public double lastPrice(String key) {
        // The first graph whose contract has the key and whose data has bars gives its last close;
        // otherwise the main graph's last close is used, or 0 when it has no bars.
        for (TwsGraphSettings graph : settings.getGraphs().values()) {
            jclient.Instrument contract = graph.getInstrument(client());
            List<HighLowDataItem> bars = graph.getData().getItems();
            if (contract != null && contract.getKey().equals(key) && !bars.isEmpty()) {
                return bars.get(bars.size() - 1).getClosePrice();
            }
        }
        List<HighLowDataItem> bars = getSeries().getItems();
        return bars.isEmpty() ? 0 : bars.get(bars.size() - 1).getClosePrice();
    }

    public chart.settings.ChartColorMgr getColorScheme() {
        return client().getChartServices().getChartWindowConfig().colorSettings();
    }

    /** The next click on the chart picks a price for the listener. */
    public void startPriceSelection(trader.common.chart.PriceSelectionListener listener) {
        // Replaces any pending pick; leaving edit mode marks that the next click is a price pick.
        priceSelection = listener;
        editMode = false;
        repaint();
    }

    public trader.common.chart.PriceSelectionListener getPriceSelection() {
        return priceSelection;
    }

    /** Drops a pending price pick: clicks edit the chart again. */
    public void enterEditMode() {
        priceSelection = null;
        editMode = true;
        repaint();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Selects the bar the steps right (left when negative) of the selected one; the last bar at first. */
    public void selectBar(int steps) {
        int count = getSeries().getItems().size();
        if (count > 0) {
            // The first call ignores steps and selects the last bar. For example, with 100 bars
            // and none selected it picks 99; then steps -1 gives 98, and steps +5 gives 103,
            // clamped to 99.
            int from = selectedBar < 0 ? count - 1 : selectedBar + steps;
            selectedBar = Math.max(0, Math.min(count - 1, from));
            repaint();
        }
    }

    public int getSelectedBar() {
        return selectedBar;
    }

    /** Widens (positive) or narrows the bars by pixels; at width zero all bars fit the chart. */
    public void changeBarWidth(int pixels) {
        // The width never drops below 0; for example width 3 with pixels -5 becomes 0, which shows
        // all bars again.
        barWidth = Math.max(0, barWidth + pixels);
        repaint();
    }

    public int getBarWidth() {
        return barWidth;
    }

    /** The price at the height in the chart, on the scale last painted. */
    public double priceAt(int y) {
        // For example, with shownMax 110, shownRange 20, shownTop 24 and shownHeight 200, y 124
        // gives 110 - 100/200*20 = 100. This only holds after a paint with bars; clicked checks
        // shownHeight for that.
        return shownMax - (double) (y - shownTop) / shownHeight * shownRange;
    }

    /** The time of the bar at the point across the chart, on the scale last painted. */
    public long timeAt(int x) {
        List<HighLowDataItem> bars = getSeries().getItems();
        // The offset in bar slots from the first shown bar, clamped into the series; for example,
        // step 7, firstShown 50 and x 30 give bar 54.
        int index = Math.max(0, Math.min(bars.size() - 1, firstShown + (int) (x / shownStep)));
        return bars.get(index).getBarTime();
    }

    private int yOf(double price) {
        // The inverse of priceAt, truncated to whole pixels.
        return shownTop + (int) ((shownMax - price) / shownRange * shownHeight);
    }

    /** A click picks the time for a pending selection from the chart, else the pending price. */
    void clicked(java.awt.Point point) {
        // Clicks are ignored until a paint has shown bars, because the scale fields are still
        // unset before that.
        if (getSeries().getItems().isEmpty() || shownHeight == 0) {
            return;
        }
        jclient.ChartSelectionHandler selection = client().getChartServices().getSelectionHandler();
        // A pending time selection from the chart's contracts takes precedence over a pending
        // price pick.
        if (selection.isSelectingFor(settings.getContracts())) {
            selection.onTimeSelected(timeAt(point.x), point);
        } else if (priceSelection != null) {
            // The listener is kept and edit mode entered before the call, so a listener that
            // starts a new pick is not cleared straight afterwards.
            trader.common.chart.PriceSelectionListener listener = priceSelection;
            enterEditMode();
            listener.priceSelected(priceAt(point.y));
        }
    }

    private void showMenu(int x, int y) {
        // Walks up the parents to the nearest ChartHost; a new menu is built and filled for every
        // popup, and without a host no menu shows.
        for (java.awt.Component c = this; c != null; c = c.getParent()) {
            if (c instanceof com.ib.chart.ChartHost) {
                com.ib.chart.integratedticket.IntegratedTicketMenu menu =
                    new com.ib.chart.integratedticket.IntegratedTicketMenu((com.ib.chart.ChartHost) c);
                menu.populate();
                menu.show(this, x, y);
                return;
            }
        }
    }

    public TwsChartSettings settings() {
        return settings;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The drawings (trend lines) on the chart. */
    public Stream<TwsChartAnnotation> drawings() {
        // Each call makes a new stream over the settings' annotations.
        return settings.getAnnotations().stream();
    }

    public List<DataSource> getSources() {
        return sources;
    }

    public int getUpdateCount() {
        return updates;
    }

    /** The main graph's bars. */
    public HighLowDataSeries getSeries() {
        // Requires a primary graph; the settings supply both the bars and their step.
        return settings.getPrimaryGraph().getData();
    }

    public List<ChartSeries> getStudies() {
        return studies;
    }

    /** Asks for the main graph's history over the chart's period, with live bars when the chart is dynamic. */
    public void load() {
        TwsGraphSettings primary = settings.getPrimaryGraph();
        // Both ends are epoch milliseconds; for example, a step interval of 60000 with the default
        // gives a window of 200 * 60000 = 12,000,000 back from now.
        long to = System.currentTimeMillis();
        TimePeriod period = settings.getTimePeriod();
        long length = period == TimePeriod.AUTO || period == TimePeriod.UNIQUE || period.getLength() <= 0
            ? DEFAULT_BARS * primary.getStep().getInterval() : period.getLength();
        DataSource source = new DataSource(this, primary);
        // Kept so that reload and close can stop the source and isDataLoaded can check it.
        sources.add(source);
        // Live bars are requested only when the settings are dynamic.
        source.load(to - length, to, isLiveDataEnabled());
    }

    /** Drops the bars and asks for them again (after the step or period changed). */
    public void reload() {
        // The old sources are stopped before new ones load, and the study lines are dropped until
        // computeStudies runs again.
        for (DataSource source : sources) {
            source.stop();
        }
        sources.clear();
        studies.clear();
        load();
        repaint();
    }

    /** Adds a study graph (indicator) on the main graph and computes it. */
    public void addStudy(belvalio.chart.TwsIndicatorSettings indicator, String name) {
        TwsGraphSettings study = TwsGraphSettings.study(settings.getPrimaryGraph(), indicator, name);
        // The study is added to the settings' graphs, so it is saved with the chart and
        // computeStudies finds it among them.
        settings.addGraphs(java.util.Collections.singletonList(study));
        computeStudies();
        repaint();
    }

    public void close() {
        // ChartWindow.save reads this flag to skip closed charts.
        closed = true;
        for (DataSource source : sources) {
            source.stop();
        }
    }

    public void applyAppearance(ChartAppearance appearance) {
        this.appearance = appearance;
        repaint();
    }

    @Override
    public boolean isLiveDataEnabled() {
        return settings.isDynamicOrStatic();
    }

    @Override
    public ChartUpdateListener getUpdateListener() {
        return this;
    }

    @Override
    public ChartHost getChartSettings() {
        return this;
    }

    @Override
    public boolean isDataLoaded() {
        // True when there are no sources at all; otherwise every source must report itself loaded.
        for (DataSource source : sources) {
            if (!source.isLoaded()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void fireTimeChanged() {
        // A new time range changes the closes, so every study is rebuilt before the repaint.
        computeStudies();
        repaint();
    }

    @Override
    public void fireLiveDataChanged(boolean live) {
        repaint();
    }

    @Override
    public void barUpdated(SparseTableModel update) {
        // Each updater gets the live bar, and through its StudyClient recomputes that one study.
        updates++;
        for (solleza.update.IndicatorUpdater study : studyUpdaters) {
            study.update(update);
        }
        repaint();
    }

    /** A study's own client: a live bar its updater passes on computes the study again. */
    private final class StudyClient implements ChartClient, ChartUpdateListener {

        /**
         * The study's output line and the instance that fills it.
         */
        private final ChartSeries line;
        private final IndicatorInstance study;

        StudyClient(ChartSeries line, IndicatorInstance study) {
            this.line = line;
            this.study = study;
        }

        @Override
        public ChartUpdateListener getUpdateListener() {
            return this;
        }

        @Override
        public boolean isDataLoaded() {
            // Follows the chart's own load state.
            return ChartPane.this.isDataLoaded();
        }

        @Override
        public void fireTimeChanged() {
        }

        @Override
        public void fireLiveDataChanged(boolean live) {
        }

        @Override
        public ChartHost getChartSettings() {
            return ChartPane.this;
        }

        @Override
        public void barUpdated(SparseTableModel update) {
            // The line is emptied and then the whole study is computed again, over closes that now
            // include the live bar.
            line.clear();
            study.calculate();
            repaint();
        }
    }

    /** Recomputes every study graph of the chart on the main graph's closes. */
    public void computeStudies() {
        // Rebuilt from scratch on every call; study ids start again at 1.
        studies.clear();
        studyUpdaters.clear();
        int id = 0;
        for (TwsGraphSettings graph : settings.getGraphs().values()) {
            if (!graph.isStudy()) {
                continue;
            }
            // A study whose class name has no descriptor, or no view, is skipped and not drawn.
            IndicatorDescriptor descriptor = IndicatorDescriptor.fromClassName(graph.getIndicatorSettings().getClassName());
            IndicatorBridge bridge = descriptor == null ? null : descriptor.toView();
            if (bridge == null) {
                continue;
            }
            ChartSeries line = new ChartSeries(graph.getName());
            // The one output appends each computed value to the line at its time; the one input is
            // the main graph's closes, and the step interval is passed as an int.
            IndicatorInstance instance = bridge.createIndicator(++id, graph.getIndicatorSettings(),
                new IndicatorOutput[] {(time, value) -> line.addValue(false, new Date(time), value)},
                new IndicatorInput[] {closesOf(getSeries())}, (int) getSeries().getSetting().getInterval(), this);
            if (instance != null) {
                instance.calculate();
                studies.add(line);
                // Only Indicator instances get live updates; any other study stays as computed
                // until the next computeStudies.
                if (instance instanceof com.ib.support.indicator.Indicator) {
                    studyUpdaters.add(new solleza.update.IndicatorUpdater(new StudyClient(line, instance),
                        (com.ib.support.indicator.Indicator) instance));
                }
            }
        }
    }

    /** The series' closes as they are when read, so a study computed again takes the live bars. */
    private static IndicatorInput closesOf(HighLowDataSeries bars) {
        // The closes are read from the series when asked, not copied, so bars that arrive later
        // are part of any new calculation.
        return new IndicatorInput() {
            @Override
            public int size() {
                return bars.getItemCount();
            }

            @Override
            public double getValue(int index) {
                return bars.getItem(index).getClosePrice();
            }

            @Override
            public long getTime(int index) {
                return bars.getItem(index).getBarTime();
            }
        };
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The rightmost 60 pixels are kept for the price labels.
        int w = getWidth() - 60;
        int h = getHeight();
        g2.setColor(appearance.getBackground());
        g2.fillRect(0, 0, getWidth(), h);
        List<HighLowDataItem> bars = getSeries().getItems();
        // For example, a 700-pixel wide chart gives w 640; with barWidth 8 that shows 80 bars, so
        // a 300-bar series starts at 220. With barWidth 0 it starts at 0.
        firstShown = barWidth > 0 ? Math.max(0, bars.size() - Math.max(1, w / barWidth)) : 0;
        // From here on, indices count from the first shown bar.
        bars = bars.subList(firstShown, bars.size());
        g2.setColor(Color.DARK_GRAY);
        g2.drawString(settings.getPrimaryGraphDescription() + "  " + settings.getPeriodLabel(false), 8, 14);
        // Only the first source's error is shown, and only while there are no bars.
        String error = sources.isEmpty() ? null : sources.get(0).getError();
        if (bars.isEmpty()) {
            g2.drawString(error != null ? error : "Loading...", 8, 34);
            return;
        }
        // Bars whose volume is Double.MAX_VALUE get no volume bar and do not enter the volume
        // scale.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        // Starts at 1, so the volume division never divides by zero.
        double maxVolume = 1;
        for (HighLowDataItem bar : bars) {
            min = Math.min(min, bar.getLowPrice());
            max = Math.max(max, bar.getHighPrice());
            if (bar.getVolume() != Double.MAX_VALUE) {
                maxVolume = Math.max(maxVolume, bar.getVolume());
            }
        }
        // Flat prices still give a tiny nonzero range, so the divisions below stay finite.
        double range = Math.max(max - min, 1e-9);
        int priceTop = 24;
        // Prices use the top 75 percent of the height below the title; the volume band lies
        // beneath them.
        int priceHeight = (int) ((h - priceTop) * 0.75);
        int volumeBottom = h - 4;
        double step = (double) w / bars.size();
        // The scale is stored for priceAt, timeAt, yOf and paintSelection, which run after this
        // paint.
        shownMax = max;
        shownRange = range;
        shownTop = priceTop;
        shownHeight = priceHeight;
        shownStep = step;
        g2.setColor(appearance.getGrid());
        // Five grid lines at quarters of the price area, each labelled with its price to two
        // decimals.
        for (int i = 0; i <= 4; i++) {
            int y = priceTop + priceHeight * i / 4;
            g2.drawLine(0, y, w, y);
            g2.drawString(String.format("%.2f", max - range * i / 4), w + 4, y + 4);
        }
        for (int i = 0; i < bars.size(); i++) {
            HighLowDataItem bar = bars.get(i);
            // x is the middle of the bar's slot.
            int x = (int) (i * step + step / 2);
            int yHigh = priceTop + (int) ((max - bar.getHighPrice()) / range * priceHeight);
            int yLow = priceTop + (int) ((max - bar.getLowPrice()) / range * priceHeight);
            int yOpen = priceTop + (int) ((max - bar.getOpenPrice()) / range * priceHeight);
            int yClose = priceTop + (int) ((max - bar.getClosePrice()) / range * priceHeight);
            boolean up = bar.getClosePrice() >= bar.getOpenPrice();
            g2.setColor(up ? new Color(0, 150, 0) : Color.RED);
            g2.drawLine(x, yHigh, x, yLow);
            // The body is about two thirds of a slot wide and at least 2 pixels, and at least 1
            // pixel tall, so a bar with equal open and close still shows.
            int half = Math.max(1, (int) (step / 3));
            g2.fillRect(x - half, Math.min(yOpen, yClose), 2 * half, Math.max(1, Math.abs(yClose - yOpen)));
            if (bar.getVolume() != Double.MAX_VALUE) {
                // Scaled into the band between the price area and the bottom, less 8 pixels of
                // gap.
                int vh = (int) (bar.getVolume() / maxVolume * (volumeBottom - priceTop - priceHeight - 8));
                g2.setColor(Color.LIGHT_GRAY);
                g2.fillRect(x - half, volumeBottom - vh, 2 * half, vh);
            }
        }
        int c = 0;
        for (ChartSeries study : studies) {
            g2.setColor(STUDY_COLORS[c++ % STUDY_COLORS.length]);
            int lastX = -1;
            int lastY = -1;
            for (int i = 0; i < bars.size(); i++) {
                // Study values are looked up by bar time; a value of Double.MAX_VALUE leaves a
                // gap, and the next value joins the last point drawn.
                ValuePoint point = study.getValueAt(bars.get(i).getBarTime());
                if (point.getValue() == Double.MAX_VALUE) {
                    continue;
                }
                int x = (int) (i * step + step / 2);
                int y = priceTop + (int) ((max - point.getValue()) / range * priceHeight);
                if (lastX >= 0) {
                    g2.drawLine(lastX, lastY, x, y);
                }
                lastX = x;
                lastY = y;
            }
        }
        paintSelection(g2, w, step);
    }

    /** Draws the selected bar, the order lines with their handles and the line of a pending price pick. */
    private void paintSelection(Graphics2D g2, int w, double step) {
        // Drawn only while the selected bar is on screen; -1 is always below firstShown.
        if (selectedBar >= firstShown) {
            int x = (int) ((selectedBar - firstShown) * step + step / 2);
            g2.setColor(Color.GRAY);
            g2.drawLine(x, shownTop, x, shownTop + shownHeight);
        }
        chart.settings.ChartColorMgr colors = getColorScheme();
        for (com.ib.chart.order.ChartOrder line : orderLayer.getOrders()) {
            boolean selected = line == orderLayer.getSelected();
            // Orders with side '1' are drawn in the up-bar colour and labelled BUY; all others in
            // the down-bar colour as SELL.
            int y = yOf(line.getOrder().getLimitPrice());
            g2.setColor(colors.colorFor(line.getOrder().getSide() == '1' ? colors.upBar() : colors.downBar()));
            g2.setStroke(new java.awt.BasicStroke(selected ? 2 : 1));
            g2.drawLine(0, y, w, y);
            if (orderLayer.isShowLabels()) {
                g2.drawString((line.getOrder().getSide() == '1' ? "BUY " : "SELL ") + line.getOrder().getQuantity()
                    + " @ " + line.getOrder().getLimitPrice() + " " + line.getOrder().getState(), 4, y - 3);
            }
            for (com.ib.chart.order.ChartOrderHandle handle : line.getHandles()) {
                // Each handle gets a new context with no active handle.
                handle.paint(new com.ib.chart.charting.annotations.AnnotationContext(colors, this, null), g2, 0,
                    yOf(handle.getPrice(line)), selected);
            }
        }
        // The stroke is reset to 1 pixel, so the pick line is thin even after a selected order's
        // thick line.
        g2.setStroke(new java.awt.BasicStroke(1));
        if (priceSelection != null) {
            // A pending price pick draws a line at its start price in the listener's own colour.
            g2.setColor(priceSelection.lineColor());
            int y = yOf(priceSelection.startPrice());
            g2.drawLine(0, y, w, y);
        }
    }

    /**
     * Every chart reads the one global client context, not a context of its own window.
     */
    static ClientContext client() {
        return ClientContext.getInstance();
    }
}
