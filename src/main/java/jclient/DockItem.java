package jclient;

import java.awt.Component;

/**
 * Something shown in a dock: its view.
 */
public interface DockItem {

    /**
     * The component the dock shows for this item.
     */
    Component getView();
}
