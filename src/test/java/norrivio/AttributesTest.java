/*
 * Defines six small attribute subclasses, one per value kind (string, long, double, character,
 * date-time and API integer), and uses them to check writing to FIX text, parsing back, copying,
 * comparing and formatting. The with helper sets an attribute from user text and returns it, so
 * arrays can be built inline. Other tests read defaults from compressed input into an
 * AttributeDefaults, copy an enum holder, validate the API integer only where it applies, and
 * check when RfqCounterParty applies to an order.
 */
package norrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import feature.selector.Selectors;

import jbasket.AttributeDefaults;
import jbasket.AttributesReader;
import jbasket.ReadContext;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixParser;
import jfix.ItemType;

import jutils.CompressedInput;
import jutils.DateTime;

import norrivio.attribs.holder.OrderTypeHolder;

import syvivio.OrderType;

import trader.common.ValidationException;
import trader.common.tag.Labels;

public class AttributesTest {

    /**
     * Each subclass passes its own first number and tag; the tag is what appendTo writes and what
     * parseAttribute looks up, as the expiry's 126 shows at the end of the first test.
     */
    public static class Note extends StringAttribute {
        public Note() {
            super(1, "Note", Selectors.UNREALIZED_PNL, 58, "");
        }
    }

    public static class Shares extends LongAttribute {
        public Shares() {
            super(2, "Shares", Selectors.UNREALIZED_PNL, 38, "", Labels.DEFAULT);
        }
    }

    public static class Trigger extends DoubleAttribute {
        public Trigger() {
            super(3, "Trigger", Selectors.UNREALIZED_PNL, 99, "", Labels.DEFAULT);
        }

        /**
         * setFromText reaches the order through this override, which writes the parsed number to
         * the order's stop price.
         */
        @Override
        protected void applyValue(double v, Order ord, OrderType type) {
            ord.setStopPrice(v);
        }
    }

    public static class Side extends CharacterAttribute {
        public Side() {
            super(4, "Side", null, 54, "", null);
        }
    }

    public static class Expiry extends DateTimeAttribute {
        public Expiry() {
            super(5, "Expiry", null, 126, "", null);
        }
    }

    public static class ClientId extends AbstractAPIIntegerAttribute {
        public ClientId() {
            super(6, "ClientId", null, 6000, true, "", null);
        }

        /**
         * Applies only to options, which the validation test below depends on.
         */
        @Override
        public boolean isApplicable(ItemType type) {
            return type == ItemType.OPTION;
        }
    }

    /**
     * The boolean returned by changeFromString is dropped here; a ValidationException from bad
     * text reaches the caller.
     */
    private static <T extends Attribute> T with(T attribute, String text) throws ValidationException {
        attribute.changeFromString(text, null, null);
        return attribute;
    }

    @Test
    public void writesToAndParsesFromFixThenCopiesAndCompares() throws Exception {
        ClientId clientId = new ClientId();
        // ClientId is given a value, yet after parsing it is not found in read, so only five of
        // the six attributes come back.
        clientId.setIntValue(7);
        Shares shares = new Shares();
        shares.setVal(300);
        Attribute[] written = {with(new Note(), "hello"), shares, with(new Trigger(), "1.5"), with(new Side(), "B"),
            with(new Expiry(), "2027-01-15 16:00:00"), clientId};
        StringBuffer fix = new StringBuffer();
        for (Attribute a : written) {
            // Every attribute appends its tag and value to the same buffer, producing one FIX
            // string for the parser.
            a.appendTo(null, fix);
        }

        FixParser parser = new FixParser(fix.toString());
        Attributes read = new Attributes();
        for (Attribute a : written) {
            // Each attribute receives the raw text stored under its own tag and puts its parsed
            // value into read.
            a.parseAttribute(parser, read, parser.getString(a.getFixTag()));
        }

        assertEquals(5, read.size());
        for (Attribute a : written) {
            Attribute back = read.get(a.getClass());
            if (a instanceof ClientId) {
                assertNull(back);
                continue;
            }
            assertTrue(a.toString(), a.isSameValue(back));
            // A fresh instance from the no-argument constructor differs from the original until
            // copyFrom copies the parsed value into it.
            Attribute copy = a.getClass().getDeclaredConstructor().newInstance();
            assertFalse(copy.isSameValue(a));
            copy.copyFrom(back, null, null);
            assertTrue(copy.isSameValue(a));
        }
        // The expiry is written in FIX form: 2027-01-15 16:00:00 becomes 20270115-16:00:00.
        assertEquals("20270115-16:00:00", parser.getString(126));
    }

    @Test
    public void formatsAndTakesUserText() throws Exception {
        // A double prints with two decimals, 1.5 as 1.50, and an unset one formats to null.
        assertEquals("1.50", with(new Trigger(), "1.5").formatValue(null, null));
        assertNull(new Trigger().formatValue(null, null));
        assertEquals("2027-01-15", with(new Expiry(), "2027-01-15").formatValue(null, null));
        // Surrounding spaces are dropped and the side keeps only its first letter: "  Buy "
        // becomes B.
        assertEquals("B", with(new Side(), "  Buy ").formatValue(null, null));
        assertFalse(new Shares().changeFromString("5", null, null));
        // Empty text leaves a string attribute unset.
        assertTrue(with(new Note(), "").isUnset());

        Order order = new Order();
        new Trigger().setFromText("99.5", order, OrderType.STOP);
        assertEquals(99.5, order.getStopPrice(), 0);
        try {
            // Text that is not a number throws ValidationException and the stop price stays 99.5.
            new Trigger().setFromText("abc", order, OrderType.STOP);
            fail();
        } catch (ValidationException expected) {
            assertEquals(99.5, order.getStopPrice(), 0);
        }
    }

    @Test
    public void readsDefaultsAndSkipsUnsetValues() throws Exception {
        AttributeDefaults defaults = new AttributeDefaults();
        ReadContext context = new ReadContext(defaults);
        // readFrom stores each parsed value in the context's defaults, keyed by attribute class;
        // the empty input for Shares stores nothing.
        new Note().readFrom(new CompressedInput("memo"), new AttributesReader(), context);
        new Shares().readFrom(new CompressedInput(""), new AttributesReader(), context);
        new Side().readFrom(new CompressedInput("Sell"), new AttributesReader(), context);
        new Expiry().readFrom(new CompressedInput("2027-01-15"), new AttributesReader(), context);

        assertEquals("memo", defaults.get(Note.class));
        assertNull(defaults.get(Shares.class));
        // Sell is kept as its first character S, and the date reads back in FIX form 20270115.
        assertEquals('S', defaults.get(Side.class));
        assertEquals("20270115", ((DateTime) defaults.get(Expiry.class)).toFixString());
    }

    @Test
    public void enumAttributeCopiesAndComparesItsValue() {
        OrderTypeHolder holder = new OrderTypeHolder();
        // A new holder starts unset; copyFrom carries over the same enum constant, and formatValue
        // prints its code, LMT for LIMIT.
        assertTrue(holder.isUnset());
        holder.setValue(OrderType.LIMIT);
        OrderTypeHolder copy = new OrderTypeHolder();
        copy.copyFrom(holder, null, null);
        assertSame(OrderType.LIMIT, copy.getValue());
        assertTrue(copy.isSameValue(holder));
        assertEquals("LMT", copy.formatValue(null, null));
    }

    @Test
    public void apiIntegerValidatesOnlyWhereItApplies() throws Exception {
        OrderCreator creator = new OrderCreator();
        // A stock instrument is not one the attribute applies to, so validation passes without any
        // default.
        new ClientId().validate(new Instrument("IBM", ItemType.STOCK, "NYSE", "USD"), creator);
        try {
            new ClientId().validate(new Instrument("IBM", ItemType.OPTION, "CBOE", "USD"), creator);
            fail();
        } catch (jextend.ValidationException expected) {
            // no default for an attribute that applies
        }
        // Once the creator's defaults hold an int for ClientId, validation on an option succeeds.
        creator.getDefaults().putInt(ClientId.class, 3);
        new ClientId().validate(new Instrument("IBM", ItemType.OPTION, "CBOE", "USD"), creator);
    }

    @Test
    public void rfqCounterPartyAppliesOnlyForType82OnMibsx() {
        ClientContext client = ClientContext.getInstance();
        Order order = new Order();
        order.setInstrument(new Instrument("BTP", ItemType.BOND, "MIBSX", "EUR"));
        // Type code 82 on this bond applies only while the alternate RFQ setting is on; changing
        // the code to 2 makes it not apply again.
        order.setTypeCode(82);
        try {
            assertFalse(RfqCounterParty.INSTANCE.isApplicable(order, null, null));
            client.setAltRfqEnabled(true);
            assertTrue(RfqCounterParty.INSTANCE.isApplicable(order, null, null));
            order.setTypeCode(2);
            assertFalse(RfqCounterParty.INSTANCE.isApplicable(order, null, null));
        } finally {
            // The setting lives on the shared client context, so it is switched back off even when
            // an assertion fails.
            client.setAltRfqEnabled(false);
        }
    }
}
