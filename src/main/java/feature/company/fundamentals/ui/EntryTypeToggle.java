package feature.company.fundamentals.ui;

import javax.swing.Icon;
import javax.swing.JCheckBox;

import jhmds.financials.CompanyFinancialsEntryType;

/**
 * Shows or hides one entry type of the financial summary chart.
 */
class EntryTypeToggle extends JCheckBox {

    private final CompanyFinancialsEntryType type;

    EntryTypeToggle(CompanyFinancialsEntryType type, Icon icon) {
        super(type.toString(), icon);
        this.type = type;
        // Not opaque, so the parent's background shows through.
        setOpaque(false);
        // The text takes the entry type's chart color, which ties the checkbox to its series.
        setForeground(type.getColor());
    }

    CompanyFinancialsEntryType getType() {
        return type;
    }
}
