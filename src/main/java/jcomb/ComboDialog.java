/*
 * Shows a list of names in a dialog and, on OK or accept, runs the action the constructor chose on
 * the selected indices, then disposes the dialog. The symbol constructor submits one combo order
 * request per selected name through the client context. The search constructor passes the chosen
 * search results to the proxy's owner. Both constructors end in build, which shows the dialog, so
 * values set through the setters afterwards still count because the action reads them only when it
 * runs.
 */
package jcomb;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.ClientLevel;
import jclient.ComboOrderRequest;
import jclient.RequestHandler;

import jcomb.proxy.ComboProxy;
import jcomb.proxy.WindowProxy;

import jfix.ItemType;

import jsecdef.ActionOwner;
import jsecdef.SearchReply;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

/**
 * Lets the user choose among the combos of a symbol (or among the contracts found for a combo
 * request); OK sends the choice on.
 */
public class ComboDialog extends JDialog {

    private final ComboPanel panel;
    private final Runnable onOk;
    private ItemType itemType = ItemType.COMBO;
    private boolean selectAll;
    private String orderType;

    /** For the combos of a symbol: OK requests the chosen combo. */
    public ComboDialog(ComboResult result, WindowProxy proxy, String ownerKey, ActionOwner owner) {
        super(proxy.getWindow());
        panel = new ComboPanel(result.getNames());
        // Item type, order type and select-all are read from the fields at click time, not copied
        // here.
        onOk = () -> {
            for (int i : panel.getSelectedIndices()) {
                // One request per selected name, all with the current account, the owner key and
                // fixed USD and SMART values.
                ComboOrderRequest req = new ComboOrderRequest(ClientContext.getInstance().getCurrentAccount(), ownerKey,
                        "USD", "SMART");
                req.setItemType(itemType);
                req.setOrderType(orderType);
                req.setSelectAll(selectAll);
                req.setExpiryMode(result.getNames().get(i));
                ClientContext.getInstance().submit(ownerKey, req, owner);
            }
        };
        build(ownerKey);
    }

    /** For the contracts found by a combo request: OK hands the chosen ones to the owner. */
    public ComboDialog(RequestHandler handler, SearchReply reply, Object unused, ComboProxy proxy, Window parent,
            Object unused2) {
        super(parent);
        // Names are added in result order, so list index i picks reply result i below.
        List<String> names = new ArrayList<>();
        for (SearchResult r : reply.getResults()) {
            names.add(r.getDetails().getSymbol() + " " + r.getDetails().getDescription());
        }
        panel = new ComboPanel(names);
        onOk = () -> {
            SearchResults chosen = new SearchResults();
            for (int i : panel.getSelectedIndices()) {
                chosen.add(reply.getResults().get(i));
            }
            // The chosen results go to the owner together with the handler's pending request.
            proxy.getOwner().process(handler.getPending(), chosen, new ClientLevel(handler));
        };
        build("Combo");
    }

    /**
     * Shows the dialog only after both buttons and the panel are laid out and packed.
     */
    private void build(String title) {
        setTitle(title);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            onOk.run();
            dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    public ComboPanel getPanel() {
        return panel;
    }

    /** Chooses the selected combos, as OK does. */
    public void accept() {
        onOk.run();
        dispose();
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
