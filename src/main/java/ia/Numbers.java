package ia;

public class Numbers {

    public static boolean isValid(double arg0) {
        return false;
    }
}
