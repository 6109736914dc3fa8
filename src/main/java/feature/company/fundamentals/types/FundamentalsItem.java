/*
 * Describes one link-bar entry: the page type, its title and tooltip, a marker tag, selector
 * entries and an optional message. Everything except two flags is fixed at construction;
 * availability and the direct flag both start true and can be changed. Whether the item leaves the
 * window and which target it names are both read from the message.
 */
package feature.company.fundamentals.types;

import feature.selector.SelectorEntry;

import trader.common.tag.Tag;

/**
 * An item of the fundamentals window's link bar: a page of the window, or an external page.
 */
public class FundamentalsItem {

    private final FundamentalsType type;
    private final String title;
    private final String tooltip;
    private final Tag marker;
    /**
     * The array is stored and returned as given, so changes made by the caller show through.
     */
    private final SelectorEntry[] selectors;
    private final ItemMessage message;
    private boolean available = true;
    private boolean direct = true;

    public FundamentalsItem(FundamentalsType type, String title, String tooltip, Tag marker, SelectorEntry[] selectors,
            ItemMessage message) {
        this.type = type;
        this.title = title;
        this.tooltip = tooltip;
        this.marker = marker;
        this.selectors = selectors;
        this.message = message;
    }

    public FundamentalsType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTooltip() {
        return tooltip;
    }

    public Tag getMarker() {
        return marker;
    }

    public SelectorEntry[] getSelectors() {
        return selectors;
    }

    public ItemMessage getMessage() {
        return message;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    /**
     * An external item opens a page outside the window (its message is remote).
     */
    public boolean isExternal() {
        // A null message counts as internal; the item is external only when its message exists and
        // reports itself remote.
        return message != null && message.isRemote();
    }

    public String getSsoTarget() {
        // Null when there is no message; otherwise whatever target the message holds.
        return message == null ? null : message.getTarget();
    }
}
