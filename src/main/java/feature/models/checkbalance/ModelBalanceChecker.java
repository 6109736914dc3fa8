/*
 * Runs the check on a daemon thread. For each account in the client context it reports progress
 * and sleeps stepMillis, then reports Done. It then asks the account server for the models that
 * stray beyond the configured tolerance and hands that list to the models listeners. Starting a
 * check first aborts any running one. An abort sets a volatile flag and interrupts the worker,
 * which returns without reporting models. Listeners are called on the worker thread, not on the
 * Swing event thread.
 */
package feature.models.checkbalance;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientContext;

import standin.AccountServer;

/**
 * Checks the models' balance account by account on its own thread, reporting progress, then the
 * unbalanced models; an abort stops the check before it reports.
 */
public class ModelBalanceChecker {
    /**
     * Copy-on-write lists let other threads add or remove listeners while the worker iterates over
     * them.
     */
    private final List<ModelListener<List<UnbalancedModel>>> modelsListeners = new CopyOnWriteArrayList<>();
    private final List<ModelListener<CheckProgress>> progressListeners = new CopyOnWriteArrayList<>();
    private volatile boolean aborted;
    private volatile Thread worker;
    private long stepMillis = 150;

    public void addModelsListener(ModelListener<List<UnbalancedModel>> listener) {
        modelsListeners.add(listener);
    }

    public void removeModelsListener(ModelListener<List<UnbalancedModel>> listener) {
        modelsListeners.remove(listener);
    }

    public void addProgressListener(ModelListener<CheckProgress> listener) {
        progressListeners.add(listener);
    }

    public void removeProgressListener(ModelListener<CheckProgress> listener) {
        progressListeners.remove(listener);
    }

    /** Time spent per account, so the user can follow (and abort) the check. */
    public void setStepMillis(long stepMillis) {
        this.stepMillis = stepMillis;
    }

    public synchronized void startCheck() {
        abort();
        // abort() above leaves the flag set, so it is cleared before the new worker starts.
        aborted = false;
        worker = new Thread(this::check, "model-balance-check");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void abort() {
        aborted = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public boolean isAborted() {
        return aborted;
    }

    private void check() {
        List<AccountSpec> accounts = ClientContext.getInstance().getAccountContext().getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            // Progress is reported before each account, so the completed count is the number of
            // accounts already checked: with 3 accounts the updates read 0, 1 and 2 of 3, then
            // Done with 3 of 3. With no accounts the first update is Done with 0 of 0.
            fireProgress(new CheckProgress("Checking " + accounts.get(i).getCode(), accounts.size(), i));
            try {
                Thread.sleep(stepMillis);
            } catch (InterruptedException e) {
                // An interrupt from abort() ends the check at once, without the server call or a
                // models report.
                return;
            }
            if (aborted) {
                return;
            }
        }
        fireProgress(new CheckProgress("Done", accounts.size(), accounts.size()));
        double tolerance = ClientContext.getInstance().getAdvisorData().getModelBalanceConfig().getTolerance();
        List<String> codes = new ArrayList<>();
        for (AccountSpec account : accounts) {
            codes.add(account.getCode());
        }
        List<UnbalancedModel> models = new ArrayList<>();
        // Each row the account server returns becomes one UnbalancedModel, built from the row's
        // first four elements in order.
        for (String[] m : AccountServer.getInstance().checkModelBalance(tolerance, codes)) {
            models.add(new UnbalancedModel(m[0], m[1], m[2], m[3]));
        }
        // The server call is not interrupted, so the flag is checked again after it returns; an
        // abort during the call suppresses the result.
        if (aborted) {
            return;
        }
        for (ModelListener<List<UnbalancedModel>> listener : modelsListeners) {
            listener.onChange(models);
        }
    }

    /**
     * Each progress update goes to the listeners in the order they were registered, on the worker
     * thread.
     */
    private void fireProgress(CheckProgress progress) {
        for (ModelListener<CheckProgress> listener : progressListeners) {
            listener.onChange(progress);
        }
    }
}
