package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import portfolio.PortfolioPageModelsSupport.InvestmentType;
import portfolio.model.InvestmentPlanner;
import portfolio.model.ModelsInvestmentInstance.ActionType;

/**
 * One investment the user starts from the models window: plans it over the accounts, tells the
 * listener when the plan is ready and when it is transmitted, and transmits or cancels it.
 */
public class InvestmentSession {

    /** Numbers the planners of the running program. */
    public static final AtomicInteger instanceCounter = new AtomicInteger();

    /** Told about the session's progress. */
    public interface Listener {
        void onPlansReady(InvestmentSession session);

        void onTransmitStarted(InvestmentSession session);
    }

    private final InvestmentType investmentType;
    private final Listener listener;
    /**
     * Null until plan is called; transmit, cancel and close need a plan first.
     */
    private InvestmentPlanner planner;
    private final java.util.List<String> allocations = new java.util.ArrayList<>();

    /**
     * The listener may be null; progress calls are then dropped.
     */
    public InvestmentSession(InvestmentType investmentType, Listener listener) {
        this.investmentType = investmentType;
        this.listener = listener;
    }

    /** Plans the amounts per model sub-account (account and model). */
    public InvestmentPlanner plan(Map<AccountSpec, Double> amounts) {
        // Each call replaces the planner from an earlier plan. The planner is given this session.
        planner = new InvestmentPlanner(this, amounts);
        return planner;
    }

    public InvestmentPlanner getPlanner() {
        return planner;
    }

    /** Each account's allocation table, as the plan computed it. */
    public java.util.List<String> getAllocations() {
        // The live list, not a copy: changes made by callers show in the session.
        return allocations;
    }

    public InvestmentType getInvestmentType() {
        return investmentType;
    }

    public void transmit() {
        planner.start(ActionType.Transmit);
    }

    public void cancel() {
        planner.start(ActionType.Cancel);
    }

    /** Closes the accounts' models instead: their positions and cash go back to the cores. */
    public void close() {
        planner.close();
        planner.start(ActionType.Close);
    }

    public void onPlansReady() {
        if (listener != null) {
            listener.onPlansReady(this);
        }
    }

    public void onTransmitStarted() {
        if (listener != null) {
            listener.onTransmitStarted(this);
        }
    }
}
