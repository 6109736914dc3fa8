/*
 * Computes an exponential moving average over the first input series and writes one value per
 * input point to the first output. initialize reads the period, and calculate recomputes the whole
 * series from the start on each call, seeding with the first value.
 */
package com.ib.indicators.ema;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorInput;
import com.ib.support.indicator.IndicatorOutput;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

/**
 * Exponential moving average of the closes over a number of bars ("period", 20 unless set).
 */
public class ExponentialMovingAvgIndicator implements IBIndicator {

    /**
     * Matches the "20" default in the input descriptor.
     */
    private int period = 20;
    private IndicatorInput input;
    private IndicatorOutput output;

    @Override
    public String getLongName() {
        return "Exponential Moving Average";
    }

    @Override
    public String getShortName() {
        return "EMA";
    }

    @Override
    public boolean isSeparate() {
        return false;
    }

    @Override
    public String getAlgorithmClass() {
        return getClass().getName();
    }

    @Override
    public String getFeatureTag() {
        return "ema";
    }

    @Override
    public InputDescriptor[] getInputDescriptors() {
        return new InputDescriptor[] {new InputDescriptor("period", "20")};
    }

    @Override
    public OutputDescriptor[] getOutputDescriptors() {
        return new OutputDescriptor[] {new OutputDescriptor("EMA")};
    }

    @Override
    public String getYAxisName() {
        return null;
    }

    @Override
    public AxisRange getYAxisRange() {
        return null;
    }

    @Override
    public double getYAxisIncrement() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return input != null;
    }

    @Override
    public void initialize(IndicatorSettings settings, IndicatorInput[] inputs, IndicatorOutput[] outputs) {
        // A missing setting or an empty parameter keeps the current period. Non-numeric text
        // throws NumberFormatException, and values below 1 become 1, so "0" gives period 1 and the
        // output copies the input.
        String value = settings == null ? null : settings.getParam("period");
        if (value != null && !value.isEmpty()) {
            period = Math.max(1, Integer.parseInt(value.trim()));
        }
        // Only the first input and first output are used; an empty array leaves the field null,
        // and calculate then does nothing.
        input = inputs.length > 0 ? inputs[0] : null;
        output = outputs.length > 0 ? outputs[0] : null;
    }

    @Override
    public void calculate() {
        if (input == null || output == null) {
            return;
        }
        // The smoothing factor: period 20 gives 2/21 ≈ 0.095, and period 3 gives 0.5.
        double k = 2.0 / (period + 1);
        double ema = Double.NaN;
        for (int i = 0; i < input.size(); i++) {
            double v = input.getValue(i);
            // A NaN average takes the next value as a new seed. With k = 0.5, the inputs 10 and 20
            // give 10, then 15.
            ema = Double.isNaN(ema) ? v : v * k + ema * (1 - k);
            output.setValue(input.getTime(i), ema);
        }
    }
}
