/*
 * Declares the operations of a one-variable distribution; getDeviation is derived as the square
 * root of getVariance, so subclasses supply only the variance.
 */
package com.ib.jolt.math;

/**
 * A probability distribution of one real variable.
 */
public abstract class ProbDistribution {

    public abstract double getProbDensity(double x);

    public abstract double getCumulativeDist(double x);

    public abstract double getMean();

    public abstract double getVariance();

    public abstract double getSecondMoment();

    public abstract double getLeftBoundary();

    public abstract double getRightBoundary();

    public double getDeviation() {
        return Math.sqrt(getVariance());
    }
}
