package optionmodel;

public class ModelSupport {

    /** The option model prices options. */
    public static boolean isSupported(jclient.Instrument instrument) {
        // A null instrument is not supported.
        return instrument != null && instrument.getItemType() == jfix.ItemType.OPTION;
    }
}
