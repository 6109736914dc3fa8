/*
 * A label and value row with two forms. The type constructor shows the logic's title and registers
 * a listener that rewrites the label whenever the data changes. The line constructor sets fixed
 * label and value text from the line.
 */
package feature.company.fundamentals.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.FundamentalsLine;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * Shows one summary line (label and value), or for a type the company's title, kept up to date.
 */
class FundamentalsLineView extends JPanel {

    private final FundamentalsLogic logic;
    private final JLabel label = new JLabel();
    private final JLabel value = new JLabel();
    private final FundamentalsListener listener;

    FundamentalsLineView(FundamentalsContext ctx, FundamentalsLogic logic, FundamentalsType type) {
        this(logic);
        // A null title is shown as an empty label.
        label.setText(logic.getTitle() == null ? "" : logic.getTitle());
        logic.addListener(listener);
    }

    FundamentalsLineView(FundamentalsContext ctx, FundamentalsLogic logic, FundamentalsLine line) {
        this(logic);
        label.setText(line.getLabel() + ":");
        value.setText(line.getValue());
    }

    /**
     * The shared constructor creates the listener before either public constructor may register
     * it; the listener replaces only the label text, on the event thread.
     */
    private FundamentalsLineView(FundamentalsLogic logic) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.logic = logic;
        this.listener = l -> SwingUtilities.invokeLater(() -> label.setText(l.getTitle()));
        add(label);
        add(value);
    }

    /**
     * The trim drops the joining space when either part is empty, for example a title "X" with an
     * empty value gives "X".
     */
    String getText() {
        return (label.getText() + " " + value.getText()).trim();
    }

    JLabel getLabel() {
        return label;
    }

    void dispose() {
        logic.removeListener(listener);
    }
}
