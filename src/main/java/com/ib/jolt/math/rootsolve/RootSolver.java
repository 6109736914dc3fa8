package com.ib.jolt.math.rootsolve;

/**
 * Keeps the two current points of a root search: x1 is the latest guess and x0 the point kept
 * with it, so that a sign change between them stays bracketed once there is one.
 */
public class RootSolver {
    private double x0 = Double.NaN;
    private double fx0 = Double.NaN;
    private double x1 = Double.NaN;
    private double fx1 = Double.NaN;

    public RootSolver() {
    }

    public RootSolver(double _x0, double _fx0, double _x1, double _fx1) {
        init(_x0, _fx0, _x1, _fx1);
    }

    public void init(double _x0, double _fx0, double _x1, double _fx1) {
        x0 = _x0;
        fx0 = _fx0;
        x1 = _x1;
        fx1 = _fx1;
    }

    /**
     * Makes the new point x1. The old x1 becomes x0 when its value has the other sign than the
     * new one; otherwise x0 stays.
     */
    public void update(double _newX, double _newFX) {
        // A value of zero counts as a sign change. So does a NaN fx1, as after the no-arg
        // constructor. With fx1 = 2 and a new value of -1, x0 takes the old x1.
        if (Math.signum(_newFX) != Math.signum(fx1)) {
            x0 = x1;
            fx0 = fx1;
        }
        x1 = _newX;
        fx1 = _newFX;
    }

    public double getX0() {
        return x0;
    }

    public double getFx0() {
        return fx0;
    }

    public double getX1() {
        return x1;
    }

    public double getFx1() {
        return fx1;
    }

    @Override
    public String toString() {
        return "x0(" + x0 + "," + fx0 + "), x1(" + x1 + "," + fx1 + "), ";
    }
}
