package veldaren.zippy;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes a panel's state change on to the group's listeners.
 */
class ChildChangeListener implements ChangeListener {

    final ZippyGroup owner;

    ChildChangeListener(ZippyGroup owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Any change of any panel is passed on as a change of the whole group.
        ZippyGroup.fireChanged(owner);
    }
}
