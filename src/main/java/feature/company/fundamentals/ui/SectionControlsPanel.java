/*
 * Lays out the section editor's seven buttons and one check box in a single column, and after bind
 * routes each control to the matching SectionConfigPanel method. Until bind runs, the controls do
 * nothing. Calling bind twice adds a second listener to each control, so every click would reach
 * the panel twice. Getters expose only the move and rename buttons.
 */
package feature.company.fundamentals.ui;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The section editor's buttons; {@link #bind} joins them to the editor.
 */
public class SectionControlsPanel extends JPanel {

    private final JButton moveUpButton = new JButton("Move up");
    private final JButton moveDownButton = new JButton("Move down");
    private final JButton renameButton = new JButton("Rename");
    private final JButton deleteButton = new JButton("Delete");
    private final JButton configureButton = new JButton("Configure");
    private final JButton restoreButton = new JButton("Restore defaults");
    private final JButton saveButton = new JButton("Save");
    private final JCheckBox showAllBox = new JCheckBox("Show hidden sections");

    public SectionControlsPanel() {
        // Zero rows and one column stack the controls top to bottom with two-pixel gaps, so the
        // add order below is the on-screen order and puts the check box just above Save.
        super(new GridLayout(0, 1, 2, 2));
        add(moveUpButton);
        add(moveDownButton);
        add(renameButton);
        add(deleteButton);
        add(configureButton);
        add(restoreButton);
        add(showAllBox);
        add(saveButton);
    }

    public void bind(SectionConfigPanel panel) {
        moveUpButton.addActionListener(e -> panel.onMoveUpSelected());
        moveDownButton.addActionListener(e -> panel.onMoveDownSelected());
        renameButton.addActionListener(e -> panel.onRenameSelected());
        deleteButton.addActionListener(e -> panel.onDeleteSelected());
        configureButton.addActionListener(e -> panel.onConfigure());
        restoreButton.addActionListener(e -> panel.onRestoreDefaults());
        // The box passes its new selected state, so the panel's show-all setting follows the box
        // rather than being toggled.
        showAllBox.addActionListener(e -> panel.setShowAll(showAllBox.isSelected()));
        saveButton.addActionListener(e -> panel.saveSections());
    }

    public JButton getMoveUpButton() {
        return moveUpButton;
    }

    public JButton getMoveDownButton() {
        return moveDownButton;
    }

    public JButton getRenameButton() {
        return renameButton;
    }
}
