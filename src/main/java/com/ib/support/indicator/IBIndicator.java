/*
 * Joins the charts' Indicator (readiness, graph name) with IndicatorInstance's
 * initialize-then-calculate cycle, and adds the descriptive getters for names, parameters, output
 * lines and y-axis.
 */
package com.ib.support.indicator;

/** A built-in indicator: it describes itself and computes in-process. */
public interface IBIndicator extends Indicator, IndicatorInstance {

    String getLongName();

    String getShortName();

    boolean isSeparate();

    String getAlgorithmClass();

    String getFeatureTag();

    InputDescriptor[] getInputDescriptors();

    OutputDescriptor[] getOutputDescriptors();

    String getYAxisName();

    AxisRange getYAxisRange();

    double getYAxisIncrement();
}
