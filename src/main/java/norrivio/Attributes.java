package norrivio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The attributes of an order, at most one of each class.
 */
public class Attributes implements Iterable<Attribute> {

    /** Every boolean attribute made, for lookups by id. */
    public static final List<Attribute> ALL = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * In insertion order; add keeps at most one attribute of each exact class.
     */
    private final List<Attribute> list = new ArrayList<>();
    private final java.util.Map<String, Object> values = new java.util.HashMap<>();
    /**
     * Integer.MAX_VALUE and Double.MAX_VALUE mean unset for these fields, so test against them,
     * not against zero.
     */
    private int totalQuantity = Integer.MAX_VALUE;
    private String groupId;
    private String toolId;
    private String direction;
    private String validity;

    /** The group of orders placed together (siblings share it). */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** The trading tool the order was entered with. */
    public String getToolId() {
        return toolId;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /** A value kept by name, or null. */
    public Object getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, Object value) {
        // A null value reads back the same as an absent key.
        values.put(key, value);
    }
    private int primaryLot = Integer.MAX_VALUE;
    private int secondaryLot = Integer.MAX_VALUE;
    private double priceStep = Double.MAX_VALUE;
    private double priceLimit = Double.MAX_VALUE;

    /** The ladder's whole size (unset: Integer.MAX_VALUE). */
    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /** The size of the ladder's first level. */
    public int getPrimaryLot() {
        return primaryLot;
    }

    public void setPrimaryLot(int primaryLot) {
        this.primaryLot = primaryLot;
    }

    /** The size of each further level. */
    public int getSecondaryLot() {
        return secondaryLot;
    }

    public void setSecondaryLot(int secondaryLot) {
        this.secondaryLot = secondaryLot;
    }

    /** The price distance between levels (unset: Double.MAX_VALUE). */
    public double getPriceStep() {
        return priceStep;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    /** The price the ladder may not pass. */
    public double getPriceLimit() {
        return priceLimit;
    }

    public void setPriceLimit(double priceLimit) {
        this.priceLimit = priceLimit;
    }

    public void add(Attribute attribute) {
        // Removes by exact class first, so adding a second attribute of the same class replaces
        // the first.
        remove(attribute.getClass());
        list.add(attribute);
    }

    public void remove(Class<? extends Attribute> type) {
        // Matches the exact class only, so an instance of a subclass stays when its parent class
        // is given.
        list.removeIf(a -> a.getClass() == type);
    }

    public <T extends Attribute> T get(Class<T> type) {
        // Unlike remove, this matches subclasses too. The first match in insertion order wins, and
        // the result is null when there is none.
        for (Attribute a : list) {
            if (type.isInstance(a)) {
                return type.cast(a);
            }
        }
        return null;
    }

    public int size() {
        return list.size();
    }

    @Override
    public Iterator<Attribute> iterator() {
        // This is the list's own iterator, so adding or removing while iterating throws
        // ConcurrentModificationException.
        return list.iterator();
    }

    /** True when the attributes hold a hedge type (the key names the hedging attribute). */
    public boolean contains(norrivio.attribs.hedging.HedgingType key) {
        return hedgingType != null && hedgingType != norrivio.attribs.hedging.HedgingTypeEnum.NONE;
    }

    /**
     * Starts as NONE, not null; contains also treats a null set later as no hedge.
     */
    private norrivio.attribs.hedging.HedgingType hedgingType = norrivio.attribs.hedging.HedgingTypeEnum.NONE;

    /** The hedge the order is attached with; NONE for an order without one. */
    public norrivio.attribs.hedging.HedgingType getHedgingType() {
        return hedgingType;
    }

    public void setHedgingType(norrivio.attribs.hedging.HedgingType hedgingType) {
        this.hedgingType = hedgingType;
    }
}
