package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A placement rule that also gives the popup's sizes and bounds and attaches its content.
 */
public interface SidecarPlacementSource extends SidecarPlacementRule {

    /**
     * The size SidecarPopup.setShown gives the popup before placing it.
     */
    Dimension getSize(SidecarPopup popup);

    Rectangle getBounds();

    Rectangle getScreenBounds();

    Dimension getPreferredSize(SidecarPopup popup);

    void attach(SidecarPopup popup, Container content, SidecarAttachment attachment);
}
