package trader.common;

import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

/** The accounts an order may be given. */
public class AccountChoices {

    /**
     * The codes of the user's accounts (account groups only with includeGroups), the order's own
     * account first with includeAccount.
     */
    public static List<String> getChoices(jclient.Order order, jclient.Instrument contract, Object account,
            boolean includeGroups, boolean includeAccount) {
        List<String> choices = new ArrayList<>();
        // The own account goes first, and only when asked for and not null.
        if (includeAccount && account != null) {
            choices.add(account.toString());
        }
        for (AccountSpec spec : jclient.ClientContext.getInstance().getAccountContext().getAccounts()) {
            // The contains check keeps the own account from showing twice when the account list
            // also has it; groups are left out unless includeGroups.
            if ((includeGroups || !spec.isGroup()) && !choices.contains(spec.getCode())) {
                choices.add(spec.getCode());
            }
        }
        return choices;
    }
}
