package jclient.selectmenu;

import java.util.Comparator;
import java.util.List;

import jfix.Account;

import jutils.StringUtils;

/**
 * Orders accounts that are missing, or whose tokens are not all among
 * their codes, first.
 */
public class ItemAccessComparator implements Comparator<Account> {

    @Override
    public int compare(Account item, Account anotherItem) {
        int firstIsInactive = (item == null || 
                !containsAnyToken(item.getCodes(), item.getTokens())) ? 1 : 0;
        int secondIsInactive = (anotherItem == null || 
                !containsAnyToken(anotherItem.getCodes(), anotherItem.getTokens())) ? 1 : 0;

        // Null accounts and accounts that fail the token check sort before the others. Two of the
        // same kind compare equal, so a stable sort keeps their order.
        if (firstIsInactive != 0 && secondIsInactive == 0) {
            return -1;
        } else if (firstIsInactive == 0 && secondIsInactive != 0) {
            return 1;
        }
        return 0;
    }

    /*
     * Returns true if code has tokens and ALL of them appear in list.
     */
    private static boolean containsAnyToken(List<String> list,
            String code) {
        boolean isInactive = false;
        String splits[] = StringUtils.split(code, ";");
        // An empty token string gives false, so such an account counts as inactive.
        isInactive = (splits.length > 0);
        for (String str : splits) {
            // Stops at the first token missing from the list. For example, "A;B" against [A] is
            // false.
            if (!(isInactive = isInactive && list.contains(str))) {
                break;
            }
        }
        return isInactive;
    }

}
