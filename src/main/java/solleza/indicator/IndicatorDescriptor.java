/*
 * Describes a chart indicator by plugin name, class name, long and short names and a
 * separate-display flag. When it is built from a live IBIndicator, it keeps that instance and
 * delegates input, output, axis, algorithm and feature-tag queries to it. The instance is
 * transient, and on deserialization readResolve rebuilds the descriptor through fromClassName by
 * reflection. Availability, built-in and editable checks compare the class name against static
 * lists in ArIndicatorDescriptor and against price sources. Ordering and equality both go by long
 * name.
 */
package solleza.indicator;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;
import com.ib.support.indicator.PluginInfo;

import solleza.settings.PriceSource;
import solleza.settings.PriceSources;

import jclient.ClientContext;
import jclient.record.MarketDataUnit;

import jplugin.PluginManager;

import belvalio.chart.TwsGraphSettings;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.Util;

public class IndicatorDescriptor implements IndicatorInfo, solleza.misc.IndicatorView, DontObfuscate, Cloneable, Comparable<IndicatorDescriptor> {
    private String m_pluginName;
    private String m_className;
    private String m_longName;
    private String m_shortName;
    private boolean m_isSeparate;
    private boolean m_isBuiltIn;

    /**
     * This field is not serialized and stays null for descriptors made through the protected
     * constructors. The delegating getters below require it to be non-null, and only
     * getFeatureTagKey checks for null.
     */
    private transient IBIndicator indicator;

    public String getPluginName() {
        return m_pluginName;
    }

    @Override
    public String getClassName() {
        return m_className;
    }

    @Override
    public String getAlgorithmClass() {
        return indicator.getAlgorithmClass();
    }

    @Override
    public String getLongName() {
        return m_longName;
    }

    @Override
    public String getShortName() {
        return m_shortName;
    }

    @Override
    public boolean isSeparate() {
        return m_isSeparate;
    }
    
    @Override
    public boolean isSeparateIndicator() {
        return m_isSeparate;
    }
    
    public String getFeatureTagKey() {
        return indicator == null ? null : indicator.getFeatureTag();
    }

    @Override
    public InputDescriptor[] getInputDescriptors() {
        return indicator.getInputDescriptors();
    }

    @Override
    public OutputDescriptor[] getOutputDescriptors() {
        return indicator.getOutputDescriptors();
    }

    @Override
    public String getYAxisName() {
        return indicator.getYAxisName();
    }

    @Override
    public com.ib.support.indicator.AxisRange getYAxisRange() {
        return indicator.getYAxisRange();
    }

    @Override
    public double getYAxisIncrement() {
        return indicator.getYAxisIncrement();
    }

    @Override
    public String getFeatureTag() {
        return indicator.getFeatureTag();
    }

    public void setLongName(String longName) {
        m_longName = longName;
    }

    public void setShortName(String shortName) {
        m_shortName = shortName;
    }

    public void setSeparate(boolean isSeparate) {
        m_isSeparate = isSeparate;
    }

    protected IndicatorDescriptor() {
    }
    
    protected IndicatorDescriptor(String pluginName, String className, String longName, String shortName, boolean isSeparate, boolean isBuiltIn) {
        m_pluginName = pluginName;
        m_className = className;
        m_longName = longName;
        m_shortName = shortName;
        m_isSeparate = isSeparate;
        m_isBuiltIn = isBuiltIn;
    }
    
    public IndicatorDescriptor(String pluginName, IBIndicator indicator) {
        // The class name comes from the instance's runtime class, and the built-in flag is set to
        // true.
        this(pluginName, indicator.getClass().getName(), indicator.getLongName(), indicator.getShortName(), indicator.isSeparate(), true);
        this.indicator = indicator;
    }
    
    /**
     * Java serialization uses the returned object in place of the one it just read. If the class
     * implements IBIndicator, a new descriptor is returned with a null plugin name and with names
     * taken from a fresh instance, so the saved names and separate flag are not kept. If the class
     * does not implement it, this is returned with no indicator attached. If the class can't be
     * loaded, a warning is logged and null is returned.
     */
    public Object readResolve() {
        try {
            Class clazz = Class.forName(m_className);
            if (IBIndicator.class.isAssignableFrom(clazz)) {
                return fromClassName(m_className);
            }
            return this;
        } catch (Exception e) {
            StringUtils.logWarning("Can't find the " + m_className + " class");
            return null;
        }
    }

    /**
     * @param className MUST implement {@link IBIndicator}
     */
    public static IndicatorDescriptor fromClassName(String className) {
        // If the class does not implement IBIndicator, no exception is logged and null is
        // returned. A failure to load or instantiate the class is logged and also returns null.
        try {
            Class clazz = Class.forName(className);
            if (IBIndicator.class.isAssignableFrom(clazz)) {
                IBIndicator ibi = (IBIndicator)Util.newInstance(clazz);
                return new IndicatorDescriptor(null, ibi);
            }
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        return null;
    }

    @Override
    public PluginInfo getPluginInfo() {
        // The plugin is looked up in the global plugin registry by both the plugin name and the
        // class name.
        return PluginManager.getInstance().getRegistry().findPlugin(m_pluginName, m_className);
    }

    @Override
    public String getIndicatorClassName() {
        return getClassName();
    }

    /**
     * A class named in the exception list is never reported as built in, even if the descriptor
     * was built from an IBIndicator with the flag set to true.
     */
    public boolean isBuiltIn() {
        String className = m_className;
        for (String exception : ArIndicatorDescriptor.builtInExceptions) {
            if (exception.equals(className)) {
                return false;
            }
        }
        return m_isBuiltIn;
    }

    /**
     * A failure while looking up the plugin or building the bridge is logged, and null is returned
     * instead of the exception.
     */
    public IndicatorBridge toView() {
        try {
            PluginInfo info = getPluginInfo();
            return new IndicatorBridge(info, this);
        } catch (Exception e) {
            StringUtils.logError(e.getMessage(), e.getCause());
            return null;
        }
    }

    public boolean isEditable() {
        String className = m_className;
        for (String exception : ArIndicatorDescriptor.nonEditableClassNames) {
            if (exception.equals(className)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected Object clone() {
        // Object.clone makes a shallow copy, so the copy shares the same IBIndicator instance.
        try {
            return super.clone();
        } catch (Exception e) {
            StringUtils.logException(e);
            return null;
        }
    }

    @Override
    public int compareTo(IndicatorDescriptor id2) {
        // Compares by long name only. Two descriptors for different classes with the same long
        // name compare as 0 and are therefore equal. A null long name throws NullPointerException.
        return getLongName().compareTo(id2.getLongName());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndicatorDescriptor && compareTo((IndicatorDescriptor)other) == 0;
    }

    public IndicatorDescriptor copy() {
        return (IndicatorDescriptor)clone();
    }

    @Override
    public final String toString() {
        return getShortName();
    }

    /**
     * Returns false for null or invalid settings. Indicators that are not in the default list are
     * then always available.
     */
    public boolean isAvailableFor(TwsGraphSettings diStgs) {
        if (diStgs == null) {
            return false;
        }
        if (!diStgs.isValid()) {
            return false;
        }
        if (!isInDefaultList()) {
            return true;
        }
        // Indicators from the default list also need volume data and the primary price source
        if (!diStgs.hasUnit(MarketDataUnit.VOLUME)) {
            return false;
        }
        return PriceSources.fromDataSource(diStgs.getDataSource(ClientContext.current())).contains(PriceSources.PRIMARY);
    }

    /**
     * There are three outcomes. A mode that allows all indicators accepts every descriptor, and a
     * mode that allows no non-default indicators rejects every descriptor. A mode in between
     * accepts only descriptors whose class is not in the default list.
     */
    public boolean isAvailableForMode(PriceSource mode) {
        if (mode.allowsAllIndicators()) {
            return true;
        }
        if (!mode.allowsNonDefaultIndicators()) {
            return false;
        }
        if (isInDefaultList()) {
            return false;
        }
        return true;
    }

    public boolean isUsable() {
        // The descriptor must be accepted under both the primary and the secondary price source.
        return isAvailableForMode(PriceSources.PRIMARY) && isAvailableForMode(PriceSources.SECONDARY);
    }

    private boolean isInDefaultList() {
        return ArIndicatorDescriptor.defaultList.contains(getClassName());
    }

}
