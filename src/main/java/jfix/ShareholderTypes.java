package jfix;

/**
 * The large-shareholder types an order can be marked with.
 */
public final class ShareholderTypes {

    /** The labels of the types, in the order of their indexes. */
    public static final String[] VALUES = {"None", "Large shareholder", "Insider"};

    private ShareholderTypes() {
    }

    public static String toLabel(int index) {
        // An index outside the array falls back to "None", so a stored bad index never throws.
        return index >= 0 && index < VALUES.length ? VALUES[index] : VALUES[0];
    }

    public static int fromLabel(String label) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(label)) {
                return i;
            }
        }
        // An unknown or null label maps to 0, the index of "None".
        return 0;
    }
}
