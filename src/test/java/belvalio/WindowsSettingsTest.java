/*
 * Signs in as trader1, then drives one WindowsSettings through adding, creating and removing
 * configurations, merging, deep copying, renumbering anchor windows and checking the version
 * range. The steps build on each other, so later counts depend on earlier additions and removals.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jclient.ClientContext;

import org.junit.Test;

public class WindowsSettingsTest {

    @Test
    public void windowConfigurationsAreKeptCopiedAndRenumbered() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
        WindowsSettings settings = new WindowsSettings();
        settings.setVersion(new WindowsSettingsVersion(2, 5));
        settings.addConfiguration(new WindowConfiguration("Anchor Window", "0"));
        settings.addConfiguration(new WindowConfiguration("Order Window", "0"));
        settings.addConfiguration(new WindowConfiguration("Order Window", "3"));
        // The quote configuration is absent at this point, so it is created and added, which is
        // why hasConfiguration then finds it.
        WindowConfiguration quote = settings.getOrCreateConfiguration("Quote Window", "7");
        assertTrue(settings.hasConfiguration("Quote Window", "7"));
        assertEquals(quote, settings.removeConfiguration(quote));
        assertNull(settings.findConfiguration("Quote Window", "7"));

        WindowsSettings other = new WindowsSettings();
        other.addConfiguration(new WindowConfiguration("Chart Window", null));
        // Merges without the flag into filled settings, and with true into empty ones. Both calls
        // add the null-numbered chart configuration.
        settings.merge(other);
        assertTrue(settings.hasConfiguration("Chart Window"));
        WindowsSettings fresh = new WindowsSettings();
        fresh.merge(other, true);
        assertTrue(fresh.hasConfiguration("Chart Window"));

        WindowsSettings copy = settings.deepCopy();
        // The 4 entries are Anchor 0, Order 0, Order 3 and Chart; the quote window was removed
        // earlier.
        assertEquals(4, copy.getAllConfigurations().size());
        // Distinct objects for the same key show that the copy holds new configurations.
        assertNotSame(settings.findConfiguration("Order Window", "3"), copy.findConfiguration("Order Window", "3"));
        assertEquals(0, copy.getVersion().compareTo(settings.getVersion()));

        // After the call Anchor 0 becomes 1 and Order 0 becomes 2. Order 3 keeps its number, and
        // no window is left at 0.
        settings.adjustAnchorWindowFrames(new String[] {"Anchor Window", "Order Window"}, null);
        assertNotNull(settings.findConfiguration("Anchor Window", "1"));
        assertNotNull(settings.findConfiguration("Order Window", "2"));
        assertNotNull(settings.findConfiguration("Order Window", "3"));
        assertFalse(settings.hasConfiguration("Order Window", "0"));

        WindowsSettingsVersion version = settings.getVersion();
        // The version 2.5 set earlier counts as inside 2.0 to 2.5, so the upper bound is
        // inclusive.
        assertTrue(version.isBetween(2, 0, 2, 5));
        assertFalse(version.isBetween(2, 6, 3, 0));
        assertTrue(new WindowsSettings().getVersion().isZero());
    }
}
