package veldaren.wintab.grid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import veldaren.wintab.FontReceiver;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The content panel of a grid tab: shows its main component (the grid view) in the tab's colors.
 */
public class GridContentPanel extends JPanel {

    private final GridTab tab;
    private final WintabColorSchemaStyle style;
    private Component mainComponent;

    public GridContentPanel(GridTab tab, WintabColorSchemaStyle style) {
        // Border layout with the main component at the center lets the grid view fill the panel.
        super(new BorderLayout());
        this.tab = tab;
        this.style = style;
        // The colors come from the style given at construction and are not changed later.
        setBackground(style.getBackground());
        setForeground(style.getForeground());
    }

    public GridTab getTab() {
        return tab;
    }

    public WintabColorSchemaStyle getStyle() {
        return style;
    }

    public Component getMainComponent() {
        return mainComponent;
    }

    public void setMainComponent(Component mainComponent) {
        // The old component is removed first, so at most one main component sits at the center.
        // Null only clears it.
        if (this.mainComponent != null) {
            remove(this.mainComponent);
        }
        this.mainComponent = mainComponent;
        if (mainComponent != null) {
            add(mainComponent, BorderLayout.CENTER);
        }
        // The swap changes the component tree, so the layout must run again before it shows.
        revalidate();
    }

    /** The main component when it takes fonts, else null. */
    public FontReceiver getFontReceiver() {
        return mainComponent instanceof FontReceiver ? (FontReceiver) mainComponent : null;
    }
}
