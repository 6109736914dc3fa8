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

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;

import jfix.ItemType;

import standin.AccountServer;

import trader.common.hotkey.HotkeyManager;
import trader.extendedentry.attached.AttachedOrdersSection;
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
    private final EntryPanel entryPanel = new EntryPanel(context);
    private final ScalePanel scalePanel = new ScalePanel();
    private final DeliveryCoordinator coordinator = new DeliveryCoordinator(this, context);
    private final DeliveryRadioController radioController = new DeliveryRadioController(entryPanel, context);
    private final JPanel sections = new JPanel();
    private final AttachedOrdersSection attachedSection = new AttachedOrdersSection(new HotkeyManager());
    private final JLabel status = new JLabel(" ");
    private Order order = new Order();
    private boolean watching;

    public OrderEntryWindow() {
        super("Order Entry");
        context.setTarget(this);
        obtator.jclient.login.LoginInfo login = ClientContext.getInstance().loginManager().getLoginInfo();
        context.setAccount(login == null ? null : login.getAccountId());
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
        fields.add(new JLabel("Symbol"));
        fields.add(symbolField);
        fields.add(sideBox);
        fields.add(quantitySpinner);
        fields.add(new JLabel("Limit"));
        fields.add(priceField);
        offerAccounts(fields, login);
        symbolField.addActionListener(e -> readOrder());
        priceField.addActionListener(e -> readOrder());
        sideBox.addActionListener(e -> readOrder());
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
        if (login == null || !login.isAdvisor() || lists == null || lists.size() == 0) {
            return;
        }
        for (String id : lists.getPlainIds()) {
            accountBox.addItem(id);
            java.util.List<String> family = lists.getFamily(lists.getAccount(id).getFamily());
            for (String member : family == null ? java.util.Collections.<String>emptySet() : new java.util.TreeSet<>(family)) {
                accountBox.addItem(member);
            }
        }
        accountBox.setRenderer(new javax.swing.DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(javax.swing.JList<?> list, Object value, int index,
                    boolean selected, boolean focused) {
                jfix.UserAccount a = lists.getAccount((String) value);
                String text = a == null ? String.valueOf(value) : a.isChild() ? "   " + value + " " + a.getLabel()
                        : value + " " + lists.getAlias(a.getFamily());
                return super.getListCellRendererComponent(list, text, index, selected, focused);
            }
        });
        accountBox.setSelectedItem(context.getAccount());
        accountBox.addActionListener(e -> {
            jfix.UserAccount a = lists.getAccount((String) accountBox.getSelectedItem());
            context.setAccount(a.getId());
            if ("B".equals(a.getSide()) || "S".equals(a.getSide())) {
                sideBox.setSelectedIndex("S".equals(a.getSide()) ? 1 : 0);
            }
        });
        fields.add(new JLabel("Account"), 0);
        fields.add(accountBox, 1);
    }

    /**
     * While confirmed delivery is chosen the quantity is watched against the confirmed limit; a
     * refused delivery goes back to standard settlement.
     */
    private void chooseSettlement() {
        boolean delivery = entryPanel.getDeliveryButton().isSelected() && radioController.isSelected();
        if (delivery && !watching) {
            coordinator.addListeners();
        } else if (!delivery && watching) {
            coordinator.destroy();
        }
        watching = delivery;
        if (!delivery) {
            entryPanel.getStandardButton().setSelected(true);
            radioController.setSelected(false);
        }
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

    JTextField getSymbolField() {
        return symbolField;
    }

    JTextField getPriceField() {
        return priceField;
    }

    /** Takes the fields into the order; the contract is looked up by symbol. */
    public Order readOrder() {
        String symbol = symbolField.getText().trim().toUpperCase();
        AccountServer.Contract c = symbol.isEmpty() ? null : AccountServer.getInstance().findContract(symbol);
        if (c != null && (order.getInstrument() == null || !symbol.equals(order.getInstrument().getSymbol()))) {
            Instrument instrument = new Instrument(c.symbol, "FUT".equals(c.secType) ? ItemType.FUTURE : ItemType.STOCK,
                    null, c.currency);
            instrument.setConid(c.conid);
            order.setInstrument(instrument);
            context.setContract(instrument);
            radioController.refreshVisibility();
        }
        char side = sideBox.getSelectedIndex() == 1 ? '2' : '1';
        order.setSide(side);
        context.getOrderState().setSide(side);
        order.setQuantity(quantitySpinner.getIntValue());
        String price = priceField.getText().trim();
        order.setLimitPrice(price.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(price));
        context.getConfirmHolder().setRequestedQuantity(order.getQuantity());
        if (order.getInstrument() != null && order.getLimitPrice() != Double.MAX_VALUE
                && attachedSection.getController().getParentOrder() != order) {
            attachedSection.setParent(order);
            pack();
        }
        return order;
    }

    /** Sends the order, unless delivery above the confirmed quantity waits for the user. */
    public void transmit() {
        readOrder();
        if (order.getInstrument() == null) {
            status.setText("Unknown symbol");
            return;
        }
        coordinator.updateLimit();
        if (entryPanel.getDeliveryButton().isSelected() && coordinator.requestDelivery(this::send)) {
            status.setText("Waiting for the delivery confirmation");
            return;
        }
        send();
    }

    private void send() {
        Order sent = order;
        if (context.getAccount() != null) {
            sent.setAccount(new jalrotor.def.AccountSpec(context.getAccount()));
        }
        ClientContext.getInstance().getOrderManager().getTransmitter().transmit(sent);
        context.getOrderState().setSubmitted(true);
        status.setText("Sent " + (sent.getSide() == '1' ? "BUY " : "SELL ") + sent.getQuantity() + " "
                + sent.getInstrument().getSymbol());
        order = new Order();
        context.getOrderState().setSubmitted(false);
        readOrder();
    }
}
