package jclient.record;

import jclient.IRecObservable;

/**
 * A record that is observed for its owner, directly or through the owner's parent.
 */
public class ObservedRecord {

    private IRecObservable owner;
    private IRecObservable parentOwner;

    public IRecObservable getOwner() {
        return owner;
    }

    public IRecObservable getParentOwner() {
        return parentOwner;
    }

    /**
     * Both are set together; passing null for the parent owner clears it.
     */
    public void setOwner(IRecObservable owner, IRecObservable parentOwner) {
        this.owner = owner;
        this.parentOwner = parentOwner;
    }
}
