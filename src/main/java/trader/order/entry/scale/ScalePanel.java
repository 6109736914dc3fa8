package trader.order.entry.scale;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The scale section of an order entry: the start price, the low and high prices of the scale,
 * the price limits, the increment, the span, and the automatic price adjustment (option, time unit,
 * on/off). Edits run through a {@link ScaleUpdater} into the scale's model.
 */
public class ScalePanel extends JPanel {
    /**
     * The model's keys.
     */
    static final String SPAN = "span";
    static final String TARGET = "target";

    private final ScaleField startHolder = new ScaleField("Start");
    final ScaleField lowHolder = new ScaleField("Low");
    final ScaleField highHolder = new ScaleField("High");
    /**
     * The price limits, apart from the low and high prices held in lowHolder and highHolder.
     */
    private final JTextField lowText = new JTextField(7);
    private final JTextField highText = new JTextField(7);
    /**
     * 0.01 is also the fallback wherever the increment doesn't parse.
     */
    final JTextField stepField = new JTextField("0.01", 5);
    final JTextField valueField = new JTextField(7);
    private final JComboBox<ScaleOption> optionBox = new JComboBox<>(ScaleOption.values());
    private final JComboBox<AutoAdjustTimeUnit> unitBox = new JComboBox<>(AutoAdjustTimeUnit.getDisplayOptions());
    private final JCheckBox autoCheck = new JCheckBox("Auto adjust");
    private final JLabel summary = new JLabel();
    private final ScaleModel model = new ScaleModel();
    private boolean adjustable = true;
    private ScaleHost chart;
    /**
     * The panel's window; null while the panel is in none.
     */
    private final ScaleHost parent = () -> SwingUtilities.getWindowAncestor(this);

    public ScalePanel() {
        // Four columns with rows added as needed, so the add order below fills the grid row by
        // row.
        super(new GridLayout(0, 4, 4, 2));
        add(startHolder);
        add(lowHolder);
        add(highHolder);
        add(summary);
        add(new JLabel("Price limits"));
        add(lowText);
        add(highText);
        add(new JLabel());
        add(new JLabel("Increment"));
        add(stepField);
        add(new JLabel("Span"));
        add(valueField);
        add(optionBox);
        add(unitBox);
        add(autoCheck);
        optionBox.addActionListener(new ScaleComboListener(this));
        for (Component c : new Component[] {lowHolder.getTextField(), highHolder.getTextField(), startHolder.getTextField(),
            stepField, valueField, lowText, highText}) {
            ((JTextField) c).addActionListener(e -> edit(c, OriginOfChange.TYPING));
        }
        autoCheck.addActionListener(e -> refreshState());
        refreshState();
    }

    /** Carries an edit of the component into the dependent fields and the model. */
    public void edit(Component source, OriginOfChange origin) {
        // A ScaleField stands for its text field.
        JTextField edited = source instanceof ScaleField ? ((ScaleField) source).getTextField() : (JTextField) source;
        for (JTextField field : new JTextField[] {edited, stepField}) {
            // Only the edited field and the increment are checked; an empty one passes and later
            // takes its fallback.
            if (!field.getText().trim().isEmpty() && Double.isNaN(read(field, Double.NaN))) {
                summary.setText("\"" + field.getText().trim() + "\" is not a number");
                return;
            }
        }
        double step = read(stepField, 0.01);
        // An empty span keeps the high price: with low 10 and high 12 it becomes 10 + (12 - 10) =
        // 12.
        if (edited == valueField) {
            // the span sets the high price above the low one
            setValue(this, highHolder, minimum(this) + read(valueField, maximum(this) - minimum(this)));
        }
        // the increment and the span move no low price: the scale keeps its lower limit
        double target = edited == stepField || edited == valueField ? read(lowText, minimum(this)) : read(edited, 0);
        // The edited price serves as target, current price and threshold; an empty limit passes
        // Double.MAX_VALUE, no bound.
        ScaleEdit change = new ScaleEdit(target, step, (ScaleOption) optionBox.getSelectedItem(), target,
                read(lowText, Double.MAX_VALUE), read(lowText, Double.MAX_VALUE), read(highText, Double.MAX_VALUE), target);
        // a price limit sets only itself: as the panel's own edit it changes no other field
        new ScaleUpdater(this, edited == lowText || edited == highText ? this : source, change, origin).refresh();
    }

    /** A scale that steps its prices downward (a buying scale) or upward. */
    public void setAdjustable(boolean adjustable) {
        this.adjustable = adjustable;
    }

    /** The chart the scale is dragged on, if any. */
    void setChart(ScaleHost chart) {
        this.chart = chart;
    }

    ScaleModel getModel() {
        return model;
    }

    /** The time unit can be chosen only while prices adjust by themselves. */
    public void refreshState() {
        unitBox.setEnabled(autoCheck.isSelected());
        refreshFields(this);
    }

    /**
     * Empty or unparsable text gives the fallback.
     */
    private static double read(JTextField field, double unset) {
        try {
            return Double.parseDouble(field.getText().trim());
        } catch (NumberFormatException e) {
            return unset;
        }
    }

    static JComboBox<ScaleOption> optionBox(ScalePanel panel) {
        return panel.optionBox;
    }

    static JComboBox<AutoAdjustTimeUnit> unitBox(ScalePanel panel) {
        return panel.unitBox;
    }

    static JCheckBox autoCheck(ScalePanel panel) {
        return panel.autoCheck;
    }

    static ScaleField startHolder(ScalePanel panel) {
        return panel.startHolder;
    }

    static JTextField lowText(ScalePanel panel) {
        return panel.lowText;
    }

    static JTextField highText(ScalePanel panel) {
        return panel.highText;
    }

    static JTextField lowInput(ScalePanel panel) {
        return panel.lowHolder.getTextField();
    }

    static JTextField highInput(ScalePanel panel) {
        return panel.highHolder.getTextField();
    }

    static boolean isAdjustable(ScalePanel panel) {
        return panel.adjustable;
    }

    /** The low price entered; 0 when none. */
    static double readLow(JTextField field) {
        return read(field, 0);
    }

    /** The high price entered; without one the scale's low price. */
    static double readHigh(JTextField field) {
        // Found through its ancestors; a field outside any ScalePanel falls back to 0.
        ScalePanel panel = (ScalePanel) SwingUtilities.getAncestorOfClass(ScalePanel.class, field);
        return read(field, panel == null ? 0 : minimum(panel));
    }

    /**
     * Takes the scale into the order once it was edited: its increment as the price step, and the
     * price limit the scale runs to (the lower one for a buy, the upper one for a sell).
     */
    public void applyTo(jclient.Order order) {
        // A scale with no span recorded leaves the order untouched.
        if (model.get(SPAN) != null) {
            order.getAttributes().setPriceStep(read(stepField, 0.01));
            // An empty limit gives Double.MAX_VALUE.
            order.getAttributes().setPriceLimit(read(order.getSide() == '1' ? lowText : highText, Double.MAX_VALUE));
        }
    }

    static String key(ScalePanel panel) {
        return SPAN;
    }

    static ScalePanel getClient(ScalePanel panel) {
        return panel;
    }

    /** The chart the scale is dragged on; without one, the panel's own window. */
    static ScaleHost getChart(ScalePanel panel) {
        return panel.chart != null ? panel.chart : panel.parent;
    }

    static void updateFromEdit(ScalePanel panel, ScaleEdit change) {
        // Only the target reaches the model here.
        panel.model.update(change.target(), TARGET);
    }

    /** Shows how many increments the span holds. */
    static void refreshFields(ScalePanel panel) {
        Double span = panel.model.get(SPAN);
        double step = read(panel.stepField, 0.01);
        // A span of 0.5 at increment 0.01 shows "50 steps"; no span or an increment of 0 or less
        // shows nothing.
        panel.summary.setText(span == null || step <= 0 ? "" : Math.round(Math.abs(span) / step) + " steps");
    }

    static void repaintPanel(ScalePanel panel) {
        panel.repaint();
    }

    static void setValue(ScalePanel panel, Component component, double value) {
        JTextField field = component instanceof ScaleField ? ((ScaleField) component).getTextField() : (JTextField) component;
        // Rounded to eight decimals, so 0.1 + 0.2 shows as 0.3; Double.MAX_VALUE empties the
        // field.
        field.setText(value == Double.MAX_VALUE ? "" : String.valueOf(Math.round(value * 1e8) / 1e8));
    }

    static void selectOption(ScalePanel panel, ScaleOption option) {
        panel.optionBox.setSelectedItem(option);
    }

    /** The scale's low price. */
    static double minimum(ScalePanel panel) {
        return read(lowInput(panel), 0);
    }

    /** The scale's high price. */
    static double maximum(ScalePanel panel) {
        // An empty high price equals the low one, a scale of zero width.
        return read(highInput(panel), minimum(panel));
    }

    /** The upper price limit; the high price without one. */
    static double highMaximum(ScalePanel panel) {
        return read(panel.highText, maximum(panel));
    }

    /** The lower price limit; the low price without one. */
    static double maxStep(ScalePanel panel) {
        return read(panel.lowText, minimum(panel));
    }

    /** One increment above the upper limit. */
    static double overStep(ScalePanel panel) {
        // Upper limit 20 at increment 0.05 gives 20.05.
        return highMaximum(panel) + read(panel.stepField, 0.01);
    }

    /** One increment above the high price. */
    static double highStep(ScalePanel panel) {
        return maximum(panel) + read(panel.stepField, 0.01);
    }

    /** One increment below the low price. */
    static double lowStep(ScalePanel panel) {
        // Low 10 at increment 0.01 gives 9.99.
        return minimum(panel) - read(panel.stepField, 0.01);
    }
}
