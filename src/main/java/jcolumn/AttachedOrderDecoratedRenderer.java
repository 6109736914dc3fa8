/*
 * Works out, for one order row, which bracket piece (top, middle, bottom or none) to draw beside
 * attached order groups, which extra decoration text to show and how wide the bracket column must
 * be. updateAttachedOrderIcon is the entry point: it resets per-row state, reads row indexes and
 * flat designs from the view's OrderDesignManager, and fills m_mode, m_level and
 * m_renderDecoration. findLevel and computeOCO turn those row indexes into nesting levels and a
 * bracket piece. getStringValue then reads m_renderDecoration, so it must run after
 * updateAttachedOrderIcon for the same row.
 */
package jcolumn;

import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.activitymonitor.ui.ActivityModel;
import feature.activitymonitor.ui.ActivityView;
import feature.activitymonitor.ui.FlatOrderDesign;
import feature.activitymonitor.ui.OrderDesignManager;
import feature.activitymonitor.ui.PrefixOrderEntry;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.OrderEntry;
import jclient.order.HedgeHelper;
import jclient.order.YouTurnHelper;

import jcolumn.style.DecorationSpec;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyleDecoratedRenderer;

import trader.common.tag.Labels;

/**
 * A decorated renderer that displays the brackets (top, middle, bottom) of attached order groups.
 */
public class AttachedOrderDecoratedRenderer extends StyleDecoratedRenderer {
	/**
	 * Width each nesting level adds to the column; three levels give 13 * 3 = 39 pixels.
	 */
	private final static int rowHeight = 13;
	private final static int topMargin = 6;
	private final static int bottomMargin = 7;
	
	private static final List<Integer> defaultLevel = createDefaultLevel();
	private static final DecorationSpec[] topDecoration = new DecorationSpec[]{new DecorationSpec(Labels.TOP_DECORATION.getText(), DecorationStyle.NORMAL)};
	private static final DecorationSpec[] bottomDecoration = new DecorationSpec[]{new DecorationSpec(Labels.BOTTOM_DECORATION.getText(), DecorationStyle.NORMAL)};
	/**
	 * The state fields below are overwritten on each updateAttachedOrderIcon call and describe
	 * only the row handled last.
	 */
	private AttachedMode m_mode = AttachedMode.NONE;
	private DecorationSpec[] m_renderDecoration;
	private List<Integer> m_level = defaultLevel;
	private int m_rowIdx = -1;
	
	private JPanel m_attachedOrderField;
	private Box m_prefixWrapper;
	
	private static ClientContext control() { return ClientContext.getInstance();	}
	
	private int levelSize() {
		return m_level == null ? 1 : m_level.size();
	}
	
	private JComponent[] getOrCreateAttachedOrderPanel() {
		if (m_attachedOrderField == null) {
			m_attachedOrderField = new AttachedOrderPanel(this);
		}
		if (m_prefixWrapper != null) return new JComponent[]{m_attachedOrderField, m_prefixWrapper};
		
		m_prefixWrapper = new PrefixWrapperBox(this,0);
		return new JComponent[]{m_attachedOrderField, m_prefixWrapper};
	}

	/* 
	 * The updateAttachedOrderIcon method select the appropriate icon to render to indicate if the row corresponds to a top level order, middle, etc...
	 * Returns the width needed by the decoration, or 0 when it is hidden.
	 */
	public int updateAttachedOrderIcon(OrderEntry orderEntry, JComponent valueComponent) {
		m_renderDecoration = null;
		m_level = defaultLevel;
		m_rowIdx = -1;
		getOrCreateAttachedOrderPanel();
		// The prefix box is cleared for every row, so only a PrefixOrderEntry row ends up with a
		// component in it.
		m_prefixWrapper.removeAll();
		int prefixWidth = 0;
		
		if (!orderEntry.isAttachedOrder()) {
			m_mode = AttachedMode.NONE;
		} else if (!(orderEntry.getView() instanceof ActivityView)) {
			m_mode = AttachedMode.NONE;
		} else if (!control().getPreferences().isOrderDesignEnabled()) {
			m_mode = AttachedMode.NONE;
		} else {
			ActivityView iView = (ActivityView)orderEntry.getView();
			OrderDesignManager orderManager = (OrderDesignManager)((ActivityModel)iView.getModel()).getOrderManager();
			Order parentOrder = orderEntry.getOrder();
			if (parentOrder.isInactive()) {
				m_mode = AttachedMode.NONE;
			} else {
				m_rowIdx = iView.getRowIndex(orderEntry);
				FlatOrderDesign rootDesign = orderManager.getDesign(orderEntry);
				OrderEntry rootEntry = rootDesign == null ? null : rootDesign.getEntry();
				// The row is the group root itself, or no root entry is known, so the bracket
				// spans from this row to the root's last row.
				if (rootEntry == null || orderEntry == rootEntry) {
					if (rootDesign == null || !rootDesign.isVisible()) {
						m_mode = AttachedMode.NONE;
					} else {
						m_mode = computeOCO(rootEntry, orderManager, m_rowIdx);
					}
				} else {
					Order bracketOrder = rootEntry.getOrder();
					//below we are trying to find the set of FLAT ATTACHED ordered design to render
					List<FlatOrderDesign> flatDesignToRender = orderManager.getFlatDesigns(orderEntry);
					List<FlatOrderDesign> loggedDesignToRender = new ArrayList<FlatOrderDesign>();
					for (int i = flatDesignToRender.size()-1; i >= 0; i--) {
						FlatOrderDesign flatOrderDesign = flatDesignToRender.get(i);
						if (!flatOrderDesign.isVisible()) {
							if (i != flatDesignToRender.size()-1 && hasOCOChildren(flatOrderDesign.getOrder()) && orderManager.hasGroup(flatOrderDesign.getEntry())) {
								int firstRowIdx = orderManager.getFirstRowIndex(flatOrderDesign.getEntry(), true, false);
								//such a design is listed twice; findLevel treats consecutive duplicates differently
								if (iView.getRowIndex(flatOrderDesign.getEntry()) <= firstRowIdx) {
									loggedDesignToRender.add(0, flatOrderDesign);
								}
							}
							loggedDesignToRender.add(0, flatOrderDesign);
						} else {
							loggedDesignToRender.add(0, flatOrderDesign);
						}
					}
					m_level = findLevel(orderManager, loggedDesignToRender);
					if (bracketOrder != null) {
						HedgeHelper hh = new HedgeHelper(bracketOrder);
						YouTurnHelper yth = new YouTurnHelper(bracketOrder);
						if (hh.matches(parentOrder)) {
							// MIDDLE while the root group still has a row below this one, BOTTOM
							// on its last row.
							m_mode = orderManager.getLastRowIndex(rootEntry, false, true) > m_rowIdx ? AttachedMode.MIDDLE : AttachedMode.BOTTOM;
							m_renderDecoration = topDecoration;
						} else if (yth.matches(parentOrder)) {
							m_mode = orderManager.getLastRowIndex(rootEntry, false, true) > m_rowIdx ? AttachedMode.MIDDLE : AttachedMode.BOTTOM;
							m_renderDecoration = bottomDecoration;
						} else if (parentOrder.isHedgingOrder()) {
							m_mode = orderManager.getLastRowIndex(rootEntry, false, true) > m_rowIdx ? AttachedMode.MIDDLE : AttachedMode.BOTTOM;
						
							if (Instrument.supportsHedging(parentOrder.getSecType()) && parentOrder.getAttributes().contains(HedgingType.KEY)
								&& parentOrder.getAttributes().getHedgingType() != HedgingTypeEnum.NONE) {
								m_renderDecoration = parentOrder.getAttributes().getHedgingType().getDecoration();
							}
							
						} else if (orderEntry instanceof PrefixOrderEntry) {
							// The bracket continues only if the next row has the same root entry;
							// the last row of the view always closes with BOTTOM.
							if (m_rowIdx < iView.getRows().size()-1) {
								FlatOrderDesign nextRoot = orderManager.getDesign((OrderEntry) iView.getRows().get(m_rowIdx+1));
								m_mode = nextRoot == null || rootEntry != nextRoot.getEntry() ?
										 AttachedMode.BOTTOM :
										 AttachedMode.MIDDLE;
							} else {
								m_mode = AttachedMode.BOTTOM;
							}
							JComponent comp = ((PrefixOrderEntry)orderEntry).createPrefix(valueComponent);
							// The prefix width is added to the returned width so the value text is
							// not hidden behind the prefix.
							prefixWidth = comp.getPreferredSize().width;
							m_prefixWrapper.add(comp);
							m_prefixWrapper.setVisible(true);
						} else {
							int bracketOrderIdx = iView.getRowIndex(rootEntry);
							m_mode = computeOCO(rootEntry, orderManager, bracketOrderIdx);
						}
					} else {
						m_mode = AttachedMode.NONE;
					}
					//we check if the decoration is relevant with regards to the current level.
					if (m_mode == AttachedMode.NONE && m_level.size() != 0) {
						boolean isIncluded = false;
						for (int i = 1; i < m_level.size(); i++) {
							int lvl = m_level.get(i);
							if (lvl > m_rowIdx) {
								isIncluded = true;
								break;
							}
						}
						if (!isIncluded) {
							m_level = defaultLevel;
						}
					}			
				}
			}
		}
		m_attachedOrderField.setVisible(m_mode != AttachedMode.NONE || m_level != defaultLevel);
		// Example: two levels and a 20-pixel prefix give 13 * 2 + 20 = 46.
		if (m_attachedOrderField.isVisible()) return rowHeight * m_level.size() + prefixWidth;
		return 0;
	}
	
	/**
	 * Skips the last design and emits last row indexes from the second-to-last design back to the
	 * first; for [A, B, C] the result is [last(B), last(A)]. For two identical consecutive
	 * designs, the later copy is queried with false as the second argument and the earlier copy
	 * with true.
	 */
	private List<Integer> findLevel(OrderDesignManager orderManager, List<FlatOrderDesign> loggedDesignToRender) {
		List<Integer> designLevel = new ArrayList<Integer>();
		for (int i = loggedDesignToRender.size()-2; i >= 0; i--) {
			FlatOrderDesign currentDesign = loggedDesignToRender.get(i);
			OrderEntry design = currentDesign.getEntry();
			designLevel.add(orderManager.getLastRowIndex(design, i==0 ? true: loggedDesignToRender.get(i-1) != currentDesign, true));
		}
		return designLevel;
	}
		
	/* 
	 * Returns true if the given order has OCO children.
	 */
	public static boolean hasOCOChildren(Order directparent){
		// Both a null and an empty child list count as no children.
		List<Order> childrens = control().getOrderService().getOcoService().getChildren(directparent);
		if (childrens == null || childrens.size() == 0){
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public String getStringValue(int alignment, DecorationSpec[] styles,
			int bracket) {
		// A decoration picked for this row replaces the caller's styles; otherwise the caller's
		// styles are used.
		return super.getStringValue(alignment, m_renderDecoration != null ? m_renderDecoration : styles, bracket);
	}
	
	/**
	 * The span runs from the smallest of this row, topIdx and the child's first row (when it is
	 * not -1) to the largest of this row, topIdx and the child's last row. Example: bracket at row
	 * 3, this row 6, child rows 3 to 9 gives top 3 and bottom 9, so MIDDLE. A span of one row
	 * gives NONE.
	 */
	private AttachedMode computeOCO(OrderEntry child, OrderDesignManager orderManager, int topIdx) {
		int bottomIdx = Math.max(Math.max(m_rowIdx,topIdx), orderManager.getLastRowIndex(child, true, false));
		int childTopIdx = orderManager.getFirstRowIndex(child, true, false);
		topIdx = Math.min(m_rowIdx,topIdx);
		if (childTopIdx != -1) {
			topIdx = Math.min(topIdx, childTopIdx);
		}
		AttachedMode ocoMode;
		if (m_rowIdx > topIdx && m_rowIdx < bottomIdx) {
			ocoMode = AttachedMode.MIDDLE;
		} else if (m_rowIdx >= topIdx && m_rowIdx < bottomIdx) {
			ocoMode = AttachedMode.TOP;
		} else if (m_rowIdx == bottomIdx && m_rowIdx > topIdx) {
			ocoMode = AttachedMode.BOTTOM;
		} else {
			ocoMode = AttachedMode.NONE;
		}
		return ocoMode;
	}
	
	@Override
	protected TickDotCell createDefaultMultiTextRenderer() {
		return new AttachedOrderTextRenderer(this, this);	
	}

	private static List<Integer> createDefaultLevel() {
		List<Integer> defaultLevelI = new ArrayList<Integer>();
		defaultLevelI.add(0);
		return defaultLevelI;
	}
}
