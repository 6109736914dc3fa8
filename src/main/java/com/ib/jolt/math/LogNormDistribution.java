/*
 * Models a lognormal random variable from the mean and standard deviation of its logarithm, giving
 * density, CDF, moments, expected call and put payoffs, and a round trip to XML through
 * Properties. Each quantity maps its input through Math.log and the normal-curve helpers of
 * NormalDistribution, so values at or below Double.MIN_VALUE are treated as having no mass. The
 * protected serialize(Properties) and the adjusted-mean CDF are what the truncated subclass builds
 * on.
 */
package com.ib.jolt.math;

import com.ib.jolt.util.PropertiesUtils;

import java.util.Properties;

public class LogNormDistribution extends ProbDistribution {
	private final double logMean;

	private final double logDeviation;
	
	public LogNormDistribution(double logMean, double logDeviation) {
		this.logMean = logMean;
		this.logDeviation = logDeviation;
	}
	
    @Override
    public double getProbDensity(double input) {
        // Zero and negative inputs return 0 here so Math.log never sees a non-positive value.
        if (input <= Double.MIN_VALUE) {
            return 0;
        }
        double sigma = getNormalDistStd();
        double xNorm = (Math.log(input) - getNormalDistMean()) / sigma; 
        return NormalDistribution.getStandardNormalDist(xNorm) / sigma / input;    	
    }

    @Override
    public double getMean() {
        double mu = getNormalDistMean();
        double sigmaSq = getNormalDistStd() * getNormalDistStd();
        
        // With logMean 0 and logDeviation 1 this gives e^0.5 ≈ 1.6487, and getSecondMoment gives
        // e^2 ≈ 7.389, so getVariance is about 7.389 - 2.718 = 4.671.
        return Math.exp(mu + sigmaSq * 0.5);       
    }

    @Override
    public double getDeviation() {
        return Math.sqrt(getVariance());
    }

    @Override
    public double getVariance() {
        double mean = getMean();
        return getSecondMoment() - mean * mean;
    }

    @Override
    public double getSecondMoment() {
    	double mu = getNormalDistMean();
    	double sigma = getNormalDistStd();
    	return Math.exp(2.0 * mu + 2.0 * sigma * sigma);
    }

    // Cumulative distribution of the lognormal distribution
	@Override
	public double getCumulativeDist(double x) {
        if (x <= Double.MIN_VALUE) {
     	   return 0.0;
		}
		double k = getNormalizedValue(x);
		return NormalDistribution.getCumuStdandardNormDist(k);
	}

	public double getCallPrice(double strike) {
		if (strike < 0) {
			strike = 0;
		}
		double mean = getMean(); 
		double nd2 = getCumulativeDist(strike);
		double secondMoment = strike * (1.0 - nd2);
        double std = getNormalDistStd();
		// Shifting the log by sigma squared makes 1 - Nd1 the share of the mean carried above the
		// strike. A zero strike gives log(0) = -infinity, so Nd1 and nd2 are 0 and the call equals
		// the mean.
		double Nd1 = getAdjustMeanCumDist(strike, std * std); 
		
		double x = mean * (1.0 - Nd1) - secondMoment;
        if (x < 0) 
        	return 0;
		else 
			return x;
	}

	public double getPutPrice(double strike) {
		if (strike < 0) {
			strike = 0;
		}
		double mean = getMean(); 
		double Nd2 = getCumulativeDist(strike);
		double secondMoment = strike * Nd2;
        double std = getNormalDistStd();
		double Nd1 = getAdjustMeanCumDist(strike, std * std); 
		double x = secondMoment - mean * Nd1;
        if (x < 0) 
        	return 0;
		else 
			return x;
	}

	@Override
	public double getLeftBoundary() {
		return Double.MIN_VALUE;
	}

	@Override
	public double getRightBoundary() {
		return Double.POSITIVE_INFINITY;
	}


	public double getNormalDistStd() {
		return logDeviation;
	}

	public double getNormalDistMean() {
		return logMean;
	}
	
	protected double getNormalizedValue(double x) {
		return (Math.log(x) - getNormalDistMean()) / getNormalDistStd();
	}

	/**
	 * Standard normal CDF at (ln x - logMean - sigmaSq) / logDeviation. Callers pass sigma squared
	 * for first-moment terms and twice that for second-moment terms.
	 */
	protected double getAdjustMeanCumDist(double x, double sigmaSq) {
		return NormalDistribution.getCumuStdandardNormDist((Math.log(x) - getNormalDistMean() - sigmaSq) / getNormalDistStd());
	}
	
	public String serialize(){
		Properties props = new Properties();
		serialize(props);
		return PropertiesUtils.propsToXml(props, "");
	}
	
	protected void serialize(Properties props){
		props.setProperty("logMean", Double.toString(logMean));
		props.setProperty("logDeviation", Double.toString(logDeviation));
	}
	/**
	 * A missing key makes getProperty return null, and Double.parseDouble then throws.
	 */
	public static LogNormDistribution valueOf(String str){
		Properties props = PropertiesUtils.xmlToProps(str);
		double logMean = Double.parseDouble(props.getProperty("logMean"));
		double logDeviation = Double.parseDouble(props.getProperty("logDeviation"));

		return new LogNormDistribution(logMean, logDeviation);
	}
	
}
