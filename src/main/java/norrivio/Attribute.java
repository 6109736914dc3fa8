package norrivio;

import feature.selector.Selector;
import feature.selector.SelectorType;

import jbasket.AttributesReader;
import jbasket.BasketException;
import jbasket.ReadContext;
import jbasket.SaveContext;
import jbasket.SaveTarget;

import jclient.Instrument;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixMessage;
import jfix.FixParser;
import jfix.ItemType;

import jmarketrules.MarketRules;

import jutils.CompressedInput;
import jutils.ValueSource;

import syvivio.OrderType;
import syvivio.OrderTypeContext;

import trader.common.ValidationException;
import trader.common.tag.Label;
import trader.common.tag.Tag;

/**
 * One attribute of an order, written to and read from FIX by its tag (-1: never written).
 * The attributes are written under two sets of names; each name of the second set
 * (appendTo, parseAttribute, isUnset, isSameValue, formatValue, setFromText, changeFromString,
 * toDisplayString, readFrom) is the one callers use, and by default does what the first-set name does.
 */
public abstract class Attribute {

    protected final int id;
    protected final String name;
    protected final int fixTag;
    protected final int fieldId;
    protected final String defaultString;
    protected final Label label;
    private final Selector selector;

    protected Attribute(int id, String name, SelectorType selectorType, int fixTag, String defaultString, Label label) {
        // The selector type is not kept; an attribute built this way has no selector.
        this(id, name, (Selector) null, fixTag, defaultString, label);
    }

    protected Attribute(int id, String name, Selector selector, int fixTag, String defaultString, Label label) {
        this.id = id;
        this.name = name;
        this.selector = selector;
        this.fixTag = fixTag;
        // The field id is always the FIX tag.
        this.fieldId = fixTag;
        this.defaultString = defaultString;
        this.label = label;
    }

    public int getFixTag() {
        return fixTag;
    }

    public Tag getTag() {
        return label;
    }

    public int getId() {
        return id;
    }

    /** The id of the attribute's column: the attribute's id. */
    public int getColumnId() {
        return id;
    }

    public Selector getSelector() {
        return selector;
    }

    public String getDescription() {
        // Falls back to the name when there is no label.
        return label != null ? label.getText() : name;
    }

    public Object getValue(Object context, Order order) {
        // The value is the formatted text, without market rules.
        return formatValue(null, order);
    }

    public boolean isEditable(Order order) {
        return true;
    }

    /**
     * Throws when the text is not a value of this attribute.
     */
    public void validate(String text, Order order, Object context) throws ValidationException {
        try {
            // Parses into a fresh instance of the concrete class, made through its no-argument
            // constructor, so this attribute's value is left alone; a reflection failure becomes a
            // ValidationException.
            getClass().getDeclaredConstructor().newInstance().changeFromString(text, null, order);
        } catch (ReflectiveOperationException e) {
            throw new ValidationException(e.toString());
        }
    }

    public boolean isApplicable(Order order, Attributes attributes, OrderTypeContext orderTypeContext) {
        return true;
    }

    public boolean isApplicable(ItemType instrumentType) {
        return true;
    }

    public Object[] getValues(Order order, Attributes attributes, OrderTypeContext orderTypeContext) {
        return null;
    }

    public void validate(Instrument instrument, OrderCreator creator) throws jextend.ValidationException {
    }

    public void appendValue(Order order, StringBuffer buffer) {
    }

    public void appendTo(Order order, StringBuffer buffer) {
        appendValue(order, buffer);
    }

    public void loadFrom(FixParser parser, Attributes attributes, String s) throws AttributeException {
    }

    public void parseAttribute(FixMessage message, Attributes attributes, String s) throws AttributeException {
        // A message that is not a FixParser reaches loadFrom as null.
        loadFrom(message instanceof FixParser ? (FixParser) message : null, attributes, s);
    }

    /** True while the attribute holds no value. */
    public boolean isSet() {
        return false;
    }

    public boolean isUnset() {
        return isSet();
    }

    public boolean isSameAs(Attribute attribute) {
        return false;
    }

    public boolean isSameValue(Attribute attribute) {
        return isSameAs(attribute);
    }

    /**
     * The one method every attribute must implement.
     */
    public abstract void copyFrom(Attribute from, MarketRules marketRules, Order order);

    /** True when the price regulations (fractional price rules) do not apply to this attribute's value. */
    public boolean isRegulationExcluded() {
        return false;
    }

    public String format(MarketRules rules, Order order) {
        return null;
    }

    public String formatValue(MarketRules rules, Order order) {
        return format(rules, order);
    }

    public String formatPlain(Order order) {
        // Formats without market rules.
        return formatValue(null, order);
    }

    public void applyString(String s, Order order, OrderType orderType) throws ValidationException {
    }

    public void setFromText(String s, Order order, OrderType orderType) throws ValidationException {
        applyString(s, order, orderType);
    }

    public boolean updateFromString(String s, MarketRules marketRules, Order order) throws ValidationException {
        return false;
    }

    public boolean changeFromString(String s, MarketRules marketRules, Order order) throws ValidationException {
        return updateFromString(s, marketRules, order);
    }

    public String toText(Order order) {
        return null;
    }

    public String toDisplayString(Order order) {
        return toText(order);
    }

    /** Reads the attribute's default from the source into the context's defaults. */
    public void saveTo(ValueSource source, SaveTarget target, SaveContext context) throws BasketException {
    }

    public void readFrom(CompressedInput input, AttributesReader reader, ReadContext context) throws BasketException {
        saveTo(input, reader, context);
    }
}
