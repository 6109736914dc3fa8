/*
 * Checks that two onStartup calls on DailyLineupConfig add one task to the shared context's
 * startup list, and that a config with auto-start off adds none.
 */
package feature.lineup;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import jclient.ClientContext;

public class DailyLineupConfigTest {

    @Test
    public void onStartupQueuesTheLineupOnceIn12HoursWhenAutoStartIsOn() throws Exception {
        ClientContext context = ClientContext.getInstance();
        context.loginManager().signIn("trader1");
        List<Runnable> tasks = context.getStartupTasks();
        int before = tasks.size();
        DailyLineupConfig config = new DailyLineupConfig();
        config.onStartup();
        config.onStartup();
        assertEquals(before + 1, tasks.size());

        DailyLineupConfig off = new DailyLineupConfig();
        off.setAutoStart(false);
        off.onStartup();
        assertEquals(before + 1, tasks.size());
        // Removes the one task this test queued, since the startup list belongs to the shared
        // context.
        tasks.remove(tasks.size() - 1);
    }
}
