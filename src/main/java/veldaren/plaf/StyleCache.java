package veldaren.plaf;

import java.awt.Font;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The fonts of the look, read once from the look and feel; also redraws the windows when the styles change.
 */
public class StyleCache {

    private static final StyleCache INSTANCE = new StyleCache();

    private final Map<String, Font> fonts = new HashMap<>();

    public static StyleCache getInstance() {
        return INSTANCE;
    }

    public synchronized Font getFont(String key) {
        // computeIfAbsent stores nothing when the look and feel has no font for the key, so such a
        // key is looked up again on every call.
        return fonts.computeIfAbsent(key, UIManager::getFont);
    }

    public synchronized void clear() {
        fonts.clear();
    }

    /** Reads the common fonts again. */
    public synchronized void reload() {
        // Only these three keys are overwritten; any other cached key keeps its old font until
        // clear.
        for (String key : new String[] {"Label.font", "Table.font", "Menu.font"}) {
            fonts.put(key, UIManager.getFont(key));
        }
    }

    /** Redraws every window; with updateUI their components take the look's current styles. */
    public void refresh(boolean updateUI) {
        // Swing components may only be touched on the event dispatch thread, so the task runs at
        // once there and is queued there from any other thread.
        Runnable task = () -> {
            for (Window window : Window.getWindows()) {
                if (updateUI) {
                    SwingUtilities.updateComponentTreeUI(window);
                }
                window.repaint();
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
