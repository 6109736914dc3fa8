package jtable.basic;

public class TextUtils {

    public static String toPlainText(String arg0) {
        return null;
    }
}
