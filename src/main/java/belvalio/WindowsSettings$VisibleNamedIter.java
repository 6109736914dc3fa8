package belvalio;

/**
 * Iterates over the visible window configurations of one name.
 */
class WindowsSettings$VisibleNamedIter extends WindowsSettings$VisibleIter {

    WindowsSettings$VisibleNamedIter(WindowsSettings settings, String name, Object unused) {
        // Passes all three arguments to the visible-window iterator unchanged.
        super(settings, name, unused);
    }
}
