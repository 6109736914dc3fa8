package trader.alert.data;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import jfix.ItemType;

/**
 * A kind of alert condition (price, volume, news, none), the instrument kinds it applies to and the
 * alert class holding it.
 */
public class AlertOption {

    /**
     * Price applies to stocks, options, futures, cash and derivatives; volume leaves out cash.
     */
    public static final AlertOption PRICE = new AlertOption("Price", SpinnerAlert.class, ItemType.STOCK,
            ItemType.OPTION, ItemType.FUTURE, ItemType.CASH, ItemType.DERIVATIVE);
    public static final AlertOption VOLUME = new AlertOption("Volume", SpinnerAlert.class, ItemType.STOCK,
            ItemType.OPTION, ItemType.FUTURE, ItemType.DERIVATIVE);
    /**
     * News applies to stocks only.
     */
    public static final AlertOption NEWS = new AlertOption("News", TextAlert.class, ItemType.STOCK);
    /**
     * NONE lists no kinds, yet supports answers true for it.
     */
    public static final AlertOption NONE = new AlertOption("None", InstrumentAlert.class);

    private final String name;
    private final Class<? extends InstrumentAlert> alertClass;
    /**
     * EnumSet requires ItemType to be an enum; duplicate kinds collapse into one.
     */
    private final Set<ItemType> kinds = EnumSet.noneOf(ItemType.class);

    public AlertOption(String name, Class<? extends InstrumentAlert> alertClass, ItemType... kinds) {
        this.name = name;
        this.alertClass = alertClass;
        this.kinds.addAll(Arrays.asList(kinds));
    }

    public String getName() {
        return name;
    }

    public boolean isCompound() {
        return false;
    }

    /**
     * Whether the condition applies to instruments of the kind; the none option applies to all.
     */
    public boolean supports(Object kind) {
        // For the other options, any unlisted kind, including null, gives false.
        return this == NONE || kinds.contains(kind);
    }

    /**
     * A new alert of this option's class, on the alert's instrument.
     */
    public Alert convert(Alert alert) {
        try {
            // The alert class must have a no-argument constructor.
            InstrumentAlert result = alertClass.getDeclaredConstructor().newInstance();
            // Only an instrument alert passes its instrument on; other alerts give a result with
            // none.
            if (alert instanceof InstrumentAlert) {
                result.setInstrument(((InstrumentAlert) alert).getInstrument());
            }
            result.setOption(this);
            return result;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so callers need not catch them.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // Returns the name, so list renderers show it.
        return name;
    }
}
