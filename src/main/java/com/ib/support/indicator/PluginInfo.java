package com.ib.support.indicator;

/** A plugin's indicator entry: the indicator and the kind of editor its parameters need. */
public class PluginInfo implements Indicator {

    private final String pluginName;
    private final String className;
    /**
     * Has the form ParamsEditorFactory.create takes: comma-separated parameter names.
     */
    private final String paramsType;

    public PluginInfo(String pluginName, String className, String paramsType) {
        this.pluginName = pluginName;
        this.className = className;
        this.paramsType = paramsType;
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getClassName() {
        return className;
    }

    public String getParamsType() {
        return paramsType;
    }

    @Override
    public boolean isReady() {
        // Always true: a plugin entry is ready as soon as it is made.
        return true;
    }
}
