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

        assertEquals(Arrays.asList("F7654321", "U2000001", "U2000002"), list.getAccountIds());
        assertEquals(Arrays.asList("F7654321"), list.getPlainIds());
        assertEquals(new HashSet<>(Arrays.asList("U2000001", "U2000002")), new HashSet<>(list.getFamily("F7654321")));
        assertEquals(Arrays.asList("U2000001", "U2000002"), list.getAccount("F7654321").getChildIds());
        assertEquals("Advisor", list.getAlias("F7654321"));
        assertEquals("Growth", list.getAccount("U2000001").getLabel());
        assertTrue(list.isFlagged());
        assertTrue(list.isEnabled());

        ClearingFilter.setCleared(Collections.singleton("U2000002"));
        PreDefinedUserAcctList kept = list.excludeCleared();
        assertEquals(Arrays.asList("F7654321", "U2000001"), kept.getAccountIds());

        list.applyToAll("x");
        assertTrue(list.hasAnyEntries());
        list.reset();
        assertFalse(list.hasAnyEntries());
    }

    @Test
    public void shortParallelListLeavesLaterFieldsEmptyInsteadOfShifting() {
        PreDefinedUserAcctList list = new PreDefinedUserAcctList("A1,A2", "1", "F", "L", null, "d1,,d3", null, null,
                ",Y", "", null, null, null, null, null);

        assertEquals("L", list.getAccount("A1").getLabel());
        assertEquals(null, list.getAccount("A2").getLabel());
        assertEquals("", list.getAccount("A2").getDescription());
        assertTrue(list.getAccount("A2").isFlagged());
        assertFalse(list.isEnabled());
    }
}
