/*
 * Sets the given step on every graph it gets, tick charts included, and returns null.
 */
package belvalio.chart;

import jutils.pattern.functor.BiFunctor;

import solleza.settings.Setting;

/** Gives a graph the step. */
final class DefaultStepFunctor implements BiFunctor<TwsGraphSettings, Setting, Void> {
    @Override
    public Void apply(TwsGraphSettings graph, Setting step) {
        graph.setStep(step);
        return null;
    }
}
