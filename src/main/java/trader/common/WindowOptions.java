/*
 * Answers which options a window has by looking them up in the set given at construction; EMPTY
 * holds none, so has is false for both options.
 */
package trader.common;

import java.util.EnumSet;
import java.util.Set;

/**
 * The options a window offers in its options menu.
 */
public class WindowOptions {

    public enum Option {
        ALWAYS_ON_TOP, LINK_GROUP
    }

    public static final WindowOptions EMPTY = new WindowOptions(EnumSet.noneOf(Option.class));

    private final Set<Option> options;

    public WindowOptions(Set<Option> options) {
        this.options = options;
    }

    public boolean has(Option option) {
        return options.contains(option);
    }
}
