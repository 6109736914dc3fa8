/*
 * Walks a component tree depth first. Each component goes to makeTransparent before its children
 * and to onVisitEnd after all of them, so run() makes one call on the way down and one on the way
 * up for each component.
 */
package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a component tree depth first, handing each component to a visitor.
 */
public class ComponentTraverser implements Runnable {

    private final ComponentVisitor visitor;
    private final Component root;

    private ComponentTraverser(ComponentVisitor visitor, Component root) {
        this.visitor = visitor;
        this.root = root;
    }

    public static ComponentTraverser create(ComponentVisitor visitor, Component root) {
        return new ComponentTraverser(visitor, root);
    }

    @Override
    public void run() {
        visit(root);
    }

    /**
     * The depth of the recursion equals the depth of the tree; children are read when their parent
     * is visited.
     */
    private void visit(Component c) {
        visitor.makeTransparent(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                visit(child);
            }
        }
        visitor.onVisitEnd(c);
    }
}
