package com.ib.jolt.math.rootsolve;

/**
 * Root solver that keeps and uses previous history in root search.
 */
public class HistoryRootSolver extends RootSolver {

	/**
	 * The last point value on the x-axis (used in step value calculation)
	 */
	private double prevX=Double.NaN;

	/**
	 * The last function value used on the y-axis (used in calculation of new guess value)
	 */
	private double prevFx=Double.NaN;

	/**
	 * The second-most recently used point on the x-axis
	 */
	private double prevPrevX=Double.NaN;

	/**
	 * The second-most recently used function value on the y-axis
	 */
	private double prevPrevFx=Double.NaN;

	/**
	 * Default constructor. Calls {@link RootSolver#RootSolver()}
	 */
	public HistoryRootSolver(){
		super();
	}

	/**
	 * Normal producer. Given two initial guess values (_x0,_x1), and their corresponding
	 * function values on the y -axis (_fx0,_fx1), initializes HistoryRootSolver.
	 */
	public HistoryRootSolver(double _x0,double _fx0,double _x1,double _fx1){
		super(_x0,_fx0,_x1,_fx1);
		// Both history slots start at x0, so the first interpolation uses x0 as its third point.
		prevX=prevPrevX=getX0();
		prevFx=prevPrevFx=getFx0();
	}

	/**
	 * Tells whether the function values at x1 and x0 both differ from prevFx
	 */
	public boolean hasRootBracket() {
		// Despite the name, this only checks that fx0 and fx1 differ from prevFx, which
		// interpolateNextRoot needs before dividing by factor-1 and factor3-1.
		return getFx1() != getPrevFx() && getFx0() != getPrevFx();
	}

	/**
	 * Gives the absolute value of x1 minus prevX
	 */
	public double getLastStep(){
		return Math.abs(getX1()-getPrevX());
	}

	/**
	 * Gives the absolute value of prevX minus prevPrevX
	 */
	public double getStepBeforeLast() {
		return Math.abs(getPrevX()-getPrevPrevX());
	}

	/**
	 * Gives the next guess value on the x-axis by inverse quadratic interpolation through
	 * (x0,fx0), (x1,fx1) and (prevX,prevFx)
	 */
	public double interpolateNextRoot(){
		double x0=getX0(),x1=getX1(),endX=getPrevX();
		double fx0=getFx0(),fx1=getFx1(),endFx=getPrevFx();
		// endFx and fx0 must not be zero, and the three function values must be pairwise distinct,
		// or the divisions below give infinity or NaN.
		double factor=fx1/endFx;
		double factor2=fx1/fx0;
		double factor3=fx0/endFx;

		return x1+factor2*(factor3*(factor-factor3)*(endX-x1)-(1-factor)*(x1-x0))/((factor3-1)*(factor-1)*(factor2-1));
	}


	/**
	 * Sets x0 to _x0, x1 to _x1, prevX and prevPrevX both to x0, fx0 to _fx0,
	 * fx1 to _fx1, and prevFx and prevPrevFx both to fx0
	 */
	@Override
	public void init(double _x0, double _fx0, double _x1, double _fx1){
		super.init(_x0,_fx0,_x1,_fx1);
		prevX=prevPrevX=getX0();
		prevFx=prevPrevFx=getFx0();
	}

	/**
	 * Updates prevPrevX, prevPrevFx, prevX, and prevFx, then updates the solver's current
	 * points
	 * @see RootSolver#update(double, double)
	 */
	@Override
	public void update(double _newX,double _newFX){
		// The history must be shifted before super.update replaces x1, because prevX takes the old
		// x1.
		prevPrevX=prevX;	//X1 previous		(X1.prev.prev)
		prevPrevFx=prevFx;	//X1FX previous		(X1FX.prev.prev)
		prevX=getX1();			//previous X1		(x1.prev)
		prevFx=getFx1();			//previous X1FX		(X1FX.prev)
		super.update(_newX, _newFX);
	}

	/**
	 * Prints out the values of the solver's current points, then prints out prevX, prevFx,
	 * prevPrevX, and prevPrevFx.
	 */
	@Override
	public String toString(){
		return super.toString()+
		"prev("+prevX+","+prevFx+
		"), "+
		"pprev("+prevPrevX+","+prevPrevFx+")";
	}

	/**
	 * Gives the value of prevX
	 */
	public double getPrevX() {
		return prevX;
	}

	/**
	 * Gives the value of prevFx
	 */
	public double getPrevFx() {
		return prevFx;
	}

	/**
	 * Gives the value of prevPrevX
	 */
	public double getPrevPrevX(){
		return prevPrevX;
	}

	/**
	 * Gives the value of prevPrevFx
	 */
	public double getPrevPrevFx(){
		return prevPrevFx;
	}

	/**
	 * Sets prevX to the value of the input parameter _prevX
	 */
	protected void setPrevX(double _prevX){
		prevX=_prevX;
	}

	/**
	 * Sets prevFx to the value of the input parameter _prevFX
	 */
	protected void setPrevFx(double _prevFX){
		prevFx=_prevFX;
	}

	/**
	 * Sets prevPrevX to the value of the input parameter _prevPrevX
	 */
	protected void setPrevPrevX(double _prevPrevX){
		prevPrevX=_prevPrevX;
	}

	/**
	 * Sets prevPrevFx to the value of the input parameter _prevPrevFx
	 */
	protected void setPrevPrevFx(double _prevPrevFx){
		prevPrevFx=_prevPrevFx;
	}

}
