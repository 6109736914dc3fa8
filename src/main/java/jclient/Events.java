package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.trader.common.Disposable;

/**
 * Subscribers told when the contract menu closes; each subscription can be withdrawn.
 */
public class Events {

    private final List<Disposable> subscribers = new CopyOnWriteArrayList<>();

    public Disposable subscribe(Disposable subscriber) {
        subscribers.add(subscriber);
        // Withdrawing removes one occurrence; a subscriber added twice is told twice.
        return () -> subscribers.remove(subscriber);
    }

    /** Tells every subscriber that the menu closed. */
    public void fireClosed() {
        // Iterates over a snapshot, so a subscriber may withdraw itself while being told.
        for (Disposable d : subscribers) {
            d.destroy();
        }
    }
}
