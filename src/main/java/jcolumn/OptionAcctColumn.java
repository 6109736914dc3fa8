/*
 * Edits an order's origin in a value combo box whose options come from AccountChoices for the
 * order's contract and account code. The column is editable only for orders in state N that have
 * more than one choice. The same more-than-one test decides whether the column counts as an
 * additional parameter. After a value is set, a change into origin 'v' is undone unless the
 * origin-change feature is enabled.
 */
package jcolumn;

import norrivio.attribs.OptionAcctAttrib;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderEntry;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.RowCell;

import veldaren.ValueComboBox;

import qmor.ap.AdditionalParameterType;

class OptionAcctColumn extends AttributeColumn {

	 private transient JComboBox editorBox;
	
	OptionAcctColumn() {
		super(OptionAcctAttrib.INSTANCE, ColumnCategory.ORDER);
		m_alignment = 2;
		setName(Language.get("Origin"));
		setToolTip(Language.get("Column_Tip_43"));
		editorBox = new ValueComboBox();
        // The cell editor wraps editorBox; prepareEditor refills that same box with fresh choices
        // before each edit.
        m_cellEditor = new MiscCellEditor(editorBox, false);
	}
	
    @Override
    public void prepareEditor(RowCell cell, Object data, Component  comp, boolean isSelected)
    {          
        
        OrderEntry row = (OrderEntry) data;
        Order order = row.getOrder();
        List s = trader.common.AccountChoices.getChoices(order,
            order.getContract(), order.getAccountCode(), true, true);
        ValueComboBox box = (ValueComboBox) editorBox;
        box.setValues(s);
        // Preselects the current cell value, so the editor opens on the order's present choice.
        box.setSelectedValue(getValue(row));        
        return ;
    }
    
    @Override
    public boolean isEditable(RowCell cell, Object data) {

        if (!super.isEditable(cell, data))
            return false;

        OrderEntry row = (OrderEntry) data;
        Order order = row.getOrder();
        if (order.getState() != FixOrderState.N)
            return false;

        List s = trader.common.AccountChoices.getChoices(order,
            order.getContract(), order.getAccountCode(), true, true);
        // A null list, a single choice or no choice leaves nothing to pick, so the cell stays
        // read-only.
        return s != null && s.size() > 1;
    }
        
    @Override
    public void setValue(RowCell cell, Object data, Object value) {
        Order order = ((OrderEntry) data).getOrder();
        // The origin is captured before super.setValue so the earlier value can be restored.
        char state = order.getDetails().getOrigin();

        super.setValue(cell, data, value);

        // Reverts only a switch into 'v' from some other origin, and only while ORIGIN_CHANGE is
        // off for the current context; every other change stands.
        if(order.getDetails().getOrigin() != 'v')
            return;
        if(state == 'v')
            return;
        if(!feature.messages.Features.ORIGIN_CHANGE.isEnabled(ClientContext.current()))
            order.getDetails().setOrigin(state);
    }    
    
    @Override
    public AdditionalParameterType getAdditionalParameterType(OrderEntry row) {
        Order order = row.getOrder();

        // Unlike isEditable, this method tolerates a null order, which yields EXCLUDE.
        List s = null;
        if (order != null)
            s = trader.common.AccountChoices.getChoices(order,
                order.getContract(), order.getAccountCode(), true, true);
        if (s != null && s.size() > 1)
            return super.getAdditionalParameterType(row);
        else
            return AdditionalParameterType.EXCLUDE;
    }
}
