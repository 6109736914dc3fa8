package trader.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * An action that starts a search, with the button that shows it.
 */
public abstract class SearchAction extends AbstractAction {

    private JButton button;

    public SearchAction(String title, Icon icon) {
        super(title, icon);
    }

    /** An action titled by the context's tag, with the provider's icon. */
    public SearchAction(trader.common.tag.TagContext context, trader.common.IconProvider icon) {
        // A null icon provider gives no icon; the title comes from the tag's text.
        super(context.getTag().getText(), icon == null ? null : icon.getIcon());
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Swing events go to performAction, which does nothing unless overridden.
        performAction(e);
    }

    /** What the action does; actions built from a tag context override it. */
    public void performAction(java.awt.event.ActionEvent e) {
    }

    public JButton getButton() {
        // Made on first use and then reused, so every caller gets the same button.
        if (button == null) {
            button = new JButton(this);
        }
        return button;
    }
}
