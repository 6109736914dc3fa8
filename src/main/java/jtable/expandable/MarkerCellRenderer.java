/*
 * Sets a cell's background by row parity: odd rows get a fixed light shade, even rows the
 * look-and-feel table background.
 */
package jtable.expandable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIManager;

import jtable.basic.RowCell;

/**
 * Paints table rows in alternating shades.
 */
public class MarkerCellRenderer {
    private static final Color ALTERNATE = new Color(238, 242, 248);

    public static void renderAlternatingRow(RowCell<?> model, Component cell, int row, int column, boolean focused) {
        Color base = UIManager.getColor("Table.background");
        // Row 3 gives 3 % 2 == 1, so it gets the alternate shade; row 0 keeps the base background.
        cell.setBackground(row % 2 == 1 ? ALTERNATE : base);
    }
}
