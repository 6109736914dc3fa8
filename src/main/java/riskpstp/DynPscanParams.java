package riskpstp;

/**
 * What a dynamic price scan of an option is computed from: its implied volatility and price.
 */
public class DynPscanParams {

    private final double impliedVolatility;
    private final double price;

    public DynPscanParams(double impliedVolatility, double price) {
        this.impliedVolatility = impliedVolatility;
        this.price = price;
    }

    public double getImpliedVolatility() {
        return impliedVolatility;
    }

    public double getPrice() {
        return price;
    }
}
