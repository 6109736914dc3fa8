/*
 * Checks that the pending task queue holds window tasks until the context is marked started and
 * connection tasks until it is marked connected. Each group then runs in the order it was queued,
 * and a window task queued after the start runs straight away. Tasks append to a synchronized list
 * that the queue's runner threads share with the test, and the test polls the list's size instead
 * of joining threads.
 */
package feature.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import jclient.ClientContext;

public class PendingTaskQueueTest {

    /**
     * Polls up to 100 times at 50 ms, so it waits about five seconds at most. It returns quietly
     * on timeout and leaves the failure to the assertion that follows.
     */
    static void waitForSize(List<String> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void tasksWaitForStartAndConnectionThenRunInQueuedOrder() throws Exception {
        ClientContext context = ClientContext.getInstance();
        PendingTaskQueue queue = context.getPendingTaskQueue();
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        for (String name : new String[] {"a", "b", "c", "d", "e"}) {
            queue.queueWindowTask(() -> ran.add("window " + name));
        }
        queue.queueTask(() -> ran.add("connected 1"));
        queue.queueTask(() -> ran.add("connected 2"));
        // A fixed 200 ms pause gives any task that runs too early a chance to show up before the
        // emptiness check.
        Thread.sleep(200);
        assertTrue("nothing runs before the start", ran.isEmpty());

        context.setStarted();
        waitForSize(ran, 5);
        assertEquals(Arrays.asList("window a", "window b", "window c", "window d", "window e"), ran);

        context.setConnected();
        waitForSize(ran, 7);
        assertEquals(Arrays.asList("connected 1", "connected 2"), ran.subList(5, 7));

        queue.queueWindowTask(() -> ran.add("at once"));
        waitForSize(ran, 8);
        assertEquals("at once", ran.get(7));
    }
}
