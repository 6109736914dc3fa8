/*
 * Static helpers behind the Model Investing window's tool buttons, each reading account and model
 * data through the client's account context. dividends and find report text through a consumer,
 * asynchronously. withdraw and transfer show a modal dialog and send a request, returning false
 * when the user cancels or the input fails. allocation builds a panel with the plan's allocation
 * text above a holdings table, and showAllocation shows it and then destroys the table.
 */
package portfolio.model;

import jalrotor.CurrencyBalance;
import jalrotor.Position;
import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.wizard.WizardStep;

import jclient.ClientContext;
import jclient.Instrument;

import jfix.WithdrawRequest;

import jtable.basic.RowCell;

import trader.cm.AccountContext;

/**
 * The Model Investing window's tools over a model and its accounts: the plan's allocation and the
 * holdings, the model's dividends, finding an instrument by name, withdrawing a model's cash to the
 * core and moving core cash into a model.
 */
class ModelTools {

    private static AccountContext accounts() {
        return ClientContext.getInstance().getAccountContext();
    }

    private static String base() {
        return accounts().getBaseCurrency();
    }

    /** Tells the dividends of the model's instruments. */
    static void dividends(String model, Consumer<String> out) {
        accounts().requestModelData(model, data -> {
            // No model data: report that and stop.
            if (data == null) {
                out.accept("No model " + model);
                return;
            }
            List<Instrument> instruments = new ArrayList<>();
            for (Integer conid : data.getHoldings().keySet()) {
                // Each holding conid is resolved to its instrument, so the dividend lines follow
                // the holdings' order.
                instruments.add(accounts().getInstrument(conid));
            }
            // The text is built on the Swing thread. A conid absent from the result prints none,
            // so two holdings with one dividend found give one value line and one none line.
            new DlvRequestor(instruments, 2000, found -> SwingUtilities.invokeLater(() -> {
                StringBuilder text = new StringBuilder("Dividends of " + model + ":");
                for (Instrument instrument : instruments) {
                    Double dividend = found.get(instrument.getConid());
                    text.append('\n').append(instrument.getSymbol()).append(' ')
                            .append(dividend == null ? "none" : dividend);
                }
                out.accept(text.toString());
            })).start();
        });
    }

    /** Finds the instrument of the name and tells it, then its price. */
    static void find(InvestmentPlanner planner, String name, Consumer<String> out) {
        planner.getSubscription(name).addListener(new QuoteListener() {
            @Override
            public void onFound(String found, Instrument instrument) {
                String text = found + ": " + instrument.getSymbol() + " #" + instrument.getConid();
                out.accept(text);
                // A throwaway model, named by the found text and with no holdings, carries the
                // single price request. The consumer first gets the text alone, then the text with
                // the price appended.
                new ModelData(found, Collections.emptyMap()).requestPrice(instrument,
                        price -> out.accept(text + " at " + price));
            }

            @Override
            public void onNotFound(String found) {
                out.accept(found + " not found");
            }
        });
    }

    /**
     * The withdraw wizard over the model sub-account's cash: a share of it goes back to the core,
     * all of it (every currency) through the withdrawal manager. False when nothing was withdrawn.
     */
    static boolean withdraw(Component owner, AccountSpec model) {
        double cash = 0;
        double baseCash = 0;
        for (CurrencyBalance balance : accounts().getAccountData(model).getBalances()) {
            // cash totals every currency through the converter's rate for the wizard. baseCash
            // keeps only the base currency, the sum that a partial withdrawal is cut from.
            cash += balance.getAmount() * CurrencyConverter.getRate(balance.getCurrency());
            baseCash += base().equals(balance.getCurrency()) ? balance.getAmount() : 0;
        }
        WizardHost host = new WizardHost(cash, "Withdraw the cash of " + model + " to its core");
        WizardStep done = () -> null;
        host.setConfirmStep(done);
        WithdrawPercentStep step = new WithdrawPercentStep(host);
        WithdrawPercentStep.getPercentField(step).setText("100");
        // Counts as done only when OK was pressed and the step moves on to the confirm step;
        // otherwise nothing is withdrawn.
        if (JOptionPane.showConfirmDialog(owner, step, "Withdraw", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION
                || step.getNextStep() != done) {
            return false;
        }
        double share = WithdrawPercentStep.getWithdrawPct(step);
        // A full share goes through the withdrawal manager. A smaller share sends a single
        // base-currency request for share times baseCash, so 0.4 of 5000 requests 2000.
        if (share >= 1) {
            new WithdrawalManager(base()).withdraw(model, 1);
        } else {
            accounts().submit(new WithdrawRequest(model.getCode(), "Core", model.getAccountName(), base(),
                    share * baseCash, 1));
        }
        return true;
    }

    /** Asks for an amount of core cash and moves it into the model once the model is open. */
    static boolean transfer(Component owner, AccountSpec model) {
        InputDialog dialog = new InputDialog();
        dialog.add(new JLabel("Cash (" + base() + ") to move from the core of " + model.getCode() + " into "
                + model.getAccountName()), BorderLayout.NORTH);
        dialog.add(new JTextField("1000", 10), BorderLayout.CENTER);
        // Queued on the event thread, so it runs once the modal dialog below has started.
        SwingUtilities.invokeLater(new FocusSelectTask(dialog));
        if (JOptionPane.showConfirmDialog(owner, dialog, "Transfer", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return false;
        }
        ModelTransfer transfer = new ModelTransfer(model.getCode(), model.getAccountName());
        try {
            // The amount is parsed only after OK; text that isn't a number sends nothing and
            // returns false.
            transfer.addCash(base(), Double.parseDouble(InputDialog.getInputField(dialog).getText().trim()));
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(owner, "The amount is not a number");
            return false;
        }
        // True here means the transfer was committed, not that the model accepted it.
        transfer.commit();
        return true;
    }

    /**
     * The allocation view: the plan's allocation table of each account, then the model's holdings
     * over the accounts with their lots and totals (by quantity, or by value), and the total of the
     * holdings selected.
     */
    static void showAllocation(Component owner, HoldingsView view, List<String> tables, String model,
            List<String> codes) {
        AllocationPanel panel = allocation(view, tables, model, codes);
        // The dialog is modal; once it closes, the table in the scroll pane at component index 2
        // is destroyed.
        JOptionPane.showMessageDialog(owner, panel, "Allocation of " + model, JOptionPane.PLAIN_MESSAGE);
        ((PortfolioTable) ((JScrollPane) panel.getComponent(2)).getViewport().getView()).destroy();
    }

    static AllocationPanel allocation(HoldingsView view, List<String> tables, String model, List<String> codes) {
        AllocationPanel panel = new AllocationPanel();
        AllocationModel allocation = new AllocationModel(panel);
        Map<Integer, Holding> holdings = new LinkedHashMap<>();
        for (String code : codes) {
            // Each account's model sub-account gives its quantities by conid.
            for (Map.Entry<Integer, Double> e : accounts().getQuantities(new AccountSpec(code, model)).entrySet()) {
                Instrument instrument = accounts().getInstrument(e.getKey());
                String key = code + " " + instrument.getSymbol();
                // Contract value is quantity times the server's price times the multiplier, so 10
                // at 50 with multiplier 100 gives 50000. The key pairs the account code with the
                // symbol.
                allocation.addContract(new ContractEntry(key, e.getValue()
                        * standin.AccountServer.getInstance().getPrice(e.getKey()) * instrument.getMultiplier()));
                // Keyed by conid, so one instrument held in several accounts becomes one Holding
                // with a lot per account.
                holdings.computeIfAbsent(e.getKey(), c -> new Holding(allocation, instrument.getSymbol())).addLot(
                        new Position(ClientContext.getInstance().getPortfolio(), key, e.getValue(),
                                instrument.getMultiplier(), true));
            }
        }
        List<Holding> rows = new ArrayList<>(holdings.values());
        // Sorting relies on Holding's natural order.
        Collections.sort(rows);
        String[] titles = {"Selected", "Holding", "Lots", "Total"};
        RowCell<Holding> cells = new RowCell<Holding>() {
            @Override
            public int getColumnCount() {
                return titles.length;
            }

            @Override
            public String getColumnName(int column) {
                return titles[column];
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // The Boolean class for column 0 lets the table render that column as a check box.
                return column == 0 ? Boolean.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 0;
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                // Only column 0 is editable, so every edit is a selection change. A full data
                // change redraws the rows and notifies the table model listeners.
                Holding.setSelected(getRowObject(row), Boolean.TRUE.equals(value));
                fireTableDataChanged();
            }

            @Override
            public Object getValueAt(int row, int column) {
                Holding holding = getRowObject(row);
                // Columns 0 to 3 hold the selected flag, the name, the count of active lots and
                // the total value.
                return column == 0 ? Holding.isSelected(holding) : column == 1 ? Holding.getName(holding)
                        : column == 2 ? (Object) holding.countActiveLots() : holding.totalValue();
            }
        };
        rows.forEach(cells::addRow);
        PortfolioTable table = new PortfolioTable(view, cells, null);
        HoldingsView.tablesOf(view).register(table);
        JLabel selected = new JLabel(" ");
        panel.setWizardStep(new WizardStep() {
            @Override
            public WizardStep getNextStep() {
                return null;
            }

            @Override
            public void refresh() {
                // Sums totalValue over the selected rows only, so selected totals of 300 and 200
                // with one unselected row show 500.
                double total = 0;
                for (Holding holding : rows) {
                    total += Holding.isSelected(holding) ? holding.totalValue() : 0;
                }
                selected.setText("Selected total " + total);
            }
        });
        cells.addTableModelListener(new TableChangeListener(panel));
        Condition unselected = new CheckBoxPredicate(panel, allocation);
        AllocationPanel.getToggleCheckBox(panel).addActionListener(e -> {
            // Sets every row to the opposite of the unselected condition, then refreshes the whole
            // table.
            rows.forEach(holding -> Holding.setSelected(holding, !unselected.isMet()));
            cells.fireTableDataChanged();
        });
        // A mode change only refreshes the table; no row state changes here.
        AllocationPanel.getModeCheckBox(panel).addActionListener(e -> cells.fireTableDataChanged());
        JTextArea text = new JTextArea(String.join("\n", tables));
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 11));
        text.setEditable(false);
        panel.add(new JScrollPane(text), BorderLayout.NORTH);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        ((java.awt.Container) panel.getComponent(0)).add(selected);
        // An initial change event, so listeners see the filled table.
        cells.fireTableDataChanged();
        return panel;
    }
}
