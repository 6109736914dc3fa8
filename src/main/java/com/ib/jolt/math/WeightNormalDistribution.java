package com.ib.jolt.math;

/**
 * A normal distribution scaled by its weight in a mixture: density, cumulative, mean and second
 * moment are returned already multiplied by the weight.
 */
public class WeightNormalDistribution extends NormalDistribution {
    /**
     * getVariance is not overridden, so variance and deviation are those of the unweighted normal.
     * With weight 0.25 and mean 4, getMean returns 1.
     */
    private final double weight;

    public WeightNormalDistribution(double weight, double mean, double deviation) {
        super(mean, deviation);
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }

    @Override
    public double getProbDensity(double x) {
        return weight * super.getProbDensity(x);
    }

    @Override
    public double getCumulativeDist(double x) {
        return weight * super.getCumulativeDist(x);
    }

    @Override
    public double getMean() {
        return weight * super.getMean();
    }

    @Override
    public double getSecondMoment() {
        return weight * super.getSecondMoment();
    }
}
