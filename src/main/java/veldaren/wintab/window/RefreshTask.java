/*
 * Pushes stored chart settings into a panel's current view when run, then marks the ready callback
 * as ready. A chart view takes the whole settings object; any other instrument view only gets the
 * instrument.
 */
package veldaren.wintab.window;

import jclient.Instrument;

import belvalio.chart.ChartSettingKey;
import belvalio.chart.ChartSettings;

import veldaren.wintab.ChartView;
import veldaren.wintab.ContentPanel;
import veldaren.wintab.InstrumentView;

class RefreshTask implements Runnable {

    final WindowTabController outer;
    final ContentPanel owner;
    final ChartSettings chartSettings;
    final TabReadyCallback callback;

    RefreshTask(WindowTabController window, ContentPanel panel, ChartSettings settings, TabReadyCallback cb) {
        outer = window;
        owner = panel;
        chartSettings = settings;
        callback = cb;
    }

    @Override
    public void run() {
        boolean h = WindowTabController.skipChecks;
        InstrumentView sr = (InstrumentView) owner.getContentHolder().getContent();
        if (h | sr instanceof ChartView) {
            ((ChartView) sr).setChartSettings(chartSettings);
        } else {
            // Null settings give Instrument.EMPTY, so get is never called on a missing settings
            // object.
            Instrument master = chartSettings == null ? Instrument.EMPTY : chartSettings.get(ChartSettingKey.INSTRUMENT);
            sr.setInstrument(master);
        }
        // With checks on, a null callback ends the task right after the view is updated.
        if (!h) {
            if (callback == null) {
                return;
            }
        }
        callback.setReady(true);
    }

}
