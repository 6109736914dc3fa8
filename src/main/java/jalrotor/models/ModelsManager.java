package jalrotor.models;

import java.util.List;

import jclient.ClientContext;

/**
 * The models the advisor has defined.
 */
public class ModelsManager {

    public List<String> getModels() {
        // Read from the client context on each call; nothing is held here.
        return ClientContext.getInstance().getAccountContext().getModels();
    }
}
