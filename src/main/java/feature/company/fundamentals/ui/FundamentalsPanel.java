/*
 * Lays out a company fundamentals view as a vertical stack: a summary line view, a separator, a
 * detail panel and a filler. The separator's visibility follows the detail panel's. A
 * FundamentalsChangeListener, registered with the logic at construction, calls refresh on changes.
 * refresh rebuilds the detail rows from the SUMMARY type's lines, disposing the old row views
 * first. dispose must be called to detach the listener and dispose every view.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.FundamentalsLine;
import feature.company.fundamentals.types.FundamentalsType;
import trader.common.ComponentUtil;
import obtator.trader.common.traverse.ComponentTraverser;

public class FundamentalsPanel extends JPanel {
    private final FundamentalsLogic fundamentals;
    private final FundamentalsLineView summaryView;
    /**
     * Its layout is switched between BorderLayout and a vertical BoxLayout on each rebuild,
     * depending on how many lines there are.
     */
    private final JPanel detailPanel = new JPanel(new BorderLayout());
    private final FundamentalsListener listener = new FundamentalsChangeListener(this);

    public FundamentalsPanel(FundamentalsContext ctx, FundamentalsLogic modelFactory) {
        fundamentals = modelFactory;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        summaryView = new FundamentalsLineView(ctx, fundamentals, FundamentalsType.SUMMARY);
        JComponent summaryPanel = ComponentUtil.createFlowPanel(2);
        summaryPanel.add(Box.createHorizontalStrut(5));
        summaryPanel.add(summaryView);
        this.add(summaryPanel);
        JComponent tableHead = ComponentUtil.createSeparator();
        // Binding the separator to the detail panel hides it whenever there are no detail rows.
        ComponentUtil.bindVisibility(detailPanel, tableHead);
        this.add(tableHead);
        this.add(detailPanel);
        this.add(ComponentUtil.createFiller());
        // Stays hidden until a rebuild finds lines.
        detailPanel.setVisible(false);
        fundamentals.addListener(listener);
        // Walks the component tree as it stands now and makes each JComponent non-opaque so the
        // parent background shows through.
        ComponentTraverser.create(new TransparencySetter(this), this).run();
    }

    private void rebuildRows(){
        clearRows();
        // Resets the layout because the previous rebuild may have left a BoxLayout in place.
        detailPanel.setLayout(new BorderLayout());

        // With no SUMMARY type, the method returns with the panel emptied, and its visibility
        // stays as it was.
        FundamentalsType sectionType = (FundamentalsType) fundamentals.getTypes().find(FundamentalsType.SUMMARY);
        if ( sectionType==null ) {
            return;
        }
        FundamentalsLine[] rowLines = sectionType.getLines();
        if ( rowLines.length>0 ) {
            // Exactly two lines are placed side by side as LinkedLineViews bound to this panel,
            // with the right one pushed 100 pixels from the left one. Any other count is stacked
            // vertically as plain line views with no context.
            if ( rowLines.length==2) {
                LinkedLineView left = new LinkedLineView(this, fundamentals, rowLines[0]);
                FundamentalsLineView right = new LinkedLineView(this, fundamentals, rowLines[1]);
                detailPanel.add(left,  BorderLayout.WEST);
                right.setBorder(BorderFactory.createEmptyBorder(0, 100, 0, 0));
                detailPanel.add(right, BorderLayout.CENTER);
            } else {
                detailPanel.setLayout(new BoxLayout(detailPanel, BoxLayout.PAGE_AXIS));
                for(int i=0;i<rowLines.length; i++) {
                    FundamentalsLineView preSummaryR = new FundamentalsLineView(null, fundamentals, rowLines[i]);
                    detailPanel.add(preSummaryR);
                }
            }
            detailPanel.setVisible(true);
        } else {
            detailPanel.setVisible(false);
        }

        // DetailPanelUpdater runs on the event thread after the current event finishes, once the
        // new rows are in place.
        SwingUtilities.invokeLater(new DetailPanelUpdater(this));
    }

    private void clearRows(){
        // Each line view is disposed before removeAll drops it; other components are only removed.
        for(int i = detailPanel.getComponentCount() - 1; i >= 0; i--) {
            Component c = detailPanel.getComponent(i);
            if ( c instanceof FundamentalsLineView ) {
                ((FundamentalsLineView)c).dispose();
            }
        }
        detailPanel.removeAll();
    }

    public void dispose() {
        // The listener is detached first so no change event can start a rebuild during teardown.
        fundamentals.removeListener(listener);
        summaryView.dispose();
        clearRows();
    }

    // access for the helper classes of this package
    static void refresh(FundamentalsPanel panel) {
        panel.rebuildRows();
    }

    static JPanel getDetailPanel(FundamentalsPanel panel) {
        return panel.detailPanel;
    }
}
