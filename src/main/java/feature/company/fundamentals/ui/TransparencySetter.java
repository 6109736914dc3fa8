/*
 * A ComponentVisitor for ComponentTraverser that makes each visited JComponent non-opaque so its
 * parent's background shows through; it does nothing at the end of a visit.
 */
package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JComponent;

import obtator.trader.common.traverse.ComponentVisitor;

class TransparencySetter implements ComponentVisitor {
    TransparencySetter(FundamentalsPanel owner){
        this.owner = owner;
    }
    @Override
    public void makeTransparent(Component c) {
        if (c instanceof JComponent) {
            ((JComponent) c).setOpaque(false);
        }
    }
    @Override
    public void onVisitEnd(Component c) {
    }
    final FundamentalsPanel owner;
}
