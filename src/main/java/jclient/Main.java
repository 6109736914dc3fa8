package jclient;

/**
 * The program's start: creates the client context, signs in, loads the settings and opens the workspace.
 */
public class Main {

    public static void main(String[] args) {
        ClientContext context = ClientContext.getInstance();
        registerJobs(context);
    }

    /**
     * Registers the actions, window factories, tab factories, restorers and start hooks of every part.
     */
    static void registerJobs(ClientContext context) {
    }
}
