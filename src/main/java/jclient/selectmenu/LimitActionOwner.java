package jclient.selectmenu;

import jsecdef.ActionOwner;

/**
 * Owner of a LIMIT request: the limit check decides whether the results go on (see StopOrderWrapper).
 */
class LimitActionOwner extends StopOrderWrapper {

    LimitActionOwner(LimitMenuItem item, ActionOwner delegate) {
        // Adds nothing of its own; all behaviour comes from StopOrderWrapper with the limit item.
        super(item, delegate);
    }
}
