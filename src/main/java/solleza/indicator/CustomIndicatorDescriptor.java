/*
 * An indicator descriptor that copies every detail out of an IndicatorInfo when it is constructed.
 * Its getters answer from those stored copies and do not delegate to a live IBIndicator instance
 * as the base class does. The descriptor is always marked as not built in.
 */
package solleza.indicator;

import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

public class CustomIndicatorDescriptor extends IndicatorDescriptor {
    @Override
    public String getAlgorithmClass() {
        return m_algorithmClass;
    }

    @Override
    public String getFeatureTagKey() {
        return m_featureTagKey;
    }

    @Override
    public InputDescriptor[] getInputDescriptors() {
        return m_inputDescriptors;
    }

    @Override
    public OutputDescriptor[] getOutputDescriptors() {
        return m_outputDescriptors;
    }

    @Override
    public String getYAxisName() {
        return m_yAxisName;
    }

    @Override
    public com.ib.support.indicator.AxisRange getYAxisRange() {
        return m_yAxisRange;
    }

    @Override
    public double getYAxisIncrement() {
        return m_yAxisIncrement;
    }

    /**
     * Returns the same stored key as getFeatureTagKey, so both getters return the same value.
     */
    @Override
    public String getFeatureTag() {
        return m_featureTagKey;
    }

    private String m_algorithmClass;
    private String m_featureTagKey;
    private InputDescriptor[] m_inputDescriptors;
    private OutputDescriptor[] m_outputDescriptors;
    private String m_yAxisName;
    private com.ib.support.indicator.AxisRange m_yAxisRange;
    private double m_yAxisIncrement;

    /**
     * Leaves every field at its default of null or 0.0, so the getters return those defaults until
     * the fields are filled by other means.
     */
    private CustomIndicatorDescriptor() {
    }

    public CustomIndicatorDescriptor(String pluginName, IndicatorInfo indicator) {
        // The last argument, false, is the built-in flag, so isBuiltIn on this descriptor returns
        // false whatever the exception list contains.
        super(pluginName, indicator.getClassName(), indicator.getLongName(), indicator.getShortName(),
                indicator.isSeparateIndicator(), false);
        m_featureTagKey = indicator.getFeatureTag();
        m_inputDescriptors = indicator.getInputDescriptors();
        m_outputDescriptors = indicator.getOutputDescriptors();
        m_yAxisName = indicator.getYAxisName();
        m_yAxisRange = indicator.getYAxisRange();
        m_yAxisIncrement = indicator.getYAxisIncrement();
        m_algorithmClass = indicator.getAlgorithmClass();
    }
}
