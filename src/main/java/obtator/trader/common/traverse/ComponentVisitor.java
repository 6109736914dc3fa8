package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Visits the components of a tree: each on the way down, and again when its children are done.
 */
public interface ComponentVisitor {

    void makeTransparent(Component c);

    void onVisitEnd(Component c);
}
