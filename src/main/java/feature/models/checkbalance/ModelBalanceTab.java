package feature.models.checkbalance;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.ClientContext;

import trader.tab.Tab;

/**
 * The model balance check tab: its panel checks the models when the tab opens.
 */
public class ModelBalanceTab implements Tab {
    /**
     * The panel is built once with this tab and never replaced, so getPanel never returns null.
     */
    private final ModelBalancePanel panel;

    public ModelBalanceTab() {
        panel = new ModelBalancePanel(this);
    }

    public ModelBalancePanel getPanel() {
        return panel;
    }

    @Override
    public String getTitle() {
        return "Model Balance";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /** Starts the check. */
    public void start() {
        ModelBalancePanel.restartCheck(panel);
    }

    /** Opens the tab in its window and starts the check; closing it unsubscribes the panel. */
    public static ModelBalanceTab open() {
        ModelBalanceTab tab = new ModelBalanceTab();
        JFrame frame = new JFrame(tab.getTitle());
        // Disposing on close is what fires windowClosed below; hiding the window instead would
        // leave the check running and the panel subscribed.
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(tab.panel);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                ModelBalancePanel.balanceService().abort();
                tab.panel.unsubscribe();
            }
        });
        frame.pack();
        frame.setLocationRelativeTo(ClientContext.getMainWindow());
        frame.setVisible(true);
        // The check is started only after the window is shown.
        tab.start();
        return tab;
    }
}
