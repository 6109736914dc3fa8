/*
 * Gives cache tasks one place to run, through a primary and a secondary executor, together with
 * the shared scheduler, entry store, update manager and current connection. Tasks are submitted
 * through executePrimary or executeSecondary. Each drops the task with a warning once the shutdown
 * flag is set or its executor reports shutdown. shutdown sets the flag and then stops any executor
 * that is an ExecutorService.
 */
package solleza.cache;

import solleza.TaskScheduler;
import solleza.update.UpdateManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import jmdclient.Connection;

import jutils.Log;
import jutils.thread.Flag;

public class CacheExecutor {
	
	private final Executor primaryExecutor;
	private final Executor secondaryExecutor;
	private final TaskScheduler queryHandler;
	private final EntryStore store;
	private final UpdateManager updateSource;
	/**
	 * Not final and not set by the constructor, so it stays null until setConnection is called.
	 */
	private       Connection<?> connection;
	private final Flag         shutdownFlag
		= new Flag(false);
	
	public EntryStore getStore() {
		return store;
	}
	
	Connection<?> getConnection() {
		return connection;
	}
	
	TaskScheduler getQueryHandler() {
		return queryHandler;
	}
	
	UpdateManager getUpdateSource() {
		return updateSource;
	}
	
	void setConnection(Connection<?> connection) {
		this.connection = connection;
	}
	
	CacheExecutor(Executor primaryExecutor, Executor secondaryExecutor, 
		TaskScheduler queryHandler, EntryStore store, 
		UpdateManager updateSource) {
		this.primaryExecutor   = primaryExecutor;
		this.secondaryExecutor = secondaryExecutor;
		this.queryHandler      = queryHandler;
		this.store             = store;
		this.updateSource      = updateSource;
	}
	
	void executePrimary(Runnable task) {
		if (shutdownFlag.isSet()) {
			Log.warn("Ignoring request -- during shutdown");
			return;
		}
		// This second check rejects tasks when the executor was stopped without going through
		// shutdown().
		if (!isRunning(primaryExecutor)) {
			Log.warn("Ignoring request -- during shutdown");
			return;
		}
		primaryExecutor.execute(task);
	}
	
	void executeSecondary(Runnable task) {
		if (shutdownFlag.isSet()) {
			Log.warn("Ignoring request -- during shutdown");
			return;
		}
		if (!isRunning(secondaryExecutor)) {
			Log.warn("Ignoring request -- during shutdown");
			return;
		}
		secondaryExecutor.execute(task);
	}
	
	/**
	 * A plain Executor exposes no lifecycle state, so it is always treated as running.
	 */
	private static boolean isRunning(Executor e) {
		if (e instanceof ExecutorService) {
			boolean shutdown = ((ExecutorService) e).isShutdown();
			return !shutdown;
		}
		return true;
	}
	
	public void shutdown() {
		// The flag is raised before the executors are stopped, so later submissions are refused by
		// the flag check.
		shutdownFlag.set(true);
		if (primaryExecutor instanceof ExecutorService)
			((ExecutorService)primaryExecutor).shutdownNow();
		if (secondaryExecutor instanceof ExecutorService)
			((ExecutorService)secondaryExecutor).shutdownNow();
	}
	
}
