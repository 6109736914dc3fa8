package jclient;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.record.ObservedRecord;

/**
 * The observation state of each record of an owner.
 */
public class RecordObservers {

    /**
     * Weak keys drop a record's state once the record is otherwise unreachable. WeakHashMap is
     * unsynchronized, so access goes through the synchronized method.
     */
    private final Map<ObservedRecord, RecordState> states = new WeakHashMap<>();

    /** The record's state; a record seen for the first time starts a snapshot observation. */
    public synchronized RecordState observe(ObservedRecord record) {
        return states.computeIfAbsent(record, r -> new RecordState(IRecObservable$MomentarilyType.SNAPSHOT));
    }
}
