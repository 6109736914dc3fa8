/*
 * Keeps a process-wide table from integer ids to IndicatorCallback objects: register hands out a
 * new id, and unregister removes that entry and notifies its callback with a container id.
 */
package solleza.indicator;

import com.ib.support.indicator.IndicatorCallback;

import java.util.HashMap;

public class CallbackRegistry {
	private static HashMap callbacks;
	private static int nextId;

	static {
		callbacks = new HashMap();
		nextId = 1;
	}

	public static int register(IndicatorCallback callback) {
		synchronized (callbacks) {
			// Pre-increment from 1 means the first id returned is 2.
			int id = ++nextId;
			callbacks.put(new Integer(id), callback);
			return id;
		}
	}

	public static void unregister(int containerId, int callId) {
		IndicatorCallback callback;

		synchronized (callbacks) {
			callback = (IndicatorCallback)callbacks.remove(new Integer(callId));
		}

		if (callback != null) {
			callback.handle(containerId);
		}
	}
}
