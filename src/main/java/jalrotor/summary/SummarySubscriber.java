/*
 * Holds at most one account-summary subscription request and sends it through the shared
 * ClientContext. subscribe either hands a SubscribeTask to the account model, when connected and
 * reuse is requested, or starts at once. startSubscription checks its input, cancels any current
 * request and then sends a new one, while cancelSubscription resends the same request with
 * subscribe turned off. Both are synchronized on this object, so the request and spec change
 * together.
 */
package jalrotor.summary;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModel;

import java.util.List;

import jclient.ClientContext;

import jfix.SummaryRequest;

import jutils.StringUtils;

public class SummarySubscriber {
    private AccountSpec accountSpec;
    private SummaryRequest request;

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    private ClientContext getClient() {
        return ClientContext.getInstance();
    }

    private AccountModel getAccountModel() {
        return getClient().getAccountManager().getModel();
    }

    /**
     * Uses the spec of the last subscription started.
     */
    public void subscribe(List<String> tags) {
        subscribe(accountSpec, tags);
    }

    public void subscribe(final AccountSpec as, final List<String> tags) {
        subscribe(as, tags, false);
    }

    /**
     * @param reuseExisting will only work if the client is connected
     */
    public void subscribe(final AccountSpec as, final List<String> tags, final boolean reuseExisting) {
        // Reuse applies only while connected; otherwise the subscription starts at once with no
        // cluster id.
        if (getClient().isConnected() && reuseExisting) {
            getAccountModel().runWhenReady(new SubscribeTask(this, as, tags));
            return;
        }
        startSubscription(as, tags, null);
    }

    private synchronized void startSubscription(AccountSpec as, List<String> tags, String clusterConId) {
        if (StringUtils.isEmpty(as)) {
            StringUtils.warning("group is empty");
            return;
        }
        if (tags == null || tags.size() == 0) {
            StringUtils.warning("tags are empty");
            return;
        }
        // The checks come before the cancel, so empty input leaves the current subscription
        // running.
        cancelSubscription();
        accountSpec = as;
        // Limited when the spec is the limited one, a cluster id is given, or the client's
        // features do not allow unlimited summaries.
        boolean isLimited = StringUtils.areEqual(AccountSpec.LIMITED_SPEC, accountSpec);

        if (!isLimited) {
            isLimited = !StringUtils.isBlank(clusterConId) || !getClient().getFeatures().allowsUnlimitedSummaries();
        }
        request = new SummaryRequest(
                accountSpec,
                tags.toArray(new String[0]),
                clusterConId, isLimited);

        request.setSubscribe(true);
        getClient().sendRequest(request);
    }

    /** Cancels an account summary subscription
     *  @return true if a subscription was cancelled, false if there was none to cancel
     */
    public synchronized boolean cancelSubscription() {
        if (request == null) {
            return false;
        }
        request.setSubscribe(false);
        getClient().sendRequest(request);
        // Clearing request lets a second cancel return false without sending anything.
        request = null;

        return true;
    }

    public boolean isInGroup(String group) {
        return request != null &&
                StringUtils.areEqual(group, request.getGroup());
    }

    public AccountSpec resolveSpec(
            AccountSpec smartGroup) {
        if (smartGroup.isResolved()) {
            return smartGroup;
        }
        // An unresolved group is narrowed to the request's accounts only when they contain no
        // comma, that is a single entry; a comma-separated list leaves the group unchanged.
        if (request != null && request.getAccounts() != null && !request.getAccounts().contains(",")) {
            return new AccountSpec(smartGroup.getName(), request.getAccounts());
        }
        return smartGroup;
    }

    /**
     * Gives other classes in the package a way to start a subscription with a cluster id, which
     * subscribe never passes.
     */
    static void subscribeWith(SummarySubscriber l, AccountSpec as, List tags, String crid) {
        l.startSubscription(as, tags, crid);
    }

}
