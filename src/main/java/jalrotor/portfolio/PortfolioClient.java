package jalrotor.portfolio;

/**
 * The portfolio window's view of the connection: whether the orders and quotes requests sent back
 * with the portfolio have been asked for.
 */
public class PortfolioClient {

    /** Which of the portfolio's follow-up requests were made. */
    public static class LoadState {
        /**
         * Both flags start false until the matching request is recorded.
         */
        private boolean orderBackOk;
        private boolean rfqBackOk;

        public boolean isOrderBackOk() {
            return orderBackOk;
        }

        public void setOrderBackOk(boolean orderBackOk) {
            this.orderBackOk = orderBackOk;
        }

        public boolean isRfqBackOk() {
            return rfqBackOk;
        }

        public void setRfqBackOk(boolean rfqBackOk) {
            this.rfqBackOk = rfqBackOk;
        }
    }

    /** The account the portfolio shows and its load state. */
    public static class Account {
        /**
         * Each account has its own load state, made with it and never replaced.
         */
        private final LoadState loadState = new LoadState();

        public LoadState getLoadState() {
            return loadState;
        }
    }

    /**
     * The client holds exactly one account, created with it.
     */
    private final Account account = new Account();

    public Account getAccount() {
        return account;
    }
}
