/*
 * Declares what a composite cell offers: building it from text parts, colouring and laying out its
 * panel, and driving a tick dot through a colour, location and controller.
 */
package jcolumn;

/**
 * A table cell made of parts (texts, icons, a tick dot) laid out in a panel.
 */
public interface CellContainer {

    void setBorder(javax.swing.border.Border border);

    void setText(String text);

    void setBackground(java.awt.Color background);

    void setForeground(java.awt.Color foreground);

    void setBounds(java.awt.Rectangle bounds);

    void doLayout();

    void setTickDotState(java.awt.Color color, qmor.tickdot.TickDotLocation location, qmor.tickdot.TickDotController controller);

    void renderTickDot();

    void clear();

    /**
     * The three addText overloads differ only in whether an icon provider and tooltip are passed;
     * each returns a JLabel.
     */
    javax.swing.JLabel addText(String text, trader.common.IconProvider iconProvider, String tooltip);

    javax.swing.JLabel addText(String text, trader.common.IconProvider iconProvider);

    javax.swing.JLabel addText(String text);

    javax.swing.JPanel panel();

    boolean hasCustomFields();

    boolean hasTickDotState();

    String getText();

    int getComponentCount();

    java.awt.Component[] getComponents();

    void addMouseListener(java.awt.event.MouseListener mouseListener);
}
