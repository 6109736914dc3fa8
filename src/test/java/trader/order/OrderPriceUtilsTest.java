/*
 * Tests OrderPriceUtils price stepping and step counting over a two-rule increment ladder, its
 * formatting of values into a NumberField by unit, its unit fallback, and OrderPriceRow's
 * formatting of its quantity range and price.
 */
package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jmarketrules.IncrementRule;
import jmarketrules.IncrementRuleSet;
import jmarketrules.MarketRules;

import veldaren.NumberField;

public class OrderPriceUtilsTest {

    /**
     * Increment 0.01 from price 0 and 0.05 from price 1.
     */
    private final MarketRules ladder = new MarketRules(new IncrementRuleSet(new IncrementRule(0, 0.01), new IncrementRule(1, 0.05)));

    @Test
    public void stepPriceAndCountIncrementStepsWalkTheRuleLadder() {
        // Going up from 1.00, two 0.05 steps give 1.10; going down, the 0.01 increment below 1
        // applies, giving 0.98. countIncrementSteps inverts this as a signed count, returns 0 for
        // equal prices and Double.MAX_VALUE when the rules are null.
        assertEquals(1.10, OrderPriceUtils.stepPrice(1.00, 2, ladder), 1e-9);
        assertEquals(0.98, OrderPriceUtils.stepPrice(1.00, -2, ladder), 1e-9);
        assertEquals(2.0, OrderPriceUtils.countIncrementSteps(1.00, 1.10, ladder), 1e-9);
        assertEquals(-2.0, OrderPriceUtils.countIncrementSteps(1.00, 0.98, ladder), 1e-9);
        assertEquals(0.0, OrderPriceUtils.countIncrementSteps(1.00, 1.00, ladder), 1e-9);
        assertEquals(Double.MAX_VALUE, OrderPriceUtils.countIncrementSteps(1.00, 2.00, null), 0);
        // DEFAULT rules step 0.01 at 20.00, so three steps give 20.03.
        assertEquals(20.03, OrderPriceUtils.stepPrice(20.00, 3, MarketRules.DEFAULT), 1e-9);
    }

    @Test
    public void tickUnitsShowWholeNumbersOtherUnitsTheValue() {
        NumberField field = new NumberField();
        // Tick units drop the fraction, so 2.7 shows as "2" rather than rounding to 3; share units
        // keep "2.7".
        OrderPriceUtils.setFormattedPrice(Unit.TICKS, field, 2.7);
        assertEquals("2", field.getText());
        OrderPriceUtils.setFormattedPrice(Unit.SHARES, field, 2.7);
        assertEquals("2.7", field.getText());
    }

    @Test
    public void ticksAreAllowedWithoutAConnection() {
        assertSame(Unit.TICKS, OrderPriceUtils.allowedUnitOrDefault(Unit.TICKS));
    }

    @Test
    public void priceRowsShowTheirRangesMinimumAndMaximum() {
        OrderPriceRow row = new OrderPriceRow(new jclient.Instrument(), 20.0, new QuantityRange(100, 500), true, false);
        assertEquals("100", row.formatFirstMin());
        assertEquals("500", row.formatFirstMax());
        // A row built with a single quantity range has no second minimum, so that formatter
        // returns null.
        assertEquals(null, row.formatSecondMin());
        assertEquals("20.00", row.formatPrice());
    }
}
