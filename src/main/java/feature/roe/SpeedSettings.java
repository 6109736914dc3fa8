/*
 * Reports the speed setting, which is always off: isEnabled returns false.
 */
package feature.roe;

public class SpeedSettings {

    public boolean isEnabled() {
        return false;
    }
}
