/*
 * An order column for choosing a shareholder type, edited through a combo box of ShareholderTypes
 * values. drawCell builds a new combo and MiscCellEditor on each call, so prepareEditor works on
 * the combo from the latest draw. Only orders in the NEW state whose additional parameters contain
 * "LARGE" can be edited, and the same "LARGE" check decides whether the column is excluded from
 * the additional parameters. Values move between the label shown and the stored index through
 * ShareholderTypes.toLabel and fromLabel.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.JComboBox;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderEntry;

import jfix.FixOrderState;
import jfix.ShareholderTypes;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.RowCell;

import qmor.ap.AdditionalParameterType;

public class LargeShareholderColumn extends OrderColumn {

    /**
     * Transient, so it isn't serialized; drawCell creates it, and it stays null until the first
     * draw.
     */
    private transient JComboBox shareholderCombo;

    LargeShareholderColumn() {
        super(3630, ColumnKind.BOOLEAN);
        m_width = 110;
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        super.drawCell(context, layout, 3630);

        setTitle(Language.get("Shareholder"));
        setTooltip(Language.get("Column_Tip_Shareholder"));

        shareholderCombo = new JComboBox<>(ShareholderTypes.VALUES);
        // The editor is replaced together with the combo, so the editor and prepareEditor always
        // refer to the same combo.
        cellEditor = new MiscCellEditor(shareholderCombo, false);
    }

    @Override
    public Object getCellValue(OrderEntry row) {
        // Null when the row has no order.
        return (row.getOrder() != null) ? ShareholderTypes.toLabel(row.getOrder().getShareholderIndex()) : null;
    }

    @Override
    public boolean isEditable(RowCell rowCell, Object row) {
        Order order = ((OrderEntry) row).getOrder();
        if (order == null) {
            return false;
        }
        // Orders in any state other than NEW are read-only, even when "LARGE" is set.
        if (order.getState() != FixOrderState.NEW) {
            return false;
        }
        return order.getAdditionalParameters().contains("LARGE");
    }

    @Override
    public void prepareEditor(RowCell rowCell, Object row, Component editor, boolean hilite) {
        OrderEntry orderEntry = (OrderEntry) row;
        // Assumes the row has an order; the stored index selects the combo item directly, so it
        // must be within the range of ShareholderTypes.VALUES.
        shareholderCombo.setSelectedIndex(orderEntry.getOrder().getShareholderIndex());
    }

    /**
     * The edited value is taken as a label string and stored as the index that fromLabel returns
     * for it.
     */
    @Override
    public void setValue(RowCell rowCell, Object row, Object value) {
        ((OrderEntry) row).getOrder().setShareholderIndex(ShareholderTypes.fromLabel((String) value));
    }

    @Override
    public AdditionalParameterType getAdditionalParameterType(OrderEntry row) {
        Order order = row.getOrder();

        // Orders without "LARGE" are marked EXCLUDE; the others use the superclass type. The row
        // is assumed to have an order here.
        return order.getAdditionalParameters().contains("LARGE")
                ? super.getAdditionalParameterType(row)
                : AdditionalParameterType.EXCLUDE;
    }
}
