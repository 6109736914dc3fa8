/*
 * Describes an indicator to the charts. Abstract getters give its names, class, parameters, output
 * lines and y-axis, and the defaults derive the rest from them. The display name falls back to the
 * short name, the description to the long name, the value to the y-axis increment, and the outputs
 * are rebuilt from the output descriptors.
 */
package com.ib.support.indicator;

/** What is known of an indicator: its names, class, parameters and lines. */
public interface IndicatorInfo {

    String getClassName();

    String getAlgorithmClass();

    String getLongName();

    String getShortName();

    boolean isSeparateIndicator();

    default boolean isSeparate() {
        return isSeparateIndicator();
    }

    String getFeatureTag();

    InputDescriptor[] getInputDescriptors();

    OutputDescriptor[] getOutputDescriptors();

    String getYAxisName();

    AxisRange getYAxisRange();

    double getYAxisIncrement();

    default String getDisplayName() {
        return getShortName();
    }

    default String getDescription() {
        return getLongName();
    }

    default IndicatorStyle getStyle() {
        return IndicatorStyle.LINE;
    }

    default double getValue() {
        return getYAxisIncrement();
    }

    /** The series the indicator is computed on: one, the prices or another indicator's output. */
    default InputDefinition[] getInputs() {
        // The default is a single input named price that accepts another indicator's output.
        return new InputDefinition[] {new InputDefinition("price", true)};
    }

    default OutputDefinition[] getOutputs() {
        OutputDescriptor[] descriptors = getOutputDescriptors();
        // A null descriptor array gives an empty result instead of failing; two descriptors give
        // two definitions with the same names, in the same order.
        OutputDefinition[] outputs = new OutputDefinition[descriptors == null ? 0 : descriptors.length];
        for (int i = 0; i < outputs.length; i++) {
            outputs[i] = new OutputDefinition(descriptors[i].getName());
        }
        return outputs;
    }

    default boolean isUsable() {
        return true;
    }
}
