package feature.welcome;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

import jclient.ClientContext;

/**
 * The tip of the day shown once the start is over, when the user wants it: HTML whose image is the tip icon.
 */
class StartupTips {

    static final String[] TIPS = {
        "Switch workspaces with the combo box in the main window's menu bar.",
        "Your open windows are saved when you close the program and open again at the next start."
    };

    /**
     * The action showing a tip once the start is over, when the user's setting (as it is now: the start switches it
     * off meanwhile) asks for it; it puts the setting back.
     */
    static Runnable createShowAction(ClientContext client, String tip) {
        boolean showTip = client.clientSettings().m_ui.m_showTipAtStartup;
        return () -> {
            // Restored before the check, so the setting comes back even when no tip is shown.
            client.clientSettings().m_ui.m_showTipAtStartup = showTip;
            if (showTip) {
                // A null tip is picked by the clock. With two tips, an odd millisecond count picks
                // the second and an even one the first.
                String text = tip != null ? tip : TIPS[(int) (System.currentTimeMillis() % TIPS.length)];
                JEditorPane pane = new JEditorPane();
                pane.setEditable(false);
                pane.setEditorKit(new HTMLEditorKit() {
                    @Override
                    public ViewFactory getViewFactory() {
                        // The view factory is given the information icon for the tip's img
                        // element.
                        return new ImageViewFactory(() -> UIManager.getIcon("OptionPane.informationIcon"));
                    }
                });
                pane.setText("<html><body><img src=\"tip\"> " + text + "</body></html>");
                JOptionPane.showMessageDialog(ClientContext.getMainFrame(), pane, "Tip", JOptionPane.PLAIN_MESSAGE);
            }
        };
    }
}
