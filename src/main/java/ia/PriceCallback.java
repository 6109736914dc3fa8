package ia;

/**
 * Receives a looked-up price; Double.MAX_VALUE when none could be had.
 */
public interface PriceCallback {
    void onPrice(double price);
}
