package jalrotor.def;

import java.util.Objects;

/**
 * Names an account, an account's model sub-account, or a group of accounts.
 */
public class AccountSpec {

    /** The spec that asks for the summary of all accounts. */
    public static final AccountSpec LIMITED_SPEC = new AccountSpec("All");

    private final String code;
    private final String subAccount;

    public AccountSpec(String code) {
        this(code, null);
    }

    public AccountSpec(String code, String subAccount) {
        this.code = code;
        this.subAccount = subAccount;
    }

    public String getCode() {
        return code;
    }

    /**
     * getCode, getAccount, getAccountId and getName all return the same code.
     */
    public String getAccount() {
        return code;
    }

    public String getAccountId() {
        return code;
    }

    public String getName() {
        return code;
    }

    public String getSubAccount() {
        return subAccount;
    }

    /** The model sub-account's name; "Core" for the account itself. */
    public String getAccountName() {
        return subAccount == null ? "Core" : subAccount;
    }

    /** Account codes carry digits (U1001); group names (All, Growth) do not. */
    public boolean isGroup() {
        // A null code is neither a group nor an account.
        return code != null && !code.matches(".*\\d.*");
    }

    public boolean isAccount() {
        return code != null && !isGroup();
    }

    /** The account itself rather than one of its model sub-accounts. */
    public boolean isPrimary() {
        // An explicit "Core" sub-account counts as primary, the same as none.
        return subAccount == null || "Core".equals(subAccount);
    }

    public boolean isResolved() {
        return isAccount();
    }

    /**
     * Drops the sub-account: U1001.Growth gives U1001.
     */
    public AccountSpec toBaseSpec() {
        return new AccountSpec(code);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccountSpec)) {
            return false;
        }
        AccountSpec other = (AccountSpec) o;
        // The sub-account counts: ("U1001") and ("U1001", "Core") differ here though both are
        // primary.
        return Objects.equals(code, other.code) && Objects.equals(subAccount, other.subAccount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, subAccount);
    }

    @Override
    public String toString() {
        return subAccount == null ? code : code + "." + subAccount;
    }
}
