/*
 * Shows the choices in a list dialog owned by the owner's window, with the first preselected.
 * Pressing OK turns the selected choice into an exchange, sends a stock order request under the
 * owner key through the shared client context, and then disposes the dialog.
 */
package jsecdef;

import java.awt.BorderLayout;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.OrderRequest;

import jfix.FilterKey;
import jfix.ItemType;

/**
 * Lets the user choose one of an entry's choices (exchanges) before its request is sent.
 */
public class SelectionDialog extends JDialog {

    private final JList<Object> list;

    private SelectionDialog(String ownerKey, Set<?> codes, ActionOwner owner) {
        super(owner == null ? null : owner.getWindow());
        setTitle(ownerKey);
        list = new JList<>(codes.toArray());
        // A choice is already selected when the dialog opens, so OK works without a click in the
        // list; create guarantees there is at least one.
        list.setSelectedIndex(0);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            choose(ownerKey, owner);
            dispose();
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(list, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** The dialog for the choices; null when there are none. */
    public static SelectionDialog create(String ownerKey, Set<?> codes, ActionOwner owner) {
        // A null set and an empty set both give null, so callers must check before showing the
        // dialog.
        return codes == null || codes.isEmpty() ? null : new SelectionDialog(ownerKey, codes, owner);
    }

    /** Requests the symbol's stock on the chosen exchange. */
    public void choose(String ownerKey, ActionOwner owner) {
        Object chosen = list.getSelectedValue();
        // A FilterKey gives its value as the exchange; any other choice is turned into its text.
        String exchange = chosen instanceof FilterKey ? ((FilterKey) chosen).getValue() : String.valueOf(chosen);
        OrderRequest req = new OrderRequest(ClientContext.getInstance().getCurrentAccount(), exchange, ItemType.STOCK,
                "SMART");
        ClientContext.getInstance().submit(ownerKey, req, owner);
    }
}
