/*
 * Builds compact, non-focusable toolbar buttons; create wires a Refresh button that asks its
 * content provider to refresh on each click.
 */
package trader.common.buttons;

import javax.swing.JButton;

import belvalio.IContentProvider;

/**
 * A small toolbar button; the refresh button refreshes its window's content.
 */
public class ToolbarButton extends JButton {

    public ToolbarButton(String text) {
        super(text);
        // Not focusable, so clicking it leaves keyboard focus where it was.
        setFocusable(false);
        setMargin(new java.awt.Insets(1, 4, 1, 4));
    }

    public static ToolbarButton create(IContentProvider context) {
        ToolbarButton button = new ToolbarButton("Refresh");
        button.setToolTipText("Refresh");
        button.addActionListener(e -> context.refresh());
        return button;
    }
}
