package feature.desktop;

import java.awt.Component;

/**
 * A window that can be shown embedded in another window's component.
 */
public interface BuildFlags {

    boolean isEmbedded();

    Component getEmbeddedComponent();
}
