/*
 * Shows the results of a company-name search in a list and turns the chosen one into a stock
 * request. show stores the query, sets the header, fills the list through setResults and opens the
 * dialog over its owner. The Select button passes the list's selected index to choose, which
 * submits a request for that instrument's symbol through the ClientContext and then disposes the
 * dialog. The cancel button runs whatever Action the caller supplies.
 */
package feature.company;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderRequest;

import jfix.ItemType;
import jfix.SearchSelection;

import jsecdef.SearchResult;
import jsecdef.SearchResults;

/**
 * The companies a name search found; choosing one selects its stock.
 */
public class ResultDialog extends JDialog {

    /**
     * A shared empty result set, so getResults has a value before any search is shown.
     */
    public static final SearchResults EMPTY = new SearchResults();

    private final DefaultListModel<String> model = new DefaultListModel<>();
    private final JList<String> list = new JList<>(model);
    private final JLabel header = new JLabel(" ");
    private SearchResults results = EMPTY;
    private String query;

    public ResultDialog(JDialog owner, String title, Dimension size, Action cancel) {
        super(owner, title);
        build(size, cancel);
    }

    public ResultDialog(JFrame owner, String title, Dimension size, Action cancel) {
        super(owner, title);
        build(size, cancel);
    }

    private void build(Dimension size, Action cancel) {
        JButton select = new JButton("Select");
        // getSelectedIndex is -1 when nothing is selected; choose then submits nothing and only
        // closes the dialog.
        select.addActionListener(e -> choose(list.getSelectedIndex()));
        JPanel buttons = new JPanel();
        buttons.add(select);
        buttons.add(new JButton(cancel));
        getContentPane().add(header, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(size);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void show(String query, SearchSelection selection, SearchResults results) {
        this.query = query;
        header.setText("Companies matching \"" + query + "\"");
        setResults(results);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    public void setResults(SearchResults results) {
        this.results = results;
        model.clear();
        // Rows are added in the order of the results, so a list index is also an index into
        // results, which choose relies on.
        for (SearchResult r : results) {
            model.addElement(r.getDetails().getSymbol() + "  " + r.getDetails().getDescription());
        }
        // Preselecting the top row lets Select take the first result without a click; an empty
        // result set leaves nothing selected.
        if (!model.isEmpty()) {
            list.setSelectedIndex(0);
        }
    }

    public String getQuery() {
        return query;
    }

    public SearchResults getResults() {
        return results;
    }

    /** Selects the stock of the result at the index and closes the dialog. */
    public void choose(int index) {
        if (index >= 0 && index < results.size()) {
            Instrument chosen = results.get(index).getDetails();
            ClientContext client = ClientContext.getInstance();
            // The request is always a STOCK request routed SMART for the current account, on the
            // chosen result's exchange.
            OrderRequest req = new OrderRequest(client.getCurrentAccount(), chosen.getExchange(), ItemType.STOCK, "SMART");
            client.submit(chosen.getSymbol(), req, client.getDefaultOwner());
        }
        // The dialog is disposed even when the index was out of range and nothing was submitted.
        dispose();
    }
}
