package com.ib.chart.charting.gui;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import chart.settings.ChartAction;

import com.ib.chart.ChartHost;
import com.ib.chart.ChartTools;
import com.ib.chart.action.ChartActions;

/**
 * The context menu of a chart; it is filled each time before it shows.
 */
public abstract class ChartContextMenu extends JPopupMenu {

    private final ChartHost host;
    private final boolean trading;

    public ChartContextMenu(ChartHost host, boolean trading) {
        this.host = host;
        this.trading = trading;
    }

    public ChartHost getHost() {
        return host;
    }

    /** True when the menu holds the order items. */
    public boolean isTrading() {
        return trading;
    }

    /**
     * Called before each showing, as ChartPane does just before it shows the menu.
     */
    public abstract void populate();

    /** The item every chart menu has: the Time & Sales of the chart's instrument. */
    protected JMenuItem createCommonItem() {
        // The item's text is read when the item is made. Its handler is given the host.
        ChartAction action = ChartActions.TIME_SALES;
        return new JMenuItem(new AbstractAction(action.getDisplayName()) {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ChartTools.handlerFor(action).accept(host);
            }
        });
    }
}
