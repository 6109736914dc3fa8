/*
 * Shows the progress of a running model balance check in a GridBagLayout with three stacked rows:
 * a fixed heading, a row with the progress bar beside an Abort button, and a status line.
 * updateProgress copies the text, total and completed count from a CheckProgress into the label
 * and the bar. It changes Swing components, and the balance panel calls it through invokeLater.
 */
package feature.models.checkbalance;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import feature.mdbuttons.ButtonStyles;

import ji18n.Language;

import veldaren.StyledPanel;

import trader.common.ComponentUtil;
import trader.common.tag.I18nButton;
import trader.common.tag.I18nLabel;

public class ModelBalanceProgressPanel extends StyledPanel {
	private final JProgressBar progressBar = new JProgressBar();
	/**
	 * The label starts as a single space, so its row keeps its height before the first update
	 * arrives.
	 */
	private final JLabel statusLabel = new JLabel(" ");

	public ModelBalanceProgressPanel() {
		super(new GridBagLayout());
		final I18nLabel message = new I18nLabel("Checking_for_unbalanced_Models");
		
		final JButton abortButton = new I18nButton("Abort");
		// The abort listener is given this panel as its reference.
		abortButton.addActionListener(new AbortListener(this));
		abortButton.setToolTipText(Language.a("Abort_operation"));
		
		final JPanel judgeButton = new JPanel(new BorderLayout(5, 0));
		judgeButton.add(progressBar, BorderLayout.CENTER);
		judgeButton.add(abortButton, BorderLayout.EAST);

		ButtonStyles.apply(abortButton);

		final Insets padding = new Insets(2, 0, 2, 5);
		// Each row spans four grid columns with horizontal weight 1, so all three rows share the
		// full width. Only the bar row stretches to fill it.
		add(message, new GridBagConstraints(0, 0, 4, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				padding, 0, 0));
		// The progress bar has one parent: the row that holds it with the Abort button.
		add(judgeButton, new GridBagConstraints(0, 1, 4, 1, 1, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, padding, 0, 0));
		add(statusLabel, new GridBagConstraints(0, 2, 4, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				padding, 0, 0));

		progressBar.setVisible(true);
		// Only the minimum is fixed here; the maximum comes from each progress update.
		progressBar.setMinimum(0);
	}

	public void updateProgress(CheckProgress progress) {
		statusLabel.setText(progress.getText());
		// The maximum is set before the value because JProgressBar clamps the value to its current
		// range. For example, with an old maximum of 100 and an update of 180 completed out of
		// 250, setting the value first would store 100.
		progressBar.setMaximum(progress.getTotal());
		progressBar.setValue(progress.getCompleted());
	}
}
