/*
 * Looks up the window factory registered under the container window title and, when the hotkey
 * action runs, opens a window through it for the invoking component.
 */
package feature.desktop;

import java.awt.Component;

import jclient.ClientContext;
import jhotkey.HotkeyAction;
import trader.common.tag.HotkeyTag;

/**
 * Menu action opening a container window through the registered container window factory.
 */
public class ShowContainerWindowAction extends HotkeyAction {

    public ShowContainerWindowAction() {
        super(new HotkeyTag("ShowContainerWindow", ContainerWindowFactory.TITLE), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        // The cast requires the factory registered under that title to be a
        // ContainerWindowFactory.
        ContainerWindowFactory factory = (ContainerWindowFactory) context.getWindowFactory(ContainerWindowFactory.TITLE);
        execute(source, () -> factory.openWindow(source));
    }
}
