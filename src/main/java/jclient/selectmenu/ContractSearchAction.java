/*
 * A hotkey action that opens a small dialog with a symbol field above a list. Enter in the field
 * opens the contract menu of the typed symbol through ContractMenuFactory.attach; every answer
 * that menu sends to the callback is added to the list as text and then passed on to the client's
 * default owner. The dialog is the callback's window, so the menu's results belong to it.
 */
package jclient.selectmenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.InputHandler;
import jclient.PendingRequest;

import jhotkey.HotkeyAction;

import jsecdef.SearchCallback;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

import trader.common.tag.HotkeyTag;

/**
 * Menu action "Contract Search": a symbol field whose contract menu adds the chosen contracts to
 * the list below it (and to the client's contract selection).
 */
public class ContractSearchAction extends HotkeyAction {

    public static final String TITLE = "Contract Search";

    public ContractSearchAction() {
        super(new HotkeyTag("ContractSearch", TITLE), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        // The owner window is looked up only when there is a source component; a null source gives
        // a dialog without an owner.
        execute(source, () -> open(source == null ? null : SwingUtilities.getWindowAncestor(source)));
    }

    /** Opens the search window; the field's contract menu sends its choices to the window's list. */
    public static JDialog open(Window owner) {
        JDialog dialog = new JDialog(owner, TITLE);
        DefaultListModel<String> chosen = new DefaultListModel<>();
        JTextField field = new JTextField(12);
        SearchCallback callback = new SearchCallback() {
            @Override
            public void onResponse(PendingRequest request, SearchResults results, InputHandler inputHandler) {
                for (SearchResult r : results) {
                    // The expiry part is left out when it is null, so such a result shows only
                    // symbol, type and @exchange.
                    chosen.addElement(r.getDetails().getSymbol() + " " + r.getDetails().getItemType()
                            + (r.getDetails().getExpiry() == null ? "" : " " + r.getDetails().getExpiry())
                            + " @" + r.getDetails().getExchange());
                }
                // The results still go to the default owner, so listing them adds to the normal
                // handling rather than replacing it.
                ClientContext.getInstance().getDefaultOwner().process(request, results, null);
            }

            @Override
            public Window getWindow() {
                return dialog;
            }
        };
        ContractMenuFactory.attach(field, callback, ContractMenuFlavour.DEFAULT);
        JPanel top = new JPanel();
        top.add(new JLabel("Symbol"));
        top.add(field);
        dialog.getContentPane().add(top, BorderLayout.NORTH);
        dialog.getContentPane().add(new JScrollPane(new JList<>(chosen)), BorderLayout.CENTER);
        dialog.setSize(360, 260);
        // Called after setSize so centring uses the final size; a null owner centres the dialog on
        // the screen.
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        return dialog;
    }
}
