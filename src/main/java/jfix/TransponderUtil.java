package jfix;

public class TransponderUtil {

    public static boolean isTransponder(Object arg0) {
        return false;
    }
}
