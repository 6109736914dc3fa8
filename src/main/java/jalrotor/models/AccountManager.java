package jalrotor.models;

/**
 * The accounts' state of the connection: their loading model and the account cluster served.
 */
public class AccountManager {
    private final AccountModel model = new AccountModel();

    public AccountManager() {
        // Ready from construction, so every runWhenReady task on this model runs at once.
        model.setReady();
    }

    public AccountModel getModel() {
        return model;
    }

    /** The cluster the accounts are served from; null when there is only one. */
    public String getClusterId() {
        return null;
    }
}
