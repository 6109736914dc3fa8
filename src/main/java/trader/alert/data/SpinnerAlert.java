package trader.alert.data;

/**
 * A condition on a value of an instrument (price, volume) reaching a number.
 */
public class SpinnerAlert extends InstrumentAlert {

    /**
     * Boxed so that null can mean no value entered; hasValue checks for it.
     */
    private Double value;

    public boolean hasValue() {
        return value != null;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
