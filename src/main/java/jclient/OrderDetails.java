package jclient;

public class OrderDetails {

    /**
     * New details open a position until setOpenClose says otherwise.
     */
    private char openClose = 'O';

    /** O when the order opens a position, C when it closes one. */
    public char getOpenClose() {
        return openClose;
    }

    public void setOpenClose(char openClose) {
        this.openClose = openClose;
    }

    /**
     * The char default '\0' is the unset value the getter describes.
     */
    private char origin;

    /** Who the order is entered for (the origin code, 'v' among them); 0 while unset. */
    public char getOrigin() {
        return origin;
    }

    public void setOrigin(char origin) {
        this.origin = origin;
    }

    private String omsCode;

    /** The code of the order's OMS ticket; null while it has none. */
    public String getOmsCode() {
        return omsCode;
    }

    public void setOmsCode(String omsCode) {
        this.omsCode = omsCode;
    }

    /**
     * Null until setToolId is called.
     */
    private String toolId;
    /**
     * Unset values are these maxima, not zero, so a test for "unset" must compare against
     * Double.MAX_VALUE or Integer.MAX_VALUE.
     */
    private double threshold = Double.MAX_VALUE;
    private double targetValue = Double.MAX_VALUE;
    private int riskQuantity = Integer.MAX_VALUE;
    /**
     * False until setIpoConstrained(true) is called.
     */
    private boolean ipoConstrained;

    /** The trading tool the order was entered with. */
    public String getToolId() {
        return toolId;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    /** The price threshold (unset: Double.MAX_VALUE). */
    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    /** The cash value the order aims at (unset: Double.MAX_VALUE). */
    public double getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(double targetValue) {
        this.targetValue = targetValue;
    }

    /** The quantity at risk (unset: Integer.MAX_VALUE). */
    public int getRiskQuantity() {
        return riskQuantity;
    }

    public void setRiskQuantity(int riskQuantity) {
        this.riskQuantity = riskQuantity;
    }

    /** True for an IPO order bound by its allocation. */
    public boolean isIpoConstrained() {
        return ipoConstrained;
    }

    public void setIpoConstrained(boolean ipoConstrained) {
        this.ipoConstrained = ipoConstrained;
    }
}
