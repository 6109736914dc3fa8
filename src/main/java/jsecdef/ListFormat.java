package jsecdef;

public class ListFormat {

    public static boolean hasItems(java.util.List list) {
        return list != null && !list.isEmpty();
    }

    public static String format(java.util.List arg0) {
        return null;
    }
}
