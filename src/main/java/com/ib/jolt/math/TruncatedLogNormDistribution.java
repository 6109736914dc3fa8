/*
 * Restricts a lognormal distribution to the interval (leftBoundary, rightBoundary] and
 * renormalizes it by the untruncated mass inside that interval. Density, CDF, moments and option
 * payoffs each compute the untruncated quantity between the boundaries through the parent's CDF
 * and adjusted-mean CDF, then divide by getNonTruncatedProb. Serialization adds the two boundaries
 * to the parent's logMean and logDeviation keys.
 */
package com.ib.jolt.math;

import com.ib.jolt.util.PropertiesUtils;

import java.util.Properties;

public class TruncatedLogNormDistribution extends LogNormDistribution {
	private double leftBoundary;
	
	private double rightBoundary;
	
	public TruncatedLogNormDistribution(double logMean, double logDeviation, double leftBoundary, double rightBoundary) {
		super(logMean, logDeviation);
		try{
			if (leftBoundary >= rightBoundary) 
				throw new IllegalArgumentException("LeftTruncation " + leftBoundary + " >= " + "RightTruncation " + rightBoundary + " or negis not allowed");
		}catch(IllegalArgumentException e){
			throw e;
		}
		// Boundaries are raised to at least Double.MIN_VALUE so the logs stay finite on the left,
		// so a left boundary of -5 becomes Double.MIN_VALUE. The check above runs on the raw
		// values.
		this.leftBoundary = Math.max(Double.MIN_VALUE, leftBoundary);
		this.rightBoundary = Math.max(Double.MIN_VALUE, rightBoundary);
	}

	@Override
	public double getProbDensity(double input) {
		if (input <= leftBoundary || input > rightBoundary) {
			return 0.0;
		}
		double density = super.getProbDensity(input);
		return density / getNonTruncatedProb();
	}
	
	@Override
	public double getMean(){
		double mean = super.getMean();
		double nonTruncatedProb = getNonTruncatedProb();
		double std = getNormalDistStd();
		double sigmaSq = std * std;
		// This is the partial first moment over the interval divided by the interval's mass. An
		// infinite right boundary gives a log of infinity, where the normal CDF helper returns 1.
		return mean / nonTruncatedProb * (getAdjustMeanCumDist(rightBoundary, sigmaSq) - getAdjustMeanCumDist(leftBoundary, sigmaSq));
	}
	
	@Override
	public double getSecondMoment(){
		double std = getNormalDistStd();
		double nonTruncatedProb = getNonTruncatedProb();
		// Doubling sigma squared shifts the CDF arguments for E[X squared], matching the factor
		// exp(2 mu + 2 sigma squared).
		double sigmaSq = 2.0 * std * std;
		return Math.exp(2.0 * getNormalDistMean() + sigmaSq) / nonTruncatedProb * (getAdjustMeanCumDist(rightBoundary, sigmaSq) - getAdjustMeanCumDist(leftBoundary, sigmaSq));
	}
	
	 @Override
	 public double getCallPrice(double strike) {
		try{
			// No mass lies above a strike past the right boundary, so the call pays nothing.
			if (strike > rightBoundary) 
				 return 0.0;
			 else 
				 if (strike < 0) 
				 strike = 0;
		}catch(IllegalArgumentException e){
			throw e;
		}
		double mean = super.getMean(); 
		double nonTruncatedProb = getNonTruncatedProb();
		// Only the part of the interval above the strike contributes, and a strike below the left
		// boundary is raised to it.
		double lower = Math.max(strike, leftBoundary);
		// The untruncated lognormal CDF is used here, so these probabilities are normalized below.
		double nd2 = super.getCumulativeDist(rightBoundary) - super.getCumulativeDist(lower);
		double secondMoment = strike * nd2;
        double std = getNormalDistStd();
		double Nd1 = getAdjustMeanCumDist(rightBoundary, std * std) - getAdjustMeanCumDist(lower, std * std); 
		
		double x = (mean * Nd1 - secondMoment) / nonTruncatedProb;
        if (x < 0) 
			return 0;
		else 
			return x;
	 }

	@Override
	public double getPutPrice(double strike) {
		try{
			// No mass lies below a strike under the left boundary, so the put pays nothing.
			if (strike < leftBoundary) 
				return 0.0;
			else 
				if (strike < 0)
					strike = 0;
		}catch(IllegalArgumentException e){
			throw e;
		}
		double nonTruncatedProb = getNonTruncatedProb();
		double mean = super.getMean(); 
		// This mirrors the call: the put uses the part of the interval below the strike, capped at
		// the right boundary.
		double upper = Math.min(strike, rightBoundary);
		double nd2 = super.getCumulativeDist(upper) - super.getCumulativeDist(leftBoundary); 
		double secondMoment = strike * nd2;
        double std = getNormalDistStd();
		double Nd1 = getAdjustMeanCumDist(upper, std * std) - getAdjustMeanCumDist(leftBoundary, std * std); 
		double x = (secondMoment - mean * Nd1) / nonTruncatedProb;
        if (x < 0) 
			return 0;
		else 
			return x;
	}

	@Override
	public double getCumulativeDist(double x) {
		if (x <= leftBoundary) {
			return 0.0;
		}
		if (x >= rightBoundary) {
			return 1.0;
		}
		return (super.getCumulativeDist(x) - super.getCumulativeDist(leftBoundary)) / getNonTruncatedProb();
	}

	/**
	 * With logMean 0, logDeviation 1, left 1 and right infinity this is 1 - N(0) = 0.5, so the
	 * density inside the interval doubles.
	 */
	public double getNonTruncatedProb(){
		return super.getCumulativeDist(rightBoundary) - super.getCumulativeDist(leftBoundary);
	}
	
	@Override
	public double getLeftBoundary(){
		return leftBoundary;
	}
	
	@Override
	public double getRightBoundary(){
		return rightBoundary;
	}
	
	@Override
	public String serialize(){
		Properties props = new Properties();
		super.serialize(props);
		props.setProperty("leftBoundary", Double.toString(leftBoundary));
		props.setProperty("rightBoundary", Double.toString(rightBoundary));
		return PropertiesUtils.propsToXml(props, "");
	}
	/**
	 * Needs all four keys written by serialize, and the constructor reapplies the boundary check
	 * and clamping.
	 */
	public static TruncatedLogNormDistribution valueOf(String str){
		Properties props = PropertiesUtils.xmlToProps(str);
		double logMean = Double.parseDouble(props.getProperty("logMean"));
		double logDeviation = Double.parseDouble(props.getProperty("logDeviation"));
		double leftBoundary = Double.parseDouble(props.getProperty("leftBoundary"));
		double rightBoundary = Double.parseDouble(props.getProperty("rightBoundary"));
		
		return new TruncatedLogNormDistribution(logMean, logDeviation, leftBoundary, rightBoundary);
	}
}
