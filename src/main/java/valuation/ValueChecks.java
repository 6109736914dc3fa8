package valuation;

public class ValueChecks {

    public static boolean isValid(Object arg0) {
        return false;
    }
}
