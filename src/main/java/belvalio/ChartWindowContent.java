package belvalio;

import belvalio.chart.ChartWindowSetting;

/** A chart in a window's saved content. */
public class ChartWindowContent extends AbstractContent {

    /**
     * Null until setSetting is called; applyTo passes the content on regardless, so views must
     * accept a null setting.
     */
    private ChartWindowSetting m_setting;
    private boolean m_embedded;
    private boolean m_thumbnail;

    public ChartWindowSetting getSetting() {
        return m_setting;
    }

    public void setSetting(ChartWindowSetting setting) {
        m_setting = setting;
    }

    public boolean isEmbedded() {
        return m_embedded;
    }

    public void setEmbedded(boolean embedded) {
        m_embedded = embedded;
    }

    public boolean isThumbnail() {
        return m_thumbnail;
    }

    public void setThumbnail(boolean thumbnail) {
        m_thumbnail = thumbnail;
    }

    /** A tab part showing chart contents. */
    public interface View {

        void showChart(ChartWindowContent content);
    }

    /** Shows the chart in the tab when it shows charts. */
    @Override
    public void applyTo(trader.tab.TraderTab tab) {
        // Tabs that don't implement View ignore the chart content, and nothing is thrown.
        if (tab instanceof View) {
            ((View) tab).showChart(this);
        }
    }
}
