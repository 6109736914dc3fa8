package veldaren.plaf;

/**
 * A window drawn with the blade look: its root pane uses a {@link BladeRootPaneUI}.
 */
public interface BladeWindow {
}
