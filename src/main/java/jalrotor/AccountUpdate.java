package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.List;

/**
 * An account's entry in the summary: the account, and the accounts below it when it is a group.
 */
public class AccountUpdate {
    private final AccountSpec spec;
    private final List<AccountSpec> children;

    public AccountUpdate(AccountSpec spec, List<AccountSpec> children) {
        this.spec = spec;
        this.children = children;
    }

    public AccountSpec getSpec() {
        return spec;
    }

    /**
     * Same key as AccountValue's, the account's name, so one summary filter can accept or reject
     * both kinds of entry.
     */
    public String getFilterKey() {
        return spec.getName();
    }

    public List<AccountSpec> getChildren() {
        return children;
    }
}
