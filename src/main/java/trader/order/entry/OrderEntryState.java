package trader.order.entry;

import trader.order.confirm.ConfirmHolder;

/**
 * Where the order being entered stands: its side, whether it may be edited and was submitted, and
 * its delivery confirmation.
 */
public class OrderEntryState {

    /**
     * One holder for the life of this state; it is never replaced.
     */
    private final ConfirmHolder confirmHolder = new ConfirmHolder();
    /**
     * '1' is the buy side; the entry window maps BUY to '1' and SELL to '2'.
     */
    private char side = '1';
    private boolean readOnly;
    private boolean submitted;

    public ConfirmHolder getConfirmHolder() {
        return confirmHolder;
    }

    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }
}
