package trader.common;

import javax.swing.Icon;

/**
 * Hands out an icon.
 */
public interface IconProvider {

    /**
     * Constants implements this by drawing the icon once and caching it.
     */
    Icon getIcon();
}
