package obtator.jutils;

/**
 * Switches read at run time; all stay at their defaults.
 */
public final class RuntimeSwitches {

    public static int state;
    public static int TOGGLE;
    public static int mode;
    public static int counter;
    public static int switchCount;
    /**
     * Null until setContext is called. Not volatile or synchronized, so set it before other
     * threads read it.
     */
    private static obtator.jclient.context.ApplicationContext context;

    /** The context the program runs in (the signed-in login context), or null. */
    public static obtator.jclient.context.ApplicationContext getContext() {
        return context;
    }

    public static void setContext(obtator.jclient.context.ApplicationContext applicationContext) {
        context = applicationContext;
    }

    private RuntimeSwitches() {
    }

    /** Windows are drawn with the program's own decorations when the system property says so. */
    public static boolean hasCustomWindowDecorations() {
        return Boolean.getBoolean("customDecorations");
    }

    /** The classic theme is in use (the settings' default theme). */
    public static boolean isClassicTheme() {
        jclient.ClientContext client = jclient.ClientContext.getInstance();
        // Compared as "classic".equals, so a null theme reads as not classic.
        return "classic".equals(client.getSettings().getTheme());
    }
}
