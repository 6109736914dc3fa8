/*
 * Fills a newly opened tab's content view from stored chart settings, like the refresh task does
 * for an existing panel. The callback first gets the tab model's own readiness. The view then gets
 * either the full settings or just their instrument, and the callback is finally set ready. With
 * skipChecks off, a null callback is skipped at both steps.
 */
package veldaren.wintab.window;

import jclient.Instrument;

import belvalio.chart.ChartSettingKey;
import belvalio.chart.ChartSettings;

import veldaren.wintab.ChartView;
import veldaren.wintab.ContentTab;
import veldaren.wintab.InstrumentView;
import veldaren.wintab.SparseRowManager;

import trader.tab.Tab;
import trader.tab.TabOpenListener;

import obtator.jutils.RuntimeSwitches;

class ShowCallback implements TabOpenListener {

    final WindowTabController outer;
    final TabReadyCallback callback;
    final ContentTab tabModel;
    final SparseRowManager holder;
    final ChartSettings chartSettings;

    ShowCallback(WindowTabController window, TabReadyCallback cb, ContentTab t, SparseRowManager m, ChartSettings s) {
        outer = window;
        callback = cb;
        tabModel = t;
        holder = m;
        chartSettings = s;
    }

    @Override
    public void onOpened(Tab tab) {
        boolean h = WindowTabController.skipChecks;
        // This first report mirrors the tab model's state, and it is overwritten with true once
        // the view has been filled.
        if (!h) {
            if (callback != null) {
                callback.setReady(tabModel.isReady());
            }
        }

        InstrumentView sr = (InstrumentView) holder.getContent();
        if (h | sr instanceof ChartView) {
            ((ChartView) sr).setChartSettings(chartSettings);
            if (h) {
                RuntimeSwitches.counter++;
            }
        } else {
            Instrument master = chartSettings == null ? Instrument.EMPTY : chartSettings.get(ChartSettingKey.INSTRUMENT);
            sr.setInstrument(master);
        }

        if (!h) {
            if (callback == null) {
                return;
            }
        }
        callback.setReady(true);
    }

    @Override
    public void onFailed(String string) {

    }
}
