package veldaren.plaf;

import javax.swing.RootPaneContainer;

/**
 * The title decoration of a window drawn in the blade look.
 */
public class BladeDecoration {

    private final TitlePane titlePane;

    private BladeDecoration(TitlePane titlePane) {
        this.titlePane = titlePane;
    }

    /** The decoration of the window, or null when it is not drawn in the blade look. */
    public static BladeDecoration of(RootPaneContainer window) {
        // Only windows with a BladeRootPaneUI are searched for a title pane.
        if (!(window.getRootPane().getUI() instanceof BladeRootPaneUI)) {
            return null;
        }
        // The first TitlePane in the layered pane is used; if none is found the result is null
        // too.
        for (java.awt.Component c : window.getLayeredPane().getComponents()) {
            if (c instanceof TitlePane) {
                return new BladeDecoration((TitlePane) c);
            }
        }
        return null;
    }

    public TitlePane getTitlePane() {
        return titlePane;
    }
}
