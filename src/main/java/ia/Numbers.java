package ia;

public class Numbers {

    /** True for a real number: not the Double.MAX_VALUE marker and not NaN. */
    public static boolean isValid(double value) {
        return jclient.NumberFormatter.isValid(value);
    }
}
