package jfix;

/**
 * The user's trading settings.
 */
public class UserSettings {

    /**
     * Defaults to true until the setting is changed.
     */
    private boolean dayUnit = true;

    /** Whether scale prices may adjust by the day. */
    public boolean allowsDayUnit() {
        return dayUnit;
    }

    public void setDayUnit(boolean dayUnit) {
        this.dayUnit = dayUnit;
    }
}
