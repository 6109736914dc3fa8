/*
 * Shows one input's indicator choice as a label and combo box above a parameter editor built for
 * the selected descriptor's params type. Picking a combo entry leads to reload, which rebuilds the
 * editor; loadSettings and saveSettings move values between the editor and the input settings at
 * an index. The locked flag decides whether existing input settings are edited or replaced by
 * fresh ones.
 */
package solleza.indicator;

import com.ib.support.ib.InputParamsEditor;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorInputRow;
import com.ib.support.indicator.LoadMode;
import com.ib.support.indicator.ParamsEditor;
import com.ib.support.indicator.ParamsEditorFactory;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.chart.TwsIndicatorSettings;

public class IndicatorRowPanel extends JPanel implements IndicatorInputRow {
	private final boolean locked;
	private final ArIndicatorDescriptor arDescriptor;
	private final JLabel label = new JLabel();
	private JComboBox indicatorCombo = new JComboBox();
	/**
	 * Two columns, any number of rows, 5-pixel horizontal gap.
	 */
	private final JPanel gridPanel = new JPanel(new GridLayout(0, 2, 5, 0));
	private ParamsEditor paramsPanel;
	private TwsIndicatorSettings settings;
	private boolean paramsVisible = true;
	private String currentName = "";

	IndicatorRowPanel(boolean locked, ArIndicatorDescriptor arDescriptor) {
		this.arDescriptor = arDescriptor;

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		this.locked = locked;

		IndicatorDescriptor[] indDescs = this.arDescriptor.getDescriptors();
		for (int i = 0; i < indDescs.length; i++) {
			indicatorCombo.addItem(indDescs[i]);
		}

		// The combo must hold at least one descriptor, since the selected item is read here.
		paramsPanel = ParamsEditorFactory.create(getSelectedDescriptor().getPluginInfo().getParamsType());

		indicatorCombo.addActionListener(new IndicatorComboListener(this));

		gridPanel.add(label);
		gridPanel.add(indicatorCombo);

		reloadIndicator();
	}

	@Override
	public void selectIndicatorByName(String name) {
		// Only locked rows accept name-based selection and input index updates.
		if (!locked) {
			return;
		}
		selectIndicator(arDescriptor.findDescriptor(name));
	}

	@Override
	public void setLabelText(String text) {
		label.setText(text);
	}

	@Override
	public void setInputIndex(int index) {
		if (!locked) {
			return;
		}
		((InputParamsEditor)paramsPanel).setInputIndex(index);
	}

	@Override
	public void setCurrentName(String currentName) {
		this.currentName = currentName;
		((InputParamsEditor)paramsPanel).setCurrentName(currentName);
	}

	@Override
	public void refreshLayout(boolean allowSwitch) {
		gridPanel.removeAll();

		// With allowSwitch false the grid stays empty, hiding label and combo.
		if (allowSwitch) {
			gridPanel.add(label);
			gridPanel.add(indicatorCombo);
		}

		revalidate();
	}

	@Override
	public void setParamsVisible(boolean visible) {
		paramsVisible = visible;
		rebuildPanel();
	}

	public void loadSettings(TwsIndicatorSettings graphSettings, int index) {
		if (!locked) {
			this.settings = (TwsIndicatorSettings) graphSettings.getInputSettings()[index];
			// Unlocked rows keep the existing input settings, which saveSettings later writes
			// into, so loadSettings must run first.
			selectIndicator(this.settings.getIndicatorDescriptor());
		} else {
			selectIndicator(arDescriptor.findDescriptor("com.ib.indicators.ema.ExponentialMovingAvgIndicator"));
		}
		updateParams();
	}

	public boolean saveSettings(TwsIndicatorSettings graphSettings, int index) {
		// Locked rows install a new settings object that inherits the parent key.
		if (locked) {
			settings = new TwsIndicatorSettings();
			settings.setParentKey(graphSettings.getParentKey());
			graphSettings.setInputSettings(index, settings);
		}

		settings.setClassName(getSelectedDescriptor().getClassName());

		// This boolean is the row's share of IndicatorListPanel's changed flag.
		return paramsPanel.store(settings, true);
	}

	private void updateParams() {
		if (settings != null) {
			paramsPanel.load(settings, LoadMode.DEFAULT);
		} else {
			paramsPanel.load(LoadMode.DEFAULT);
		}
	}

	private void selectIndicator(IndicatorInfo descriptor) {
		if (descriptor != null) {
			indicatorCombo.setSelectedItem(descriptor);
		}
	}

	private IndicatorDescriptor getSelectedDescriptor() {
		return (IndicatorDescriptor) indicatorCombo.getSelectedItem();
	}

	private void reloadIndicator() {
		// The name is read before the editor is replaced and set again after, so the new editor
		// receives it.
		String name = getCurrentName();
		paramsPanel = ParamsEditorFactory.create(getSelectedDescriptor().getPluginInfo().getParamsType());
		updateParams();
		rebuildPanel();
		setCurrentName(name);
	}

	private void rebuildPanel() {
		removeAll();
		add(gridPanel);
		if (paramsVisible) {
			JComponent params = paramsPanel.getComponent();
			if (params != null) {
				add(params);
			}
		}
		revalidate();
	}

	private String getCurrentName() {
		return currentName;
	}

	static void reload(IndicatorRowPanel row) {
		row.reloadIndicator();
	}
}
