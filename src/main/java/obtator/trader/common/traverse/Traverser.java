package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * Visits a component and everything inside it.
 */
public final class Traverser {

    /** Visits one component. */
    public interface Visitor {
        void visit(Component component);
    }

    private Traverser() {
    }

    /** The walk over the component tree, root first, to run. */
    public static Runnable over(Visitor visitor, Component root) {
        // Nothing is visited until the returned Runnable runs, and the tree is read at that time.
        return () -> walk(visitor, root);
    }

    private static void walk(Visitor visitor, Component c) {
        // Parent before children. Unlike ComponentTraverser, there is no call once the children
        // are done.
        visitor.visit(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                walk(visitor, child);
            }
        }
    }
}
