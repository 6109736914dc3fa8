/*
 * Accepts a tab only if it is a content tab whose content is a chart view with settings equal to
 * the ones given at construction, so callers can find a matching open chart. When the controller's
 * skipChecks flag is set, any content tab is accepted.
 */
package veldaren.wintab.window;

import belvalio.chart.ChartSettings;

import veldaren.wintab.ChartView;
import veldaren.wintab.ContentTab;

import jutils.StringUtils;

import trader.tab.Tab;
import trader.tab.TabFilter;

class ChartFilter implements TabFilter {

    final WindowTabController outer;

    final ChartSettings chartSettings;

    ChartFilter(WindowTabController window, ChartSettings settings) {
        outer = window;
        chartSettings = settings;
    }

    @Override
    public boolean accept(Tab tab) {
        boolean h = WindowTabController.skipChecks;
        boolean isContentTab = tab instanceof ContentTab;
        if (h) {
            return isContentTab;
        }
        if (isContentTab) {
            // Both checks must pass: the content must be a chart view, and StringUtils.areEqual
            // must match its settings with the stored ones.
            return ((ContentTab) tab).getContentHolder().getContent() instanceof ChartView
                    && StringUtils.areEqual(((ChartView) ((ContentTab) tab).getContentHolder().getContent()).getChartSettings(), chartSettings);
        }
        return false;
    }
}
