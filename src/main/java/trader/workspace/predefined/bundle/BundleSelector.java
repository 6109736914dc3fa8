package trader.workspace.predefined.bundle;

import jclient.ClientContext;

/**
 * Picks the bundle when the login decides none: the dark one when the user's theme is dark.
 */
public class BundleSelector {

    public static WorkspaceBundle select() {
        String theme = ClientContext.getInstance().clientSettings().getTheme();
        // Only the exact theme "dark" picks the dark bundle; null or any other theme gets the
        // classic one.
        return "dark".equals(theme) ? WorkspaceBundles.DARK : WorkspaceBundles.CLASSIC;
    }
}
