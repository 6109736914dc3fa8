/*
 * A horizontal black strip showing dock item views on the left, then one ButtonEntry for each
 * DeskButton child of the DeskParent, then glue. The constructor registers a ContainerWatcher on
 * the parent. triggerRebuild rebuilds the button row from the parent's current children, and
 * detach unregisters the watcher and releases the entries.
 */
package feature.desktop;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ContainerListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.DockItem;

import veldaren.IconHolder;

import trader.common.ComponentUtil;

public class DockPanel extends JPanel {

    /**
     * Floor for the preferred height; getPreferredSize raises e.g. 12 to 19 and keeps the width.
     */
    private final static int MIN_HEIGHT = 19;

    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final IconHolder iconHolder = new IconHolder();
    private final ContainerListener containerListener;
    private final DeskParent parent;

    public DockPanel(DeskParent parent) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        buttonPanel.setBackground(Color.BLACK);
        this.parent = parent;
        iconHolder.setBackground(Color.BLACK);
        iconHolder.setAlignmentY(Component.CENTER_ALIGNMENT);
        this.setBackground(Color.BLACK);
        add(iconHolder);
        add(buttonPanel);
        add(Box.createHorizontalGlue());
        containerListener = new ContainerWatcher(this);
        this.parent.addContainerListener(containerListener);
    }

    public void addItem(DockItem item) {
        iconHolder.add(item.getView());
        Component spacer = ComponentUtil.createSeparator();
        // Each item is followed by its own separator, which is passed to bindVisibility together
        // with the view.
        ComponentUtil.bindVisibility(item.getView(), spacer);
        iconHolder.add(spacer);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (size.height < MIN_HEIGHT) {
            size = new Dimension(size.width, MIN_HEIGHT);
        }
        return size;
    }

    private void rebuildButtons() {
        // Clearing first releases the old entries and avoids duplicates when this is called
        // repeatedly.
        clearButtons();
        Component[] components = this.parent.getComponents();
        for (Component component : components) {
            // Children that are not DeskButtons get no entry.
            if (component instanceof DeskButton) {
                DeskButton deskButton = (DeskButton) component;
                buttonPanel.add(new ButtonEntry(this, deskButton));
            }
        }
    }
    
    public void detach() {
        // After this the panel no longer follows changes to the parent's children.
        this.parent.removeContainerListener(containerListener);
        clearButtons();
    }

    private void clearButtons() {
        for (Component component : buttonPanel.getComponents()) {
            // Every ButtonEntry is released before removeAll, which then drops every component
            // from the row, not only entries.
            if (component instanceof ButtonEntry) {
                ((ButtonEntry) component).release();
            }
        }

        buttonPanel.removeAll();
    }

    static void triggerRebuild(DockPanel panel) {
        panel.rebuildButtons();
    }

    static DeskParent getDeskParent(DockPanel panel) {
        return panel.parent;
    }
}
