/*
 * Value key for a position: two keys are equal when contract id and account match, a null account
 * equaling only a null account, and the hash code is built from the same two fields so keys work
 * in hash maps.
 */
package ia;

import java.util.Objects;

/**
 * A position's key: contract id and account.
 */
public class PositionKey {
    private final int contractId;
    private final String account;

    public PositionKey(int contractId, String account) {
        this.contractId = contractId;
        this.account = account;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PositionKey && ((PositionKey) o).contractId == contractId
                && Objects.equals(((PositionKey) o).account, account);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contractId, account);
    }

    @Override
    public String toString() {
        return account + "#" + contractId;
    }
}
