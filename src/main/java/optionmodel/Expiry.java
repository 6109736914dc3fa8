package optionmodel;

public class Expiry {

    public int compareTo(optionmodel.Expiry arg0) {
        return 0;
    }

    public Expiry() {
    }

    public Expiry(Object arg0) {
    }
}
