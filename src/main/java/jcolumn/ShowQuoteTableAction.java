package jcolumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening a quote table window: the user adds rows by symbol; the columns come from
 * the quote column set and show the stand-in market data server's live quotes.
 */
public class ShowQuoteTableAction extends HotkeyAction {

    public static final String TITLE = "Quote Table";

    /** The symbols a new quote table starts with. */
    static final String[] START_SYMBOLS = {"IBM", "AAPL", "MSFT"};

    public ShowQuoteTableAction() {
        super(new HotkeyTag("ShowQuoteTable", TITLE), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> open(context, START_SYMBOLS));
    }

    /** Opens a quote table window with rows of the symbols; returns its table. */
    public static QuoteTable open(ClientContext context, String[] symbols) {
        // Each window gets its own model and layout, so closing one cancels only its own
        // subscriptions.
        QuoteTableModel model = new QuoteTableModel(new QuoteColumnSet().createLayout());
        QuoteTable table = new QuoteTable(model);
        // A symbol without quotes still gets a row; the result of addSymbol is not checked.
        for (String symbol : symbols) {
            model.addSymbol(symbol);
        }
        context.getMarketDataService().startUpdates();

        JFrame frame = new JFrame(TITLE);
        // typing a symbol opens its contract menu; the contracts chosen in it become rows
        JTextField symbolField = new JTextField(10);
        jclient.selectmenu.ContractMenuFactory.attach(symbolField, new jsecdef.SearchCallback() {
            @Override
            public void onResponse(jclient.PendingRequest request, jsecdef.SearchResults results,
                    jclient.InputHandler inputHandler) {
                for (jsecdef.SearchResult result : results) {
                    model.addInstrument(result.getDetails());
                }
                // The field is cleared after the chosen contracts are added, ready for the next
                // symbol.
                symbolField.setText("");
            }

            @Override
            public java.awt.Window getWindow() {
                // The contract menu is tied to this frame.
                return frame;
            }
        }, jclient.selectmenu.ContractMenuFlavour.DEFAULT);
        JPanel entry = new JPanel();
        entry.add(new JLabel("Symbol"));
        entry.add(symbolField);

        // DISPOSE_ON_CLOSE is what makes windowClosed fire, and with it the model's dispose.
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(entry, BorderLayout.NORTH);
        frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                model.dispose();
            }
        });
        // 1100 by 300 pixels, centred over the main window.
        frame.setSize(1100, 300);
        frame.setLocationRelativeTo(ClientContext.getMainWindow());
        // Shown last, once the content and the close listener are in place.
        frame.setVisible(true);
        return table;
    }
}
