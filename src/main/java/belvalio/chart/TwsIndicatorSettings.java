/*
 * Holds one indicator's saved setup: its class name, a parent key, named parameter values, and a
 * list of settings for its inputs that can nest further TwsIndicatorSettings. Parameters pass
 * through the IndicatorSettings get and set methods into an IndicatorParamMap. The descriptor is
 * not stored but looked up from the class name each time it is asked for.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;

import mivalia.DontObfuscate;

import solleza.indicator.IndicatorDescriptor;

/**
 * The saved settings of an indicator graph: its class, parameter values and the settings of the
 * indicators feeding its inputs.
 */
public class TwsIndicatorSettings implements IndicatorSettings, DontObfuscate {

    private String m_className;
    private String m_parentKey;
    private IndicatorParamMap m_params = new IndicatorParamMap();
    private ArrayList<TwsIndicatorSettings> m_inputSettings = new ArrayList<TwsIndicatorSettings>();

    public TwsIndicatorSettings() {
    }

    public TwsIndicatorSettings(String className) {
        m_className = className;
    }

    public String getClassName() {
        return m_className;
    }

    public void setClassName(String className) {
        m_className = className;
    }

    public String getParentKey() {
        return m_parentKey;
    }

    public void setParentKey(String parentKey) {
        m_parentKey = parentKey;
    }

    public IndicatorInfo getIndicatorDescriptor() {
        // A null class name gives null without calling fromClassName.
        return m_className == null ? null : IndicatorDescriptor.fromClassName(m_className);
    }

    @Override
    public String getParam(String name) {
        return m_params.get(name);
    }

    @Override
    public void setParam(String name, String value) {
        m_params.put(name, value);
    }

    public Map<String, String> getParams() {
        return m_params;
    }

    public TwsIndicatorSettings[] getInputSettings() {
        // Returns a new array, so changes to it leave the list alone; it can hold null slots left
        // by setInputSettings.
        return m_inputSettings.toArray(new TwsIndicatorSettings[0]);
    }

    public void setInputSettings(int index, TwsIndicatorSettings settings) {
        // Pads with nulls up to the index so set cannot go out of range; e.g. index 2 on an empty
        // list adds three nulls and then fills the last, leaving slots 0 and 1 null.
        while (m_inputSettings.size() <= index) {
            m_inputSettings.add(null);
        }
        m_inputSettings.set(index, settings);
    }

    /** The parameter values as one text, e.g. "20". */
    public String describeParams() {
        // Values are joined with commas and no spaces, in the order IndicatorParamMap returns
        // them; two params 20 and 2 give "20,2".
        return String.join(",", m_params.values());
    }
}
