/*
 * Builds one labelled cell for each cell configuration and places the cells with its own
 * CellLayout. All cells are rebuilt whenever the config's model reports a change. Each cell's tab
 * is a nested GridView, a tab from the factory registered for the cell's type, or a gray
 * placeholder label. Nested views share this view's contents map, and forEachCell and GridTab's
 * searches reach them through the tab's container. The model listener added in the constructor
 * stays in place until destroy removes it.
 */
package veldaren.wintab.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import belvalio.IWintabConfigurationMap;
import jclient.ClientContext;
import trader.common.factory.TabFactory;
import veldaren.layout.GridCellCollection;
import veldaren.layout.GridCellConstraints;
import veldaren.wintab.ActivatableView;
import veldaren.wintab.CellContent;
import veldaren.wintab.CellUpdate;
import veldaren.wintab.FontReceiver;
import veldaren.wintab.FrameStateView;
import veldaren.wintab.WintabTab;
import veldaren.wintab.WintabView;

/**
 * Shows a grid layout: one titled cell per cell configuration, its tab made by the tab factory
 * registered for the cell's type (a nested grid for cells holding one). Rows get their preferred
 * heights, spare height goes to rows by weight up to their maximum, and lacking height is taken
 * from rows down to their minimum; columns share the width by weight.
 */
public class GridView extends JPanel implements WintabView, GridLayoutView, RefreshablePanel, FontReceiver,
        ActivatableView, FrameStateView {

    private static final Color ACTIVE_BORDER = new Color(92, 92, 92);
    private static final Color INACTIVE_BORDER = new Color(48, 48, 48);

    /** While measuring, the grid asks for every row's preferred height. */
    public static class LayoutState {

        /**
         * When set, the preferred size counts every row at its preferred height, including
         * weighted rows that would otherwise count at their minimum.
         */
        private boolean measuring;

        public boolean isMeasuring() {
            return measuring;
        }

        public void setMeasuring(boolean measuring) {
            this.measuring = measuring;
        }
    }

    /** The panel of a cell holding a nested grid. */
    static class NestedGridPanel extends JPanel implements NestedGrid {

        NestedGridPanel(GridView nested) {
            super(new BorderLayout());
            setOpaque(false);
            add(nested, BorderLayout.CENTER);
        }
    }

    private final GridConfig config;
    private final IWintabConfigurationMap contents;
    private final List<WintabTab> tabs = new ArrayList<WintabTab>();
    private final List<JComponent> cells = new ArrayList<JComponent>();
    private final LayoutState layoutState = new LayoutState();
    /**
     * Any model change rebuilds all cells through refresh; one instance is kept so that destroy
     * can remove it.
     */
    private final ChangeListener modelListener = e -> refresh();
    private boolean frameActive;

    public GridView(GridConfig config, IWintabConfigurationMap contents) {
        this.config = config;
        this.contents = contents;
        setLayout(new CellLayout());
        setBackground(Color.BLACK);
        config.getModel().addChangeListener(modelListener);
        // Cells are built last, once config, contents and layout are in place, because createTab
        // reads the contents and builds nested views recursively.
        buildCells();
    }

    public GridConfig getConfig() {
        return config;
    }

    public LayoutState getLayoutState() {
        return layoutState;
    }

    @Override
    public Component getComponent() {
        return this;
    }

    public int getRowCount() {
        GridCellCollection grid = config.getGridCells();
        // Without grid cells, each cell configuration gets a row of its own.
        return grid == null ? config.getCells().size() : grid.getRowCount();
    }

    private void buildCells() {
        // Rebuilding starts from nothing: old components are removed and old tabs destroyed, so
        // cells.get(i) always pairs with config.getCells().get(i), which the layout relies on.
        removeAll();
        for (WintabTab tab : tabs) {
            tab.destroy();
        }
        tabs.clear();
        cells.clear();
        WintabGridCellCollection cellConfigs = config.getCells();
        for (int i = 0; i < cellConfigs.size(); i++) {
            IWintabGridCellConfiguration cellConfig = cellConfigs.get(i);
            WintabTab tab = createTab(cellConfig);
            // a titled cell: its bold title above the tab
            veldaren.wrapper.LabelPanel cell = new veldaren.wrapper.LabelPanel(
                    cellConfig.getTitle() == null ? "" : cellConfig.getTitle().getText());
            cell.setOpaque(false);
            JLabel title = (JLabel) cell.getComponent(0);
            if (cellConfig.getTitle() != null) {
                title.setForeground(Color.WHITE);
                if (cellConfig.getInfo() != null) {
                    title.setToolTipText(cellConfig.getInfo().getText());
                }
                // Only titled cells get a border, and setActive recolors only bordered cells;
                // untitled cells drop the label entirely.
                cell.setBorder(BorderFactory.createLineBorder(INACTIVE_BORDER));
            } else {
                cell.remove(title);
            }
            cell.addContent(tab.getPanel());
            // Nested-grid tabs already name their GridView as container; other tabs get the cell,
            // so searches and forEachCell do not descend into them.
            if (tab.getContainer() == null) {
                tab.setContainer(cell);
            }
            add(cell);
            tabs.add(tab);
            cells.add(cell);
        }
    }

    private WintabTab createTab(IWintabGridCellConfiguration cellConfig) {
        // A nested grid takes precedence over the type name, and the nested view shares this
        // view's contents map.
        if (cellConfig.getNestedGrid() != null) {
            GridView nested = new GridView(cellConfig.getNestedGrid(), contents);
            WintabTab tab = new WintabTab(cellConfig.getTypeName(), cellConfig.getName(), new NestedGridPanel(nested));
            tab.setContainer(nested);
            return tab;
        }
        TabFactory factory = ClientContext.getInstance().getTabFactory(cellConfig.getTypeName());
        // A missing factory and a factory returning null both fall through to the placeholder,
        // whose text is the cell's title, or its name when it has none.
        WintabTab tab = factory == null ? null : factory.createTab(cellConfig.getSymbols(), cellConfig.getName(), contents);
        if (tab != null) {
            return tab;
        }
        JLabel placeholder = new JLabel(cellConfig.getTitle() == null ? cellConfig.getName() : cellConfig.getTitle().getText(),
                JLabel.CENTER);
        placeholder.setForeground(Color.GRAY);
        return new WintabTab(cellConfig.getTypeName(), cellConfig.getName(), placeholder);
    }

    public void visitTabs(TabVisitor visitor) {
        // Iterates over a copy, so a visitor that triggers refresh, which clears and refills the
        // list, does not break the loop.
        for (WintabTab tab : new ArrayList<WintabTab>(tabs)) {
            visitor.visit(tab);
        }
    }

    /** Hands each cell's content to the listener, nested grids included. */
    public void forEachCell(CellUpdateListener listener) {
        for (WintabTab tab : new ArrayList<WintabTab>(tabs)) {
            if (tab.getPanel() instanceof CellContent) {
                // A cell's content is reported before its nested grid is entered, giving a
                // depth-first order.
                listener.onCellUpdate(new CellUpdate((CellContent) tab.getPanel()));
            }
            if (tab.getContainer() instanceof GridView) {
                ((GridView) tab.getContainer()).forEachCell(listener);
            }
        }
    }

    @Override
    public void relayout() {
        revalidate();
        repaint();
    }

    /** Builds the cells again from the model. */
    @Override
    public void refresh() {
        buildCells();
        relayout();
    }

    @Override
    public void applyFont(Font font) {
        // Sets the font on this view and every descendant, nested grids included, then lays the
        // grid out again.
        applyFont(this, font);
        relayout();
    }

    private static void applyFont(Component component, Font font) {
        component.setFont(font);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyFont(child, font);
            }
        }
    }

    @Override
    public void setActive(boolean active) {
        for (JComponent cell : cells) {
            if (cell.getBorder() != null) {
                cell.setBorder(BorderFactory.createLineBorder(active ? ACTIVE_BORDER : INACTIVE_BORDER));
            }
        }
    }

    @Override
    public void setFrameActive(boolean frameActive) {
        this.frameActive = frameActive;
        setActive(frameActive);
    }

    public boolean isFrameActive() {
        return frameActive;
    }

    /** Stops following the model and releases the tabs. */
    public void destroy() {
        // Removing the listener keeps later model changes from rebuilding this view's cells.
        config.getModel().removeChangeListener(modelListener);
        for (WintabTab tab : tabs) {
            tab.destroy();
        }
    }

    private int margin() {
        // Border width plus border gap, applied on each side; zero for configs that are not a
        // WintabGridConfiguration.
        return config instanceof WintabGridConfiguration
                ? ((WintabGridConfiguration) config).getBorderWidth() + ((WintabGridConfiguration) config).getBorderGap()
                : 0;
    }

    private int rowGap(GridCellCollection grid, int row) {
        int gap = config instanceof WintabGridConfiguration ? ((WintabGridConfiguration) config).getRowGap() : 0;
        // The first row gets only its own gap; later rows add the configured row gap and the
        // spacing after the previous row. Example: row gap 4, own gap 2 and spacing 3 after row 0
        // give 9 before row 1.
        return row == 0 ? grid.getRowGap(row) : gap + grid.getRowGap(row) + grid.getRowSpacingAfter(row - 1);
    }

    private int columnGap() {
        return config instanceof WintabGridConfiguration ? ((WintabGridConfiguration) config).getColumnGap() : 0;
    }

    /** Lays the cells out on the rows and columns of the grid. */
    private class CellLayout implements LayoutManager {

        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        @Override
        public void removeLayoutComponent(Component comp) {
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return size(parent, true);
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            return size(parent, false);
        }

        private Dimension size(Container parent, boolean preferred) {
            Insets in = parent.getInsets();
            GridCellCollection grid = config.getGridCells();
            int width = 0;
            int height = 0;
            if (grid == null) {
                for (JComponent cell : cells) {
                    Dimension d = cell.getPreferredSize();
                    width = Math.max(width, d.width);
                    height += d.height;
                }
            } else {
                for (int r = 0; r < grid.getRowCount(); r++) {
                    // Weighted rows count at their minimum in the preferred size because they can
                    // grow, unless measuring; the minimum size always uses minimums.
                    boolean full = preferred && (layoutState.isMeasuring() || grid.getRowWeight(r) == 0);
                    height += rowGap(grid, r) + (full ? grid.getPreferredHeight(r) : grid.getMinimumHeight(r));
                }
                for (int i = 0; i < cells.size(); i++) {
                    GridCellConstraints c = config.getCells().get(i).getConstraints();
                    // A cell spanning part of the grid scales its preferred width up to the whole
                    // width: with 4 columns and span 2, a 100-wide cell asks for 200.
                    int share = Math.max(1, grid.getColumnCount() / Math.max(1, c.getColumnSpan()));
                    width = Math.max(width, cells.get(i).getPreferredSize().width * share);
                }
            }
            int m = 2 * margin();
            return new Dimension(width + m + in.left + in.right, height + m + in.top + in.bottom);
        }

        @Override
        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            int m = margin();
            int x0 = in.left + m;
            int y0 = in.top + m;
            int width = parent.getWidth() - in.left - in.right - 2 * m;
            int height = parent.getHeight() - in.top - in.bottom - 2 * m;
            GridCellCollection grid = config.getGridCells();
            if (grid == null) {
                int y = y0;
                // Cells are stacked at full width with equal heights; the remainder of the integer
                // division stays blank at the bottom.
                int each = cells.isEmpty() ? 0 : height / cells.size();
                for (JComponent cell : cells) {
                    cell.setBounds(x0, y, width, each);
                    y += each;
                }
                return;
            }
            int rows = grid.getRowCount();
            int[] heights = rowHeights(grid, height);
            // The extra entry holds the bottom of the last row.
            int[] tops = new int[rows + 1];
            int y = y0;
            for (int r = 0; r < rows; r++) {
                y += rowGap(grid, r);
                tops[r] = y;
                y += heights[r];
            }
            tops[rows] = y;
            int columns = grid.getColumnCount();
            int gap = columnGap();
            int totalWeight = 0;
            for (int c = 0; c < columns; c++) {
                totalWeight += grid.getColumnWeight(c);
            }
            int[] lefts = new int[columns + 1];
            // The free width excludes the gaps between columns, and each column takes its weight's
            // share of it, or an equal share when all weights are zero. Example: width 300, gap 10
            // and weights 1, 1, 2 give free 280 and widths 70, 70, 140.
            int free = width - gap * (columns - 1);
            int x = x0;
            for (int c = 0; c < columns; c++) {
                lefts[c] = x;
                x += (totalWeight == 0 ? free / columns : free * grid.getColumnWeight(c) / totalWeight) + gap;
            }
            // The end entry sits one gap past the right edge, so lefts[c1] - gap lands on the
            // inner edge for cells reaching the last column, and rounding loss is absorbed there.
            lefts[columns] = x0 + width + gap;
            for (int i = 0; i < cells.size(); i++) {
                GridCellConstraints c = config.getCells().get(i).getConstraints();
                // Rows and columns beyond the grid are clamped to the last one, and spans of zero
                // or less count as one.
                int r0 = Math.min(c.getRow(), rows - 1);
                int r1 = Math.min(rows - 1, r0 + Math.max(1, c.getRowSpan()) - 1);
                int c0 = Math.min(c.getColumn(), columns - 1);
                int c1 = Math.min(columns, c0 + Math.max(1, c.getColumnSpan()));
                // The height runs from the top of the first spanned row to the bottom of the last,
                // including the gaps between them.
                cells.get(i).setBounds(lefts[c0], tops[r0], lefts[c1] - gap - lefts[c0], tops[r1] + heights[r1] - tops[r0]);
            }
        }

        private int[] rowHeights(GridCellCollection grid, int height) {
            int rows = grid.getRowCount();
            int[] heights = new int[rows];
            int used = 0;
            int gaps = 0;
            int weights = 0;
            for (int r = 0; r < rows; r++) {
                heights[r] = grid.getPreferredHeight(r);
                used += heights[r];
                gaps += rowGap(grid, r);
                weights += grid.getRowWeight(r);
            }
            // When no row has a preferred height, the height left after the gaps is split equally,
            // and weights and limits are ignored.
            if (rows > 0 && used == 0) {
                // rows without heights share the height equally
                java.util.Arrays.fill(heights, Math.max(0, height - gaps) / rows);
                return heights;
            }
            used += gaps;
            int spare = height - used;
            if (spare > 0 && weights > 0) {
                for (int r = 0; r < rows; r++) {
                    // Example: spare 60 with weights 1 and 2 gives growth 20 and 40, each capped
                    // at the row's maximum; capped or rounded-off pixels stay unused.
                    int grow = spare * grid.getRowWeight(r) / weights;
                    heights[r] = Math.min(grid.getMaximumHeight(r), heights[r] + grow);
                }
            } else if (spare < 0) {
                int shrinkable = 0;
                for (int r = 0; r < rows; r++) {
                    shrinkable += heights[r] - grid.getMinimumHeight(r);
                }
                for (int r = 0; r < rows && shrinkable > 0; r++) {
                    int room = heights[r] - grid.getMinimumHeight(r);
                    // Lacking height is taken from each row in proportion to how far it stands
                    // above its minimum, using long arithmetic for the product. Example: 30 short
                    // with rooms 40 and 20 takes 20 and 10.
                    heights[r] -= Math.min(room, (int) ((long) -spare * room / shrinkable));
                }
            }
            return heights;
        }
    }
}
