package obtator.jutils;

/**
 * The part of a settings file name that marks the signed-in user's files: "." and the user name.
 */
public final class FileNameMarker {

    private FileNameMarker() {
    }

    public static String get() {
        obtator.jclient.login.LoginInfo login = jclient.ClientContext.getInstance().loginManager().getLoginInfo();
        // Before sign-in the marker is ".default"; user "trader1" gives ".trader1".
        return "." + (login == null ? "default" : login.getUserName());
    }
}
