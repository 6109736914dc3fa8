package feature.customspread;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument;

/** A spread the user put together from legs of their choice. */
public class CustomSpread {

    private final String name;
    private final List<Instrument> legs = new ArrayList<Instrument>();

    public CustomSpread(String name, List<Instrument> legs) {
        this.name = name;
        // The legs are copied, so later changes to the caller's list do not reach the spread.
        // getLegs hands out this inner list itself.
        this.legs.addAll(legs);
    }

    public String getName() {
        return name;
    }

    public List<Instrument> getLegs() {
        return legs;
    }

    public String getIdentifier() {
        return "spread:" + name;
    }

    private final java.util.Map<Integer, Double> values = new java.util.HashMap<Integer, Double>();

    /** Sets the spread's value in the column of the index. */
    public void setValue(int index, double value) {
        values.put(index, value);
    }

    /** The spread's value in the column; Double.MAX_VALUE while it has none. */
    public Double getValue(SpreadValueColumn column) {
        Double value = values.get(column.getIndex());
        // A missing index gives MAX_VALUE, which SpreadFormatter shows as empty.
        return value == null ? Double.MAX_VALUE : value;
    }
}
