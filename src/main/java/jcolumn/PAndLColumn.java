package jcolumn;

public interface PAndLColumn {

    default double getPAndL(jclient.OrderEntry arg0) {
        return 0;
    }
}
