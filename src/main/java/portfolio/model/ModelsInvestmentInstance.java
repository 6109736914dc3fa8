/*
 * A panel for one model-investing run: the user picks a model, an investment type (Invest, Divest
 * or Rebalance), the accounts and a per-account amount. plan starts an InvestmentSession with this
 * panel as its listener. onPlansReady lists the planned orders and enables transmit, cancel and
 * close, and onTransmitStarted marks the transmission. The session field ties these together: plan
 * clears it first, and callbacks from any other session are ignored. The bottom-row tools call
 * ModelTools for allocation, dividends, find, withdraw and transfer.
 */
package portfolio.model;

import jalrotor.CurrencyBalance;
import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jclient.ClientContext;
import jclient.Order;

import portfolio.InvestmentSession;
import portfolio.PortfolioPageModelsSupport.InvestmentType;

/**
 * One run of model investing: the user picks a model, the kind of investment, the accounts and the
 * amount; the plan's netted orders are shown, then transmitted or cancelled.
 */
public class ModelsInvestmentInstance extends JPanel implements InvestmentSession.Listener {

    /** Transmit the planned orders, cancel the plan, or close the accounts' models. */
    public enum ActionType {
        Transmit, Cancel, Close
    }

    private final JComboBox<String> modelBox = new JComboBox<>();
    private final JComboBox<InvestmentType> typeBox = new JComboBox<>(
            new InvestmentType[] {InvestmentType.Invest, InvestmentType.Divest, InvestmentType.Rebalance});
    private final JList<String> accountList;
    private final JTextField amountField = new JTextField("10000", 8);
    private final JTextArea planArea = new JTextArea(12, 50);
    private final JButton planButton = new JButton("Plan");
    private final JButton transmitButton = new JButton("Transmit");
    private final JButton cancelButton = new JButton("Cancel");
    private final JButton closeButton = new JButton("Close Models");
    private InvestmentSession session;
    /**
     * A separate session, built on the first Find with no listener and an empty plan, used only
     * for its planner's quote subscriptions.
     */
    private InvestmentSession finder;
    private final HoldingsView holdings = new HoldingsView();
    private final JTextField findField = new JTextField(6);

    /**
     * Fills the model box from the account context's models and the list from its account codes.
     */
    public ModelsInvestmentInstance() {
        super(new BorderLayout());
        for (String model : ClientContext.getInstance().getAccountContext().getModels()) {
            modelBox.addItem(model);
        }
        DefaultListModel<String> accounts = new DefaultListModel<>();
        for (AccountSpec account : ClientContext.getInstance().getAccountContext().getAccounts()) {
            accounts.addElement(account.getCode());
        }
        accountList = new JList<>(accounts);
        // All accounts start selected; with no accounts, the interval 0 to -1 selects nothing.
        accountList.setSelectionInterval(0, accounts.size() - 1);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEADING));
        top.add(new JLabel("Model"));
        top.add(modelBox);
        top.add(typeBox);
        top.add(new JLabel("Amount per account"));
        top.add(amountField);
        top.add(planButton);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // Before any plan there is no session, so the allocation view gets no tables.
        tool(bottom, "Allocation", () -> ModelTools.showAllocation(this, holdings,
                session == null ? new java.util.ArrayList<>() : session.getAllocations(), model(),
                accountList.getSelectedValuesList()));
        tool(bottom, "Dividends", () -> ModelTools.dividends(model(), planArea::setText));
        bottom.add(findField);
        tool(bottom, "Find", () -> {
            if (finder == null) {
                finder = new InvestmentSession(InvestmentType.Invest, null);
                finder.plan(new LinkedHashMap<>());
            }
            // Each Find searches the trimmed text and shows the results in the plan area.
            ModelTools.find(finder.getPlanner(), findField.getText().trim(), planArea::setText);
        });
        tool(bottom, "Withdraw...", () -> {
            // Withdraw and Transfer act only on the lowest selected account.
            if (accountList.getSelectedValue() != null
                    && ModelTools.withdraw(this, new AccountSpec(accountList.getSelectedValue(), model()))) {
                planArea.setText("Withdrawn from " + accountList.getSelectedValue() + "." + model());
            }
        });
        tool(bottom, "Transfer...", () -> {
            if (accountList.getSelectedValue() != null
                    && ModelTools.transfer(this, new AccountSpec(accountList.getSelectedValue(), model()))) {
                planArea.setText("Transferred to " + accountList.getSelectedValue() + "." + model());
            }
        });
        bottom.add(transmitButton);
        bottom.add(cancelButton);
        bottom.add(closeButton);
        planArea.setEditable(false);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(accountList), BorderLayout.WEST);
        add(new JScrollPane(planArea), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        // Transmit, cancel and close stay off until a plan is ready.
        transmitButton.setEnabled(false);
        cancelButton.setEnabled(false);
        closeButton.setEnabled(false);
        planButton.addActionListener(e -> plan());
        transmitButton.addActionListener(e -> {
            // Only transmit is disabled here; onTransmitStarted turns off cancel and close.
            transmitButton.setEnabled(false);
            session.transmit();
        });
        cancelButton.addActionListener(e -> {
            transmitButton.setEnabled(false);
            cancelButton.setEnabled(false);
            closeButton.setEnabled(false);
            // Cancel turns off all three buttons, so the plan can't be transmitted or closed
            // afterwards.
            session.cancel();
            planArea.append("\nCancelled");
        });
        closeButton.addActionListener(e -> {
            transmitButton.setEnabled(false);
            closeButton.setEnabled(false);
            // Unlike Cancel, this leaves the cancel button enabled.
            session.close();
        });
    }

    /**
     * Plans the chosen investment over the selected accounts' model sub-accounts; an amount that is
     * not a number, or that an Invest or Rebalance would move from a Core holding less, is refused
     * with a message and plans nothing (null), leaving no earlier plan to transmit, cancel or close.
     */
    public InvestmentSession plan() {
        // Clearing the session first makes onPlansReady ignore any plan still arriving from an
        // earlier session.
        session = null;
        transmitButton.setEnabled(false);
        cancelButton.setEnabled(false);
        closeButton.setEnabled(false);
        Map<AccountSpec, Double> amounts = new LinkedHashMap<>();
        double amount;
        try {
            // One amount is used for every selected account.
            amount = Double.parseDouble(amountField.getText().trim());
        } catch (NumberFormatException e) {
            // A bad amount returns null with the buttons already off and the session cleared.
            planArea.setText("The amount \"" + amountField.getText().trim() + "\" is not a number: enter the amount to invest per account.");
            return null;
        }
        String base = InvestmentPlanner.currentSettings().getTraderConfig().getBaseCurrency();
        for (String account : accountList.getSelectedValuesList()) {
            double core = 0;
            for (CurrencyBalance balance : ClientContext.getInstance().getAccountContext()
                    .getAccountData(new AccountSpec(account, "Core")).getBalances()) {
                // core sums only the Core sub-account's balances in the base currency.
                core += base.equals(balance.getCurrency()) ? balance.getAmount() : 0;
            }
            // Divest and non-positive amounts skip the check. Investing 10000 where the Core holds
            // 8000 refuses the whole plan, even if other accounts could cover it.
            if (typeBox.getSelectedItem() != InvestmentType.Divest && amount > 0 && amount > core) {
                planArea.setText(String.format("The amount %,.2f is more than the Core of %s holds: %,.2f %s.",
                        amount, account, core, base));
                return null;
            }
            // The key is the account's model sub-account, taken from the model box.
            amounts.put(new AccountSpec(account, (String) modelBox.getSelectedItem()), amount);
        }
        planArea.setText("Planning...");
        // With no accounts selected, the session still plans an empty map.
        session = new InvestmentSession((InvestmentType) typeBox.getSelectedItem(), this);
        session.plan(amounts);
        return session;
    }

    private static void tool(JPanel panel, String name, Runnable action) {
        JButton button = new JButton(name);
        // Each tool button runs its action on the event thread when clicked.
        button.addActionListener(e -> action.run());
        panel.add(button);
    }

    private String model() {
        return (String) modelBox.getSelectedItem();
    }

    /** Preselects the model and the kind of investment. */
    public void select(String model, InvestmentType type) {
        // A non-editable combo box keeps its current choice when given an item it doesn't hold.
        modelBox.setSelectedItem(model);
        typeBox.setSelectedItem(type);
    }

    public InvestmentSession getSession() {
        return session;
    }

    @Override
    public void onPlansReady(InvestmentSession ready) {
        // Plans from a session other than the current one are dropped.
        if (ready != session) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object o : InvestmentPlanner.getTransmittedOrders(ready.getPlanner())) {
            Order order = (Order) o;
            // Side code '1' prints BUY and any other code prints SELL; the allocation profile is
            // appended when present.
            text.append(order.getSide() == '1' ? "BUY " : "SELL ").append(order.getQuantity()).append(' ')
                    .append(order.getInstrument().getSymbol()).append(" @ ").append(order.getLimitPrice())
                    .append("  ").append(order.getAccount()).append(order.getAllocationProfile() != null
                            ? " " + order.getAllocationProfile() : "").append('\n');
        }
        // An empty plan still enables the buttons and shows Nothing to trade.
        planArea.setText(text.length() == 0 ? "Nothing to trade" : text.toString());
        transmitButton.setEnabled(true);
        cancelButton.setEnabled(true);
        closeButton.setEnabled(true);
    }

    @Override
    public void onTransmitStarted(InvestmentSession started) {
        // The planner's closing flag picks which of the two lines is appended.
        planArea.append(started.getPlanner().isClosing() ? "\nModels closed" : "\nTransmitted");
        cancelButton.setEnabled(false);
        closeButton.setEnabled(false);
    }

    /** Opens the model investing window. */
    public static ModelsInvestmentInstance open(String account) {
        JFrame frame = new JFrame("Model Investing");
        ModelsInvestmentInstance panel = new ModelsInvestmentInstance();
        frame.getContentPane().add(panel);
        // The model setup table sits on the right, 180 pixels wide; the height of 0 is left to the
        // layout.
        JScrollPane models = new JScrollPane(portfolio.ModelTable.createSetupTable());
        models.setPreferredSize(new java.awt.Dimension(180, 0));
        frame.getContentPane().add(models, BorderLayout.EAST);
        frame.pack();
        frame.setLocationRelativeTo(ClientContext.getMainWindow());
        frame.setVisible(true);
        return panel;
    }
}
