/*
 * Carries one edit of a scale panel field through to the fields that depend on it, sends the
 * combined low/high values to the client model under the panel's key, and then refreshes and
 * repaints the panel and the chart's window. Each instance holds the panel, the edited component,
 * the edit and its origin, and refresh runs the whole sequence once. When the panel is adjustable,
 * applyDownward decides which fields to rewrite; otherwise applyUpward does. Either way the choice
 * also depends on which component was edited, matched by reference.
 */
package trader.order.entry.scale;

import static trader.order.entry.scale.ScalePanel.*;

import java.awt.Component;
import java.awt.Window;

class ScaleUpdater {
    final ScalePanel panel;
    /**
     * Compared with ==, so it must be the very component the panel holds.
     */
    private final Component source;
    private final ScaleEdit change;
    /**
     * Only read when the current value is below the limit, to treat chart drags differently from
     * other edits.
     */
    private final OriginOfChange origin;
    
    public ScaleUpdater(ScalePanel panel, Component source, ScaleEdit change, OriginOfChange type) {
        this.panel = panel;
        this.source = source;
        this.change = change;
        this.origin = type;
    }

    void refresh() {
        // Fields and the model are updated first, so the later refresh and repaint show the
        // propagated values.
        applyChange(source, change);
        updateFromEdit(panel, change);
        refreshFields(panel);
        repaintPanel(panel);

        Window window = getChart(panel).getWindow();
        // A chart with no window skips the extra repaint.
        if (window != null)
            window.repaint();
    }
    
    // Updates the fields that depend on the edited component, then passes
    // the combined low/high values to the model.
    private void applyChange(Component source, ScaleEdit change) {
        if (isAdjustable(panel)) {
            applyDownward(source, change);
        } else {
            applyUpward(source, change);
        }

        // Low and high are read after the dependent fields were rewritten, so the model receives
        // the propagated values.
        final double low = readLow(lowInput(panel));
        final double high = readHigh(highInput(panel));
        getClient(panel).getModel().update(change.combine(low, high), key(panel));
    }
    
    // Used while the panel is adjustable
    private void applyDownward(Component component, ScaleEdit edit) {
        // Testing both the holder and its text field catches events from either one.
        if (component == startHolder(panel) || component == startHolder(panel).getTextField()) {
            setValue(panel, lowText(panel), edit.target());
        } else if (component == panel.lowHolder || component == panel.lowHolder.getTextField()) {
            selectOption(panel, edit.option());
            setValue(panel, lowText(panel), edit.target());
            setValue(panel, panel.valueField, edit.offset());
            setValue(panel, panel.valueField, edit.combine(minimum(panel), maximum(panel)));
        } else if (component == panel.highHolder || component == panel.highHolder.getTextField()) {
            selectOption(panel, edit.option());
            setValue(panel, lowText(panel), edit.target());
            setValue(panel, panel.valueField, edit.offset());
            // Same steps as the low holder branch, except that highMaximum is the upper argument
            // to combine.
            setValue(panel, panel.valueField, edit.combine(minimum(panel), highMaximum(panel)));
        } else if (component == highText(panel)) {
            // The edit is normalized before current is compared with limit.
            edit.normalize();
            if (edit.current() < edit.limit())  {
                // Dragging on the chart with the current value below the limit
                if (origin == OriginOfChange.DRAGGING_ON_CHART) {
                    // Only during a chart drag is current raised to the limit and the option
                    // reselected, e.g. current 3 with limit 5 becomes 5; other origins just set
                    // the low holder to the limit.
                    edit.setCurrent(edit.limit());
                    setValue(panel, panel.lowHolder, edit.limit());
                    selectOption(panel, edit.option());
                } else {
                    setValue(panel, panel.lowHolder, edit.limit());
                }
            } else {
                setValue(panel, panel.lowHolder, edit.limit());
            }
            // Every path above sets the low holder to the limit before the target is written.
            setValue(panel, lowText(panel), edit.target());
        } else if (component == panel.stepField) {
            selectOption(panel, edit.option());
            setValue(panel, lowText(panel), edit.target());
        } else if (component == panel.valueField) {
            selectOption(panel, edit.option());
            setValue(panel, lowText(panel), edit.target());
        } else if (component == lowText(panel)) {
            // MAX_VALUE needs its own test because it would fail "<= threshold"; when the bound
            // is, say, 4 and the threshold 6, the branch runs, but a bound of 8 leaves every field
            // unchanged.
            if (edit.downwardBound() == Double.MAX_VALUE || edit.downwardBound() <= edit.threshold()) {
                setValue(panel, panel.valueField, edit.offset());
                selectOption(panel, edit.option());
                if (edit.downwardBound() == Double.MAX_VALUE) {
                    setValue(panel, lowText(panel), edit.target());
                } else {
                    setValue(panel, lowText(panel), edit.target());
                    setValue(panel, panel.valueField, edit.offset());
                    // Only a finite bound recomputes valueField, using maxStep as the upper
                    // argument.
                    setValue(panel, panel.valueField, edit.combine(minimum(panel), maxStep(panel)));
                }
            }
        }
    }
    
    // Used while the panel is not adjustable
    private void applyUpward(Component component, ScaleEdit edit) {
        if (component == startHolder(panel) || component == startHolder(panel).getTextField()) {
            // Unlike downward mode, an edit of the start holder only reselects the option.
            selectOption(panel, edit.option());
        } else if (component == panel.lowHolder || component == panel.lowHolder.getTextField()) {
            setValue(panel, lowText(panel), edit.target());
            selectOption(panel, edit.option());
            setValue(panel, panel.valueField, edit.offset());
            // The upper argument is overStep here and highStep for the high holder.
            setValue(panel, panel.valueField, edit.combine(minimum(panel), overStep(panel)));
        } else if (component == panel.highHolder || component == panel.highHolder.getTextField()) {
            setValue(panel, lowText(panel), edit.target());
            selectOption(panel, edit.option());
            setValue(panel, panel.valueField, edit.offset());
            setValue(panel, panel.valueField, edit.combine(minimum(panel), highStep(panel)));
        } else if (component == lowText(panel)) {
            // Mirrors the high-text branch of applyDownward, keyed on the low text instead.
            edit.normalize();

            if (edit.current() < edit.limit()) {
                // Dragging on the chart with the current value below the limit
                if (origin == OriginOfChange.DRAGGING_ON_CHART) {
                    edit.setCurrent(edit.limit());
                    setValue(panel, panel.lowHolder, edit.limit());
                    // During a drag the raised current value is also written back as the low
                    // text's target.
                    setValue(panel, lowText(panel), edit.target());
                } else {
                    setValue(panel, panel.lowHolder, edit.limit());
                }
            } else {
                setValue(panel, panel.lowHolder, edit.limit());
            }

            // The option is reselected on every path, after the limit handling.
            selectOption(panel, edit.option());
        } else if (component == panel.stepField) {
            setValue(panel, lowText(panel), edit.target());
            selectOption(panel, edit.option());
        } else if (component == panel.valueField) {
            setValue(panel, lowText(panel), edit.target());
            selectOption(panel, edit.option());
        } else if (component == highText(panel)) {
            // Mirrors the downward check with >=: a bound of 8 against a threshold of 6 runs the
            // branch, while 4 leaves the fields unchanged.
            if (edit.upwardBound() == Double.MAX_VALUE || edit.upwardBound() >= edit.threshold()) {
                setValue(panel, panel.valueField, edit.offset());
                setValue(panel, lowText(panel), edit.target());

                if (edit.upwardBound() == Double.MAX_VALUE) {
                    selectOption(panel, edit.option());
                } else {
                    selectOption(panel, edit.option());
                    setValue(panel, panel.valueField, edit.offset());
                    // Only a finite bound recomputes valueField, using lowStep as the upper
                    // argument.
                    setValue(panel, panel.valueField, edit.combine(minimum(panel), lowStep(panel)));
                }
            }
        }
    }
}
