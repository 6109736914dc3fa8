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
}
