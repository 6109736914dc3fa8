package jfix;

import jclient.selectmenu.MenuEntry;

/**
 * Labels of contract-menu entries by type and category; an instance describes a contract of one type.
 */
public class LabelFactory {

    private final ItemType type;

    public LabelFactory(ItemType type) {
        this.type = type;
    }

    public ItemType getType() {
        return type;
    }

    public static boolean isOne(String category) {
        // Compared through equals, so a null category gives false rather than an error.
        return "1".equals(category);
    }

    public static boolean isTwo(String category) {
        return "2".equals(category);
    }

    public static boolean isThree(String category) {
        return "3".equals(category);
    }

    public static boolean isFour(String category) {
        return "4".equals(category);
    }

    /** The label of a contract type or entry kind, e.g. OPTION gives "Options". */
    public static String getLabel(ItemType type) {
        switch (type) {
            // Entry kinds map to market labels. PRICE and EXTRA both give "Bonds".
            case OPTION: return "Options";
            case DETAIL: return "Futures";
            case QUOTE: return "Futures Options";
            case SPECIAL: return "Warrants";
            case PRICE: return "Bonds";
            case MARKET: return "Forex";
            case EXTRA: return "Bonds";
            case STOCK: return "Stock";
            default:
                // Other types are title-cased from their name, e.g. STOP_LIMIT gives "Stop limit".
                String words = type.name().replace('_', ' ').toLowerCase();
                return Character.toUpperCase(words.charAt(0)) + words.substring(1);
        }
    }

    public static String forType(ItemType type) {
        return getLabel(type);
    }

    /** The label of an entry: the type's label, followed by the entry's display name when it has one. */
    public static String build(ItemType type, MenuEntry entry) {
        String name = entry.getDisplayName();
        // For example, OPTION with "X" gives "Options X".
        return name == null || name.isEmpty() ? getLabel(type) : getLabel(type) + " " + name;
    }
}
