/*
 * Window tasks wait until the client reports it has started, and connected tasks wait until it
 * reports a connection. Both kinds are submitted through StringUtils.submit wrapped in runner
 * objects that receive this queue. Flushing window tasks also starts the config uploader, after
 * every pending window task has been submitted.
 */
package feature.welcome;

import java.util.Collection;
import java.util.LinkedHashSet;

import feature.configupload.ConfigUploader;

import jclient.ClientContext;

import jutils.StringUtils;

/**
 * Runs queued tasks right away when the client allows it, otherwise keeps them
 * until the matching flush method is called.
 */
public class PendingTaskQueue {

    /**
     * Linked hash sets hold each task once, in the order queued, so flushed tasks run in that order.
     */
    private final Collection<WindowTask> pendingWindowTasks;
    private final Collection<ConnectedTask> pendingTasks;

    public PendingTaskQueue() {
        pendingWindowTasks = new LinkedHashSet();
        pendingTasks = new LinkedHashSet<ConnectedTask>();
    }

    private static ClientContext client() {
        return ClientContext.getInstance();
    }

    private static boolean canRun() {
        return client().isStarted();
    }

    private static boolean isConnected() {
        return client().isConnected();
    }

    public void queueWindowTask(WindowTask task) {

        // The check and the add share the lock that flushWindowTasks takes, so a task lands either
        // in the set a flush copies or in the set after that flush clears it.
        synchronized (pendingWindowTasks) {
            if (canRun()) {
                runWindowTask(task);
            } else {
                pendingWindowTasks.add(task);
            }
        }
    }


    /**
     * Unlike window tasks, these depend on isConnected rather than isStarted.
     */
    public void queueTask(ConnectedTask task){
        synchronized (pendingTasks){
            if(isConnected()){
                runTask(task);
            }else{
                pendingTasks.add(task);
            }
        }
    }

    public void flushWindowTasks() {
        WindowTask[] pendingWindowActions;
        synchronized (pendingWindowTasks) {
            // Copying and clearing under the lock lets the submissions happen outside it.
            pendingWindowActions = pendingWindowTasks.toArray(new WindowTask[pendingWindowTasks.size()]);
            pendingWindowTasks.clear();
        }
        for (int i = 0; i < pendingWindowActions.length; ++i) {
            runWindowTask(pendingWindowActions[i]);
        }

        //Last step
        ConfigUploader.getInstance().start();
    }


    /**
     * Once connected, newly queued tasks bypass the set, so this drains only those queued before
     * the connection.
     */
    public void flushTasks(){
        ConnectedTask[] pendingTaskList;
        synchronized(pendingTasks){
            pendingTaskList = pendingTasks.toArray( new ConnectedTask[pendingTasks.size()] );
            pendingTasks.clear();
        }

        for(int i=0;i<pendingTaskList.length;++i){
            runTask(pendingTaskList[i]);
        }
    }

    private void runWindowTask(final WindowTask r) {
        StringUtils.submit(new WindowTaskRunner(this, r));
    }

    private void runTask(final ConnectedTask r){
        StringUtils.submit(new ConnectedTaskRunner(this, r));
    }
}
