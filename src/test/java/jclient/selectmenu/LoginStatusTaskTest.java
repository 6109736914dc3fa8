/*
 * Checks how the login status task shows the order and request notices and records them in the
 * settings' notices across runs. With trader1 signed in and settings in a new temporary folder,
 * the first run shows the request notice once and records the order notice as shown. Two more runs
 * raise the request count by one more, leave the order count unchanged, and record the request
 * notice too. Counts are compared with values read before the runs.
 */
package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import belvalio.Notices;
import belvalio.Settings;

import feature.messages.MessageDefs;

import jclient.ClientContext;

import jsecdef.SearchResults;

public class LoginStatusTaskTest {

    @Test
    public void showsEachNoticeOnceAndRecordsIt() throws Exception {
        ClientContext client = ClientContext.getInstance();
        client.loginManager().signIn("trader1");
        // A new temporary folder gives a Notices record with nothing marked as shown yet.
        File dir = Files.createTempDirectory("notices").toFile();
        client.setSettings(new Settings(dir));
        Notices notices = client.getSettings().getNotices();
        int order = MessageDefs.ORDER_NOTICE.getShownCount();
        int request = MessageDefs.REQUEST_NOTICE.getShownCount();

        new LoginStatusTask(null, new SearchResults()).run();
        assertEquals(request + 1, MessageDefs.REQUEST_NOTICE.getShownCount());
        assertTrue(notices.isOrderNoticeShown());
        assertFalse(notices.isRequestNoticeShown());

        new LoginStatusTask(null, new SearchResults()).run();
        new LoginStatusTask(null, new SearchResults()).run();
        assertEquals(request + 2, MessageDefs.REQUEST_NOTICE.getShownCount());
        assertEquals(order, MessageDefs.ORDER_NOTICE.getShownCount());
        assertTrue(notices.isRequestNoticeShown());
    }
}
