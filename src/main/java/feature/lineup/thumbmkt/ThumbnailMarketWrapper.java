/*
 * Wraps a new ThumbnailMarketPanel in a tab under the factory's type name; destroying the tab
 * stops the panel's quotes and chart.
 */
package feature.lineup.thumbmkt;

import veldaren.wintab.WintabTab;

/**
 * The grid-cell tab of a thumbnail market.
 */
public class ThumbnailMarketWrapper extends WintabTab {

    public ThumbnailMarketWrapper(ThumbnailMarketContent content) {
        super(ThumbnailMarketFactory.TYPE_NAME, null, new ThumbnailMarketPanel(content));
    }

    @Override
    public ThumbnailMarketPanel getPanel() {
        // The cast holds because the constructor always passes a ThumbnailMarketPanel.
        return (ThumbnailMarketPanel) super.getPanel();
    }

    @Override
    public void destroy() {
        getPanel().close();
    }
}
