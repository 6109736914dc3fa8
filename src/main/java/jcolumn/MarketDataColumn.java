package jcolumn;

public interface MarketDataColumn {

    /** Shows the column's value for the row in the component (a label). */
    default void render(Object row, java.awt.Component component, jclient.Instrument instrument, jclient.TopView view) {
        // Does nothing unless the implementer is a Column and the component is a JLabel;
        // instrument and view play no part here.
        if (this instanceof Column && component instanceof javax.swing.JLabel) {
            Object value = ((Column) this).getValue(row);
            ((javax.swing.JLabel) component).setText(value == null ? "" : String.valueOf(value));
        }
    }
}
