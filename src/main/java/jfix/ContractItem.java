/*
 * Holds the data of one contract-menu item in plain fields, and inherits its codes, tokens and
 * supported types from Account. Keys are stored as the inherited tokens string and codes as the
 * inherited list. setMonths records month lists per ItemType and also adds that type, so supports
 * agrees with the five month getters. An item becomes a group once it is given an ItemGroup.
 */
package jfix;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

/**
 * An item of the contract menu: a section for one underlying (its name, code and the entry types
 * it has, with the month lists of its derivatives), or a group of such sections.
 */
public class ContractItem extends Account implements MenuNode {

    private final String code;
    private String name;
    private String subtitle;
    private String description;
    private String category;
    private String title;
    private String parent;
    private String suffix;
    /**
     * Starts empty rather than null, unlike the other text fields.
     */
    private String prefix = "";
    private String hint;
    private String tag;
    private String label;
    private String displayName;
    private String partList;
    /**
     * Zero until setQuantityLimit is called.
     */
    private int quantityLimit;
    /**
     * New items count as selected until told otherwise.
     */
    private boolean defaultSelected = true;
    /**
     * SIMPLE until setType is called.
     */
    private ItemType type = ItemType.SIMPLE;
    private ItemGroup group;
    /**
     * Maps each derivative kind to a two-slot array: slot 0 holds the full list and slot 1 the
     * alternate.
     */
    private final Map<ItemType, String[]> months = new EnumMap<>(ItemType.class);

    public ContractItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public ItemGroup getGroup() {
        return group;
    }

    public void setGroup(ItemGroup group) {
        this.group = group;
    }

    /**
     * True exactly when a group has been set; setGroup(null) turns the item back into a single
     * section.
     */
    public boolean isGroup() {
        return group != null;
    }

    /** The ";"-separated keys of the item. */
    public String getKeys() {
        // Reads the inherited tokens, which are empty rather than null when unset or set to null.
        return getTokens();
    }

    /**
     * A null string is stored as empty by the inherited setter.
     */
    public void setKeys(String keys) {
        setTokens(keys);
    }

    /**
     * Joins the keys string of each ItemKey with ';' and skips null or empty ones. For example,
     * keys 'A', '' and 'B' give 'A;B' in the set's iteration order, and an empty set gives ''.
     */
    public void setKeys(Set<ItemKey> keys) {
        StringJoiner joined = new StringJoiner(";");
        for (ItemKey key : keys) {
            if (key.getKeys() != null && !key.getKeys().isEmpty()) {
                joined.add(key.getKeys());
            }
        }
        setTokens(joined.toString());
    }

    /** Sets the codes from a ";"-separated list. */
    public void setCodes(String codes) {
        // Replaces rather than appends, and drops empty parts, so 'X;;Y;' yields [X, Y]; a null
        // argument throws NullPointerException at split.
        getCodes().clear();
        for (String c : codes.split(";")) {
            if (!c.isEmpty()) {
                getCodes().add(c);
            }
        }
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /** A hint names the routed (primary) exchange of a stock. */
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int getQuantityLimit() {
        return quantityLimit;
    }

    public void setQuantityLimit(int quantityLimit) {
        this.quantityLimit = quantityLimit;
    }

    /**
     * Every item reports itself visible.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean supports(ItemType type) {
        return hasType(type);
    }

    /**
     * Always the shared immutable empty set, so callers must not add to it.
     */
    @Override
    public Set<FilterKey> getFilters() {
        return Collections.emptySet();
    }

    @Override
    public String getPartList() {
        return partList;
    }

    public void setPartList(String partList) {
        this.partList = partList;
    }

    /**
     * Sets the ";"-separated month codes (e.g. "JAN27;MAR27") of one derivative kind and their
     * compact (alternate) list.
     */
    public void setMonths(ItemType kind, String codes, String alternate) {
        // A second call for the same kind replaces its earlier pair.
        months.put(kind, new String[] {codes, alternate});
        // Registering the kind makes supports(kind) and hasType(kind) true from then on.
        addType(kind);
    }

    private String monthsOf(ItemType kind, boolean alternate) {
        String[] m = months.get(kind);
        // Null when no lists were set for the kind; otherwise alternate picks slot 1. For example,
        // after setMonths(OPTION, "JAN27;MAR27", alt), getPrimary(true) returns alt.
        return m == null ? null : m[alternate ? 1 : 0];
    }

    /** Option months. */
    public String getPrimary(boolean alternate) {
        return monthsOf(ItemType.OPTION, alternate);
    }

    /** Futures-option months. */
    public String getSecondary(boolean alternate) {
        return monthsOf(ItemType.QUOTE, alternate);
    }

    /** Warrant months. */
    public String getTertiary(boolean alternate) {
        return monthsOf(ItemType.SPECIAL, alternate);
    }

    /** Futures months. */
    public String getQuaternary(boolean alternate) {
        return monthsOf(ItemType.DETAIL, alternate);
    }

    /** Bond maturities. */
    public String getQuinary(boolean alternate) {
        return monthsOf(ItemType.PRICE, alternate);
    }
}
