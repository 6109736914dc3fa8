/*
 * Checks how bar-size settings are chosen for a time period or a step query, and that the offered
 * set depends on the shared context's connection state. While disconnected, a one-week period
 * yields only the date and one-week settings and one hour does not match. While connected, the
 * list starts at fifteen minutes and one hour matches. pickSetting keeps a preferred setting that
 * matches and falls back to the first entry when none is given or the flag is true. A one-month
 * setting yields the last entry, and an empty list yields null.
 */
package solleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import jclient.ClientContext;

import jutils.StepKey;

import org.junit.Test;

import solleza.data.TimeUnit2;
import solleza.settings.Setting;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;

public class SettingsSelectorTest {

    @Test
    public void picksBarSizesForQueryAndPeriodConnectedOrNot() {
        ClientContext context = ClientContext.getInstance();
        TimePeriod week = TimePeriod.of(1, TimeUnit2.WEEK);
        // The connection state lives on the shared context, so each block sets it before asking
        // for settings.
        context.setDisconnected();
        assertEquals(Arrays.asList(SettingsRegistry.DATE_SETTING, SettingsRegistry.ONE_WEEK),
            SettingsSelector.findSettingsForPeriod(week, null, false));
        assertFalse(SettingsSelector.matchesPeriod(SettingsRegistry.ONE_HOUR, week, null, false));

        context.setConnected();
        List<Setting> steps = SettingsSelector.findSettingsForPeriod(week, null, false);
        assertEquals(SettingsRegistry.FIFTEEN_MINUTES, steps.get(0));
        assertTrue(SettingsSelector.matchesPeriod(SettingsRegistry.ONE_HOUR, week, null, false));
        assertEquals(Arrays.asList(SettingsRegistry.FIVE_MINUTES),
            SettingsSelector.findSettings(new StepKey("5 mins", 300000L), null, false));
        assertTrue(SettingsSelector.matchesQuery(SettingsRegistry.ONE_MINUTE, new StepKey("1 min", 60000L), null,
            false));

        assertEquals(SettingsRegistry.FIFTEEN_MINUTES, SettingsSelector.pickSetting(null, steps, false));
        assertEquals(SettingsRegistry.ONE_HOUR, SettingsSelector.pickSetting(SettingsRegistry.ONE_HOUR, steps, false));
        assertEquals(SettingsRegistry.FIFTEEN_MINUTES, SettingsSelector.pickSetting(SettingsRegistry.ONE_HOUR, steps,
            true));
        assertEquals(steps.get(steps.size() - 1), SettingsSelector.pickSetting(new Setting(99, "1 month",
            31L * 86400000L, "1 month"), steps, false));
        assertNull(SettingsSelector.pickSetting(null, Arrays.<Setting>asList(), false));
    }
}
