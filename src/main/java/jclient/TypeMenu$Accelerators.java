package jclient;

/**
 * Keyboard accelerators of the contract menu.
 */
public enum TypeMenu$Accelerators {
    /**
     * Code that switches on this enum meets only this one constant.
     */
    HOME_EXHCANGE_LOOKUP
}
