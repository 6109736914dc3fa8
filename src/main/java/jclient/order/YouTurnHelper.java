package jclient.order;

public class YouTurnHelper {

    public boolean matches(jclient.Order arg0) {
        return false;
    }

    public YouTurnHelper() {
    }

    public YouTurnHelper(jclient.Order arg0) {
    }
}
