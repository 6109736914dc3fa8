/*
 * State listener that acts only on events reporting selection. It reads the row height from the
 * host's row panel view and applies it to the host. Views that are not a RowHeightProvider are
 * ignored.
 */
package feature.lineup.thumbmkt;

import veldaren.wintab.RowHeightProvider;
import veldaren.wintab.StateEvent;
import veldaren.wintab.StateListener;

class ThumbStateListener implements StateListener {
	final ThumbnailMarketHost owner;

	ThumbStateListener(ThumbnailMarketHost owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(StateEvent state) {
		if (!state.isSelected())
			return;
		if (!(ThumbnailMarketHost.getRowPanel(owner).getHolder().getView() instanceof RowHeightProvider))
			return;
		ThumbnailMarketHost.applyRowHeight(owner, ((RowHeightProvider) ThumbnailMarketHost.getRowPanel(owner).getHolder().getView()).getRowHeight());
	}
}
