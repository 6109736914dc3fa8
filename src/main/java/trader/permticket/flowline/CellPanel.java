/*
 * Holds the parts and look of one flow line cell: label, arrow, value component, colours,
 * decoration and flags. Most setters only store a value. setParts, setTextColor, setReadOnly,
 * setHighlighted and setEmbedded also change components at once, so text colour and read-only
 * state apply to whichever label is current.
 */
package trader.permticket.flowline;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel editing one cell of a flow line; embedded when it edits inside a table.
 */
public class CellPanel extends JPanel {

    /**
     * Starts false while no border is set; the etched border comes only from a setEmbedded(false)
     * call.
     */
    private boolean embedded;

    public CellPanel() {
        super(new BorderLayout());
    }

    /**
     * Final: setParts replaces the label and its panel but never the arrow.
     */
    private final javax.swing.JLabel arrow = new javax.swing.JLabel("\u25BE");
    private javax.swing.JLabel label = new javax.swing.JLabel();
    private javax.swing.JPanel labelPanel = new javax.swing.JPanel(new BorderLayout());
    private java.awt.Component valueComponent;
    private java.awt.Color borderColor = java.awt.Color.GRAY;
    /**
     * Null by default, which keeps the cell transparent even while highlighted.
     */
    private java.awt.Color highlightColor;
    private java.awt.Color textColor = java.awt.Color.BLACK;
    private IFlowLineOrderColumn$FlowLineDecoration decoration = IFlowLineOrderColumn$FlowLineDecoration.NONE;
    private boolean readOnly;
    private boolean secondaryShown;
    private boolean highlighted;
    private int orderField;

    /** The label shown before the value, in its panel with the gap after it. */
    public void setParts(javax.swing.JLabel label, javax.swing.JPanel labelPanel, javax.swing.JComponent gap) {
        this.label = label;
        this.labelPanel = labelPanel;
        // The gap goes east in the label panel, so it sits after whatever is placed there.
        labelPanel.add(gap, BorderLayout.EAST);
        // The new label takes the current text colour, so a setTextColor made before setParts is
        // kept.
        label.setForeground(textColor);
    }

    public javax.swing.JLabel getLabel() {
        return label;
    }

    public javax.swing.JPanel getLabelPanel() {
        return labelPanel;
    }

    /** The arrow that opens the cell's choices. */
    public javax.swing.JLabel getArrow() {
        return arrow;
    }

    public java.awt.Component getValueComponent() {
        return valueComponent;
    }

    public void setValueComponent(java.awt.Component valueComponent) {
        this.valueComponent = valueComponent;
    }

    public void setBorderColor(java.awt.Color borderColor) {
        this.borderColor = borderColor;
    }

    public java.awt.Color getBorderColor() {
        return borderColor;
    }

    public void setHighlightColor(java.awt.Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setTextColor(java.awt.Color textColor) {
        this.textColor = textColor;
        label.setForeground(textColor);
    }

    public IFlowLineOrderColumn$FlowLineDecoration getDecoration() {
        return decoration;
    }

    public void setDecoration(IFlowLineOrderColumn$FlowLineDecoration decoration) {
        this.decoration = decoration;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** A read-only cell shows its label greyed. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        label.setEnabled(!readOnly);
    }

    /** True while the secondary cell shows beside this one. */
    public boolean isSecondaryShown() {
        return secondaryShown;
    }

    public void setSecondaryShown(boolean secondaryShown) {
        this.secondaryShown = secondaryShown;
    }

    public int getOrderField() {
        return orderField;
    }

    public void setOrderField(int orderField) {
        this.orderField = orderField;
    }

    /** The cell paints the highlight colour while highlighted. */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Opaque only when highlighted with a colour set. For example, highlighted with no colour
        // stays transparent, so no background is painted.
        setOpaque(highlighted && highlightColor != null);
        if (highlightColor != null) {
            // The background is set on un-highlight too; it does not show then because the panel
            // is not opaque.
            setBackground(highlightColor);
        }
        repaint();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
        // Embedded cells drop the border to sit flush in a table; standalone ones get an etched
        // border.
        setBorder(embedded ? null : javax.swing.BorderFactory.createEtchedBorder());
    }
}
