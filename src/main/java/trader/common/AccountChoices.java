package trader.common;

public class AccountChoices {

    public static java.util.List getChoices(jclient.Order arg0, jclient.Instrument arg1, Object arg2, boolean arg3, boolean arg4) {
        return null;
    }
}
