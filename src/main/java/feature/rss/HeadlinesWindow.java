/*
 * Shows the news headlines of a symbol and opens the chosen one's article. Typing a symbol and
 * pressing Enter calls request, which clears the list, shows a loading status and asks the
 * client's news supplier for headlines through a fresh listener kept in current. Replies reach
 * show, which fills the list on the Swing event thread and drops any reply meant for an earlier
 * request, so only the latest symbol's headlines appear. A double click hands the selected item,
 * with the symbol, to the newsread window manager. The dock check box reads and writes the docking
 * preference held in the client's news features.
 */
package feature.rss;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.mt.client.rss.RssHeadlineListener;
import feature.mt.shared.Connection;
import feature.mt.shared.ProtocolUtil;
import feature.mt.shared.reuters.HeadlineQuery;
import feature.mt.shared.reuters.ResultItem;

import jclient.ClientContext;

/**
 * The headlines of a symbol from the news supplier; a double click opens the article in the news
 * reader.
 */
public class HeadlinesWindow extends JFrame implements RssHeadlineListener {

    private final JTextField symbolField = new JTextField(8);
    private final DefaultListModel<NewsItem> headlines = new DefaultListModel<>();
    private final JList<NewsItem> list = new JList<>(headlines);
    private final JLabel status = new JLabel(" ");
    private final JCheckBox dock = new JCheckBox("Dock articles");
    private String symbol;
    private RssHeadlineListener current;

    public HeadlinesWindow() {
        super("News");
        JPanel top = new JPanel(new BorderLayout());
        top.add(new JLabel("Symbol "), BorderLayout.WEST);
        top.add(symbolField, BorderLayout.CENTER);
        // The typed text is trimmed and upper-cased first, so " aapl " asks for AAPL.
        symbolField.addActionListener(e -> request(symbolField.getText().trim().toUpperCase()));
        // articles opened while this is checked go on in the docked news reader
        NewsFeatures features = ClientContext.getInstance().getNewsFeatures();
        // Starts unchecked until the user has chosen, because false is the default passed.
        dock.setSelected(features.getDockPreference().isEnabled(false));
        dock.addActionListener(e -> features.setDocking(dock.isSelected()));
        top.add(dock, BorderLayout.EAST);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click on a selected row opens an article; a single click just
                // selects.
                if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                    open(list.getSelectedValue());
                }
            }
        });
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        setSize(420, 300);
    }

    /** Asks for the symbol's headlines. */
    public void request(String symbol) {
        this.symbol = symbol;
        symbolField.setText(symbol);
        headlines.clear();
        status.setText("Loading...");
        // Each request gets its own listener, and show compares it with current, so replies to
        // symbols asked for earlier are ignored.
        current = new RssHeadlineListener() {
            @Override
            public void onReply(Properties reply) {
                show(reply, this);
            }

            @Override
            public void onFailure(String message) {
                HeadlinesWindow.this.onFailure(message);
            }
        };
        ClientContext.getInstance().getNewsSupplier().requestHeadlines(new HeadlineQuery(Connection.NONE, symbol), current);
    }

    /** Opens the item's article in the news reader. */
    public void open(NewsItem item) {
        ClientContext.getInstance().getNewsFeatures().getNewsreadWindowManager().show(item, symbol, list);
    }

    public JCheckBox getDockBox() {
        return dock;
    }

    public JList<NewsItem> getList() {
        return list;
    }

    @Override
    public void onReply(Properties reply) {
        // A reply sent to the window itself carries no sender, so show adds it without the
        // staleness check.
        show(reply, null);
    }

    private void show(Properties reply, RssHeadlineListener from) {
        SwingUtilities.invokeLater(() -> {
            // A reply from a listener other than the latest request's is stale and is dropped.
            if (from != null && from != current) {
                return;
            }
            // Reads indexed lines until the first missing key: with keys for 0, 1 and 2 present
            // and 3 absent, three items are added.
            for (int i = 0; reply.containsKey(ProtocolUtil.keyForIndex(i)); i++) {
                headlines.addElement(NewsItem.of(ResultItem.fromLine(reply.getProperty(ProtocolUtil.keyForIndex(i))), true));
            }
            // An empty list after the reply tells the user no news was found; otherwise a single
            // space blanks the status and keeps the label's height.
            status.setText(headlines.isEmpty() ? "No news for " + symbol : " ");
        });
    }

    @Override
    public void onFailure(String message) {
        // Failure text goes to the status line, set on the event thread like the list.
        SwingUtilities.invokeLater(() -> status.setText(message));
    }
}
