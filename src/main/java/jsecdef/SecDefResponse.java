package jsecdef;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument;

/**
 * The contracts a security definition request was answered with.
 */
public class SecDefResponse {

    private final List<Instrument> contracts = new ArrayList<>();

    /**
     * The live list: the response is filled through it.
     */
    public List<Instrument> getContracts() {
        return contracts;
    }
}
