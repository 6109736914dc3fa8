package feature.mt.shared.history;

public class DividendRecord {

    public Object getPaymentType() {
        return null;
    }

    public Object getExDate() {
        return null;
    }

    public Object getDescription() {
        return null;
    }

    public Object getPayDate() {
        return null;
    }

    public Object getCurrency() {
        return null;
    }

    public Object getAmount() {
        return null;
    }
}
