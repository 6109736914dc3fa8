package com.ib.chart.order;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

import jclient.ClientContext;
import jclient.FixOrder;

import jexec.history.History;
import jexec.history.HistoryProvider;

import trader.order.OrderPriceUtils;

/**
 * The order lines of a chart: one is selected; adding, moving and removing lines can be undone;
 * a line's order is transmitted to the order server on request.
 */
public class ChartOrderLayer {

    /**
     * Static, so one value is shared by every layer in the program.
     */
    public static int state;

    /** Scale levels are this many price increments apart. */
    static final int SCALE_STEP_TICKS = 5;

    private final Component view;
    private final List<ChartOrder> orders = new ArrayList<ChartOrder>();
    private final History history = new History();
    private final HistoryProvider historySource = new OrderHistorySource(this);
    private ChartOrder selected;
    private boolean showLabels = true;

    public ChartOrderLayer(Component view) {
        this.view = view;
    }

    static History historyOf(ChartOrderLayer owner) {
        return owner.history;
    }

    /** Gives the layer's current history to those who undo and redo. */
    public HistoryProvider getHistoryProvider() {
        return historySource;
    }

    public List<ChartOrder> getOrders() {
        return orders;
    }

    public ChartOrder getSelected() {
        return selected;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
        view.repaint();
    }

    /** Adds the order's line and selects it. */
    public ChartOrder add(FixOrder order) {
        ChartOrder line = new ChartOrder(order);
        insert(line);
        // Recorded after the insert. Undo removes this same line object, and redo appends it again
        // and selects it.
        history.addEdit(new AbstractUndoableEdit() {
            @Override
            public void undo() {
                super.undo();
                remove(line);
            }

            @Override
            public void redo() {
                super.redo();
                insert(line);
            }
        });
        return line;
    }

    /** Removes the selected line. */
    public void removeSelected() {
        ChartOrder line = selected;
        if (line == null) {
            return;
        }
        // Removed before the edit is recorded. Undo appends the line at the end, not at its old
        // index.
        remove(line);
        history.addEdit(new AbstractUndoableEdit() {
            @Override
            public void undo() {
                super.undo();
                insert(line);
            }

            @Override
            public void redo() {
                super.redo();
                remove(line);
            }
        });
    }

    /** Selects the next (1) or previous (-1) line, going round at the ends. */
    public void selectNext(int direction) {
        if (orders.isEmpty()) {
            return;
        }
        // With no selection, indexOf gives -1.
        int index = orders.indexOf(selected);
        if (index < 0) {
            // With no selection, forward starts at the first line and backward at the last.
            index = direction > 0 ? -1 : 0;
        }
        // floorMod keeps a negative result in range: with 3 lines, index 0 and direction -1 gives
        // 2, where % would give -1.
        selected = orders.get(Math.floorMod(index + direction, orders.size()));
        view.repaint();
    }

    /** Moves the selected line's price by the number of the contract's price increments. */
    public void stepPrice(int ticks) {
        if (selected == null) {
            return;
        }
        FixOrder order = selected.getOrder();
        // The step follows the instrument's market rules, and the change is undoable through
        // setPrice.
        setPrice(selected, OrderPriceUtils.stepPrice(order.getLimitPrice(), ticks, order.getInstrument().getMarketRules()));
    }

    /** Sets the line's price (undoably). */
    public void setPrice(ChartOrder line, double price) {
        // The old price is read before the change so that undo can restore it.
        double old = line.getOrder().getLimitPrice();
        line.getOrder().setLimitPrice(price);
        view.repaint();
        history.addEdit(new AbstractUndoableEdit() {
            @Override
            public void undo() {
                super.undo();
                line.getOrder().setLimitPrice(old);
                view.repaint();
            }

            @Override
            public void redo() {
                super.redo();
                line.getOrder().setLimitPrice(price);
                view.repaint();
            }
        });
    }

    /** Makes the selected line's order a scale order of the levels (none for fewer than two). */
    public void setScaleLevels(int levels) {
        if (selected == null) {
            return;
        }
        FixOrder order = selected.getOrder();
        // With a minimum tick of 0.01 the levels are 5 × 0.01 = 0.05 apart.
        double increment = SCALE_STEP_TICKS * order.getInstrument().getMarketRules().getMinTick();
        // Zero, one or a negative count clears the scale settings. This change is not added to the
        // history.
        order.setScaleSettings(levels < 2 ? null : new FixOrder.ScaleSettings(order, levels, increment));
        // The handles must follow the new settings: a scale order gains its handle and any other
        // order loses it.
        selected.updateHandles();
        view.repaint();
    }

    /** Sends the selected line's order to the order server. */
    public void transmitSelected() {
        // Only an order in state N is sent. With no selection or any other state nothing happens.
        if (selected != null && selected.getOrder().getState() == jfix.FixOrderState.N) {
            ClientContext.getInstance().getOrderManager().send(selected.getOrder());
            view.repaint();
        }
    }

    private void insert(ChartOrder line) {
        // Every insert appends the line and selects it, which is why undoing a remove puts the
        // line last.
        orders.add(line);
        selected = line;
        view.repaint();
    }

    private void remove(ChartOrder line) {
        orders.remove(line);
        if (selected == line) {
            // The selection falls to the last remaining line, or to none when the list is empty.
            selected = orders.isEmpty() ? null : orders.get(orders.size() - 1);
        }
        view.repaint();
    }
}
