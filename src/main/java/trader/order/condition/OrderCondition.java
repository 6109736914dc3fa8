package trader.order.condition;

/**
 * One condition of a conditional order: its type (price, time, margin...), the comparison, the
 * value and whether it joins the next condition with AND or OR.
 */
public class OrderCondition {

    private final String type;
    /**
     * New conditions compare with >=, hold an empty value and join the next with AND.
     */
    private boolean above = true;
    private String value = "";
    private boolean and = true;

    public OrderCondition(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isAbove() {
        return above;
    }

    public void setAbove(boolean above) {
        this.above = above;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isAnd() {
        return and;
    }

    public void setAnd(boolean and) {
        this.and = and;
    }

    @Override
    public String toString() {
        // Shown as ">=" or "<=", e.g. "Price >= 10".
        return type + (above ? " >= " : " <= ") + value;
    }
}
