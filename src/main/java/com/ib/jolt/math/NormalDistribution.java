package com.ib.jolt.math;

import com.ib.jolt.util.PropertiesUtils;

import java.util.Properties;

public class NormalDistribution extends ProbDistribution {
	private double mean;

	private double deviation;

	private static final double approxCoefP = 0.2316419;

	private static final double approxCoefB1 = 0.31938153;

	private static final double approxCoefB2 = -0.356563782;

	private static final double approxCoefB3 = 1.781477937;

	private static final double approxCoefB4 = -1.821255978;

	private static final double approxCoefB5 = 1.330274429;

	/**
	 * This is about 0.398942, the peak height of the standard normal density at x = 0.
	 */
	public static final double INV_SQRT_2PI = 1.0 / Math.sqrt(2.0 * Math.PI);
	
	public static double getStandardNormalDist(double x) {
		return INV_SQRT_2PI * Math.exp(-x * x * 0.5);
	}

	// Polynomial approximation of the standard normal cumulative distribution
	public static double getCumuStdandardNormDist(double x) {
		// This is a polynomial in t = 1 / (1 + p|x|) times the density, giving the upper tail for
		// |x|. For x < 0, symmetry uses that tail directly, and for x >= 0 it is 1 - tail.
		double density = getStandardNormalDist(x);
		double t;
		try{
			if (x >= 0) {
				// approxCoefP * x is never negative on this branch, so t stays in (0, 1].
				t = 1.0 / (1.0 + approxCoefP * x);
				return 1.0 - density * (((((approxCoefB5 * t + approxCoefB4) * t + approxCoefB3) * t + approxCoefB2) * t
						+ approxCoefB1) * t);
			}
			t = 1.0 / (1.0 - approxCoefP * x);
			return density * (((((approxCoefB5 * t + approxCoefB4) * t + approxCoefB3) * t + approxCoefB2) * t
					+ approxCoefB1) * t);
		}catch(IllegalArgumentException e){
			throw e;
		}
	}

	public NormalDistribution(double mean, double deviation) {
		try{
			// Only an exact zero is rejected. A negative deviation is accepted and flips the sign
			// of the normalized values.
			if (deviation == 0)
				throw new IllegalArgumentException("Standard deviation is 0 for nomal distribution");
		}catch(IllegalArgumentException e){
			throw e;
		}
		this.mean = mean;
		this.deviation = deviation;
	}

	@Override
	public double getProbDensity(double x) {
		return getStandardNormalDist((x - mean) / deviation) / deviation;
	}

	@Override
	public double getMean() {
		return mean;
	}

	@Override
	public double getDeviation() {
		return deviation;
	}

	@Override
	public double getVariance() {
		return deviation * deviation;
	}
	
    @Override
    public double getSecondMoment() {
        return deviation * deviation + mean * mean;
    }

	/**
	 * Calculates the cumulative probability of this normal distribution at x.
	 * 
	 * @param x
	 *            the value
	 * @return the cumulative probability
	 */
	@Override
	public double getCumulativeDist(double x) {
		return getCumuStdandardNormDist(getNormalizedValue(x));
	}

	public double getCallPrice(double strike) {
		return getNormCallPrice(strike);
	}

	public double getPutPrice(double strike) {
		return getNormPutPrice(strike);
	}

	
	/**
	 * Calculates the expected call payoff max(X - strike, 0) under this
	 * normal distribution.
	 * 
	 * @param strike
	 *            strike price of the call option
	 * 
	 * @return The price of the call option, never negative.
	 */
	public double getNormCallPrice(double strike) {
		double h = (strike - mean) / deviation;

		// The call payoff is (mean - K)(1 - N(h)) + sigma * phi(h). At K = mean that gives sigma *
		// 0.39894.
		double call = (mean - strike) * (1.0 - getCumuStdandardNormDist(h)) + deviation * getStandardNormalDist(h);
        if (call < 0) 
			return 0;
		else
			return call;
	}

	/**
	 * Calculates the expected put payoff max(strike - X, 0) under this
	 * normal distribution.
	 * 
	 * @param strike
	 *            strike price of the put option
	 * @return The price of the put option, never negative.
	 */
	public double getNormPutPrice(double strike) {
		double h = (strike - mean) / deviation;

		// The put payoff is (K - mean) N(h) + sigma * phi(h), so call - put equals mean - K before
		// clamping.
		double put = (strike - mean) * getCumuStdandardNormDist(h) + deviation * getStandardNormalDist(h);
        if (put < 0)
			return 0;
		else
			return put;
	}

	/**
	 * @param x1
	 *            one end of the interval
	 * @param x2
	 *            the other end of the interval
	 * @return the probability of a value between the two given end values
	 */
	public double getNormDistProbability(double x1, double x2) {
		// Using abs lets the two ends be given in either order.
		return Math.abs(getCumulativeDist(x1) - getCumulativeDist(x2));
	}

	protected double getNormalizedValue(double x) {
		return (x - mean) / deviation;
	}

	public double getNormalDistMean() {
		return mean;
	}

	public double getNormalDistStd() {
		return deviation;
	}

	@Override
	public double getLeftBoundary() {
		return Double.NEGATIVE_INFINITY;
	}

	@Override
	public double getRightBoundary() {
		return Double.POSITIVE_INFINITY;
	}

	public String serialize(){
		Properties props = new Properties();
		serialize(props);
		return PropertiesUtils.propsToXml(props, "");
	}
	
	protected void serialize(Properties props){
		props.setProperty("mean", Double.toString(mean));
		props.setProperty("deviation", Double.toString(deviation));
	}
	
	public static NormalDistribution valueOf(String str){
		Properties props = PropertiesUtils.xmlToProps(str);
		double mean = Double.parseDouble(props.getProperty("mean"));
		double deviation = Double.parseDouble(props.getProperty("deviation"));
		return new NormalDistribution(mean, deviation);
	}


}
