package solleza.xml;

/** A price and size at a time, as sent. */
public interface Quotable {
    /**
     * Price and size come as text; getPriceAsDouble and getSizeAsLong give the parsed values.
     */
    String getPrice();

    String getSize();

    String getTime();

    boolean isSizeSet();

    double getPriceAsDouble();

    long getSizeAsLong();
}
