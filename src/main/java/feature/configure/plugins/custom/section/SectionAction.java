package feature.configure.plugins.custom.section;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import feature.configure.plugins.generic.GenericIcons;
import feature.font.FontIconAction;

/**
 * The action of a configuration section (e.g. a window's settings): opens the window's font
 * settings.
 */
public class SectionAction extends AbstractAction {

    private final FontIconAction fontAction;

    public SectionAction(GenericIcons icon, String text, String description) {
        super(text);
        putValue(Action.SHORT_DESCRIPTION, description);
        // A separate action built with the same icon, text and description. Later changes to this
        // action are not copied to it.
        fontAction = new FontIconAction(icon, text, description);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged, so its source is this action's component.
        fontAction.actionPerformed(e);
    }
}
