package trader.common;

/**
 * A value was refused; the reason is shown to the user, with a tooltip where the value was typed.
 */
public class ValidationException extends AttributeException {

    /**
     * Both stay null unless set; the one-argument constructor sets neither.
     */
    private Object tooltip;
    private Object source;

    public ValidationException(String reason) {
        super(reason);
    }

    /**
     * @param source the component holding the refused value, which takes the focus
     */
    public ValidationException(String reason, Object source) {
        super(reason);
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /**
     * getReason, getDetails and getMessage all give the same text.
     */
    public String getReason() {
        return getMessage();
    }

    public Object getTooltip() {
        return tooltip;
    }

    public void setTooltip(Object tooltip) {
        this.tooltip = tooltip;
    }
}
