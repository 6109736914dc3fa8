/*
 * Action for an icon-font button. When clicked it finds the window that holds the source component
 * and gets a font type only from a GridWindow. It then opens the font chooser at that type's
 * current family and size and passes any chosen font to the client's font manager.
 */
package feature.font;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

import feature.configure.plugins.generic.GenericIcons;
import jclient.ClientContext;
import jutils.StringUtils;
import veldaren.FontChooser;
import veldaren.wintab.grid.GridWindow;

/**
 * An icon-font button action opening the font chooser for the font of its window's text; the
 * chosen font goes to the font manager, which tells that text's listeners.
 */
public class FontIconAction extends AbstractAction {

    private final GenericIcons icon;

    public FontIconAction(GenericIcons icon, String text, String description) {
        // With no text, the icon's glyph becomes the action name, so the button shows the
        // icon-font character.
        super(text == null || text.isEmpty() ? icon.getGlyph() : text);
        this.icon = icon;
        putValue(Action.SHORT_DESCRIPTION, description);
    }

    public GenericIcons getIcon() {
        return icon;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Window window = e.getSource() instanceof Component ? StringUtils.getWindow((Component) e.getSource()) : null;
        FontType type = window instanceof GridWindow ? ((GridWindow) window).getFontType() : null;
        // Nothing happens when the source is not a Component, is not in a GridWindow, or that
        // window has no font type.
        if (type == null) {
            return;
        }
        // The dialog is parented on the source window when it is a JFrame, and on the main frame
        // otherwise.
        JFrame parent = window instanceof JFrame ? (JFrame) window : ClientContext.getMainFrame();
        Font current = ClientContext.getInstance().getFontManager().getFont(type);
        Font chosen = FontChooser.showFontDialog(parent, current.getFamily(), current.getSize());
        // A null result leaves the font unchanged.
        if (chosen != null) {
            ClientContext.getInstance().getFontManager().setFont(type, chosen);
        }
    }
}
