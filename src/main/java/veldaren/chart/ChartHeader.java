/*
 * Shows a chart's title and an info text side by side on a transparent panel; the title is read
 * again from the model on construction, on each refresh and on each setInfo.
 */
package veldaren.chart;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jhmds.data.ColoredText;

/**
 * A chart's header: its title and an info text.
 */
public class ChartHeader extends JPanel {

    private final ChartHeaderModel model;
    private final JLabel titleLabel = new JLabel();
    private final JLabel infoLabel = new JLabel();

    public ChartHeader(ChartHeaderModel model) {
        super(new FlowLayout(FlowLayout.LEFT, 5, 2));
        this.model = model;
        setOpaque(false);
        add(titleLabel);
        add(infoLabel);
        refresh();
    }

    public void refresh() {
        titleLabel.setText(model.getTitle());
    }

    public void setInfo(ColoredText info) {
        refresh();
        infoLabel.setText(info.getText());
        // Info without a color of its own takes the title label's foreground.
        infoLabel.setForeground(info.getColor() != null ? info.getColor() : titleLabel.getForeground());
    }

    public String getInfoText() {
        return infoLabel.getText();
    }
}
