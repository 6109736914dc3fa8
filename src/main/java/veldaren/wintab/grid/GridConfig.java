package veldaren.wintab.grid;

/**
 * A grid layout: its model, title and id (equal for equal layouts).
 */
public interface GridConfig extends WintabGridModel {

    int getId();

    String getTitle();

    WintabGridModel getModel();
}
