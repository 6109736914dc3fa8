/*
 * Holds one reported value, fixed at construction; the constructor accepts null.
 */
package feature.company.fundamentals.data.consensus;

/**
 * A reported (actual) value.
 */
public class Estimate {

    private final Double value;

    public Estimate(Double value) {
        this.value = value;
    }

    public Double getValue() {
        return value;
    }
}
