package feature.company.fundamentals;

/**
 * Told when the saved sections change.
 */
public interface SectionChangeListener {

    /**
     * Each listener gets its own copy of the saved sections.
     */
    void onSectionsChanged(ActiveSections sections);
}
