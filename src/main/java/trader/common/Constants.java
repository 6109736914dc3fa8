package trader.common;

public enum Constants implements IconProvider {
    SORT_DESCENDING, SORT_ASCENDING, SORT_DESCENDING_ALT, SORT_ASCENDING_ALT, ASCENDING_ICON_ALT, ASCENDING_ICON, DESCENDING_ICON_ALT, DESCENDING_ICON, DEFAULT_ICONS, MISSING_DETAILS_ICON, TAG_LIST_ICON, YIELD_ICON,
    EXPANDED_ICON, COLLAPSED_ICON, LOGO, TOGGLE_ICON, CHECK_ICON, INFO_ICON, HIDE_ICON, PREVIEW_ICON, NEWSREAD_WINDOW, PRINT_ACTION;

    /**
     * Drawn on the first getIcon call, then reused for this constant.
     */
    private javax.swing.Icon icon;

    /** A small drawn icon: an arrow for the expand/collapse and sort constants, a square otherwise. */
    @Override
    public javax.swing.Icon getIcon() {
        if (icon == null) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(12, 12, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.LIGHT_GRAY);
            // The shape goes by the constant's name, so renaming a constant can change its
            // picture.
            String name = name();
            if (name.equals("CHECK_ICON")) {
                // The check mark alone is dark gray; all other icons are light gray.
                g.setColor(java.awt.Color.DARK_GRAY);
                g.drawPolyline(new int[] {2, 5, 10}, new int[] {6, 9, 2}, 3);
            } else if (name.contains("COLLAPSED")) {
                // A triangle pointing right.
                g.fillPolygon(new int[] {3, 9, 3}, new int[] {2, 6, 10}, 3);
            } else if (name.contains("EXPANDED") || name.contains("DESCENDING")) {
                // A triangle pointing down; the DESCENDING constants share it with EXPANDED.
                g.fillPolygon(new int[] {2, 10, 6}, new int[] {3, 3, 9}, 3);
            } else if (name.contains("ASCENDING")) {
                // A triangle pointing up.
                g.fillPolygon(new int[] {2, 10, 6}, new int[] {9, 9, 3}, 3);
            } else {
                g.fillRect(2, 2, 8, 8);
            }
            g.dispose();
            icon = new javax.swing.ImageIcon(image);
        }
        return icon;
    }

    /** The icon of the find buttons. */
    public static final javax.swing.Icon ICON_FIND = PREVIEW_ICON.getIcon();

    /** Window type of top-level windows that have no type of their own. */
    public static final String DEFAULT_WINDOW_TYPE = "Default";

    /** The normal and rollover looks of the shared icon button. */
    public static final ButtonIcons buttonIcons = new ButtonIcons();

    public static class ButtonIcons {

        /**
         * Looks the icon up on each call; getIcon draws it only once.
         */
        public javax.swing.Icon getNormalIcon() {
            return DEFAULT_ICONS.getIcon();
        }

        public javax.swing.Icon getRolloverIcon() {
            return TOGGLE_ICON.getIcon();
        }
    }
}
