package trader.tab;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The names of the windows that hold tabs; their controllers add them.
 */
public class TabWindows {

    /**
     * A copy-on-write set: another thread may add names while one iterates, and iteration sees a
     * snapshot.
     */
    public static final Set<String> NAMES = new CopyOnWriteArraySet<>();
}
