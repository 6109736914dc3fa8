package feature.company.fundamentals.ui;

/**
 * Redraws the section table once a section is configured.
 */
class SectionConfiguredCallback implements Runnable {

    final SectionConfigPanel panel;

    /**
     * Assumes the panel's model is a SectionTableModel; any other model throws ClassCastException.
     */
    SectionConfiguredCallback(SectionConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ((SectionTableModel) panel.getModel()).fireTableDataChanged();
    }
}
