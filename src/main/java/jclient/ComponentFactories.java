package jclient;

import jhmds.FinancialsChart;

/**
 * Factories of the components other parts create without knowing their class.
 */
public final class ComponentFactories {

    /**
     * Creates a component.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Each create call builds a new FinancialsChart with its no-argument constructor.
     */
    public static final Factory<FinancialsChart> FINANCIALS_CHART = FinancialsChart::new;

    private ComponentFactories() {
    }
}
