/*
 * Adapts a SidecarPlacement to the placement source interface. The rule methods (side, location,
 * pointer sizes, display mode) pass straight to the placement. Sizes come from the popup itself,
 * bounds from the placement's window bounds, and the screen from the registry, looked up by those
 * same bounds. Sidecar wraps this adapter in a cache before handing it to its popup.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import trader.workspace.predefined.ScreenRegistry;

/**
 * Gives a {@link SidecarPlacement} the sizes and bounds of a placement source: the popup's
 * preferred size, the window's bounds and the screen under the window.
 */
public class SidecarPlacementAdapter implements SidecarPlacementSource {

    private final SidecarPlacement placement;

    public SidecarPlacementAdapter(SidecarPlacement placement) {
        this.placement = placement;
    }

    @Override
    public SidecarSideLocation getSideLocation(SidecarPopup popup) {
        return placement.getSideLocation(popup);
    }

    @Override
    public Point getLocation(SidecarPopup popup) {
        return placement.getLocation(popup);
    }

    @Override
    public Point adjustLocation(SidecarPopup popup, Point location) {
        return placement.adjustLocation(popup, location);
    }

    @Override
    public int getPointerWidth() {
        return placement.getPointerWidth();
    }

    @Override
    public int getPointerSpace(SidecarPopup popup) {
        return placement.getPointerSpace(popup);
    }

    @Override
    public int getPointerHeight() {
        return placement.getPointerHeight();
    }

    @Override
    public SidecarDisplayMode getDisplayMode() {
        return placement.getDisplayMode();
    }

    @Override
    public Dimension getSize(SidecarPopup popup) {
        // The popup's whole preferred size, unlike getPreferredSize below, which asks only its
        // content pane.
        return popup.getPreferredSize();
    }

    @Override
    public Rectangle getBounds() {
        return placement.getWindowBounds();
    }

    @Override
    public Rectangle getScreenBounds() {
        // The screen is looked up from the window's current bounds on every call; nothing is kept.
        return ScreenRegistry.getInstance().getScreen(placement.getWindowBounds()).getScreenBounds();
    }

    @Override
    public Dimension getPreferredSize(SidecarPopup popup) {
        return popup.getContentPane().getPreferredSize();
    }

    @Override
    public void attach(SidecarPopup popup, Container content, SidecarAttachment attachment) {
        // The attachment kind is not read; whatever the pane held is removed, so the content
        // becomes its only child.
        popup.getContentPane().removeAll();
        popup.getContentPane().add(content);
    }
}
