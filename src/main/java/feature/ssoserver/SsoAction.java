package feature.ssoserver;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Starts the single sign-on session a remote page needs; each target is signed on once.
 */
public final class SsoAction {

    /**
     * Shared by all callers, so access is synchronized; a target launched twice is kept once.
     */
    private static final Set<String> signedOn = new LinkedHashSet<>();

    private SsoAction() {
    }

    public static synchronized void launch(String target) {
        signedOn.add(target);
    }

    public static synchronized boolean isSignedOn(String target) {
        return signedOn.contains(target);
    }
}
