/*
 * Runnable that, while sentinel is zero, gives the dialog's input field focus and selects all its
 * text, but only if the dialog is visible; a hidden dialog is left untouched.
 */
package portfolio.model;

class FocusSelectTask implements Runnable {
	final InputDialog target;

	FocusSelectTask(final InputDialog dialog) {
		target = dialog;
	}

	@Override
	public void run() {
		if (InvestmentPlanner.sentinel == 0) {
			if (!target.isVisible()) {
				return;
			}
			InputDialog.getInputField(target).requestFocus();
		}
		InputDialog.getInputField(target).selectAll();
	}
}
