/*
 * Exercises the contract select menu in four ways: the popup that ContractMenuFactory builds for a
 * symbol, the combo submenu opened from a quote table's symbol field, the order in which
 * SelectMenu.addSection feeds entries to a SectionListener, and the month grouping inside
 * ContractMenu. Helpers reduce a component array to simple class names, or pick the first
 * component of a given type and optional text, so the assertions compare structure rather than
 * instances. Several tests read and change shared client state through ClientContext.getInstance()
 * and the global window list.
 */
package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.junit.Test;

import jclient.ClientContext;
import jclient.ParentPanel;

import jfix.ContractItem;
import jfix.ItemGroup;
import jfix.ItemType;
import jfix.MenuNode;

public class SelectMenuTest {

    /**
     * Both settings are applied before createMenu so that the popup is built with them.
     */
    static JPopupMenu menuFor(ParentPanel panel, String symbol, boolean compact, SelectionMode mode) {
        ContractMenuFactory factory = new ContractMenuFactory();
        factory.setCompactView(compact);
        factory.setSelectionMode(mode);
        return factory.createMenu(panel, symbol);
    }

    /**
     * Uses getSimpleName, so an anonymous component would appear in the list as an empty string.
     */
    static List<String> kinds(Component[] components) {
        List<String> kinds = new ArrayList<>();
        for (Component c : components) {
            kinds.add(c.getClass().getSimpleName());
        }
        return kinds;
    }

    /**
     * Returns the first instance of type whose button text equals text, or the first instance at
     * all when text is null. The cast to AbstractButton happens only when text is non-null, so in
     * that case a non-button match throws ClassCastException. When nothing matches, the method
     * fails with an AssertionError that names the type and the text.
     */
    static <T> T find(Component[] components, Class<T> type, String text) {
        for (Component c : components) {
            if (type.isInstance(c) && (text == null || text.equals(((javax.swing.AbstractButton) c).getText()))) {
                return type.cast(c);
            }
        }
        throw new AssertionError(type.getSimpleName() + " " + text);
    }

    @Test
    public void populatesTheSymbolsEntriesInFlavourOrderAndRegistersTheirKeys() {
        // This panel uses the client's default owner; the second menu below uses a null owner with
        // a non-compact UNDERLYING build.
        ClientContext client = ClientContext.getInstance();
        ParentPanel panel = new ParentPanel(client.getDefaultOwner(), ContractMenuFlavour.DEFAULT);
        JPopupMenu popup = menuFor(panel, "IBM", true, SelectionMode.DEFAULT);

        // The expected list fixes the whole popup layout in order, ending in a SearchBox, so any
        // added, removed or reordered item breaks this assertion.
        assertEquals(Arrays.asList("TitleComponent", "SmartMenuItem", "SmartMenuItem", "TitledMenuItem", "ContractMenu",
                "PermissionMenuComponent", "DetailMenuItem", "AllMenuItem2", "TitleComponent", "LimitMenuItem",
                "TitleComponent", "StopMenuItem", "TitleComponent", "BlockMenuItem", "TitleComponent", "ExtraMenuItem",
                "TitleComponent", "SearchBox"), kinds(popup.getComponents()));
        // Building the menu registers keys per panel in the client's menu registry: exactly one
        // directed key with this label, and one key each under combo and slb.
        assertEquals(Collections.singletonList("0.Routed stock"), client.getMenus().getKeys(panel, "directed"));
        assertEquals(1, client.getMenus().getKeys(panel, "combo").size());
        assertEquals(1, client.getMenus().getKeys(panel, "slb").size());
        // With null text, find takes the first ContractMenu, whose own submenus must include a
        // nested ContractMenu.
        ContractMenu options = find(popup.getComponents(), ContractMenu.class, null);
        assertTrue(kinds(options.getMenuComponents()).contains("ContractMenu"));

        // With a null owner, no compact view and UNDERLYING mode, none of the permission, block or
        // stop items may appear.
        List<String> plain = kinds(menuFor(new ParentPanel(null, ContractMenuFlavour.DEFAULT), "IBM", false,
                SelectionMode.UNDERLYING).getComponents());
        assertFalse(plain.contains("PermissionMenuComponent") || plain.contains("BlockMenuItem")
                || plain.contains("StopMenuItem"));
    }

    @Test
    public void quoteTableSymbolMenuOffersCombosAndTheChosenComboBecomesARow() throws Exception {
        // Opens a quote table with no arguments and reaches its symbol field as the second child
        // of the first component in the frame's content pane, so this line depends on that exact
        // layout.
        jcolumn.QuoteTable table = jcolumn.ShowQuoteTableAction.open(ClientContext.getInstance(), new String[0]);
        java.awt.Window frame = javax.swing.SwingUtilities.getWindowAncestor(table);
        javax.swing.JTextField field = (javax.swing.JTextField) ((java.awt.Container) ((javax.swing.JFrame) frame)
                .getContentPane().getComponent(0)).getComponent(1);
        field.setText("IBM");
        // Posting the action event is expected to open the symbol popup, which is then read as the
        // first element of the current menu selection path.
        field.postActionEvent();
        JPopupMenu popup = (JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
        JMenu combos = find(popup.getComponents(), PermissionMenuComponent.class, "Combos");
        ((javax.swing.JMenuItem) combos.getMenuComponent(0)).doClick();
        // Two passes accept every ComboDialog that is showing at that moment, so a dialog that
        // appears after the first pass is accepted in the second; afterwards the chosen combo must
        // be the table's only row.
        for (int step = 0; step < 2; step++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof jcomb.ComboDialog && w.isShowing()) {
                    ((jcomb.ComboDialog) w).accept();
                }
            }
        }
        assertEquals(1, table.getModel().getRowCount());
        // Disposes the frame so that the window does not stay open for later tests.
        frame.dispose();
    }

    @Test
    public void sectionEntriesSortPreferredThenInactiveFirst() {
        // The group receives its members in the order C, B, A. The listener records each entry's
        // base name and writes each separator as "-", so the expected list fixes the order: the
        // member with keys K first, then the PREFERRED one, then the plain one, with a separator
        // between each.
        ContractItem inactive = section("B", "K", false);
        ContractItem preferred = section("A", "X", true);
        ContractItem plain = section("C", "X", false);
        ContractItem group = new ContractItem("IBM");
        group.setType(ItemType.GROUP);
        group.setGroup(new ItemGroup("IBM", plain, inactive, preferred));
        List<String> order = new ArrayList<>();
        SelectMenu.addSection("IBM", group, new SectionListener() {
            public void addItem(boolean header, String title, String key) {
            }

            public void addEntry(MenuNode entry, MenuNode base) {
                order.add(base.getName());
            }

            public void addSeparator() {
                order.add("-");
            }

            public void onSectionEnded() {
            }

            public boolean hasItems() {
                return false;
            }
        });
        assertEquals(Arrays.asList("B", "-", "A", "-", "C"), order);
    }

    /**
     * Every member gets code X added; only the keys and the PREFERRED flag differ between the
     * three members.
     */
    private static ContractItem section(String name, String keys, boolean preferred) {
        ContractItem item = new ContractItem(name);
        item.setName(name);
        item.setKeys(keys);
        item.getCodes().add("X");
        if (preferred) {
            item.addType(ItemType.PREFERRED);
        }
        return item;
    }

    @Test
    public void monthMenusWithPerpetualAllAndCompactVariant() {
        // Only getBaseName is overridden; ContractMenu is given four codes and a second list
        // holding one code.
        MenuEntry entry = new MenuEntry() {
            public String getBaseName() {
                return "ES";
            }
        };
        ContractMenu menu = new ContractMenu(entry, ItemType.OPTION, Arrays.asList("JAN27", "MAR27", "MAR28", "NOEXP"),
                Arrays.asList("MAR27"));
        menu.addSeparatorAndVariant();

        List<String> texts = new ArrayList<>();
        for (Component c : menu.getMenuComponents()) {
            texts.add(c instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) c).getText() : "-");
        }
        // The four codes become two month submenus and a Perpetual item, followed by ALL, then a
        // separator and a Compact item added by addSeparatorAndVariant.
        assertEquals(Arrays.asList("Jan", "Mar", "Perpetual", "ALL", "-", "Compact"), texts);
        JMenu march = (JMenu) menu.getMenuComponent(1);
        assertEquals(Arrays.asList("MAR '27", "MAR '28"), Arrays.asList(((javax.swing.JMenuItem) march.getMenuComponent(0)).getText(),
                ((javax.swing.JMenuItem) march.getMenuComponent(1)).getText()));
        // The compact variant holds a single component, the same count as the second list passed
        // to the constructor.
        assertEquals(1, menu.getCompactVariant().getMenuComponentCount());
    }
}
