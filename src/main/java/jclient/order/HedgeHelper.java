package jclient.order;

public class HedgeHelper {

    public boolean matches(jclient.Order arg0) {
        return false;
    }

    public HedgeHelper() {
    }

    public HedgeHelper(jclient.Order arg0) {
    }
}
