/*
 * Builds a popup menu with one item for each exchange where the request's symbol has a contract;
 * choosing one sets that exchange on the request and runs the contract search again, its results
 * going to the panel's callback.
 */
package feature.details.order.ui;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ContractService;
import jclient.OrderRequest;
import jclient.ParentPanel;
import jclient.selectmenu.MenuFactory;

import standin.ContractServer;

/**
 * The contract menu of a search that found contracts on several exchanges: one item per exchange,
 * which searches again on that exchange.
 */
class ExchangeMenuFactory implements MenuFactory {

    private final OrderRequest request;

    ExchangeMenuFactory(OrderRequest request) {
        this.request = request;
    }

    @Override
    public JPopupMenu createMenu(ParentPanel panel, String title) {
        JPopupMenu menu = new JPopupMenu(title);
        // A LinkedHashSet keeps one item per exchange in first-seen order: contracts on A, B, A
        // give the items A and B.
        Set<String> exchanges = new LinkedHashSet<>();
        for (ContractServer.Contract c : new ContractService().search(request.getSymbol(), "")) {
            exchanges.add(c.exchange);
        }
        for (String exchange : exchanges) {
            JMenuItem item = new JMenuItem(request.getSymbol() + " @ " + exchange);
            item.addActionListener(e -> {
                // This changes the request the menu was built from, so later menus and searches on
                // it use the chosen exchange.
                request.setExchange(exchange);
                OrderContext.getContractSearch().search(null, request, panel.getCallback());
            });
            menu.add(item);
        }
        return menu;
    }
}
