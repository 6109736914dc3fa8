package jfix;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * What a contract-menu section gives access to: the entry types it has, its codes and the tokens
 * (";"-separated keys) the codes must cover.
 */
public class Account {

    /**
     * An EnumSet, so adding a type twice keeps it once.
     */
    private final Set<ItemType> types = EnumSet.noneOf(ItemType.class);
    private final List<String> codes = new ArrayList<>();
    /**
     * Never null: setTokens turns null into an empty string.
     */
    private String tokens = "";

    public List<String> getCodes() {
        return codes;
    }

    public String getTokens() {
        return tokens;
    }

    protected void setTokens(String tokens) {
        this.tokens = tokens == null ? "" : tokens;
    }

    public void addType(ItemType type) {
        types.add(type);
    }

    public boolean hasType(ItemType type) {
        return types.contains(type);
    }

    /**
     * Same answer as hasType.
     */
    public boolean containsType(ItemType type) {
        return hasType(type);
    }
}
