package trader.alert.wizard;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.Instrument;

/**
 * A number spinner for an alert value on an instrument; an empty value shows zero.
 */
class ValueSpinner extends JSpinner {

    private Instrument instrument;

    ValueSpinner() {
        // Starts at 0 and ranges from 0 to Double.MAX_VALUE in steps of 0.01. Negative values are
        // outside the model.
        super(new SpinnerNumberModel(0.0, 0.0, Double.MAX_VALUE, 0.01));
    }

    Instrument getInstrument() {
        return instrument;
    }

    void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }

    @Override
    public void setValue(Object value) {
        // Null becomes 0, so getNumber always has a Number to read.
        super.setValue(value == null ? Double.valueOf(0) : value);
    }

    Double getNumber() {
        return ((Number) getValue()).doubleValue();
    }
}
