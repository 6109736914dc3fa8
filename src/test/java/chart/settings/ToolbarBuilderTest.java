/*
 * Tests ToolbarBuilder in three ways. It builds the default toolbar with and without the settings
 * action. It upgrades an older saved toolbar through applyDefaults(0). It removes the buy action
 * when a demo user signs in. A third test writes a toolbar to XML and reads it back to check that
 * actions resolve to their constants.
 */
package chart.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ib.chart.action.ChartActions;

import jclient.ClientContext;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

public class ToolbarBuilderTest {

    @Test
    public void buildsToolbarsAndUpgradesOldOnes() {
        ArChartToolbarItem plain = ToolbarBuilder.buildToolbar(false);
        // An index of -1 means the action is not on the toolbar.
        assertEquals(-1, plain.indexOfAction(ChartActions.SETTINGS));
        assertTrue(ToolbarBuilder.buildToolbar(true).indexOfAction(ChartActions.SETTINGS) >= 0);
        assertTrue(plain.get(plain.indexOfAction(ChartActions.BAR_SIZE)).isEnabled());

        ArChartToolbarItem old = new ArChartToolbarItem();
        for (ChartAction action : new ChartAction[] {ChartActions.BAR_SIZE, ChartActions.TRENDLINE,
            ChartActions.CROSSHAIR, ChartActions.SETTINGS, ChartActions.PRINT}) {
            ChartToolbarItem item = new ChartToolbarItem(action);
            item.setEnabled(true);
            old.add(item);
        }
        // The old toolbar had every item enabled. After applyDefaults(0) it gains a disabled
        // STARTUP item, its TRENDLINE moves to right after CROSSHAIR with no duplicate left
        // behind, and PRINT is turned off.
        new ToolbarBuilder(old).applyDefaults(0);
        int startup = old.indexOfAction(ChartActions.STARTUP);
        assertFalse(old.get(startup).isEnabled());
        assertEquals(old.indexOfAction(ChartActions.CROSSHAIR) + 1, old.indexOfAction(ChartActions.TRENDLINE));
        int trendlines = 0;
        for (ToolbarEntry entry : old) {
            trendlines += entry.getAction() == ChartActions.TRENDLINE ? 1 : 0;
        }
        assertEquals(1, trendlines);
        assertFalse(old.get(old.indexOfAction(ChartActions.PRINT)).isEnabled());
    }

    @Test
    public void aDemoSessionShowsNoTradingActions() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
        assertTrue(ToolbarBuilder.buildToolbar(true).indexOfAction(ChartActions.BUY) >= 0);
        // Signing in as the demo user removes BUY. The finally block signs trader1 back in, so the
        // shared login state is restored even when the assert fails.
        ClientContext.getInstance().loginManager().signIn("edemo");
        try {
            assertEquals(-1, ToolbarBuilder.buildToolbar(true).indexOfAction(ChartActions.BUY));
        } finally {
            ClientContext.getInstance().loginManager().signIn("trader1");
        }
    }

    @Test
    public void actionsAreSavedByKeyAndResolvedWhenRead() {
        ArChartToolbarItem toolbar = new ArChartToolbarItem();
        toolbar.add(new ChartToolbarItem(ChartActions.PERIOD));
        String xml = XmlGenerator.getXml(toolbar, XmlGenerator.NEW_HEADER);
        ArChartToolbarItem read = (ArChartToolbarItem) XmlParser.parse(xml, new ArChartToolbarItem());
        // The action read back is the same constant instance, so actions are stored by key and
        // looked up on read.
        assertSame(ChartActions.PERIOD, read.get(0).getAction());
    }
}
