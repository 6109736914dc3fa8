/*
 * Stacks one IndicatorRowPanel for each input definition that accepts an indicator, and routes
 * settings loads and saves to those rows with the matching input index.
 */
package solleza.indicator;

import com.ib.support.indicator.IndicatorInputRow;
import com.ib.support.indicator.InputDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import belvalio.chart.TwsIndicatorSettings;

public class IndicatorListPanel extends JPanel {
	private final List rows = new ArrayList();
	/**
	 * Parallel to rows: element k is the input index row k edits; inputs {price, indicator,
	 * indicator} map rows 0 and 1 to indices 1 and 2.
	 */
	private final List rowInputIndices = new ArrayList();

	public IndicatorListPanel(IndicatorBridge indicatorBridge, boolean locked, ArIndicatorDescriptor arDescriptor) {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		InputDefinition[] indicatorInputs = indicatorBridge.getInputs();

		for (int i = 0; i < indicatorInputs.length; i++) {
			boolean inputAdded = indicatorInputs[i].acceptsIndicator();
			if (inputAdded) {
				// The locked flag reaches the row constructor through addRow.
				addRow(locked, arDescriptor);
				rowInputIndices.add(new Integer(i));
			}
		}
	}

	public void applySettings(TwsIndicatorSettings settings) {
		// The cast holds because addRow is the only place rows are added, and it adds
		// IndicatorRowPanel objects.
		IndicatorInputRow[] indicatorRows = getRows();
		for (int i = 0; i < indicatorRows.length; i++) {
			((IndicatorRowPanel)indicatorRows[i]).loadSettings(settings, ((Integer)rowInputIndices.get(i)).intValue());
		}
	}

	/**
	 * Every row is stored; results are ORed together.
	 */
	public boolean applySettingsChanged(TwsIndicatorSettings settings) {
		IndicatorInputRow[] indicatorRows = getRows();
		boolean isChanged = false;
		for (int i = 0; i < indicatorRows.length; i++) {
			isChanged |= ((IndicatorRowPanel)indicatorRows[i]).saveSettings(settings, ((Integer)rowInputIndices.get(i)).intValue());
		}
		return isChanged;
	}

	public IndicatorInputRow[] getRows() {
		IndicatorInputRow[] rowsArray = new IndicatorInputRow[rows.size()];
		return (IndicatorInputRow[])rows.toArray(rowsArray);
	}

	private void addRow(boolean isPriceRow, ArIndicatorDescriptor arDescriptor) {
		IndicatorRowPanel row = new IndicatorRowPanel(isPriceRow, arDescriptor);
		rows.add(row);
		add(row);
	}
}
