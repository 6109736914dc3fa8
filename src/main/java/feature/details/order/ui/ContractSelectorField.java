/*
 * A panel where the user types a symbol and an exchange. A search goes through the shared contract
 * search to a result handler, and a response sets or clears the bound order model's instrument,
 * updates the label and tells the model the entry changed. refresh binds the field to an entry and
 * a model, and it must run before a response can change an order; until then a response only
 * updates the label.
 */
package feature.details.order.ui;

import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.details.common.RowContext;
import feature.details.order.SelectorEntry;

import jclient.ClientContext;
import jclient.InputHandler;
import jclient.Instrument;
import jclient.OrderRequest;
import jclient.ParentPanel;
import jclient.PendingRequest;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.ItemType;

import jsecdef.SearchCallback;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

import jutils.ValueHolder;

/**
 * Chooses the order's contract: symbol and exchange, searched at the contract server; the contract
 * found becomes the order's.
 */
class ContractSelectorField extends OrderContext implements SearchCallback {

    private final JTextField symbolField = new JTextField(8);
    /**
     * The exchange starts as BEST, the same value refresh puts back when the model changes.
     */
    private final JTextField exchangeField = new JTextField("BEST", 6);
    private final JLabel contractLabel = new JLabel();
    private final ValueHolder<JPopupMenu> menuHolder = new ValueHolder<>();
    private final ValueHolder<ParentPanel> contractMenuHolder = new ValueHolder<>();
    private SelectorEntry entry;
    private OrderModel model;

    ContractSelectorField() {
        super();
        setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
        add(new JLabel("Symbol"));
        add(symbolField);
        add(new JLabel("Exchange"));
        add(exchangeField);
        JButton search = new JButton("Search");
        // The button and Enter in the symbol field both start a search.
        search.addActionListener(e -> search());
        symbolField.addActionListener(e -> search());
        add(search);
        add(contractLabel);
    }

    JTextField getSymbolField() {
        return symbolField;
    }

    JTextField getExchangeField() {
        return exchangeField;
    }

    ValueHolder<ParentPanel> getContractMenuHolder() {
        return contractMenuHolder;
    }

    /**
     * Searches the symbol on the exchange; several exchanges found open the contract menu.
     */
    void search() {
        // With no login info the request carries no account.
        String account = ClientContext.getInstance().loginManager().getLoginInfo() == null ? null
                : ClientContext.getInstance().loginManager().getLoginInfo().getAccountId();
        OrderRequest request = new OrderRequest(account, exchangeField.getText().trim(), ItemType.STOCK, null);
        request.setSymbol(symbolField.getText().trim());
        // Results go to this handler rather than straight to onResponse; it gets this field as its
        // callback, a contract menu panel, an exchange menu factory built on the same request, and
        // the menu holder.
        SelectorResultHandler handler = new SelectorResultHandler(request, this,
                new ParentPanel(this, ContractMenuFlavour.DEFAULT), ItemType.STOCK, new ExchangeMenuFactory(request),
                contractMenuHolder, "Contracts", symbolField);
        // The search is started with null as the pending request.
        OrderContext.getContractSearch().search(null, request, handler);
    }

    @Override
    public void onResponse(PendingRequest request, SearchResults results, InputHandler inputHandler) {
        // An empty result clears the order's contract and shows No contract; with no model bound,
        // no order changes and a non-empty result only empties the label.
        if (results.isEmpty() || model == null) {
            contractLabel.setText(results.isEmpty() ? "No contract" : "");
            if (model != null) {
                model.getOrder().setInstrument(null);
            }
            return;
        }
        // Only the first result is used: three contracts found give the first one's instrument.
        SearchResult first = results.get(0);
        Instrument instrument = first.getDetails();
        model.getOrder().setInstrument(instrument);
        contractLabel.setText(instrument.getSymbol() + " " + instrument.getItemType() + " @" + instrument.getExchange());
        // Model listeners hear of the entry change only here, on success; the empty-result path
        // sends no event.
        model.fireEntryChanged(entry);
    }

    @Override
    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    @Override
    public void refresh(RowContext context, SelectorEntry selectorEntry, OrderModel order) {
        // Switching to another model clears the typed symbol and resets the exchange; refreshing
        // the same model keeps what was typed.
        if (order != model) {
            symbolField.setText("");
            exchangeField.setText("BEST");
        }
        this.entry = selectorEntry;
        this.model = order;
        Instrument instrument = order.getOrder().getInstrument();
        // An undefined instrument shows an empty label, just like a missing one.
        if (instrument != null && !Instrument.isUndefined(instrument)) {
            contractLabel.setText(instrument.getSymbol() + " " + instrument.getItemType() + " @" + instrument.getExchange());
        } else {
            contractLabel.setText("");
        }
        // An inactive entry disables this panel.
        setEnabled(selectorEntry.isActive());
    }
}
