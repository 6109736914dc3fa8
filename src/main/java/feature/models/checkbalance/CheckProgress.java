package feature.models.checkbalance;

/**
 * How far the balance check is: accounts checked of all, and a status text.
 */
public class CheckProgress {
    private final String text;
    private final int total;
    private final int completed;

    /**
     * The checker passes the number of accounts already done. For three accounts it sends 0, 1 and
     * 2 while checking, then 3 of 3 with "Done".
     */
    public CheckProgress(String text, int total, int completed) {
        this.text = text;
        this.total = total;
        this.completed = completed;
    }

    public String getText() {
        return text;
    }

    public int getTotal() {
        return total;
    }

    public int getCompleted() {
        return completed;
    }
}
