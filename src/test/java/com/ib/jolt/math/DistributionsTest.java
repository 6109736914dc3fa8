/*
 * Checks the probability distributions against independently worked numbers. The moments and the
 * CDF of truncated normal and truncated log-normal distributions are compared with numeric
 * integrals of their own density. Call and put prices, serialization round trips and a
 * two-component normal mixture are compared with closed forms.
 */
package com.ib.jolt.math;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class DistributionsTest {

    /** Integral of density * x^power over [from, to] (Simpson's rule). */
    private static double moment(ProbDistribution d, int power, double from, double to) {
        // Simpson's rule needs an even number of intervals, which 20000 is.
        int n = 20000;
        from = Math.nextUp(from); // the left end itself has density 0
        double h = (to - from) / n;
        double sum = 0;
        for (int i = 0; i <= n; i++) {
            // The last point is taken as to itself rather than from + n * h, since rounding could
            // leave that slightly off the end.
            double x = i == n ? to : from + i * h;
            // The weights run 1, 4, 2, 4, ..., 2, 4, 1; with n = 4 they are 1, 4, 2, 4, 1.
            double weight = i == 0 || i == n ? 1 : (i % 2 == 1 ? 4 : 2);
            sum += weight * d.getProbDensity(x) * Math.pow(x, power);
        }
        return sum * h / 3;
    }

    private static void checkAgainstDensity(ProbDistribution d, double from, double to, double mid) {
        assertEquals(1, moment(d, 0, from, to), 1e-4);
        assertEquals(moment(d, 1, from, to), d.getMean(), 1e-4);
        assertEquals(moment(d, 2, from, to), d.getSecondMoment(), 1e-3);
        assertEquals(d.getSecondMoment() - d.getMean() * d.getMean(), d.getVariance(), 1e-3);
        assertEquals(moment(d, 0, from, mid), d.getCumulativeDist(mid), 1e-4);
        assertEquals(1, d.getCumulativeDist(to), 1e-9);
    }

    @Test
    public void truncatedDistributionsAgreeWithTheirOwnDensity() {
        checkAgainstDensity(new TruncatedNormalDistribution(10, 2, 9, 15), 9, 15, 11);
        // The lower bound is minus infinity, so the integral starts at -10 instead. That is ten
        // standard deviations below the mean of 10, where the density left out is negligible.
        checkAgainstDensity(new TruncatedNormalDistribution(10, 2, Double.NEGATIVE_INFINITY, 11), -10, 11, 10);
        checkAgainstDensity(new TruncatedLogNormDistribution(0, 0.5, 0.8, 3), 0.8, 3, 1.2);
    }

    @Test
    public void payoffsSerializationAndMixture() {
        NormalDistribution normal = new NormalDistribution(100, 10);
        assertEquals(10 * NormalDistribution.INV_SQRT_2PI, normal.getCallPrice(100), 1e-9);
        // Put-call parity: call minus put at strike K equals the mean minus K, here 100 - 95 = 5.
        assertEquals(normal.getCallPrice(95) - normal.getPutPrice(95), 5, 1e-9);
        TruncatedNormalDistribution truncated = new TruncatedNormalDistribution(100, 10, 90, 120);
        assertEquals(truncated.getMean() - 95, truncated.getCallPrice(95) - truncated.getPutPrice(95), 1e-6);
        LogNormDistribution logNorm = new LogNormDistribution(0, 1);
        assertEquals(Math.exp(0.5), logNorm.getMean(), 1e-12);
        assertEquals(logNorm.getMean() - 1, logNorm.getCallPrice(1) - logNorm.getPutPrice(1), 1e-3);

        TruncatedLogNormDistribution copy = TruncatedLogNormDistribution.valueOf(new TruncatedLogNormDistribution(0, 0.5, 0.8, 3).serialize());
        assertEquals(3, copy.getRightBoundary(), 0);
        assertEquals(truncated.getVariance(), TruncatedNormalDistribution.valueOf(truncated.serialize()).getVariance(), 0);

        MixtureNormalDistribution mixture = new MixtureNormalDistribution(Arrays.asList(
                new WeightNormalDistribution(0.25, 0, 1), new WeightNormalDistribution(0.75, 4, 2)));
        assertEquals(3, mixture.getMean(), 1e-12);
        // The mixture variance is the weighted sum of each component's variance plus its squared
        // mean, minus the squared mixture mean: 0.25 * 1 + 0.75 * 20 - 3 * 3 = 6.25.
        assertEquals(0.25 * 1 + 0.75 * (4 + 16) - 9, mixture.getVariance(), 1e-12);
        // The first component is centred on 0, so its CDF at 0 is exactly 0.5.
        assertEquals(0.25 * 0.5 + 0.75 * new NormalDistribution(4, 2).getCumulativeDist(0), mixture.getCumulativeDist(0), 1e-7);
    }
}
