/*
 * Holds one table cell's content as a row of labels and sub-panels in a horizontal TooltipPanel,
 * plus an optional square tick dot. addText and addLabel copy the owner component's font and
 * colors onto new labels, and later setForeground and setBackground push colors to the panel and
 * each direct child. Showing the tick dot takes two steps: setTickDotState stores the color,
 * location and controller, then renderTickDot adds the dot at the front of the row or removes it.
 * The cell keeps no text of its own; setText and clear empty the row, the dot included.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import feature.search.recorder.RecordableCell;

import jutils.StringUtils;

import qmor.tickdot.TickDotController;
import qmor.tickdot.TickDotLocation;

import trader.common.ComponentUtil;
import trader.common.IconProvider;

/**
 * cell image size is 10 width and 10 height
 *
 */
public class TickDotCell implements CellContainer, RecordableCell {

    /**
     * Side of the square tick dot in pixels, used for its minimum, preferred and actual size.
     */
    public static final int MAX_SIZE = 10;

    public static final int MARGIN = 5;
    public static final int GAP = 5;
    private final JPanel panel;
    /**
     * Supplies font and colors for new labels, and the text that hasSameTextLabel compares
     * against.
     */
    private final JComponent owner;
    private final JLabel dot;
    /**
     * Stays NONE until setTickDotState is called; together with the controller it decides
     * hasTickDotState and renderTickDot.
     */
    private TickDotLocation tickDotLocation = TickDotLocation.NONE;
    private Color tickDotColor;
    private TickDotController tickDotHandler;

    public Component getRootComponent() {
        return panel;
    }

    public TickDotCell(final JComponent owner) {
        super();
        this.owner = owner;
        this.panel = this.createPanel();
        this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.X_AXIS));

        // The dot is drawn by TickDotLabelUI and is not added to the row here; renderTickDot
        // inserts it.
        this.dot = new JLabel();
        this.dot.setUI(new TickDotLabelUI(this, null));
        final Dimension dimension = new Dimension(MAX_SIZE, MAX_SIZE);
        this.dot.setMinimumSize(dimension);
        this.dot.setPreferredSize(dimension);
        this.dot.setSize(dimension);
        this.dot.setText(".");
    }

    /**
     * Overridable factory for the row panel, called from the constructor after owner is set but
     * before the dot exists, so an override must not rely on the dot.
     */
    protected TooltipPanel createPanel() {
        return new TooltipPanel(this);
    }

    @Override
    public boolean hasCustomFields() {
        // Counts every child, so a rendered tick dot on its own makes this true.
        return this.panel.getComponentCount() > 0;
    }

    @Override
    public boolean hasTickDotState() {
        // A location other than NONE is enough; otherwise the answer rests on an active
        // controller.
        if (this.tickDotLocation != TickDotLocation.NONE) {
            return true;
        } else if (this.tickDotHandler == null) {
            return false;
        } else {
            return this.tickDotHandler.isActive();
        }
    }

    public boolean hasSameTextLabel() {
        boolean found = false;

        // Checked only when the owner is a JLabel with text; the scan stops at the first child
        // label whose text is equal.
        if (owner instanceof JLabel && StringUtils.hasText(((JLabel) owner).getText())) {
            final String text = ((JLabel) owner).getText();
            int i = 0;
            while (i < this.panel.getComponentCount()) {
                final Component component = this.panel.getComponent(i);
                if (component instanceof JLabel && text.equals(((JLabel) component).getText())) {
                    found = true;
                    break;
                } else {
                    ++i;
                }
            }
        }

        return found;
    }

    @Override
    public void setBorder(final Border border) {
        if (this.panel == null) {
            return;
        }
        this.panel.setBorder(border);
    }

    @Override
    public void setText(final String text) {
        if (this.panel == null) {
            return;
        }
        // The text argument is ignored: the row is emptied, dot included, and content comes back
        // through addText.
        this.panel.removeAll();
    }

    @Override
    public void clear() {
        this.panel.removeAll();
    }

    @Override
    public JLabel addText(final String text, final IconProvider iconProvider, final String iconTooltip) {
        final Icon icon = (iconProvider == null) ? null : iconProvider.getIcon();
        // The text is aligned left; the icon tooltip text goes in a client property for later
        // lookup.
        final JLabel label = new JLabel(text, icon, JLabel.LEFT);
        label.setFont(this.owner.getFont());
        // Puts the text to the left of the icon.
        label.setHorizontalTextPosition(JLabel.LEFT);
        label.putClientProperty("iconTooltip", iconTooltip);

        return this.addLabel(label);
    }

    @Override
    public JLabel addText(final String text, final IconProvider iconProvider) {
        return this.addText(text, iconProvider, null);
    }

    @Override
    public JLabel addText(final String text) {
        return this.addText(text, null);
    }

    protected JLabel addLabel(final JLabel label) {
        // Colors are copied from the owner when the label is added; later setForeground or
        // setBackground calls override them.
        label.setForeground(this.owner.getForeground());
        label.setBackground(this.owner.getBackground());
        this.panel.add(label);
        return label;
    }

    protected void addPanel(final JPanel panel) {
        panel.setForeground(this.owner.getForeground());
        panel.setBackground(this.owner.getBackground());
        this.panel.add(panel);
    }

    @Override
    public void setForeground(final Color foreground) {
        if (this.panel == null) {
            return;
        }
        this.panel.setForeground(foreground);
        final Component[] components = this.panel.getComponents();
        for (int length = components.length, i = 0; i < length; ++i) {
            components[i].setForeground(foreground);
        }
    }

    @Override
    public void setBackground(final Color background) {
        if (this.panel == null) {
            return;
        }
        this.panel.setBackground(background);
        final Component[] components = this.panel.getComponents();
        for (int length = components.length, i = 0; i < length; ++i) {
            components[i].setBackground(background);
        }
    }

    @Override
    public String getText() {
        // Always null, because text lives only in the labels of the row.
        return null;
    }

    @Override
    public int getComponentCount() {
        if (this.panel == null) {
            return 0;
        }
        return this.panel.getComponentCount();
    }

    @Override
    public void doLayout() {
        if (this.panel == null) {
            return;
        }
        this.panel.doLayout();
    }

    @Override
    public JPanel panel() {
        return this.panel;
    }

    @Override
    public void setBounds(final Rectangle bounds) {
        this.panel.setBounds(bounds);
    }

    @Override
    public Component[] getComponents() {
        return this.panel.getComponents();
    }

    @Override
    public void addMouseListener(final MouseListener mouseListener) {
        this.panel.addMouseListener(mouseListener);
    }

    @Override
    public void setTickDotState(final Color tickDotColor, final TickDotLocation tickDotLocation, final TickDotController tickDotHandler) {
        this.tickDotColor = tickDotColor;
        this.tickDotLocation = tickDotLocation;
        this.tickDotHandler = tickDotHandler;
    }

    @Override
    public void renderTickDot() {
        // TickDotLocationMap turns the location into case 1 or 2; any other value is logged and
        // leaves the row unchanged.
        switch (TickDotLocationMap.ordinalCases[this.tickDotLocation.ordinal()]) {
            case 1: {
                // Index 0 puts the dot before all labels; adding a component already in the row
                // moves it there instead of adding it twice.
                this.panel.add(this.dot, 0);
                ComponentUtil.updateComponent(this.dot);
                return;
            }
            case 2: {
                // Case 2 shows the dot only while the controller is active and removes it
                // otherwise; removing a dot that is not in the row does nothing.
                if (this.tickDotHandler != null && this.tickDotHandler.isActive()) {
                    this.panel.add(this.dot, 0);
                    ComponentUtil.updateComponent(this.dot);
                    return;
                }
                this.panel.remove(this.dot);
                return;
            }
            default: {
                StringUtils.logError("Unxpected state:" + this.tickDotLocation);
            }
        }
    }

    /**
     * Static accessors give other classes in the package the stored location and color.
     */
    static TickDotLocation getTickDotLocation(final TickDotCell tickDotCell) {
        return tickDotCell.tickDotLocation;
    }

    static Color getTickDotColor(final TickDotCell tickDotCell) {
        return tickDotCell.tickDotColor;
    }

}
