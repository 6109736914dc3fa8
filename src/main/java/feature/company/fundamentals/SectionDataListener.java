package feature.company.fundamentals;

/**
 * Receives a copy of the saved sections to edit.
 */
public interface SectionDataListener {

    /**
     * Edits to this copy reach the repository only through save.
     */
    void onSectionsLoaded(ActiveSections sections);
}
