/*
 * Top-edge frame offset whose limit is bounded by twice the inset of a Blade root pane, or by zero
 * for other windows.
 */
package feature.desktop;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import veldaren.plaf.BladeRootPaneUI;
import veldaren.plaf.BladeWindow;

class TopAlignedOffset extends FrameOffset {
	
	private final int baseOffset;
	private final int maxOffset;

	public TopAlignedOffset(DesktopWindow window, int offset) {
		super(window, offset);
		
		maxOffset = window instanceof BladeWindow ? (
				(BladeRootPaneUI) window.getRootPane().getUI()
				).getInset() : 0;
		baseOffset = offset;
	}

	@Override
	public FrameOffset withOffset(int offset) {
		setOffset(this, offset);
		return this;
	}
	
	@Override
	public int computeOffset() {
		// the stored offset applies once any other frame's top is not below this frame's top
		int offset = baseOffset;
		JtsDragFriendlyFrame frame = windowOf(this).getFrame();
		Rectangle bounds = frame.getBounds();

		for (Component c : frame.getParentPane().getComponents()) {
			if (c == frame) continue;
			Rectangle otherBounds = c.getBounds();
			if (otherBounds.y > bounds.y) continue;
			return offsetOf(this);
		}
		
		return offset;
	}
	
	@Override
	public int computeLimit() {
		int c = this.computeOffset();
		// With an inset of 6 the limit is 12: a computed offset of 10 yields the base offset,
		// while one of 15 yields 12.
		int limit = maxOffset << 1;
		
		if (c <= limit) {
			return baseOffset;
		} else {
			return maxOffset << 1;
		}
	}

	@Override
	public void adjustBounds(Rectangle rect, Point point, DeskParent parent) {
		Rectangle bounds = windowOf(this).getBounds();
		
		// Acts only when the window's top lies below rect.y minus point.y. The window then grows
		// upward by the stored offset: y 40 and height 200 with offset 8 become y 32 and height
		// 208. The offset then drops to zero so it is not applied twice.
		if (bounds.y <= rect.y - point.y) return;
		
		int dy = offsetOf(this);
		if (dy <= 0) return;
		
		bounds.height += offsetOf(this);
		bounds.y -= offsetOf(this);
		
		setOffset(this, 0);
		windowOf(this).setBounds(bounds);
		if (! windowOf(this).isDocked()) return;
		windowOf(this).getFrame().setBounds(windowOf(this).getFrameBounds(parent));
	}
}
