package veldaren.sidecar;

import java.awt.Point;

/**
 * Decides on which side of its window and where a sidecar popup goes.
 */
public interface SidecarPlacementRule {

    SidecarSideLocation getSideLocation(SidecarPopup popup);

    Point getLocation(SidecarPopup popup);

    /**
     * Takes the location from getLocation and returns the point the popup is actually put at.
     */
    Point adjustLocation(SidecarPopup popup, Point location);

    int getPointerWidth();

    int getPointerSpace(SidecarPopup popup);

    int getPointerHeight();

    SidecarDisplayMode getDisplayMode();
}
