/*
 * Combines weighted normal components into one distribution. Its density and CDF are sums over the
 * components, and its mean, second moment and variance are fixed once in the constructor.
 */
package com.ib.jolt.math;

import java.util.List;

public class MixtureNormalDistribution extends ProbDistribution {
	private double mean;
	private double variance;
	private double secondMoment;

	private static double weightTolerance = 1e-8;

	private final WeightNormalDistribution[] components;

	public MixtureNormalDistribution(final List<WeightNormalDistribution> components) {
		double totalWeight = 0.0;
		this.mean = 0.0;
		this.secondMoment = 0.0;
		// The moments are plain sums of what each component returns, with no weight applied here.
		for (WeightNormalDistribution cp : components) {
			totalWeight += cp.getWeight();
			try{
				mean += cp.getMean();
				secondMoment += cp.getSecondMoment();
			}catch(IllegalArgumentException e){
				throw e;
			}
		}
		this.variance = this.secondMoment - this.mean * this.mean;
		try{
			// Weights must sum to 1 within 1e-8. Weights of 0.3 and 0.7 pass, 0.3 and 0.6 throw,
			// and an empty list throws with a total of 0.
			if (Math.abs(1.0 - totalWeight) > weightTolerance)
				throw new IllegalArgumentException("Total weight " + totalWeight + " != 1");
		}catch(IllegalArgumentException e){
			throw e;
		}
		// Copying into an array keeps later changes to the caller's list out of this object.
		this.components = components.toArray(new WeightNormalDistribution[components.size()]);
	}

	@Override
	public double getMean() {
		return mean;
	}

	@Override
	public double getVariance() {
		return variance;
	}

    @Override
    public double getProbDensity(final double price) {
        double p = 0;
        for (WeightNormalDistribution cp : components) {
           p += cp.getProbDensity(price);
        }
        return p;
    }

    @Override
    public double getCumulativeDist(final double price) {
        double p = 0;
        for (WeightNormalDistribution cp : components) {
            p += cp.getCumulativeDist(price);
        }
        return p;
    }

	@Override
	public double getLeftBoundary() {
		return Double.NEGATIVE_INFINITY;
	}

	@Override
	public double getRightBoundary() {
		return Double.POSITIVE_INFINITY;
	}
	
    @Override
    public double getSecondMoment() {
        return secondMoment;
    }
}
