/*
 * Creates indicator instances by loading a class by name through reflection; a separate connected
 * flag is set by connect and reported by isConnected.
 */
package jextend;

import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorInput;
import com.ib.support.indicator.IndicatorInstance;
import com.ib.support.indicator.IndicatorOutput;

import belvalio.chart.TwsIndicatorSettings;

import mivalia.Util;

/**
 * Runs indicators outside the chart's own code: here, by loading the indicator's class.
 */
public class PluginServer {

    private boolean connected;

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public IndicatorInstance createIndicator(int id, TwsIndicatorSettings settings, IndicatorInfo info,
        IndicatorInput[] inputs, IndicatorOutput[] outputs, int interval) throws Exception {
        // The class name comes from info when info is given and otherwise from settings, so
        // settings must be non-null whenever info is null.
        String className = info != null ? info.getClassName() : settings.getClassName();
        return (IndicatorInstance) Util.newInstance(Class.forName(className));
    }
}
