package solleza.data;

/** The prices of one leg of a spread at a point. */
public interface LegDataPoint {
    double getOpen();

    double getClose();

    double getHigh();

    double getLow();

    boolean getHasOpenLow();

    boolean getHasCloseHigh();
}
