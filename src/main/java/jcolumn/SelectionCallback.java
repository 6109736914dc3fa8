package jcolumn;

import feature.selector.Selection;

/**
 * Takes the names of an applied selection into the selector menu listener's names, then runs the
 * listener's completion.
 */
public class SelectionCallback {

    private final SelectorMenuListener listener;

    public SelectionCallback(SelectorMenuListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void selectionApplied(Selection selection) {
        // The names are added to the listener's, not put in their place, before completion runs,
        // so the completion sees them.
        SelectorMenuListener.getNames(listener).addAll(selection.getNames());
        SelectorMenuListener.getOnComplete(listener).run();
    }
}
