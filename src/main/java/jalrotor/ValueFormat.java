package jalrotor;

public class ValueFormat {

    public static String format(double arg0) {
        return null;
    }
}
