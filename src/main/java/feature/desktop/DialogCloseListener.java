/*
 * Closes a dialog shown over a frame: OK and cancel act the same, removing the frame's overlay
 * from the layered pane and, only when reopen is set, restoring the frame.
 */
package feature.desktop;

import javax.swing.JLayeredPane;

class DialogCloseListener implements feature.selector.menu.OkCancelListener {
	
	final JtsDragFriendlyFrame frame; 
	final JLayeredPane pane;
	final boolean reopen;

	DialogCloseListener(JtsDragFriendlyFrame frame, JLayeredPane pane, boolean reopen) {
		this.frame = frame;
		this.pane = pane;
		this.reopen = reopen;
	}

	@Override
	public void onOK() {
		pane.remove(JtsDragFriendlyFrame.getOverlay(frame));
		if (! reopen) return;
		JtsDragFriendlyFrame.restore(frame, reopen);
	}

	@Override
	public void onCancel() {
		pane.remove(JtsDragFriendlyFrame.getOverlay(frame));
		if (! reopen) return;
		JtsDragFriendlyFrame.restore(frame, reopen);
	}
}
