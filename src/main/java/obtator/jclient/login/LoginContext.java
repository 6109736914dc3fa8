package obtator.jclient.login;

import java.io.File;

import obtator.jclient.context.ApplicationContext;

/**
 * Context of a signed-in session: the folder the program keeps its files in.
 */
public class LoginContext implements ApplicationContext {
    /**
     * Kept as given, whether relative or absolute.
     */
    private final File baseDirectory;

    public LoginContext(File baseDirectory) {
        this.baseDirectory = baseDirectory;
    }

    public File getBaseDirectory() {
        return baseDirectory;
    }
}
