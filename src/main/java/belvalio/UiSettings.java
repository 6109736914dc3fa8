package belvalio;

/**
 * The user's choices about the user interface.
 */
public class UiSettings {

    /**
     * Public field that Settings.load and save use directly; false by default.
     */
    public boolean m_showTipAtStartup;

    private final OrderEntrySettings orderEntry = new OrderEntrySettings();

    public OrderEntrySettings getOrderEntry() {
        return orderEntry;
    }
}
