package feature.company.fundamentals.ui;

import java.awt.Font;

import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.FundamentalsLine;

/**
 * A summary line shown beside another in the fundamentals panel, its label in bold.
 */
class LinkedLineView extends FundamentalsLineView {

    final FundamentalsPanel owner;

    LinkedLineView(FundamentalsPanel owner, FundamentalsLogic logic, FundamentalsLine line) {
        // A null context. The line constructor registers no listener, so the text stays as built.
        super(null, logic, line);
        this.owner = owner;
        // Derived from the current font, so only the weight changes and the size is kept.
        getLabel().setFont(getLabel().getFont().deriveFont(Font.BOLD));
    }
}
