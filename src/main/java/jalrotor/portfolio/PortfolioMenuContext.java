package jalrotor.portfolio;

/**
 * What the portfolio menus consult: trading permissions, the position view and the display mode.
 */
public class PortfolioMenuContext {

    /** Trading permissions by contract: a contract without a price can't be traded. */
    public static class Permissions {
        public boolean isAllowed(PositionContract contract) {
            // A last price of Double.MAX_VALUE means no price; a null contract is not allowed
            // either.
            return contract != null && contract.getLastPrice() != Double.MAX_VALUE;
        }
    }

    /** Display settings: the simplified mode hides advanced items. */
    public static class Settings {
        /**
         * False by default, so menus show every item until simplified mode is set.
         */
        private boolean simplified;

        public boolean isSimplified() {
            return simplified;
        }

        public void setSimplified(boolean simplified) {
            this.simplified = simplified;
        }
    }

    /**
     * One permissions and one settings object per context, shared by everyone who asks.
     */
    private final Permissions permissions = new Permissions();
    private final Settings settings = new Settings();

    public Permissions getPermissions() {
        return permissions;
    }

    public Settings getSettings() {
        return settings;
    }

    public boolean isPositionViewEnabled() {
        return true;
    }

    public boolean isRestricted() {
        return false;
    }
}
