/*
 * Exposes a layout's style settings through the LayoutStyle interface by forwarding each getter
 * and setter to the static Layout accessors with the wrapped layout. Nothing is cached: each call
 * reads or writes the layout directly, so a change made through one delegate is seen by any other
 * delegate for the same layout. Instances come only from the factory method, and the speed flags
 * are derived from whether the layout holds speed settings at all.
 */
package jcolumn;

import feature.roe.SpeedPanelAttributeCollection;
import feature.roe.SpeedSettings;

import java.awt.Color;

import jtable.layout.LayoutStyle;

/**
 * Delegate that reads and writes the style values stored in a layout.
 */
class LayoutColorDelegate implements LayoutStyle
{
	/**
	 * Colors are looked up on every call, so callers see layout changes without refreshing this
	 * delegate.
	 */
	@Override public Color getBackground() { return Layout.getBackground(layout); }
	@Override public Color getForeground() { return Layout.getForeground(layout); }
	@Override public Color getSelectionBackground() { return Layout.getSelectionBackground(layout); }
	@Override public Color getSelectionForeground() { return Layout.getSelectionForeground(layout); }
	
	/**
	 * Header, grid and alternate-row colors follow the same pass-through pattern.
	 */
	@Override public Color getHeaderBackground() { return Layout.getHeaderBackground(layout); }
	@Override public Color getHeaderForeground() { return Layout.getHeaderForeground(layout); }
	@Override public Color getGridColor() { return Layout.getGridColor(layout); }
	@Override public Color getAlternateBackground() { return Layout.getAlternateBackground(layout); }

	/**
	 * Group colors forward to the layout in the same way as the rest.
	 */
	public Color getGroupBackground() { return Layout.getGroupBackground(layout); }
	public Color getGroupForeground() { return Layout.getGroupForeground(layout); }

	/**
	 * Price-movement, quote-side, flash and order-state colors are each one lookup on the layout;
	 * no default is applied here, so whatever the layout holds is returned as is.
	 */
	@Override public Color getUpColor() { return Layout.getUpColor(layout); }
	@Override public Color getDownColor() { return Layout.getDownColor(layout); }
	@Override public Color getUnchangedColor() { return Layout.getUnchangedColor(layout); }
	@Override public Color getBidColor() { return Layout.getBidColor(layout); }
	@Override public Color getAskColor() { return Layout.getAskColor(layout); }
	@Override public Color getLastColor() { return Layout.getLastColor(layout); }
	@Override public Color getHighlightColor() { return Layout.getHighlightColor(layout); }
	@Override public Color getFlashUpColor() { return Layout.getFlashUpColor(layout); }
	@Override public Color getFlashDownColor() { return Layout.getFlashDownColor(layout); }
	@Override public Color getBuyColor() { return Layout.getBuyColor(layout); }
	@Override public Color getSellColor() { return Layout.getSellColor(layout); }
	@Override public Color getPositionColor() { return Layout.getPositionColor(layout); }
	@Override public Color getOrderColor() { return Layout.getOrderColor(layout); }
	@Override public Color getFilledColor() { return Layout.getFilledColor(layout); }
	@Override public Color getCancelledColor() { return Layout.getCancelledColor(layout); }
	@Override public Color getBorderColor() { return Layout.getBorderColor(layout); }

	/**
	 * Row height is passed through as stored; no range check is done here.
	 */
	@Override public int getRowHeight() { return Layout.getRowHeight(layout); }
	
	// The layout stores this flag inverted
	@Override public boolean isGridVisible() { return !Layout.isGridHidden(layout); }
	
	@Override public boolean isAlternateRows() { return Layout.isAlternateRows(layout); }
	
	/**
	 * Speed settings are optional; a null from the layout means this layout has none.
	 */
	@Override public boolean hasSpeedSettings() { return Layout.getSpeedSettings(layout) != null; }
	@Override
	public SpeedSettings getSpeedSettings()
	{ 
		// Can return null, so check hasSpeedSettings before using the result.
		return Layout.getSpeedSettings(layout); 
	}
	
	/**
	 * These two are not opposites: with no speed settings both isSpeedEnabled and isSpeedDisabled
	 * return false, and only with settings present does exactly one of them hold.
	 */
	@Override public boolean isSpeedEnabled() { return hasSpeedSettings() && getSpeedSettings().isEnabled();	}
	@Override public boolean isSpeedDisabled() { return hasSpeedSettings() && !getSpeedSettings().isEnabled();	}
	
	/**
	 * Header, tooltip and flashing toggles and the speed panel attributes are passed through
	 * unchanged.
	 */
	@Override public boolean isHeaderVisible() { return Layout.isHeaderVisible(layout); }
	@Override public boolean isTooltipsEnabled() { return Layout.isTooltipsEnabled(layout); }
	@Override public boolean isFlashingEnabled() { return Layout.isFlashingEnabled(layout); }
	@Override public SpeedPanelAttributeCollection getSpeedPanelAttributes() { return Layout.getSpeedPanelAttributes(layout); }

	
	/**
	 * Setters write straight into the layout with no check or conversion made here.
	 */
	@Override public void setBackground(Color color)	{ Layout.setBackground(layout, color); }
	@Override public void setForeground(Color color)	{ Layout.setForeground(layout, color); }
	@Override public void setSelectionBackground(Color color)	{ Layout.setSelectionBackground(layout, color); }
	@Override public void setSelectionForeground(Color color)	{ Layout.setSelectionForeground(layout, color); }
	
	@Override public void setHeaderBackground(Color color)	{ Layout.setHeaderBackground(layout, color); }
	@Override public void setHeaderForeground(Color color)	{ Layout.setHeaderForeground(layout, color); }
	@Override public void setGridColor(Color color)	{ Layout.setGridColor(layout, color); }
	@Override public void setAlternateBackground(Color color)	{ Layout.setAlternateBackground(layout, color); }
	/**
	 * Group setters mirror the group getters above.
	 */
	public void setGroupBackground(Color color)	{ Layout.setGroupBackground(layout, color); }
	public void setGroupForeground(Color color)	{ Layout.setGroupForeground(layout, color); }
	
	/**
	 * Each color setter forwards one value and touches no other color.
	 */
	@Override public void setUpColor(Color color)	{ Layout.setUpColor(layout, color); }
	@Override public void setDownColor(Color color)	{ Layout.setDownColor(layout, color); }
	@Override public void setUnchangedColor(Color color)	{ Layout.setUnchangedColor(layout, color); }
	@Override public void setBidColor(Color color)	{ Layout.setBidColor(layout, color); }
	@Override public void setAskColor(Color color)	{ Layout.setAskColor(layout, color); }
	@Override public void setLastColor(Color color)	{ Layout.setLastColor(layout, color); }
	@Override public void setHighlightColor(Color color)	{ Layout.setHighlightColor(layout, color); }
	@Override public void setFlashUpColor(Color color)	{ Layout.setFlashUpColor(layout, color); }
	@Override public void setFlashDownColor(Color color)	{ Layout.setFlashDownColor(layout, color); }
	@Override public void setBuyColor(Color color)	{ Layout.setBuyColor(layout, color); }
	@Override public void setSellColor(Color color)	{ Layout.setSellColor(layout, color); }
	@Override public void setPositionColor(Color color)	{ Layout.setPositionColor(layout, color); }
	@Override public void setOrderColor(Color color)	{ Layout.setOrderColor(layout, color); }
	@Override public void setFilledColor(Color color)	{ Layout.setFilledColor(layout, color); }
	@Override public void setCancelledColor(Color color)	{ Layout.setCancelledColor(layout, color); }

	/**
	 * Inverted to match the hidden flag the layout stores, so setGridVisible(true) stores hidden
	 * as false.
	 */
	@Override public void setGridVisible(boolean b)	{ Layout.setGridHidden(layout, !b); }
	@Override public void setAlternateRows(boolean b)	{ Layout.setAlternateRows(layout, b); }
	@Override public void setHeaderVisible(boolean b)	{ Layout.setHeaderVisible(layout, b); }
	@Override public void setTooltipsEnabled(boolean b)	{ Layout.setTooltipsEnabled(layout, b); }

	@Override public void setFlashingEnabled(boolean b)	{ Layout.setFlashingEnabled(layout, b); }
		
	/**
	 * The layout every call forwards to; fixed at construction and readable within the package.
	 */
	final Layout layout;
	
	/**
	 * Private so instances are made only through the of factory.
	 */
	private LayoutColorDelegate(Layout layout) { this.layout = layout; }

	/** The style of the layout, read and written through the layout. */
	static LayoutColorDelegate of(Layout layout) { return new LayoutColorDelegate(layout); }
}
