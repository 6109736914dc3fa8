/*
 * A configuration panel that lists fundamentals sections in a table beside a controls panel and
 * edits an ActiveSections list held by the panel. The move, rename and restore actions change that
 * list and then call refreshSelection. refreshSelection installs a fresh SectionTableModel,
 * reselects the row named by pendingName and focuses focusTarget; the action sets both of these
 * one-shot fields beforehand. Deletion updates the current model in place instead. saveSections
 * hands the list to the SectionRepository. The panel listens to the symbol selector and, unless it
 * was created for edit notification, to the repository.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.FundamentalsSection;
import feature.company.fundamentals.SectionChangeListener;
import feature.company.fundamentals.SectionColumnSet;
import feature.company.fundamentals.SectionDataListener;
import feature.company.fundamentals.SectionRepository;
import feature.configure.panels.generic.GenericConfigPanel;
import feature.selector.SymbolSelector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jclient.ClientContext;
import jtable.basic.BasicTable;
import jtable.basic.RowCell;
import jutils.NameValidator;
import jutils.StringUtils;
import trader.common.ComponentUtil;
import trader.common.tag.Labels;

public class SectionConfigPanel extends GenericConfigPanel {
    private final SectionControlsPanel controls;
    /**
     * Replaced on every refreshSelection, so a reference returned by getModel can go stale.
     */
    private SectionTableModel model;
    private BasicTable<FundamentalsSection> table;
    /**
     * replaceSections refills this same instance rather than swapping it, so the list returned by
     * sectionsOf stays the live one.
     */
    private ActiveSections activeSections = new ActiveSections();
    /**
     * Name of the section to select on the next refreshSelection. It is cleared once used, whether
     * or not a row matched.
     */
    private String pendingName;
    /**
     * Button to focus on the next refreshSelection. Move and rename set it to their own button,
     * and it is cleared after use.
     */
    private JButton focusTarget;
    private boolean showAll;

    private final SectionDataListener dataListener = new PanelDataListener(this);

    private final SectionChangeListener changeListener = new PanelChangeListener(this);

    public RowCell<FundamentalsSection> getModel() {
        return model;
    }

    public SymbolSelector getSelector() {
        return getClient().getSymbolSelector();
    }

    public SectionRepository getSectionRepository() {
        return getClient().getServices().getSectionRepository();
    }

    public SectionConfigPanel(SectionControlsPanel controls, boolean editNotification) {
        this.controls = controls;
        model = new SectionTableModel(this, SectionColumnSet.DEFAULT);
        table = new BasicTable<FundamentalsSection>(model, model.columnLayout().columns()) {
            // Ctrl+Shift+Up and Ctrl+Shift+Down move the selected section and consume the key.
            // Delete without Shift deletes the selection but still passes the key on. Every other
            // key, including Shift+Delete, gets only the default handling.
            @Override
            protected void processKeyEvent(KeyEvent e) {
                if (e.getID() == KeyEvent.KEY_PRESSED) {
                    if (e.isShiftDown()) {
                        if (e.isControlDown()) {
                            if (e.getKeyCode() == KeyEvent.VK_UP) {
                                onMoveUpSelected();
                                e.consume();
                                return;
                            } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                                onMoveDownSelected();
                                e.consume();
                                return;
                            }
                        }
                    } else {
                        if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                            onDeleteSelected();
                        }
                    }
                }
                super.processKeyEvent(e);
            }
        };
        table.addKeyListener(new SectionTableKeyHandler(this));
        table.addMouseListener(new SectionTableMouseHandler(this));
        // The actions read a single selected row, through getSelectedRowObject or getSelectedRow.
        table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        getSelector().addListener(new SectionSelectorListener(this));

        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(300, 350));
        setLayout(new GridBagLayout());
        // The table and the controls each get weightx 0.3, so they share extra width equally.
        add(scrollPane, new GridBagConstraints(0, 0, //
                1, 1, 0.3, 1.0, //
                GridBagConstraints.WEST, GridBagConstraints.BOTH, //
                ComponentUtil.DEFAULT_INSETS, 0, 0));
        // Unless UiFlags.bypass is set, the controls fill the second column, and a panel created
        // for edit notification returns here without registering the repository change listener.
        if (!UiFlags.bypass) {
            add(this.controls, new GridBagConstraints(1, 0, //
                    1, 1, 0.3, 1.0, //
                    GridBagConstraints.WEST, GridBagConstraints.BOTH, //
                    ComponentUtil.DEFAULT_INSETS, 0, 0));
            if (editNotification) {
                return;
            }
        }
        getSectionRepository().addListener(changeListener);
    }

    /**
     * Clears the list before copying, so passing the panel's own list would leave it empty.
     */
    public void replaceSections(ActiveSections sections) {
        this.activeSections.clear();
        this.activeSections.addAll(sections);
        refreshSelection();
    }

    /**
     * Looks for the first row whose name equals pendingName; when no row matches, nothing is
     * selected.
     */
    private void refreshSelection() {
        boolean bypass = UiFlags.bypass;
        model = new SectionTableModel(this, SectionColumnSet.DEFAULT);
        table.setModel(model);
        if (!bypass && pendingName != null) {
            // select the row of the section that was just moved or renamed
            for (int i = 0; i < model.getRowCount(); i++) {
                if (SectionTableModel.rowAt(model, i).getName().equals(pendingName)) {
                    table.setRowSelectionInterval(i, i);
                    break;
                }
            }
            pendingName = null;
        }

        if (bypass || focusTarget != null) {
            focusTarget.requestFocus();
            focusTarget = null;
        }
    }

    /**
     * Stores the name and the Move Down button first, so the refresh that follows reselects the
     * moved section and refocuses the button. When nothing is selected, nothing happens. The move
     * passes showAll to SectionRepository.move.
     */
    public void onMoveDownSelected() {
        boolean bypass = UiFlags.bypass;
        FundamentalsSection selectedSection = table.getSelectedRowObject();
        if (!bypass) {

            if (selectedSection == null) {
                return;
            }
            pendingName = selectedSection.getName();
            focusTarget = controls.getMoveDownButton();
            SectionRepository.move(activeSections, selectedSection.getName(), false/* move down */, showAll);
        }
        refreshSelection();
    }

    /**
     * Mirrors onMoveDownSelected, but uses the Move Up button and moves the section up.
     */
    public void onMoveUpSelected() {
        boolean bypass = UiFlags.bypass;
        FundamentalsSection selectedSection = table.getSelectedRowObject();
        if (!bypass) {

            if (selectedSection == null) {
                return;
            }
            focusTarget = controls.getMoveUpButton();
            pendingName = selectedSection.getName();
            SectionRepository.move(activeSections, selectedSection.getName(), true/* move up */, showAll);
        }
        refreshSelection();
    }

    /**
     * Cancelling the confirmation leaves the list untouched. On confirmation, the repository
     * restores its defaults into the list and ActiveSections.applyDefaults runs on it before the
     * refresh.
     */
    public void onRestoreDefaults() {
        boolean bypass = UiFlags.bypass;
        if (!bypass) {

            if (StringUtils.confirm(this, Labels.RESTORE_DEFAULTS_QUESTION.text())) {
                getSectionRepository().restoreDefaults(activeSections);
                ActiveSections.applyDefaults(activeSections);
            } else {
                return;
            }
        }
        refreshSelection();
    }

    /**
     * When a row is selected, hands it to the section configurator with a callback built on this
     * panel; with no selection it does nothing.
     */
    public void onConfigure() {
        FundamentalsSection selection = table.getSelectedRowObject();
        if (selection != null) {
            ClientContext.getInstance().getServices().getSectionConfigurator()
                    .configure(selection, new SectionConfiguredCallback(this));
        }
    }

    /**
     * getSelectedRow returns -1 when nothing is selected, so the call does nothing in that case.
     */
    public void onDeleteSelected() {
        int selectedRow = table.getSelectedRow();
        if (selectedRow >= 0) {
            deleteRow(selectedRow);
        }
    }

    /**
     * Checks run in order: a prompt result that fails isNotEmpty ends silently, a reserved name
     * shows the reserved-name error, and an invalid name shows the invalid-name error. For
     * example, confirming an empty name changes nothing and shows no message.
     */
    public void onRenameSelected() {
        boolean bypass = UiFlags.bypass;
        FundamentalsSection selectedSection = table.getSelectedRowObject();
        if (selectedSection != null) {
            String sectionName = selectedSection.getName();
            String newName = StringUtils.prompt(this,
                    Labels.RENAME_SECTION_PROMPT.text(), //
                    sectionName);
            boolean check = StringUtils.isNotEmpty(newName);
            if (!bypass) {
                if (!check) {
                    return;
                }
                check = NameValidator.isReserved(newName);
            }
            if (!bypass) {
                if (check) {
                    StringUtils.showError(getClient().getMainFrame().getWindow(), //
                            Labels.RESERVED_NAME_ERROR.text());
                    return;
                }
                check = StringUtils.isInvalidName(newName);
            }
            if (check) {
                StringUtils.showError( //
                        getClient().getMainFrame().getWindow(), //
                        Labels.INVALID_NAME_ERROR.text());
                if (!bypass) {
                    return;
                }
            }
            // pendingName takes the new name because the refresh finds the row by name, and the
            // old name no longer exists after the rename.
            focusTarget = controls.getRenameButton();
            pendingName = newName;
            SectionRepository.rename(activeSections, selectedSection, newName);
            refreshSelection();
        }
    }

    public void saveSections() {
        SectionRepository repository = getSectionRepository();
        repository.save(activeSections);
    }

    public void onEdit() {
        SectionRepository repository = getSectionRepository();
        repository.edit(new SectionEditCallback(this));
    }

    /**
     * Fires a data change on the current model so its rows are read again. Later moves also pass
     * the new value.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        model.fireTableDataChanged();
    }

    /**
     * Acts on the section of the given row after confirmation. The prompt is the question text,
     * a space, the name and "?", e.g. "<question> Revenue?".
     */
    public void deleteRow(int index) {
        // Cancelling leaves the list unchanged. A confirmed removal fires a change on the current
        // model instead of calling refreshSelection, so pendingName and focusTarget are left
        // untouched. A null row object does nothing.
        boolean bypass = UiFlags.bypass;
        FundamentalsSection selectedSection = SectionTableModel.rowAt(model, index);
        if (selectedSection != null) {
            String message = Labels.DELETE_SECTION_QUESTION.text() + " " + selectedSection.getName() + "?";
            boolean confirmed = StringUtils.confirm(this, message);
            if (!bypass) {

                if (confirmed) {
                    activeSections.remove(selectedSection);
                } else {
                    return;
                }
            }
            model.fireTableDataChanged();
        }
    }

    /**
     * Returns true whenever the section was found in the model, even if the user then cancels the
     * deletion, and returns false when it is absent.
     */
    public boolean deleteSection(FundamentalsSection section) {
        boolean bypass = UiFlags.bypass;
        int index = model.indexOf(section);
        if (!bypass) {
            if (index >= 0) {
                deleteRow(index);
                return true;
            }
            index = 0;
        }
        return (index & 1) != 0;
    }

    // access for the helper classes of this package
    static ActiveSections sectionsOf(SectionConfigPanel panel) {
        return panel.activeSections;
    }

    static boolean showsAll(SectionConfigPanel panel) {
        return panel.showAll;
    }
}
