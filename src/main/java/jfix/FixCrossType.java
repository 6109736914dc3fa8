package jfix;

/**
 * The cross types a cross order may be sent as.
 */
public enum FixCrossType {
    /**
     * toString gives the label shown to the user, not the constant name.
     */
    AGENCY("Agency"), SOLICITED("Solicited"), RELABELED_TYPE("Relabeled");

    private final String label;

    FixCrossType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
