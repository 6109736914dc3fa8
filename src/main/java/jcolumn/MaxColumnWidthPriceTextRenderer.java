/*
 * Renders price text while tracking, for each column, the widest preferred width requested so far.
 * The map is keyed by whichever column was last set through currentColumn, so currentColumn must
 * be called before getColumnMaxWidth. destroyColumn and destroyColumns drop stored widths when
 * columns go away. When parent-bound checking is on, setBounds trims the width so the component
 * does not extend past its parent's right edge.
 */
package jcolumn;

import java.util.HashMap;
import java.util.Map;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;

/**
 * Price renderer that remembers the largest width seen for each column
 * and can clip its bounds to the parent's width.
 */
public class MaxColumnWidthPriceTextRenderer extends PriceTextRenderer {
    private IColumn m_currentColumn;
    private Map <IColumn,Integer> m_colMaxSizeMap =  new HashMap <IColumn,Integer>();
    private boolean m_checkParentBounds;

    public void checkParentBounds(boolean checkParentBounds) {
        m_checkParentBounds = checkParentBounds;
    }

    public void currentColumn(IColumn col) {
        m_currentColumn = col;
    }

    @Override
    public int getColumnMaxWidth(int preferredwidth) {
        // The width only grows. With 80 stored, a preferred width of 95 stores and returns 95,
        // while 70 returns 80. The first call for a column stores and returns its preferred width.
        Integer maxChSz = m_colMaxSizeMap.get(m_currentColumn);

        if (maxChSz != null) {
            if (preferredwidth > maxChSz ) {
                maxChSz = preferredwidth;
                m_colMaxSizeMap.put(m_currentColumn, maxChSz );
            }
        } else {
            m_colMaxSizeMap.put(m_currentColumn, preferredwidth);
            maxChSz = preferredwidth;
        }
        return maxChSz ;
    }
    
    public void destroyColumns(ColumnList cols) {
        for (IColumn col : cols) {
                m_colMaxSizeMap.remove(col);
        }   
    }
    
    public void destroyColumn(IColumn col) {
        m_colMaxSizeMap.remove(col);
    }

    @Override
    public void setBounds(int x, int y, int w, int h) {       
        if (m_checkParentBounds) {
            if (getParent() != null) {
                // The width is cut back to the parent's right edge. With a parent 100 wide, x = 70
                // and w = 50 gives w = 30, and x = 120 gives -20, which is clamped to 0.
                if ((x + w) > getParent().getWidth()) {
                    w = getParent().getWidth() - x;
                    if (w < 0)
                        w = 0;
                }
            }
        }
        super.setBounds(x, y, w, h);
    }   
}
