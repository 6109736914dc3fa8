/*
 * Sorts contract items by the text of their titles using String.compareTo, so uppercase letters
 * sort before lowercase.
 */
package jclient.selectmenu;

import java.util.Comparator;

import jfix.ContractItem;

/**
 * Orders group entries by title.
 */
class GroupComparator implements Comparator<ContractItem> {

    @Override
    public int compare(ContractItem a, ContractItem b) {
        return String.valueOf(a.getTitle()).compareTo(String.valueOf(b.getTitle()));
    }
}
