/*
 * Tests window layout lookups and geometry on settings built in memory, and the listing of
 * workspace files in a temporary folder. Configurations are made through getOrCreateConfiguration,
 * given a group and bounds, and wrapped in a Workspace for lookups by name and group. Tiling and
 * fitting then rewrite their bounds in place.
 */
package trader.workspace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

public class WindowLayoutsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates or fetches the configuration for the name and slot, then sets its group and bounds.
     * It is returned so the tests can compare identity.
     */
    static WindowConfiguration window(WindowsSettings settings, String name, String slot, String group, Rectangle r) {
        WindowConfiguration wc = settings.getOrCreateConfiguration(name, slot);
        wc.setGroupId(group);
        wc.setX(r.x);
        wc.setY(r.y);
        wc.setWidth(r.width);
        wc.setHeight(r.height);
        return wc;
    }

    @Test
    public void findsWindowsByNameAndGroupAndTilesAndFitsThem() {
        WindowsSettings settings = new WindowsSettings();
        WindowConfiguration chart1 = window(settings, "Chart", "1", "g1", new Rectangle(0, 0, 100, 100));
        WindowConfiguration chart2 = window(settings, "Chart", "2", "g2", new Rectangle(100, 0, 100, 100));
        // Quotes has a null slot and shares group g1 with the first chart.
        WindowConfiguration quotes = window(settings, "Quotes", null, "g1", new Rectangle(0, 100, 200, 100));
        Workspace workspace = new Workspace("W", settings);

        assertSame(chart2, WindowLayouts.findWindow("Chart", "g2", workspace));
        // Quotes exists only in g1, so a lookup in g2 finds nothing.
        assertNull(WindowLayouts.findWindow("Quotes", "g2", workspace));
        assertEquals(2, WindowLayouts.findWindowsByName("Chart", workspace).size());
        assertSame(quotes, WindowLayouts.findWindowByName("Quotes", workspace));

        WindowConfiguration[] all = {chart1, chart2, quotes};
        WindowLayouts.tileWindows(all);
        // The three starting rectangles together cover exactly 0,0 to 200,200, and tiling is
        // expected to stay inside that area with no overlaps.
        Rectangle area = new Rectangle(0, 0, 200, 200);
        for (int i = 0; i < all.length; i++) {
            assertTrue(area.contains(all[i].getBounds()));
            for (int j = i + 1; j < all.length; j++) {
                assertFalse(all[i].getBounds().intersects(all[j].getBounds()));
            }
        }

        // Reset to 100 by 100 because tiling changed chart1's size.
        chart1.setWidth(100);
        chart1.setHeight(100);
        // Fitting a 100 by 100 window into a 50 by 80 box is expected to give 50 by 50 at the
        // box's corner, which is the square halved to the box's width.
        WindowLayouts.fitWindowsToBounds(new WindowConfiguration[] {chart1}, new Rectangle(50, 60, 50, 80));
        assertEquals(new Rectangle(50, 60, 50, 50), chart1.getBounds());
    }

    @Test
    public void workspaceFilesAreTheWspFilesOfTheFolder() throws Exception {
        // Only the two names ending in ".wsp", in either case, are expected back. c.txt and a bare
        // "wsp" are not.
        for (String name : new String[] {"a.wsp", "B.WSP", "c.txt", "wsp"}) {
            new File(folder.getRoot(), name).createNewFile();
        }
        File[] files = WorkspaceManager.listFiles(folder.getRoot());
        // Sorted so the check does not depend on the order listFiles returns.
        Arrays.sort(files);
        assertArrayEquals(new File[] {new File(folder.getRoot(), "B.WSP"), new File(folder.getRoot(), "a.wsp")}, files);
        // A null file is expected to be rejected.
        assertFalse(new WorkspaceFileFilter().accept(null));
    }
}
