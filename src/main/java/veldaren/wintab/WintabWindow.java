package veldaren.wintab;

import java.awt.Component;

/**
 * A window-like part of a tab (e.g. its chart), shown through its component.
 */
public interface WintabWindow {

    Component getComponent();
}
