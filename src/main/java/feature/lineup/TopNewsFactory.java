/*
 * Each created tab is a scrollable list filled asynchronously. createTab builds an empty list
 * model, requests top news from the news supplier and returns the tab at once. The reply later
 * adds items to the model on the Swing event thread, and a double click hands the selected item to
 * the news reader window manager.
 */
package feature.lineup;

import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import belvalio.IWintabConfigurationMap;

import feature.mt.NewsSource;
import feature.mt.client.rss.RssTopListener;
import feature.mt.shared.Connection;
import feature.mt.shared.ProtocolUtil;
import feature.mt.shared.reuters.NewsQuery;
import feature.mt.shared.reuters.ResultItem;
import feature.rss.topnews.TopNewsItem;

import jclient.ClientContext;

import jutils.ArString;

import trader.common.factory.TabFactory;

import veldaren.wintab.WintabTab;

/**
 * Makes the lineup's top news cells: the news server's top news; a double click opens the article
 * in the news reader.
 */
public class TopNewsFactory implements TabFactory {

    public static final String TYPE_NAME = "TopNews";

    @Override
    public String getTypeName() {
        return TYPE_NAME;
    }

    @Override
    public WintabTab createTab(ArString symbols, String name, IWintabConfigurationMap contents) {
        DefaultListModel<TopNewsItem> items = new DefaultListModel<>();
        JList<TopNewsItem> list = new JList<>(items);
        list.addMouseListener(new veldaren.wrapper.MouseEventAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click with a selected item opens an article; a single click just
                // selects.
                if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                    ClientContext.getInstance().getNewsFeatures().getNewsreadWindowManager()
                            .openFromTopNews(list.getSelectedValue(), list);
                }
            }
        });
        // The first symbol names the news source; null or empty symbols give a null source.
        String source = symbols == null || symbols.size() == 0 ? null : symbols.get(0);
        ClientContext.getInstance().getNewsSupplier().requestTop(new NewsQuery(Connection.NONE, source),
                new RssTopListener() {
                    @Override
                    public void onReply(Properties reply) {
                        // The list model is changed only on the Swing event thread, as Swing
                        // models require.
                        SwingUtilities.invokeLater(() -> {
                            // Reads indexed keys from 0 upward and stops at the first missing
                            // index, so a gap ends the list; e.g. keys for 0, 1 and 3 add two
                            // items.
                            for (int i = 0; reply.containsKey(ProtocolUtil.keyForIndex(i)); i++) {
                                ResultItem item = ResultItem.fromLine(reply.getProperty(ProtocolUtil.keyForIndex(i)));
                                // The item's source is passed as both arguments of the news
                                // source.
                                items.addElement(new TopNewsItem(item.getId(), item.getTitle(),
                                        new NewsSource(item.getSource(), item.getSource()), item.getTime()));
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only logs a warning, and this request adds no items to the
                        // list.
                        jutils.StringUtils.warn("top news: " + message);
                    }
                });
        return new WintabTab(TYPE_NAME, name, new JScrollPane(list));
    }
}
