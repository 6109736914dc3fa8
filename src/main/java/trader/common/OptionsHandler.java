/*
 * Pairs a window with its options; apply sets always-on-top from whether ALWAYS_ON_TOP is among
 * the options, so it also clears it when absent.
 */
package trader.common;

import java.awt.Window;

/**
 * Applies a window's options to it.
 */
public class OptionsHandler {

    private final Window window;
    private final WindowOptions options;

    public OptionsHandler(Window window, WindowOptions options) {
        this.window = window;
        this.options = options;
    }

    public Window getWindow() {
        return window;
    }

    public void apply() {
        window.setAlwaysOnTop(options.has(WindowOptions.Option.ALWAYS_ON_TOP));
    }
}
