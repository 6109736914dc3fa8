/*
 * Decoration hooks for cells of order rows. Callers ask for the room a decoration takes within
 * given bounds, the text to show, the cell insets, and components that stand in for a prepared
 * value renderer.
 */
package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import jclient.OrderRow;

import jcolumn.Column;

import jtable.basic.CellData;

/**
 * Decorates the cells of an order row: labels, arrows and the room they take.
 */
public interface CellDecorator {

    DecorationSize getDecorationSize(OrderRow order, Column column, Dimension bounds);

    String getDisplayText(Column column, CellData cell, String text);

    Insets getInsets(OrderRow order, Column column);

    Component getRendererComponent(int rowIndex, int columnIndex, OrderRow order, Column column, Component valueRenderer);

    Component getSecondaryRendererComponent(int rowIndex, int columnIndex, OrderRow order, Column column,
            Component valueRenderer);
}
