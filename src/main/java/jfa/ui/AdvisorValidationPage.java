package jfa.ui;

/**
 * The advisor's validation page; its page type names it in grids.
 */
public class AdvisorValidationPage {

    public static final String PAGE_TYPE = "AdvisorValidation";

    /**
     * Never instantiated; the class only holds the page type.
     */
    private AdvisorValidationPage() {
    }
}
