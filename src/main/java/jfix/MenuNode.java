package jfix;

import java.util.Set;

/**
 * A node of the contract menu: what an entry built from it shows and supports.
 */
public interface MenuNode {

    int getQuantityLimit();

    String getName();

    String getDescription();

    String getLabel();

    String getTag();

    boolean isVisible();

    String getDisplayName();

    /**
     * Whether entries of this type can be built from the node.
     */
    boolean supports(ItemType type);

    Set<FilterKey> getFilters();

    String getPartList();
}
