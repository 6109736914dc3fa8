package jfix;

/**
 * Asks for a contract's details (and its latest dividend) by conid.
 */
public class ContractRequest implements FixEvent {
    private final int conid;

    /**
     * Private: requests are made through forConid.
     */
    private ContractRequest(int conid) {
        this.conid = conid;
    }

    public static ContractRequest forConid(int conid) {
        return new ContractRequest(conid);
    }

    public int getConid() {
        return conid;
    }
}
