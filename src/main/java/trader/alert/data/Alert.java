package trader.alert.data;

/**
 * An alert, or a part of one: the option (kind of condition) it holds, and whether it is made of
 * several conditions.
 */
public class Alert {

    /**
     * Starts as NONE and stays non-null unless null is set.
     */
    private AlertOption option = AlertOption.NONE;
    /**
     * False until set; AlertOption.isCompound is a separate answer and always false.
     */
    private boolean compound;

    public AlertOption getOption() {
        return option;
    }

    public void setOption(AlertOption option) {
        this.option = option;
    }

    public boolean isCompound() {
        return compound;
    }

    public void setCompound(boolean compound) {
        this.compound = compound;
    }
}
