/*
 * Reads an account list for one advisor from the client context's contract service and checks the
 * parsed ids, families, aliases, labels and flags, then the filtering of cleared accounts. The
 * second test calls the fifteen-argument constructor directly with short comma lists. After each
 * test the cleared-account set is emptied, since ClearingFilter is set statically and would
 * otherwise carry into later tests.
 */
package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;

import feature.clearing.ClearingFilter;

import jclient.ClientContext;

public class PreDefinedUserAcctListTest {

    @After
    public void clearFilter() {
        ClearingFilter.setCleared(Collections.<String>emptySet());
    }

    @Test
    public void parsesServerListsIntoAccountsFamiliesAliasesAndFlags() {
        PreDefinedUserAcctList list = ClientContext.getInstance().getContractService().getAccountLists("advisor1");

        // F1001 is the only plain id and the parent of a family whose children are U1001 and
        // U1002, in that order from getChildIds.
        assertEquals(Arrays.asList("F1001", "U1001", "U1002"), list.getAccountIds());
        assertEquals(Arrays.asList("F1001"), list.getPlainIds());
        assertEquals(new HashSet<>(Arrays.asList("U1001", "U1002")), new HashSet<>(list.getFamily("F1001")));
        assertEquals(Arrays.asList("U1001", "U1002"), list.getAccount("F1001").getChildIds());
        assertEquals("Advisor", list.getAlias("F1001"));
        assertEquals("Growth", list.getAccount("U1001").getLabel());
        assertTrue(list.isFlagged());
        assertTrue(list.isEnabled());

        ClearingFilter.setCleared(Collections.singleton("U1002"));
        // excludeCleared returns a list without U1002, the account just marked as cleared.
        PreDefinedUserAcctList kept = list.excludeCleared();
        assertEquals(Arrays.asList("F1001", "U1001"), kept.getAccountIds());

        // applyToAll leaves the entries in place; only reset empties the list.
        list.applyToAll("x");
        assertTrue(list.hasAnyEntries());
        list.reset();
        assertFalse(list.hasAnyEntries());
    }

    @Test
    public void shortParallelListLeavesLaterFieldsEmptyInsteadOfShifting() {
        // Lists shorter than the ids leave later accounts' fields unset: A2 gets no label, the
        // empty middle of d1,,d3 gives it an empty description, the Y in ,Y flags only A2, and the
        // empty text turns the list's enabled flag off.
        PreDefinedUserAcctList list = new PreDefinedUserAcctList("A1,A2", "1", "F", "L", null, "d1,,d3", null, null,
                ",Y", "", null, null, null, null, null);

        assertEquals("L", list.getAccount("A1").getLabel());
        assertEquals(null, list.getAccount("A2").getLabel());
        assertEquals("", list.getAccount("A2").getDescription());
        assertTrue(list.getAccount("A2").isFlagged());
        assertFalse(list.isEnabled());
    }
}
