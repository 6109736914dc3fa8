/*
 * Buffers events in arrival order and, on finish(), delivers each one to every listener before
 * moving to the next event. The constructor skips a null listener, but addListener stores whatever
 * it is given.
 */
package portfolio.model;

import jalrotor.models.DataListener;

import java.util.ArrayList;
import java.util.List;

import jfix.FixEvent;

/**
 * Collects the events of a plan and hands them to its listeners when the plan finishes.
 */
class EventBroadcaster {
    private final List<FixEvent> events = new ArrayList<>();
    private final List<DataListener<FixEvent>> listeners = new ArrayList<>();

    EventBroadcaster(DataListener<FixEvent> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    void add(FixEvent event) {
        events.add(event);
    }

    void addListener(DataListener<FixEvent> listener) {
        listeners.add(listener);
    }

    void finish() {
        for (FixEvent event : events) {
            for (DataListener<FixEvent> listener : listeners) {
                listener.onData(event);
            }
        }
        // Clearing after delivery means a second finish() only sends events added since the last
        // one.
        events.clear();
    }
}
