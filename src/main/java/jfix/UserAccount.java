/*
 * Immutable record of one server-listed account, apart from two lists: childIds, replaced
 * wholesale by setChildIds, and entries, appended by apply and emptied by reset. The constructor
 * splits the family-and-alias text once, and getParentId and isChild derive the parent link by
 * comparing the family with the account's own id.
 */
package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One predefined account of the signed-in user, as the server lists it; its family is written
 * "family/alias", and an account whose family is another account is that account's child.
 */
public class UserAccount {

    private final String id;
    private final String day;
    private final String fund;
    private final String label;
    private final String isin;
    private final String description;
    private final String openClose;
    private final String tc0;
    private final char pld;
    private final String pneg;
    private final String ppos;
    private final String ceg;
    private final String side;
    private final String family;
    private final String alias;
    private final String extra;
    /**
     * Starts as the shared immutable empty list, so callers must set a list before adding to it;
     * setChildIds keeps the given list itself, not a copy.
     */
    private List<String> childIds = Collections.emptyList();
    private final List<String> entries = new ArrayList<>();

    public UserAccount(String id, String day, String fund, String label, String isin, String description,
            String openClose, String tc0, char pld, String pneg, String ppos, String ceg, String side,
            String familyAndAlias, String extra) {
        this.id = id;
        this.day = day;
        this.fund = fund;
        this.label = label;
        this.isin = isin;
        this.description = description;
        this.openClose = openClose;
        this.tc0 = tc0;
        this.pld = pld;
        this.pneg = pneg;
        this.ppos = ppos;
        this.ceg = ceg;
        this.side = side;
        this.extra = extra;
        if (familyAndAlias == null) {
            family = null;
            alias = null;
        } else {
            // Splits at the first slash only: "U1/main" gives family U1 and alias main, "U1/a/b"
            // gives alias "a/b", and text without a slash becomes the family with no alias.
            int slash = familyAndAlias.indexOf('/');
            family = slash < 0 ? familyAndAlias : familyAndAlias.substring(0, slash);
            alias = slash < 0 ? null : familyAndAlias.substring(slash + 1);
        }
    }

    public String getId() {
        return id;
    }

    public String getDay() {
        return day;
    }

    public String getFund() {
        return fund;
    }

    public String getLabel() {
        return label;
    }

    public String getIsin() {
        return isin;
    }

    public String getDescription() {
        return description;
    }

    public String getOpenClose() {
        return openClose;
    }

    public String getTc0() {
        return tc0;
    }

    public String getPneg() {
        return pneg;
    }

    public String getPpos() {
        return ppos;
    }

    public String getCeg() {
        return ceg;
    }

    public String getSide() {
        return side;
    }

    public String getFamily() {
        return family;
    }

    public String getAlias() {
        return alias;
    }

    /** The account whose family this account belongs to, null for an account of its own family. */
    public String getParentId() {
        // With id U2, family U1 gives parent U1; family U2 or no family gives null.
        return family == null || family.equals(id) ? null : family;
    }

    public boolean isChild() {
        return getParentId() != null;
    }

    /** Flagged when the server marks it 'Y' in the pld list. */
    public boolean isFlagged() {
        // Only an upper-case Y counts.
        return pld == 'Y';
    }

    public boolean hasExtra() {
        // Null and empty text both count as no extra.
        return extra != null && !extra.isEmpty();
    }

    public List<String> getChildIds() {
        return childIds;
    }

    public void setChildIds(List<String> childIds) {
        this.childIds = childIds;
    }

    public List<String> getEntries() {
        return entries;
    }

    public void apply(String value) {
        // Values accumulate in arrival order, duplicates kept, until reset.
        entries.add(value);
    }

    public void reset() {
        entries.clear();
    }
}
