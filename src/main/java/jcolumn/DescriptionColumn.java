package jcolumn;

public class DescriptionColumn {

    public static Object getDescription(jclient.OrderEntry arg0, boolean arg1) {
        return null;
    }

    /** The contract's description as a tooltip. */
    public static String getToolTip(jclient.Instrument contract) {
        return contract.getDescription();
    }
}
