package veldaren.wintab;

/**
 * A tab of a window.
 */
public interface Tab {

    String getTabTitle();
}
