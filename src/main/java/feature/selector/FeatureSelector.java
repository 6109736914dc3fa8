/*
 * Keeps each feature's on/off state in an enum set. Every feature starts off until setEnabled
 * turns it on.
 */
package feature.selector;

import java.util.EnumSet;
import java.util.Set;

/** Which features are switched on. */
public class FeatureSelector {

    private final Set<Features> enabled = EnumSet.noneOf(Features.class);

    public boolean isEnabled(Features feature) {
        return enabled.contains(feature);
    }

    public void setEnabled(Features feature, boolean on) {
        if (on) {
            enabled.add(feature);
        } else {
            enabled.remove(feature);
        }
    }
}
