/*
 * Shows and edits an order's open/close flag. Cells are colored by the flag, the editor is a combo
 * box offering OPN and CLS, and unformat maps an edit back to the attribute's single letter. Each
 * render queues an OpenCloseEditorInit task on the UI thread. prepareEditor then selects the item
 * that matches the order's current flag. Editing is refused when the entry has no order, or when
 * the order and the table's order settings both restrict open/close.
 */
package jcolumn;

import norrivio.attribs.OpenCloseAttrib;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderEntry;

import ji18n.Language;

import jtable.basic.RowCell;

import jutils.Utils;

public class OpenCloseColumn extends AttributeColumn {
    private transient JComboBox comboBox;

    OpenCloseColumn() {
        super(OpenCloseAttrib.INSTANCE, ColumnCategory.ORDER);
        m_width = 40;
        m_name = Language.get("Opn/Cls");
        m_toolTip = Language.get("Column_Tip_36");
    }
    
    @Override
    public void renderCell(ClientContext context, Layout layout, int width) {
		super.renderCell(context, layout, width);
        // Queued with invokeLater, so this task runs after renderCell returns rather than during
        // rendering.
        Utils.invokeLater(new OpenCloseEditorInit(this));
    }

    private static final Color openForeground = Color.white;
    private static final Color openBackground = new Color(21,92,128);
    private static final Color closedForeground = Color.white;
    private static final Color closedBackground = Color.magenta;

    @Override
    public boolean isEditable(RowCell cell, Object data) {
        
		OrderEntry value = (OrderEntry) data;
        if(super.isEditable(cell, data)) {
            Order order = value.getOrder();
            if(order == null)
                return false;
            // Both restrictions must hold to block the edit; either one alone still leaves the
            // cell editable.
            return !(order.hasOpenCloseRestriction() && getTable().getOrderSettings().restrictOpenClose());
        }
			
		return false;
	}

    @Override
	public void prepareEditor(RowCell cell, Object data, Component comp, boolean isSelected) {
        Order order = ((OrderEntry)data).getOrder();
        // Assumes a non-null order and combo box; isEditable rejects null orders before an edit
        // starts, and comboBox is only assigned through setComboBox.
        selectState(comboBox, order.getDetails().getOpenClose());
    }

    @Override
    public void colorCell(OrderEntry row, boolean isSelected, Component comp) {
    Order order = row.getOrder();
    if(order == null)
      return ;
    OpenCloseAttrib attr = OpenCloseAttrib.INSTANCE;
    // Orders the attribute doesn't apply to get the default colors back instead of open/close
    // styling.
    if(!OpenCloseAttrib.isApplicable(order, order.getDetails()))
    {
      resetColors(comp);
      return;
    } else
    {
        styleCell(comp, order.getDetails().getOpenClose());
      return;
    }
    }

    public static void styleCell(Component comp, char opnCls)
    {
        // Any flag other than 'O', including 'C' or an unset character, gets the closed colors.
        if(opnCls == 'O')
        {
            comp.setForeground(openForeground);
            comp.setBackground(openBackground);
        } else
        {
            comp.setForeground(closedForeground);
            comp.setBackground(closedBackground);
        }
    }

    public static JComboBox createComboBox()
    {
        JComboBox comboBox1 = new JComboBox();
        comboBox1.addItem("OPN");
        comboBox1.addItem("CLS");
        return comboBox1;
    }

    public static void selectState(JComboBox box, char opnCls)
    {
        // Same fallback as styleCell: anything but 'O' selects CLS.
        if(opnCls == 'O')
            box.setSelectedItem("OPN");
        else
            box.setSelectedItem("CLS");
    }

    /**
     * Static accessors give code outside the instance access to the private comboBox field.
     */
    static JComboBox setComboBox(OpenCloseColumn column, JComboBox jcombobox) {
        return column.comboBox = jcombobox;
    }

    static JComboBox getComboBox(OpenCloseColumn column) {
        return column.comboBox;
    }


    /** The editor's OPN and CLS are the attribute's O and C. */
    @Override
    public String unformat(Object value) {
        String text = super.unformat(value);
        // Example: "OPN" becomes "O" and "CLS" becomes "C"; any other text from the superclass
        // passes through unchanged.
        return "OPN".equals(text) || "CLS".equals(text) ? text.substring(0, 1) : text;
    }
}
