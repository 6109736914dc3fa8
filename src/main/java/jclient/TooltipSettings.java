/*
 * Holds the flags for table tooltips. All start true, and only the general enabled flag has a
 * setter.
 */
package jclient;

/**
 * What the tooltips of the tables show.
 */
public class TooltipSettings {

    private boolean enabled = true;
    private boolean yieldShown = true;
    private boolean exchangeShown = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isYieldShown() {
        return yieldShown;
    }

    public boolean isExchangeShown() {
        return exchangeShown;
    }



    /**
     * The value and time flags stay true, as do yield and exchange, because nothing here changes
     * them.
     */
    private boolean valueShown = true;
    private boolean timeShown = true;

    public boolean isValueShown() {
        return valueShown;
    }

    public boolean isTimeShown() {
        return timeShown;
    }
}
