/*
 * Refreshes the panel's wizard step on each table model change; while sentinel is zero, events are
 * ignored when no step is set.
 */
package portfolio.model;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
	final AllocationPanel model;

	TableChangeListener(
			final AllocationPanel panel) {
		model = panel;
	}

	@Override
	public void tableChanged(final TableModelEvent event) {
		if (InvestmentPlanner.sentinel == 0 ? model.getWizardStep() == null :
		    false) {
			return;
		}
		model.getWizardStep().refresh();
	}
}
