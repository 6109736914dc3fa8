package feature.welcome;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import obtator.jclient.TradingWindow;

/**
 * Listens to the "visible" property of the windows: a shown window joins the controller, a hidden one leaves it.
 */
class WelcomeWindowHolder implements PropertyChangeListener {

    final WelcomeController controller;

    WelcomeWindowHolder(WelcomeController controller) {
        this.controller = controller;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Window window = (Window) event.getSource();
        if (Boolean.TRUE.equals(event.getNewValue())) {
            WelcomeController.showWindow(controller, (TradingWindow) window);
        } else {
            // A null or false new value counts as hidden. Its cleanup runs later on the event
            // thread, while a shown window is handled at once.
            SwingUtilities.invokeLater(new WindowCleanupTask(this, window));
        }
    }
}
