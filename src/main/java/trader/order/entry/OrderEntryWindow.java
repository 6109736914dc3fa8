package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.details.common.HedgeState;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;

import standin.AccountServer;

import syvivio.AttachedOrderStrategy;

import trader.common.hotkey.HotkeyManager;
import trader.extendedentry.attached.AttachedOrdersController;
import trader.extendedentry.attached.AttachedOrdersSection;
import trader.extendedentry.attached.OrderEntry;
import trader.extendedentry.attached.OrderSetComparer;
import trader.order.entry.delivery.DeliveryCoordinator;
import trader.order.entry.delivery.DeliveryRadioController;
import trader.order.entry.scale.ScalePanel;

import veldaren.spinner.NumberSpinner;

/**
 * The order entry window: contract, side, quantity and limit price, the settlement choice with
 * its delivery confirmation, the scale section and the attached orders (offered once the order has
 * a contract and a price); Transmit sends the order with its attached orders through the order
 * manager once delivery above the confirmed quantity is settled.
 */
public class OrderEntryWindow extends JFrame implements OrderEntryTarget {

    private final EntryContext context = new EntryContext();
    private final JTextField symbolField = new JTextField(8);
    private final JComboBox<String> sideBox = new JComboBox<>(new String[] {"BUY", "SELL"});
    private final NumberSpinner quantitySpinner = new NumberSpinner(100, 1);
    private final JTextField priceField = new JTextField(8);
    private final JComboBox<String> accountBox = new JComboBox<>();
    /**
     * Field initializers run in declaration order: the context comes first, and this panel, which
     * registers itself with the context, precedes the radio controller built on it.
     */
    private final EntryPanel entryPanel = new EntryPanel(context);
    private final ScalePanel scalePanel = new ScalePanel();
    private final DeliveryCoordinator coordinator = new DeliveryCoordinator(this, context);
    private final DeliveryRadioController radioController = new DeliveryRadioController(entryPanel, context);
    private final JPanel sections = new JPanel();
    private final AttachedOrdersSection attachedSection = new AttachedOrdersSection(new HotkeyManager());
    private final JLabel status = new JLabel(" ");
    /**
     * Replaced when attached orders are rebuilt and after each send, so callers of getOrder see
     * the current one only.
     */
    private Order order = new Order();
    /**
     * True while the coordinator's listeners are added; it pairs addListeners with destroy so they
     * are never added twice.
     */
    private boolean watching;
    /** The parent values the attached orders shown were made for, and the ones made (the user's changes show against them). */
    private String childrenFor;
    private final OrderSetComparer children = new OrderSetComparer();

    public OrderEntryWindow() {
        super("Order Entry");
        context.setTarget(this);
        obtator.jclient.login.LoginInfo login = ClientContext.getInstance().loginManager().getLoginInfo();
        // Without a login no account is set, and send then leaves the order's account as it is.
        context.setAccount(login == null ? null : login.getAccountId());
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
        fields.add(new JLabel("Symbol"));
        fields.add(symbolField);
        fields.add(sideBox);
        fields.add(quantitySpinner);
        fields.add(new JLabel("Limit"));
        fields.add(priceField);
        offerAccounts(fields, login);
        // Enter in the symbol or price field, or a side change, reads the fields into the order.
        symbolField.addActionListener(e -> readOrder());
        priceField.addActionListener(e -> readOrder());
        sideBox.addActionListener(e -> readOrder());
        // the delivery confirmation asks for the quantity shown, entered or not
        quantitySpinner.addChangeListener(e -> context.getConfirmHolder().setRequestedQuantity(quantitySpinner.getIntValue()));
        sections.setLayout(new BoxLayout(sections, BoxLayout.PAGE_AXIS));
        sections.add(entryPanel);
        sections.add(scalePanel);
        sections.add(attachedSection);
        JButton transmit = new JButton("Transmit");
        transmit.addActionListener(e -> transmit());
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(status, BorderLayout.CENTER);
        buttons.add(transmit, BorderLayout.EAST);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(sections, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // buttons tell their listeners last added first: the delivery check runs before the choice
        entryPanel.getDeliveryButton().addActionListener(e -> chooseSettlement());
        entryPanel.getStandardButton().addActionListener(e -> chooseSettlement());
        // Must stay after the two settlement listeners so its own listeners are told first.
        radioController.addListeners();
        pack();
    }

    /**
     * An advisor picks the order's account from the predefined account lists: each family's
     * account under its alias, then the family's members under their labels; a chosen account's
     * side becomes the order's side.
     */
    private void offerAccounts(JPanel fields, obtator.jclient.login.LoginInfo login) {
        jfix.PreDefinedUserAcctList lists = ClientContext.getInstance().getAccountLists();
        // Only an advisor with at least one predefined list gets the account box; otherwise it is
        // never added.
        if (login == null || !login.isAdvisor() || lists == null || lists.size() == 0) {
            return;
        }
        for (String id : lists.getPlainIds()) {
            accountBox.addItem(id);
            java.util.List<String> family = lists.getFamily(lists.getAccount(id).getFamily());
            // Members are added sorted and without duplicates; a family with none adds nothing.
            for (String member : family == null ? java.util.Collections.<String>emptySet() : new java.util.TreeSet<>(family)) {
                accountBox.addItem(member);
            }
        }
        accountBox.setRenderer(new javax.swing.DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(javax.swing.JList<?> list, Object value, int index,
                    boolean selected, boolean focused) {
                jfix.UserAccount a = lists.getAccount((String) value);
                // A family's members are indented under its account; an id the lists don't know
                // shows as itself.
                String text = a == null ? String.valueOf(value) : a.isChild() ? "   " + value + " " + a.getLabel()
                        : value + " " + lists.getAlias(a.getFamily());
                return super.getListCellRendererComponent(list, text, index, selected, focused);
            }
        });
        // Selected before the listener is added, so the preselection changes neither the account
        // nor the side.
        accountBox.setSelectedItem(context.getAccount());
        accountBox.addActionListener(e -> {
            jfix.UserAccount a = lists.getAccount((String) accountBox.getSelectedItem());
            context.setAccount(a.getId());
            // An account side other than B or S leaves the side box as it is.
            if ("B".equals(a.getSide()) || "S".equals(a.getSide())) {
                sideBox.setSelectedIndex("S".equals(a.getSide()) ? 1 : 0);
            }
        });
        // Inserted ahead of the symbol field.
        fields.add(new JLabel("Account"), 0);
        fields.add(accountBox, 1);
    }

    /**
     * While confirmed delivery is chosen the quantity is watched against the confirmed limit; a
     * refused delivery goes back to standard settlement.
     */
    private void chooseSettlement() {
        // Delivery holds only when the button and the radio controller both have it selected.
        boolean delivery = entryPanel.getDeliveryButton().isSelected() && radioController.isSelected();
        if (delivery && !watching) {
            coordinator.addListeners();
        } else if (!delivery && watching) {
            coordinator.destroy();
        }
        watching = delivery;
        // A refused delivery shows again as standard settlement.
        if (!delivery) {
            entryPanel.getStandardButton().setSelected(true);
            radioController.setSelected(false);
        }
        // The delivery control takes '2' for delivery and '1' for standard.
        context.getDeliveryControl().select(delivery ? '2' : '1');
    }

    public AttachedOrdersSection getAttachedSection() {
        return attachedSection;
    }

    public EntryContext getContext() {
        return context;
    }

    public Order getOrder() {
        return order;
    }

    @Override
    public NumberSpinner getQuantitySpinner() {
        return quantitySpinner;
    }

    public JTextField getSymbolField() {
        return symbolField;
    }

    public JTextField getPriceField() {
        return priceField;
    }

    JComboBox<String> sideBox() {
        return sideBox;
    }

    JLabel getStatus() {
        return status;
    }

    /** Takes the fields into the order; the contract is looked up by symbol (an unknown one leaves none). */
    public Order readOrder() {
        String symbol = symbolField.getText().trim().toUpperCase();
        AccountServer.Contract c = symbol.isEmpty() ? null : AccountServer.getInstance().findContract(symbol);
        // An empty or unknown symbol clears the instrument.
        if (c == null) {
            order.setInstrument(null);
        } else if (c != null && (order.getInstrument() == null || !symbol.equals(order.getInstrument().getSymbol()))) {
            Instrument instrument = ClientContext.getInstance().getAccountContext().getInstrument(c.conid);
            order.setInstrument(instrument);
            context.setContract(instrument);
            // Runs after the contract is set, since the radio's visibility follows it.
            radioController.refreshVisibility();
        }
        // Index 1 is SELL, mapped to side '2'; otherwise BUY, '1'.
        char side = sideBox.getSelectedIndex() == 1 ? '2' : '1';
        order.setSide(side);
        context.getOrderState().setSide(side);
        order.setQuantity(quantitySpinner.getIntValue());
        // A missing or unparsable price stores Double.MAX_VALUE, which followParent takes as no
        // price.
        order.setLimitPrice(price() > 0 ? price() : Double.MAX_VALUE);
        context.getConfirmHolder().setRequestedQuantity(order.getQuantity());
        // Runs last because its values key reads the fields just set.
        followParent();
        return order;
    }

    /** The limit price typed; 0 when empty, -1 when not a number. */
    private double price() {
        String price = priceField.getText().trim();
        try {
            // Negatives read as 0, so only text that isn't a number gives -1: "-5" gives 0, "abc"
            // gives -1.
            return price.isEmpty() ? 0 : Math.max(0, Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The attached orders follow their parent: once its contract, side, size or price changed, the
     * ticket shows a new parent whose attached orders are made for the new values; a kind the user
     * unchecked stays unchecked.
     */
    private void followParent() {
        // Attached orders need a contract and a price; until both exist the section keeps what it
        // shows.
        if (order.getInstrument() == null || order.getLimitPrice() == Double.MAX_VALUE) {
            return;
        }
        // The contract id, side, quantity and limit price joined by spaces.
        String values = order.getInstrument().getConid() + " " + order.getSide() + " " + order.getQuantity() + " "
                + order.getLimitPrice();
        AttachedOrdersController controller = attachedSection.getController();
        if (values.equals(childrenFor) && controller.getParentOrder() == order) {
            return;
        }
        java.util.Set<AttachedOrderStrategy> unchecked = new java.util.HashSet<>();
        // Unchecked kinds are kept only when the comparer finds the shown attached orders changed
        // since tracking began.
        if (controller.getParentOrder() == order && !children.isSnapshotStable(order, HedgeState.NONE)) {
            for (OrderEntry entry : controller.getEntries(AttachedOrdersController.PROFIT_TAKER)) {
                if (!entry.getCheckBox().isSelected()) {
                    unchecked.add(AttachedOrderStrategy.getStrategy(entry.getOrder()));
                }
            }
        }
        // A parent already shown is replaced by a new order, copying only contract, account, side,
        // quantity and price.
        if (controller.getParentOrder() == order) {
            Order next = new Order();
            next.setInstrument(order.getInstrument());
            next.setAccount(order.getAccount());
            next.setSide(order.getSide());
            next.setQuantity(order.getQuantity());
            next.setLimitPrice(order.getLimitPrice());
            order = next;
        }
        attachedSection.setParent(order);
        // Tracking restarts from the new parent's attached orders.
        children.resetTracking(order);
        for (OrderEntry entry : controller.getEntries(AttachedOrdersController.PROFIT_TAKER)) {
            if (unchecked.contains(AttachedOrderStrategy.getStrategy(entry.getOrder()))) {
                // doClick, unlike setSelected, runs the box's action listeners as a user click
                // would.
                entry.getCheckBox().doClick();
            }
        }
        childrenFor = values;
        pack();
    }

    /** Why the order can't be sent, or null. */
    private String refusal() {
        // Checked in order of symbol, quantity, then price; the first problem found is shown.
        if (order.getInstrument() == null) {
            return symbolField.getText().trim().isEmpty() ? "Enter a symbol" : "Unknown symbol " + symbolField.getText().trim();
        }
        if (order.getQuantity() <= 0) {
            return "The quantity must be above 0";
        }
        return price() == 0 ? "Enter a limit price" : price() < 0 ? "The limit price is not a number" : null;
    }

    /** Sends the order, unless delivery above the confirmed quantity waits for the user. */
    public void transmit() {
        // Reads the fields first, so text not confirmed with Enter is still sent.
        readOrder();
        String refusal = refusal();
        if (refusal != null) {
            status.setText(refusal);
            return;
        }
        // The scale and the delivery limit are applied only to an order that passed the checks.
        scalePanel.applyTo(order);
        coordinator.updateLimit();
        // When requestDelivery takes the order, sending is left to the send callback handed to it.
        if (entryPanel.getDeliveryButton().isSelected() && coordinator.requestDelivery(this::send)) {
            status.setText("Waiting for the delivery confirmation");
            return;
        }
        send();
    }

    private void send() {
        // Kept in a local because order is replaced below.
        Order sent = order;
        if (context.getAccount() != null) {
            sent.setAccount(new jalrotor.def.AccountSpec(context.getAccount()));
        }
        ClientContext.getInstance().getOrderManager().getTransmitter().transmit(sent);
        // Marked submitted once transmitted, then cleared as the window moves to a fresh order.
        context.getOrderState().setSubmitted(true);
        status.setText("Sent " + (sent.getSide() == '1' ? "BUY " : "SELL ") + sent.getQuantity() + " "
                + sent.getInstrument().getSymbol());
        order = new Order();
        // With a new order and no childrenFor, readOrder rebuilds the attached orders from the
        // fields still shown.
        childrenFor = null;
        context.getOrderState().setSubmitted(false);
        readOrder();
    }
}
