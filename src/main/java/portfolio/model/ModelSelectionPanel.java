/*
 * Shows one list entry per model name and hands selection changes to a listener built with this
 * panel and the transfer manager.
 */
package portfolio.model;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lists the models; the transfer manager follows the selection.
 */
class ModelSelectionPanel extends JPanel {
    private final JList<ModelListItem> list;
    private final TransferManager controller;

    ModelSelectionPanel(TransferManager controller, Iterable<String> models) {
        super(new BorderLayout());
        this.controller = controller;
        DefaultListModel<ModelListItem> items = new DefaultListModel<>();
        for (String model : models) {
            items.addElement(new ModelListItem(model));
        }
        list = new JList<>(items);
        // The listener is given the panel, whose list getList exposes, along with the controller.
        list.addListSelectionListener(new SelectionChangeListener(this, controller));
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    TransferManager getController() {
        return controller;
    }

    static JList<ModelListItem> getList(ModelSelectionPanel panel) {
        return panel.list;
    }
}
