/*
 * Finds the cube root of 2 as the root of x^3 - 2, starting from the bracket 0 and 2, where f is
 * -2 and 6. It also checks that the solver's interpolation step was used at least once.
 */
package com.ib.jolt.math.rootsolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HistoryRootSolverTest {

    private static double f(double x) {
        return x * x * x - 2;
    }

    @Test
    public void findsCubeRootOfTwo() {
        HistoryRootSolver solver = new HistoryRootSolver(0, f(0), 2, f(2));
        boolean interpolated = false;
        for (int i = 0; i < 50 && Math.abs(solver.getFx1()) > 1e-12; i++) {
            double x;
            if (solver.hasRootBracket() && solver.getFx0() != solver.getFx1()) {
                x = solver.interpolateNextRoot();
                interpolated = true;
            } else {
                // Without a usable bracket, the test takes a plain secant step through the last
                // two points.
                x = solver.getX1() - solver.getFx1() * (solver.getX1() - solver.getX0()) / (solver.getFx1() - solver.getFx0());
            }
            solver.update(x, f(x));
        }
        assertTrue(interpolated);
        assertEquals(Math.cbrt(2), solver.getX1(), 1e-9);
    }
}
