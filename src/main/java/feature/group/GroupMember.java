package feature.group;

import java.awt.Window;

/**
 * A member of a window group: the window it shows in.
 */
public interface GroupMember {

    /**
     * GroupWindow implements it by returning itself as the window.
     */
    Window getWindow();
}
