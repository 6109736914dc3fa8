/*
 * Chart component that installs the chart hotkey group on its chart and turns order hotkeys into a
 * price pick on that chart. startOrder starts the pick with a listener; prepareOrder stores a
 * limit order at the picked price, and createOrder hands it to the hotkey action and adds it to
 * the chart's order layer. The prepared order lives in one static field shared by all handlers, so
 * prepareOrder must run before createOrder.
 */
package charts.hotkey;

import java.awt.Component;

import chart.settings.ChartColorMgr;

import com.ib.chart.charting.gui.ChartComponent;
import com.ib.chart.gui.ChartPane;

import jclient.ClientContext;
import jclient.FixOrder;
import jclient.Instrument;

import jhotkey.CreateOrderAction;
import jhotkey.HotkeyException;
import jhotkey.HotkeyMgr;
import jhotkey.selection.Selection;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.HotkeyGroup;

/**
 * Holds a chart and handles the chart hotkeys pressed in it; an order hotkey asks for a price
 * on the chart and adds the order's line there.
 */
public class ChartHotkeyHandler extends ChartComponent implements HotkeyHandler {

    /**
     * createOrder clears it before use, so each prepared order is created at most once.
     */
    private static FixOrder prepared;

    public ChartHotkeyHandler(ChartPane chart) {
        super(chart);
        HotkeyMgr mgr = ClientContext.getInstance().getHotkeyManager().getGroupMgr(HotkeyGroup.CHART);
        // Without a manager for the chart group, no hotkeys are installed on this chart.
        if (mgr != null) {
            mgr.install(chart);
        }
    }

    @Override
    public void handle(Component source, Object target) {
        // Targets other than order actions are ignored.
        if (target instanceof CreateOrderAction) {
            startOrder((CreateOrderAction) target);
        }
    }

    /** The next click on the chart picks the price of a new order of the action's side. */
    public void startOrder(CreateOrderAction action) {
        ChartPane chart = getChartPanel();
        Instrument instrument = chart.settings().getPrimaryGraph().getInstrument(ClientContext.getInstance());
        ChartColorMgr colors = chart.getColorScheme();
        // Side '1' is drawn in the up-bar colour and any other side in the down-bar colour; the
        // listener gets no selections.
        chart.startPriceSelection(new ChartOrderHotkeyListener(this, instrument, action.getSide(), action,
            new Selection[0], action.getSide() == '1' ? colors.upBar() : colors.downBar()));
    }

    static void prepareOrder(Instrument instrument, double price, char side) {
        FixOrder order = new FixOrder();
        order.setInstrument(instrument);
        order.setSide(side);
        order.setLimitPrice(price);
        prepared = order;
    }

    static void createOrder(ChartHotkeyHandler owner, CreateOrderAction action, Selection[] selections)
            throws HotkeyException {
        FixOrder order = prepared;
        // Clearing before the null check means a failing createOrder still drops the order, and a
        // second call without a new prepareOrder throws.
        prepared = null;
        if (order == null) {
            throw new HotkeyException("no order prepared");
        }
        action.createOrder(order, selections);
        owner.getChartPanel().getOrderLayer().add(order);
    }

    static ChartPane chartOf(ChartHotkeyHandler owner) {
        return owner.getChartPanel();
    }
}
