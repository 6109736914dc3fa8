/*
 * Exercises the contract select menu's entries. Clicking an item sends its search request, and
 * each reply reaches an owner callback that records the instrument as symbol, type, optional
 * expiry and, for combos, the description. Other tests check the default owner's result counts,
 * the failure path for a halted instrument, the list entry's selection dialog and the combo
 * entry's two dialogs. Menus come from SelectMenuTest's helpers and are clicked on the event
 * thread.
 */
package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.ClientContext;
import jclient.ClientLevel;
import jclient.Instrument;
import jclient.OrderRequest;
import jclient.ParentPanel;
import jclient.PendingRequest;
import jclient.RequestHandler;

import jcomb.ComboDialog;

import jfix.FilterKey;
import jfix.ItemType;

import jsecdef.SearchCallback;
import jsecdef.SearchResult;
import jsecdef.SearchResults;
import jsecdef.SelectionDialog;

public class MenuEntriesTest {

    /**
     * Replies are collected in arrival order. JUnit 4 creates a new instance for each test method,
     * so each test starts with an empty list.
     */
    private final List<String> got = new ArrayList<>();

    private final SearchCallback owner = new SearchCallback() {
        @Override
        public void onResponse(PendingRequest request, SearchResults results, jclient.InputHandler input) {
            for (SearchResult r : results) {
                got.add(describe(r.getDetails()));
            }
        }

        @Override
        public Window getWindow() {
            return null;
        }
    };

    /**
     * Produces strings such as "IBM OPTION 202701", or "IBM COMBO IBM call spread" when the
     * instrument is a combo.
     */
    private static String describe(Instrument i) {
        return i.getSymbol() + " " + i.getItemType() + (i.getExpiry() == null ? "" : " " + i.getExpiry())
                + (i.getItemType() == ItemType.COMBO ? " " + i.getDescription() : "");
    }

    private JPopupMenu menu(String symbol, SearchCallback callback, boolean compact) {
        return SelectMenuTest.menuFor(new ParentPanel(callback, ContractMenuFlavour.DEFAULT), symbol, compact,
                SelectionMode.DEFAULT);
    }

    private static <T> T item(java.awt.Component[] components, Class<T> type, String text) {
        return SelectMenuTest.find(components, type, text);
    }

    @Test
    public void entriesSendTheirRequestsAndTheRepliesReachTheOwner() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JPopupMenu ibm = menu("IBM", owner, false);
            // Routed stock and stop each give one IBM STOCK, and AllMenuItem2 gives STOCK, OPTION
            // and BOND. The options All entry gives four expiries, ES perpetual gives DERIVATIVE
            // and EUR market gives CASH, eleven entries in all.
            item(ibm.getComponents(), SmartMenuItem.class, "Routed stock").doClick();
            item(ibm.getComponents(), StopMenuItem.class, null).doClick();
            item(ibm.getComponents(), AllMenuItem2.class, null).doClick();
            ContractMenu options = item(ibm.getComponents(), ContractMenu.class, "Options");
            item(options.getMenuComponents(), AllMenuItem.class, null).doClick();
            JPopupMenu es = menu("ES", owner, false);
            ContractMenu futures = item(es.getComponents(), ContractMenu.class, "Futures");
            item(futures.getMenuComponents(), PerpetualMenuItem.class, null).doClick();
            item(menu("EUR", owner, false).getComponents(), MarketMenuItem.class, null).doClick();
        });
        assertEquals(Arrays.asList("IBM STOCK", "IBM STOCK", "IBM STOCK", "IBM OPTION", "IBM BOND",
                "IBM OPTION 202701", "IBM OPTION 202702", "IBM OPTION 202703", "IBM OPTION 202706", "ES DERIVATIVE",
                "EUR CASH"), got);
    }

    @Test
    public void defaultOwnersRequestsPassTheSlbAndLimitChecks() throws Exception {
        ClientContext client = ClientContext.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            // With the default owner, AllMenuItem2's reply holds 3 results and the limit entry's
            // reply holds 1. getLast reflects only the most recent reply.
            JPopupMenu ibm = menu("IBM", client.getDefaultOwner(), false);
            item(ibm.getComponents(), AllMenuItem2.class, null).doClick();
            assertEquals(3, client.getDefaultOwner().getLast().size());
            item(ibm.getComponents(), LimitMenuItem.class, null).doClick();
            assertEquals(1, client.getDefaultOwner().getLast().size());
        });

        // A halted instrument goes through the limit owner as LIMIT and then through submitAllFor
        // as ALL. Neither passes a result to the owner, each reports one failure, and the request
        // ends finished.
        Instrument halted = new Instrument("XYZ", ItemType.STOCK, "NYSE", "USD");
        halted.setHalted(true);
        halted.setType(ItemType.LIMIT);
        SearchResults results = new SearchResults();
        results.add(halted);
        OrderRequest request = new OrderRequest("U1", null, ItemType.LIMIT, "SMART");
        List<String> failures = new ArrayList<>();
        RequestHandler handler = new RequestHandler(request, request, false, owner) {
            @Override
            public void onFailure(String message) {
                failures.add(message);
            }
        };
        new LimitActionOwner(new LimitMenuItem(new MenuEntry() { }), owner).process(request, results,
                new ClientLevel(handler));
        halted.setType(ItemType.ALL);
        AllMenuItem2.submitAllFor(new AllMenuItem2(new MenuEntry() { }), owner, request, results, handler);
        assertEquals(Collections.emptyList(), got);
        assertEquals(2, failures.size());
        assertTrue(request.isFinished());
    }

    @Test
    public void listEntryWithCodesOpensTheSelectionDialog() throws Exception {
        // A single exchange filter makes the list entry open a SelectionDialog. Choosing IBM there
        // delivers one stock result to the owner.
        Set<FilterKey> exchanges = new HashSet<>(Arrays.asList(new FilterKey("ARCA")));
        MenuEntry entry = new MenuEntry() {
            public Set<FilterKey> getFilters() {
                return exchanges;
            }

            public String getName() {
                return "IBM";
            }

            public jsecdef.ActionOwner getSettings() {
                return owner;
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            new ListMenuItem(entry).doClick();
            for (Window w : Window.getWindows()) {
                if (w instanceof SelectionDialog && w.isVisible()) {
                    ((SelectionDialog) w).choose("IBM", owner);
                    w.dispose();
                }
            }
        });
        assertEquals(Arrays.asList("IBM STOCK"), got);
    }

    @Test
    public void comboEntryFetchesTheCombosAndSubmitsTheChosenOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The compact menu holds a permission component whose first entry is the combo item.
            // Two combo dialogs must then be accepted in turn to submit one combo.
            PermissionMenuComponent combos = item(menu("IBM", owner, true).getComponents(),
                    PermissionMenuComponent.class, null);
            ((ComboMenuItem) combos.getMenuComponent(0)).doClick();
            acceptComboDialog();
            acceptComboDialog();
        });
        assertEquals(Arrays.asList("IBM COMBO IBM call spread"), got);
    }

    /**
     * Accepts the first visible ComboDialog and throws AssertionError if none is open, so a dialog
     * that never appears fails the test.
     */
    private static void acceptComboDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ComboDialog && w.isVisible()) {
                ((ComboDialog) w).accept();
                return;
            }
        }
        throw new AssertionError("no combo dialog");
    }
}
