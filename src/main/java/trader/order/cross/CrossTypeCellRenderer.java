/*
 * List cell renderer that first lets the default renderer build a label for each value. For the
 * relabeled FIX cross type it swaps in the alternate cross label from SparseRowManager's messages.
 * That happens only when the manager's cross type applies to its source's order attribute and the
 * client context enables the alternate label. All state is read from the SparseRowManager given at
 * construction, and CrossOrdersDialog.flag decides whether any label is produced at all.
 */
package trader.order.cross;

import norrivio.Attributes;
import norrivio.attribs.CrossType;
import norrivio.attribs.holder.AttributeHelper;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import jclient.ClientContext;

import jfix.FixCrossType;

import syvivio.AttribKeys;

class CrossTypeCellRenderer extends DefaultListCellRenderer
{
    private CrossTypeCellRenderer(SparseRowManager group)
    {
        this.group = group;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        int dialogFlag = CrossOrdersDialog.flag;
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // with the flag set the manager itself is returned
        if (dialogFlag != 0)
            return group;
        // Only the relabeled value is touched; other values, non-label components and a manager
        // without a cross type keep the text the default renderer set.
        if (SparseRowManager.getCrossType(group) != null && component instanceof JLabel)
        {
            // The attribute set stays empty when the manager has no source, so isApplicable is
            // asked without any order attribute.
            Attributes attributes = new Attributes();
            if (SparseRowManager.getSource(group) != null)
                AttributeHelper.put(attributes, AttribKeys.ORDER_ATTRIBUTE, SparseRowManager.getSource(group).getAttributeValue(), '0');
            if (CrossType.isApplicable(SparseRowManager.getCrossType(group), attributes) && value == FixCrossType.RELABELED_TYPE && ClientContext.instance().showAlternateCrossLabel())
                ((JLabel)component).setText(SparseRowManager.getMessages().getCrossLabel());
        }
        return component;
    }

    
    /**
     * The marker argument is not used; construction is delegated to the private constructor.
     */
    CrossTypeCellRenderer(SparseRowManager group, RendererMarker marker)
    {
        this(group);
    }

    final SparseRowManager group;
}
