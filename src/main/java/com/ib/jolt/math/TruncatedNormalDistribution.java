package com.ib.jolt.math;

import com.ib.jolt.util.PropertiesUtils;

import java.util.Properties;

/**
 * TruncatedNormalDistribution gives the probability density, expectation and variance for Left-,
 * Right-, and Block truncated normal distribution.
 */
public class TruncatedNormalDistribution extends NormalDistribution {

	/**
	 * Left truncation boundary
	 */
	private final double leftBoundary;

	/**
	 * Right truncation boundary
	 */
	private final double rightBoundary;

	/**
	 * Truncation types: Left, right and block
	 */
	private final TruncationType truncationType;

	/**
	 * The value to transform the smallest value of the truncated normal distribution into
	 * standard normal distribution.
	 */
	private final double leftStdBound;

	/**
	 * The right boundary transformed into standard normal distribution.
	 */
	private final double rightStdBound;

	/**
	 * Used in calculation of the expected value and variance of the truncated normal distribution
	 */
	private final double leftDensity;

	/**
	 * Used in calculation of the expected value and variance of the truncated normal distribution
	 */
	private final double rightDensity;

	/**
	 * Used in calculation of the expected value and variance of the truncated normal distribution
	 */
	private final double leftCdf;

	/**
	 * Used in calculation of the expected value and variance of the truncated normal distribution
	 */
	private final double rightCdf;

	/**
	 * TruncatedNormalDistribution constructor for  Left-, Right-, and Block truncated normal distribution.
	 */
	public TruncatedNormalDistribution(double normMean,double normDeviation,double leftTrunc,
			double rightTrunc) {
		// The parent keeps the untruncated mean and deviation; every standardised bound below is
		// taken relative to them.
		super(normMean, normDeviation);
		// Equal bounds would leave zero probability mass and a zero denominator in every formula,
		// so they are refused too.
		if(leftTrunc >= rightTrunc) {
			throw new IllegalArgumentException("LeftTruncation " + leftTrunc +
			" >= " + "RightTruncation " + rightTrunc + " is not allowed");
		}
		leftBoundary = leftTrunc;
		rightBoundary = rightTrunc;
		double mean = getNormalDistMean();
		double deviation = getNormalDistStd();

		// With an open left end the left density and CDF are set to their limits 0 and 0, so the
		// shared formulas below need no special case.
		if(leftBoundary == Double.NEGATIVE_INFINITY) {
			truncationType = TruncationType.RIGHT_TRUNCATE;
			leftStdBound = leftBoundary;
			rightStdBound = (rightBoundary - mean) / deviation;
			leftDensity = 0;
			leftCdf = 0;
			rightDensity = getStandardNormalDist(rightStdBound);
			rightCdf = getCumuStdandardNormDist(rightStdBound);
		} else if(rightBoundary == Double.POSITIVE_INFINITY) {
			truncationType = TruncationType.LEFT_TRUNCATE;
			leftStdBound = (leftBoundary - mean) / deviation;
			rightStdBound = Double.POSITIVE_INFINITY;
			leftDensity = getStandardNormalDist(leftStdBound);
			leftCdf = getCumuStdandardNormDist(leftStdBound);
			rightDensity = 0;
			rightCdf = 1;
		} else {
			truncationType = TruncationType.BLOCK_TRUNCATE;
			leftStdBound = (leftBoundary - mean) / deviation;
			rightStdBound = (rightBoundary - mean) / deviation;
			leftDensity = getStandardNormalDist(leftStdBound);
			rightDensity = getStandardNormalDist(rightStdBound);
			leftCdf = getCumuStdandardNormDist(leftStdBound);
			rightCdf = getCumuStdandardNormDist(rightStdBound);
		}
	}

	@Override
	public double getMean() {
		// The truncated mean is mu + sigma*(phi(a) - phi(b))/(Phi(b) - Phi(a)); the sign is
		// flipped in both numerator and denominator here, leaving the value unchanged.
		return getNormalDistMean() - getNormalDistStd()
		* ((leftDensity - rightDensity) / (leftCdf - rightCdf));
	}

	@Override
	public double getVariance() {
		double deviation = getNormalDistStd();
		// lambda is the same shift in standard units used by getMean, and its square is subtracted
		// from each variance factor.
		double lambda = (leftDensity - rightDensity) / (leftCdf - rightCdf);
		// Each branch drops the terms whose bound is infinite, since z*phi(z) would be infinity
		// times zero and give NaN.
		if (TruncationType.RIGHT_TRUNCATE.equals(truncationType)) {
			return deviation * deviation * (1 - rightStdBound * rightDensity / rightCdf - lambda
					* lambda);
		} else if (TruncationType.LEFT_TRUNCATE.equals(truncationType)) {
			return deviation * deviation * (1 + leftStdBound * leftDensity / (1 - leftCdf)
					- lambda * lambda);
		} else {
			return deviation * deviation * (1 - (rightStdBound * rightDensity - leftStdBound
					* leftDensity) / (rightCdf - leftCdf) - lambda * lambda);
		}
	}

	/**
	 * Gives probability density function of truncated normal distribution at the value
	 * normDistVal.
	 */
	@Override
	public double getProbDensity(double normDistVal) {
		// The left end is excluded and the right end included, so the density is zero exactly at
		// leftBoundary.
		if (normDistVal <= leftBoundary) return 0;
		if (normDistVal > rightBoundary) return 0;
		double mean = getNormalDistMean();
		double deviation = super.getNormalDistStd();
		normDistVal = (normDistVal - mean) / deviation;
		// The standard density is divided by deviation to convert back to the original scale and
		// by the kept mass to renormalise the area to 1.
		return getStandardNormalDist(normDistVal) / deviation
		/ (rightCdf - leftCdf);
	}

	@Override
	public double getDeviation() {
		return Math.sqrt(getVariance());
	}

	@Override
	public double getSecondMoment() {
		double mean = getMean();
		return getVariance() + mean * mean;
	}

	@Override
	public double getCumulativeDist(double x) {
		if (x <= leftBoundary) return 0;
		if (x >= rightBoundary) return 1;
		return (getCumuStdandardNormDist(getNormalizedValue(x)) - leftCdf) / (rightCdf - leftCdf);
	}

	@Override
	public double getNormCallPrice(double k) {
		// Below the left boundary every outcome is already above the strike, so integration starts
		// at the boundary instead of at k.
		double lower = Math.max(k, leftBoundary);
		if (k > rightBoundary) return 0;
		double mean = getNormalDistMean();
		double deviation = super.getNormalDistStd();
		double z = (lower - mean) / deviation;
		double p1=getCumuStdandardNormDist(z);
		double p2=getStandardNormalDist(z);
		// This is E[(X - k)+] over [lower, rightBoundary], computed in standard units and
		// renormalised by the truncated mass.
		double r=((this.rightCdf-p1)*(mean-k)-(this.rightDensity-p2)*deviation)
		/ (rightCdf - leftCdf);
		// Negative results from rounding are floored to zero, since a payoff expectation cannot be
		// negative.
		return r<0?0:r;
	}

	@Override
	public double getNormPutPrice(double k) {
		// Above the right boundary every outcome is below the strike, so integration ends at the
		// boundary instead of at k.
		double upper = Math.min(k, rightBoundary);
		if (k < leftBoundary) return 0;
		double mean = getNormalDistMean();
		double deviation = super.getNormalDistStd();
		double z = (upper - mean) / deviation;
		double p1=getCumuStdandardNormDist(z);
		double p2=getStandardNormalDist(z);
		double r=((p1-this.leftCdf)*(k-mean)+(p2-this.leftDensity)
				* deviation)/(rightCdf-leftCdf);
		return r<0?0:r;
	}

	@Override
	public double getCallPrice(double k) {
		return getNormCallPrice(k);
	}

	@Override
	public double getPutPrice(double k) {
		return getNormPutPrice(k);
	}

	public TruncationType getTruncationType() {
		return truncationType;
	}

	@Override
	public double getLeftBoundary() {
		return leftBoundary;
	}

	@Override
	public double getRightBoundary() {
		return rightBoundary;
	}

	@Override
	public String serialize() {
		Properties props = new Properties();
		super.serialize(props);
		props.setProperty("leftBoundary", Double.toString(leftBoundary));
		props.setProperty("rightBoundary", Double.toString(rightBoundary));
		return PropertiesUtils.propsToXml(props, "");
	}

	public static TruncatedNormalDistribution valueOf(String xml) {
		Properties props = PropertiesUtils.xmlToProps(xml);
		// The mean and deviation keys are assumed to be written by the parent serialize; a missing
		// key makes parseDouble throw.
		double mean = Double.parseDouble(props.getProperty("mean"));
		double deviation = Double.parseDouble(props.getProperty("deviation"));
		double leftBoundary = Double.parseDouble(props.getProperty("leftBoundary"));
		double rightBoundary = Double.parseDouble(props.getProperty("rightBoundary"));
		return new TruncatedNormalDistribution(mean, deviation, leftBoundary, rightBoundary);
	}
}
