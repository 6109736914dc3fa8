/*
 * A window placed and sized by its placement source each time it is shown. setShown(true) asks the
 * source for a size, then a location, which the source adjusts, then shows the popup;
 * setShown(false) only hides it. A listener on the owner is created in the constructor and
 * detached when the popup is disposed.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JWindow;

/**
 * Popup window shown beside its owner window, placed by its placement source.
 */
public class SidecarPopup extends JWindow {

    /** Residue guard read by the sidecar classes; stays at its default. */
    public static int flowFlag;

    private final SidecarPlacementSource placement;
    private final SidecarWindowListener windowListener;
    private boolean disposeOnHide;

    public SidecarPopup(Window owner, SidecarPlacementSource placement) {
        super(owner);
        this.placement = placement;
        // The popup can never become the focused window, so showing it leaves focus with its
        // owner.
        setFocusableWindowState(false);
        windowListener = new SidecarWindowListener(this, owner);
    }

    public SidecarDisplayMode getMode() {
        return placement.getDisplayMode();
    }

    public SidecarSideLocation getSideLocation() {
        return placement.getSideLocation(this);
    }

    public int getTitleHeight() {
        return SidecarPlacement.TITLE_HEIGHT;
    }

    public void setContent(Container content) {
        placement.attach(this, content, SidecarAttachment.CONTENT);
    }

    public void setDisposeOnHide(boolean disposeOnHide) {
        // Only stored here; the popup does not act on it itself, and package code reads it through
        // canDispose.
        this.disposeOnHide = disposeOnHide;
    }

    /** Shows the popup at its placement, or hides it. */
    public void setShown(boolean shown, boolean animate) {
        // Hiding ignores animate and skips placement entirely.
        if (!shown) {
            setVisible(false);
            return;
        }
        // The size is set before the location is computed, so placement code that reads the
        // popup's size during getLocation or adjustLocation sees the new size.
        Dimension size = placement.getSize(this);
        setSize(size);
        Point location = placement.adjustLocation(this, placement.getLocation(this));
        setLocation(location);
        setVisible(true);
        if (animate) {
            AnimatedSidecarPopup.showWithoutAnimation(getOwner(), getContentPane(), placement.getBounds());
        }
    }

    /** Follows the owner window's visibility. */
    void setVisibleState(boolean visible) {
        setVisible(visible);
    }

    static boolean canDispose(SidecarPopup popup) {
        return popup.disposeOnHide;
    }

    @Override
    public void dispose() {
        // The owner listener is detached first, so the owner stops driving a popup whose resources
        // are being released.
        windowListener.detach();
        super.dispose();
    }
}
