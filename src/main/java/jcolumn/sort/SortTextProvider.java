package jcolumn.sort;

public class SortTextProvider {

    public String getSortText(jclient.OrderEntry entry) {
        return null;
    }
}
