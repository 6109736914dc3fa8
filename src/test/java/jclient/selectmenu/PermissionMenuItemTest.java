/*
 * Checks how PermissionMenuItem flags menu items that an entry does not permit, by reading the
 * client property stored under NO_PERMISSION_KEY, and how a flagged item is coloured under the
 * dark theme. Each test builds entries with entry(), whose anonymous MenuEntry varies only the
 * enabled state and the alias list. The @After method puts the classic theme back so that a theme
 * switch in one test does not carry into the others.
 */
package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import jfix.ItemType;

import obtator.jutils.ColorUtil;

import veldaren.plaf.ThemeManager;

public class PermissionMenuItemTest {

    @After
    public void classicTheme() {
        ThemeManager.setThemeName("classic");
    }

    /**
     * Returns a MenuEntry whose isEnabled and getAliases answer from the captured arguments; all
     * other members are inherited unchanged.
     */
    private static MenuEntry entry(boolean enabled, List<String> codes) {
        return new MenuEntry() {
            public boolean isEnabled() {
                return enabled;
            }

            public List<String> getAliases() {
                return codes;
            }
        };
    }

    /**
     * A non-null result means the item was flagged as lacking permission; the tests check only
     * whether the property is present, never its value.
     */
    private static Object mark(JMenuItem item) {
        return item.getClientProperty(PermissionMenuItem.NO_PERMISSION_KEY);
    }

    @Test
    public void marksEntriesWithoutPermission() {
        // With null aliases, the enabled flag alone decides: a disabled entry is flagged and an
        // enabled one is not.
        JMenuItem denied = new JMenuItem();
        PermissionMenuItem.applyPermission(entry(false, null), denied);
        assertNotNull(mark(denied));
        JMenuItem allowed = new JMenuItem();
        PermissionMenuItem.applyPermission(entry(true, null), allowed);
        assertNull(mark(allowed));

        // The type array holds a null slot next to OPTION. For an enabled entry, both an empty
        // alias list and a list naming OPTION lead to a flag, while a list naming only NONE leaves
        // the item unflagged.
        ItemType[] types = {null, ItemType.OPTION};
        JMenuItem empty = new JMenuItem();
        PermissionMenuItem.applyPermissionTo(entry(true, Collections.<String>emptyList()), types, empty);
        assertNotNull(mark(empty));
        JMenuItem listed = new JMenuItem();
        PermissionMenuItem.applyPermissionTo(entry(true, Arrays.asList("OPTION")), types, listed);
        assertNotNull(mark(listed));
        JMenuItem other = new JMenuItem();
        PermissionMenuItem.applyPermissionTo(entry(true, Arrays.asList("NONE")), types, other);
        assertNull(mark(other));
    }

    @Test
    public void comboEntriesWithoutPermissionComeLast() {
        // The section carries three types and the entry allows only OPTION aliases, so the
        // expected order is the unflagged combo item at index 0 and a flagged item after it.
        jfix.ContractItem section = new jfix.ContractItem("IBM");
        section.addType(ItemType.COMBO);
        section.addType(ItemType.OPTION);
        section.addType(ItemType.DETAIL);
        PermissionMenuComponent combos = new PermissionMenuComponent(entry(true, Arrays.asList("OPTION")));
        combos.fill(section, new java.util.ArrayList<>(), true);
        assertEquals("Future Combo", ((JMenuItem) combos.getMenuComponent(0)).getText());
        assertNotNull(mark((JMenuItem) combos.getMenuComponent(1)));
    }

    @Test
    public void darkThemeLightensTheDisabledColourOfCustomItems() {
        // Under the dark theme a custom ActionMenuItem gets the disabled colour passed through
        // ColorUtil.adjust, while a plain JMenuItem keeps the unadjusted UIManager colour.
        ThemeManager.setThemeName("dark");
        ActionMenuItem item = new ActionMenuItem(entry(true, null), "Stock", ItemType.STOCK);
        PermissionMenuItem.markNoPermission(item);
        assertEquals(ColorUtil.adjust(UIManager.getColor("MenuItem.disabledForeground")), item.getForeground());

        JMenuItem plain = new JMenuItem();
        PermissionMenuItem.markNoPermission(plain);
        assertEquals(UIManager.getColor("MenuItem.disabledForeground"), plain.getForeground());
    }
}
