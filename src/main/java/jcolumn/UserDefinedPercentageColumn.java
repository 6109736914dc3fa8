/*
 * Lets a user edit a percentage on basket spread orders. getValue returns the spread order's
 * stored percentage, or "N/A" for any other order. setValue parses the edited text as a percent
 * and stores it divided by 100. The editor is a NumberField wrapped in a JTSCellEditor, built in
 * init, so init must run before editing.
 */
package jcolumn;

import jclient.Order;
import jclient.ClientContext;
import jclient.OrderEntry;

import ji18n.Language;

import jtable.basic.RowCell;

import veldaren.JTSCellEditor;
import veldaren.NumberField;

class UserDefinedPercentageColumn extends OrderColumn {
    UserDefinedPercentageColumn() {
        super(3200, ColumnKeys.BASKET);
        this.m_alignment = 4;
        this.m_width = 40;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public void init(ClientContext clientcontext, Layout layout, int i) {
        super.init(clientcontext, layout, 3200);
        this.m_title = Language.get("PercentSign");
        this.m_tooltip = Language.get("User_Percentage_Tip");
        this.editorComponent = new NumberField();
        this.m_editor = new JTSCellEditor(this.editorComponent);
    }

    @Override
    public boolean isEditable(RowCell rowcell, Object object) {
        return true;
    }

    @Override
    public final Object getValue(OrderEntry orderentry) {
        jbasket.SpreadOrder spreadorder;
        Order order = orderentry.getOrder();
        if (!(order instanceof jbasket.SpreadOrder)) {
            // Non-spread orders get the literal text "N/A" instead of a number.
            return "N/A";
        }
        Order order2 = order;
        spreadorder = (jbasket.SpreadOrder) order2;
        return spreadorder.getPercentage();
    }

    @Override
    public final void setValue(RowCell rowcell, Object object, Object value) {
        Order order;
        OrderEntry orderentry = (OrderEntry) object;
        // Values rejected by accepts are dropped silently, leaving the order untouched.
        if (!this.accepts(value, orderentry)) {
            return;
        }
        String s = this.toText(value);
        Order order2 = order = orderentry.getOrder();
        // Edits on rows whose order is not a spread order are ignored.
        if (!(order2 instanceof jbasket.SpreadOrder)) {
            return;
        }
        // Example: "25" becomes 25.0 and is stored as 0.25, while text that fails to parse is
        // stored as 1.0.
        double d = 100.0;
        double percent = d;
        try {
            percent = Double.parseDouble(s);
        } catch (Exception exception) {
            // unparsable input keeps 100
        }
        double fraction = percent / 100.0;
        order2 = order;
        jbasket.SpreadOrder spreadorder = (jbasket.SpreadOrder) order2;
        spreadorder.setPercentage(fraction);
    }

    /**
     * Transient, and set only in init together with the cell editor that wraps it.
     */
    private transient NumberField editorComponent;
}
