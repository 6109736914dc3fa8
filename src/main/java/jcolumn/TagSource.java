package jcolumn;

public class TagSource {

    public jclient.ContractFieldTag[] getTags(jclient.Instrument arg0) {
        return null;
    }
}
