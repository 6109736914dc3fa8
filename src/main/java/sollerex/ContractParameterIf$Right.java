package sollerex;

/**
 * The right of an option.
 */
public enum ContractParameterIf$Right {
    /**
     * A contract that is neither has no right: getRight gives null.
     */
    Call, Put
}
