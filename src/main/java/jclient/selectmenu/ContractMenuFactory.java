package jclient.selectmenu;

import javax.swing.JPopupMenu;

import jclient.ClientContext;
import jclient.ComboOrderRequest;
import jclient.OrderRequest;
import jclient.ParentPanel;
import jclient.RequestHandler;

import jcomb.proxy.ComboProxy;

import jfix.ItemType;

import jsecdef.ActionOwner;

import jutils.StringUtils;

/**
 * The menu factory: builds the contract menu of a symbol with a SelectMenu populated from the
 * contract server's search, followed by the company-name search row; and picks the handler that
 * takes the answer to an entry's request.
 */
public class ContractMenuFactory implements MenuFactory {

    /**
     * These settings are copied into each SelectMenu that create builds. Changing them later does
     * not affect menus already made.
     */
    private boolean compactView;
    private SelectionMode selectionMode = SelectionMode.DEFAULT;

    public void setCompactView(boolean compactView) {
        this.compactView = compactView;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    /** Creates the SelectMenu of the panel; the panel is its host. */
    public SelectMenu create(ParentPanel panel) {
        SelectMenu menu = new SelectMenu(panel, panel.getFlavour());
        menu.setCompactView(compactView);
        menu.setSelectionMode(selectionMode);
        return menu;
    }

    @Override
    public JPopupMenu createMenu(ParentPanel panel, String title) {
        // The panel is emptied first, so afterwards it holds only the components built below, and
        // all of them move to the popup.
        panel.removeAll();
        panel.startRequest(title);
        // The panel is named after its code, which is the symbol searched for.
        panel.setName(panel.getCode());
        SelectMenu menu = create(panel);
        menu.populate(ClientContext.getInstance().getContractService().group(panel.getCode()));
        menu.buildMenus();
        // The company-search row is added after the contract entries, so it comes last in the
        // popup.
        new CompanySearchPanel(panel).show(panel.getCode());
        JPopupMenu popup = new JPopupMenu(title);
        // Adding a component to the popup removes it from the panel, so index 0 is always the next
        // one. The loop ends when the panel is empty.
        while (panel.getComponentCount() > 0) {
            popup.add(panel.getComponent(0));
        }
        popup.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
                // Runs whenever the popup hides, whether an entry was chosen or the popup was
                // cancelled.
                menu.dispose();
            }

            @Override
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
                // Only a cancel fires the closed event; choosing an entry does not.
                ClientContext.getInstance().getFeatures().getEvents().fireClosed();
            }
        });
        return popup;
    }

    /**
     * The handler of a request's answer: combo requests open the combo dialog (submit-order
     * handler), forex requests keep IDEALPRO contracts (IDEALPRO handler), default entries go
     * through the submit-request handler and the others through the owner handler.
     */
    public static RequestHandler handlerFor(OrderRequest request, ActionOwner owner, String tag) {
        // All handlers share this: it logs a warning naming the symbol when no contract is found.
        Runnable onEmpty = () -> StringUtils.logWarning("No contract found for " + request.getSymbol());
        OrderSubmitter submitter = new OrderSubmitter(tag, onEmpty);
        // A combo request is checked first, so a combo whose item type is MARKET or FOREX still
        // gets the combo handler.
        if (request instanceof ComboOrderRequest) {
            return new SubmitOrderHandler(submitter, request, request, true, owner, new ComboProxy(owner));
        }
        // MARKET and FOREX requests get the IDEALPRO handler even when they are default entries.
        if (request.getItemType() == ItemType.MARKET || request.getItemType() == ItemType.FOREX) {
            return new IdealProSubmitHandler(new OrderHandler(onEmpty), request, request, false, owner, owner);
        }
        if (request.isDefault()) {
            return new SubmitRequestHandler(submitter, request, request, false, owner);
        }
        // This covers only non-default requests that are neither combos nor MARKET or FOREX.
        return new OwnerSubmitHandler(new OrderHandler(onEmpty), request, request, false, owner);
    }

    /**
     * Makes the field a symbol field: Enter opens the contract menu of the typed symbol, with its
     * combos, under the field, whose entries send the chosen contracts to the callback.
     */
    public static void attach(javax.swing.JTextField field, jsecdef.SearchCallback callback, ContractMenuFlavour flavour) {
        field.addActionListener(e -> {
            // The text is trimmed and upper-cased, so " abc " opens the menu for ABC. Blank text
            // opens nothing.
            String symbol = field.getText().trim().toUpperCase();
            if (!symbol.isEmpty()) {
                ParentPanel menu = new ParentPanel(callback, flavour);
                // the symbol fields offer the symbol's combos in the menu
                ContractMenuFactory factory = new ContractMenuFactory();
                factory.setCompactView(true);
                menu.setMenuFactory(factory);
                menu.setCode(symbol);
                menu.show(symbol, field);
            }
        });
    }

    /**
     * Shows the one-time login notices that are due, after the start, and marks the settings
     * changed so that what was shown is kept.
     */
    public static void scheduleLoginNotices(ClientContext context) {
        // This runs later on the event thread, after the pending events. The settings are marked
        // dirty only once the notices task has run.
        javax.swing.SwingUtilities.invokeLater(() -> {
            new LoginStatusTask(null, new jsecdef.SearchResults()).run();
            context.getSettings().setDirty(true);
        });
    }
}
