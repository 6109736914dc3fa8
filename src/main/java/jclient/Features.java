package jclient;

/**
 * The client's switchable features and the services that come with them.
 */
public class Features {

    /**
     * Combo close and trailing stops start on; order messages start off.
     */
    private boolean comboCloseEnabled = true;
    private boolean orderMessagesEnabled;

    /** Whether order entries list the orders that differ from the user's presets. */
    public boolean isOrderMessagesEnabled() {
        return orderMessagesEnabled;
    }

    public void setOrderMessagesEnabled(boolean orderMessagesEnabled) {
        this.orderMessagesEnabled = orderMessagesEnabled;
    }
    private boolean trailingStopEnabled = true;

    public boolean isComboCloseEnabled() {
        return comboCloseEnabled;
    }

    public void setComboCloseEnabled(boolean comboCloseEnabled) {
        this.comboCloseEnabled = comboCloseEnabled;
    }

    public boolean isTrailingStopEnabled() {
        return trailingStopEnabled;
    }

    public void setTrailingStopEnabled(boolean trailingStopEnabled) {
        this.trailingStopEnabled = trailingStopEnabled;
    }

    private final feature.slb.SlbChecker slbChecker = new feature.slb.SlbChecker();
    private final feature.slb.LimitChecker limitChecker = new feature.slb.LimitChecker();
    private final Events events = new Events();
    /**
     * Selector features start off until setEnabled turns them on; this plain HashSet is not
     * synchronized.
     */
    private final java.util.Set<feature.selector.SelectorFeature> enabled = new java.util.HashSet<>();

    public feature.slb.SlbChecker getSlbChecker() {
        return slbChecker;
    }

    public feature.slb.LimitChecker getLimitChecker() {
        return limitChecker;
    }

    /** The company-name search. */
    public feature.company.CompanyService getCompanySearch() {
        // The shared company search, not one that these features own.
        return feature.company.CompanyService.getInstance();
    }

    public Events getEvents() {
        return events;
    }

    public boolean isEnabled(feature.selector.SelectorFeature feature) {
        return enabled.contains(feature);
    }

    /**
     * Turning a feature on twice, or off when it is already off, changes nothing.
     */
    public void setEnabled(feature.selector.SelectorFeature feature, boolean on) {
        if (on) {
            enabled.add(feature);
        } else {
            enabled.remove(feature);
        }
    }

    /**
     * Starts on.
     */
    private boolean unlimitedSummaries = true;

    /** Whether account summaries may cover all accounts at once. */
    public boolean allowsUnlimitedSummaries() {
        return unlimitedSummaries;
    }

    public void setUnlimitedSummaries(boolean unlimitedSummaries) {
        this.unlimitedSummaries = unlimitedSummaries;
    }

    /** Time & Sales may show tick history (the stand-in grants it). */
    public boolean isTickRightsEnabled() {
        // Always true, whatever else is set.
        return true;
    }

    /** Tags are shown as written (not upper case) when the feature is on: it is. */
    public boolean isEnabled() {
        // Always true; this has nothing to do with setEnabled or the selector features.
        return true;
    }

    /** News goes through the news middle tier. */
    public boolean isNewsHmdsEnabled() {
        return true;
    }

    /** The news settings: the news features. */
    public feature.rss.NewsFeatures getNewsSettings() {
        // Read from the client context on each call, not held here.
        return ClientContext.getInstance().getNewsFeatures();
    }
}
