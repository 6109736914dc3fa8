package norrivio.attribs.orderdef;

/**
 * An attribute whose value may conflict with the user's order presets.
 */
public interface IPresetsConflictAwareAttribute {

    /** How serious a conflict is asked about. */
    enum ConflictSeverity {
        /**
         * Ordinals follow declaration order: ANY comes before BLOCKING.
         */
        ANY, BLOCKING
    }
}
