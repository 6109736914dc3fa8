/*
 * Exercises the order entry panel without showing it. The tests cover loading conditions from the
 * panel's context into the condition editor, and how the grid cells derive quantity, price and
 * volatility from an instrument's rules. They also drive the contract search in
 * ContractSelectorField, transmitting an order that carries a condition, and Create with and
 * without a contract. Field edits and actions run on the EDT through SwingWait.onEdt, and the
 * assertions read the resulting state afterward.
 */
package feature.details.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import feature.market.SizeRules;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.ParentPanel;

import jfix.FixOrderState;
import jfix.ItemType;

import norrivio.attribs.holder.ConditionListHolder;

import trader.order.condition.ConditionEditor;
import trader.order.condition.OrderCondition;

import veldaren.StepCellEditor;
import veldaren.SwingWait;

public class OrderEntryPanelTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with its own
     * panel.
     */
    private final OrderEntryPanel panel = new OrderEntryPanel();

    /**
     * Depth-first search in child order that tests each child before descending into it and
     * returns the first match, or null when no component of the type exists; the editors sit
     * nested inside the panels.
     */
    private static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof java.awt.Container) {
                T found = find((java.awt.Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void conditionalPanelLoadFillsTheEditorFromTheEntrysConditions() throws Exception {
        OrderCondition price = new OrderCondition("Price");
        price.setValue("150");
        // The condition goes straight into the context's list, so the conditional panel only shows
        // it after reload.
        panel.getContext().getAttribute(ConditionListHolder.class).getValue().getConditions().add(price);
        SwingWait.onEdt(() -> panel.getConditionalPanel().reload());
        ConditionEditor editor = find(panel.getConditionalPanel(), ConditionEditor.class);
        assertEquals(1, editor.getTable().getRowCount());
        // Column 2 of the editor's table holds a condition's value.
        assertEquals("150", editor.getTable().getValueAt(0, 2));
        SwingWait.onEdt(() -> editor.addCondition("Margin cushion"));
        // Adding "Margin cushion" appends a second condition, and the test expects its default
        // value to be "5".
        assertEquals("5", editor.getConditions().get(1).getValue());
    }

    @Test
    public void gridCellsFollowSizeRulesMarketRulesAndVolatilitySteps() throws Exception {
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "NYSE", "USD");
        // Size rules of 100 and a price multiplier of 0.5 are what the cell values below are
        // derived from.
        ibm.getMarketData().setSizeRules(new SizeRules(100));
        ibm.setPriceMultiplier(0.5);
        panel.getOrder().setInstrument(ibm);
        SwingWait.onEdt(() -> {
            panel.getQuantityField().setText("1250");
            panel.getPriceField().setText("150.5");
            panel.getVolatilityField().setText("25");
            panel.readFields();
        });
        // With size rules of 100, the typed 1250 becomes a value of 1200.0, a whole multiple of
        // 100, while the display text keeps the typed amount with grouping.
        assertEquals(1200.0, panel.getCell(0).getValue());
        assertEquals("1,250", panel.getCell(0).getDisplayText());
        assertEquals(100.0, ((StepCellEditor) panel.getCell(0)).getStep(), 0);
        // The price cell shows the typed 150.5 times the multiplier 0.5, which is 75.25.
        assertEquals("75.25", panel.getCell(1).getValue());
        Vector<String> steps = panel.getCell(2).getChoices();
        // The volatility cell offers 17 steps, the first "33.00%", and titles them with the typed
        // 25 as "25.00%".
        assertEquals(17, steps.size());
        assertEquals("33.00%", steps.get(0));
        assertEquals("25.00%", panel.getCell(2).getChoicesTitle());
        SwingWait.onEdt(() -> panel.getQuantityField().setText("12345678901234x"));
        // Text with a letter is not accepted, and the quantity field ends up empty.
        assertEquals("", panel.getQuantityField().getText());
    }

    @Test
    public void contractSearchRetriesBestOpensTheMenuForSeveralExchangesOrSetsTheContract() throws Exception {
        ContractSelectorField field = find(panel.getSelectorPanel(), ContractSelectorField.class);
        SwingWait.onEdt(() -> {
            field.getSymbolField().setText("IBM");
            field.search();
        });
        // The first search uses the exchange field's starting value, and the instrument still ends
        // up as IBM.
        assertEquals("nothing on BEST: searched again on all exchanges", "IBM", panel.getOrder().getInstrument().getSymbol());
        // Clearing the instrument makes the next checks show whether a search set it again.
        panel.getOrder().setInstrument(null);
        SwingWait.onEdt(() -> {
            // With the exchange blank, a symbol on several exchanges opens the contract menu with
            // three entries and sets no contract until one is chosen.
            field.getExchangeField().setText("");
            field.search();
        });
        ParentPanel menu = SwingWait.waitFor(() -> field.getContractMenuHolder().get());
        assertNotNull("several exchanges open the contract menu", menu);
        assertEquals(3, menu.getPopup().getComponentCount());
        assertEquals(null, panel.getOrder().getInstrument());
        SwingWait.onEdt(() -> {
            field.getSymbolField().setText("MSFT");
            field.getExchangeField().setText("NYSE");
            // Both searches name NYSE, so each sets the contract directly; the last one leaves IBM
            // on NYSE, and the menu holder still holds the same menu object.
            field.search();
            field.getSymbolField().setText("IBM");
            field.search();
        });
        assertEquals("NYSE", panel.getOrder().getInstrument().getExchange());
        assertTrue(field.getContractMenuHolder().get() == menu);
        SwingWait.onEdt(() -> {
            field.getSymbolField().setText("");
            field.search();
        });
        assertEquals("a cleared symbol leaves no contract", null, panel.getOrder().getInstrument());
    }

    @Test
    public void aConditionOnTheContractSearchedReleasesTheOrder() throws Exception {
        // Transmitting needs a signed-in user.
        ClientContext.getInstance().loginManager().signIn("trader1");
        ContractSelectorField field = find(panel.getSelectorPanel(), ContractSelectorField.class);
        OrderCondition price = new OrderCondition("Price");
        price.setValue("100");
        panel.getContext().getAttribute(ConditionListHolder.class).getValue().getConditions().add(price);
        Order order = panel.getOrder();
        SwingWait.onEdt(() -> {
            field.getSymbolField().setText("IBM");
            field.search();
            panel.getQuantityField().setText("7");
            panel.getPriceField().setText("171");
            panel.transmit();
        });
        // The test expects the order, carrying a Price condition of 100 on the searched contract,
        // to reach FILLED.
        assertEquals(Boolean.TRUE, SwingWait.waitFor(() -> order.getState() == FixOrderState.FILLED));
    }

    @Test
    public void aPriceTypedBeforeTheContractIsShownAndCreateEmptiesTheEditor() throws Exception {
        ContractSelectorField field = find(panel.getSelectorPanel(), ContractSelectorField.class);
        SwingWait.onEdt(() -> {
            panel.getPriceField().setText("150.5");
            panel.getVolatilityField().setText("25");
            panel.readFields();
        });
        // Without a contract, the price cell shows the typed 150.5 with two decimals, as "150.50".
        assertEquals("150.50", panel.getCell(1).getValue());
        // The order count is taken first so Create's effect can be measured as a difference.
        int orders = ClientContext.getInstance().getOrderManager().getOrders().size();
        SwingWait.onEdt(panel::createOrder);
        assertEquals("no contract: Create keeps nothing", orders, ClientContext.getInstance().getOrderManager().getOrders().size());
        // A Create that keeps nothing also leaves the typed price in its field.
        assertEquals("150.5", panel.getPriceField().getText());
        SwingWait.onEdt(() -> {
            field.getSymbolField().setText("IBM");
            field.search();
            panel.createOrder();
        });
        // With a contract, Create adds exactly one order and resets the editor: the field's last
        // label is emptied, the volatility cell turns inactive, the symbol, price and volatility
        // fields are cleared, and the exchange goes back to BEST.
        assertEquals(orders + 1, ClientContext.getInstance().getOrderManager().getOrders().size());
        assertEquals("", ((javax.swing.JLabel) field.getComponent(field.getComponentCount() - 1)).getText());
        assertTrue("no volatility steps", !panel.getCell(2).isActive());
        assertEquals(java.util.Arrays.asList("", "BEST", "", ""), java.util.Arrays.asList(field.getSymbolField().getText(),
                field.getExchangeField().getText(), panel.getPriceField().getText(), panel.getVolatilityField().getText()));
    }
}
