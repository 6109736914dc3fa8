package belvalio.chart;

import jutils.pattern.functor.BiFunctor;

import solleza.settings.Setting;

/** Gives a graph the step unless it is a tick chart, which keeps its ticks. */
final class AltStepFunctor implements BiFunctor<TwsGraphSettings, Setting, Void> {
    @Override
    public Void apply(TwsGraphSettings graph, Setting step) {
        // A tick chart has a step interval of zero or less and keeps that step.
        if (!graph.isTickChart()) {
            graph.setStep(step);
        }
        return null;
    }
}
