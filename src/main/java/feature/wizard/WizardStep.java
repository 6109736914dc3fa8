package feature.wizard;

/**
 * One step of a wizard: tells the step that follows, or null to stay.
 */
public interface WizardStep {

    WizardStep getNextStep();

    /** Updates the step after its data changed. */
    default void refresh() {
    }
}
