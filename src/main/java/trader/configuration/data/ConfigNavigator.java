package trader.configuration.data;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The configuration tree: panels registered under "section/node" paths, opened in a dialog.
 */
public class ConfigNavigator {

    /**
     * The LinkedHashMap keeps nodes in the order they were registered. Registering a path again
     * replaces its supplier but keeps its place.
     */
    private final Map<String, Supplier<JComponent>> nodes = new LinkedHashMap<String, Supplier<JComponent>>();
    private String lastOpened;

    public void register(String section, String node, Supplier<JComponent> panel) {
        nodes.put(section + "/" + node, panel);
    }

    /** The path of the node in the section, or null when there is none. */
    public String findNode(String section, String node) {
        String path = section + "/" + node;
        return nodes.containsKey(path) ? path : null;
    }

    /** A page that takes its changes on OK or Apply; false (the user cancelled) keeps it open. */
    public interface Page {
        boolean apply();
    }

    /** Shows the node's panel in a dialog over the frame, with OK, Apply and Cancel for a page. */
    public void openNode(String path, Frame owner) {
        lastOpened = path;
        JDialog dialog = new JDialog(owner, "Configuration - " + path);
        // The supplier is called on every open, so each dialog shows the panel made for it.
        JComponent panel = nodes.get(path).get();
        dialog.getContentPane().add(panel);
        // Only a Page gets OK, Apply and Cancel; any other panel is shown without them.
        if (panel instanceof Page) {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(button("OK", () -> {
                if (((Page) panel).apply()) {
                    dialog.dispose();
                }
            }));
            // Apply ignores apply's result, and the dialog stays open either way.
            buttons.add(button("Apply", ((Page) panel)::apply));
            buttons.add(button("Cancel", dialog::dispose));
            dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        }
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        // The dialog is modeless, since no modality is given, so this call returns at once.
        dialog.setVisible(true);
    }

    private static JButton button(String text, Runnable task) {
        JButton button = new JButton(text);
        button.addActionListener(e -> task.run());
        return button;
    }

    public String getLastOpened() {
        return lastOpened;
    }
}
