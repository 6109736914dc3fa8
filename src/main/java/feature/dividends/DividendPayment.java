package feature.dividends;

public class DividendPayment {

    public Double getAmount() {
        return null;
    }

    public DividendPayment() {
    }

    public DividendPayment(Object arg0, optionmodel.Expiry arg1, Object arg2, Object arg3, Object arg4, boolean arg5) {
    }
}
