package veldaren.wintab;

import java.awt.Component;

/**
 * The view showing a tab's content.
 */
public interface WintabView {

    Component getComponent();
}
