package trader.configuration.data;

import java.awt.Frame;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * The configuration tree: panels registered under "section/node" paths, opened in a dialog.
 */
public class ConfigNavigator {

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

    /** Shows the node's panel in a dialog over the frame. */
    public void openNode(String path, Frame owner) {
        lastOpened = path;
        JDialog dialog = new JDialog(owner, "Configuration - " + path);
        dialog.getContentPane().add(nodes.get(path).get());
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    public String getLastOpened() {
        return lastOpened;
    }
}
