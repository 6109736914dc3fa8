/*
 * Right-click menu for a selection of rows. It optionally adds create-ticker, mark and unmark
 * items when showDetailParent is true. updateEnabledState enables baseItem only when every given
 * row's contract is permitted.
 */
package jalrotor.portfolio;

import javax.swing.JMenuItem;

import jhotkey.selection.SelectionHandler;

import ji18n.Language;

import trader.common.tag.Labels;

/**
 * 组合表格右键菜单(选中支持)
 */
class SelectionPopupMenu extends PortfolioPopupMenuBase
{
    /**
     * 创建SelectionPopupMenu类的新实例
     * 
     * @param portfolioTable
     *            组合表格
     * @param act
     *         选择处理器
     * @param showDetailParent
     *         是否添加附加菜单项
     * @param portfolioTag 标签
     */
    SelectionPopupMenu(PortfolioTable portfolioTable, SelectionHandler act,boolean showDetailParent, String portfolioTag)
    {
        super(portfolioTable, act, showDetailParent, portfolioTag);
        this.portfolioTable = portfolioTable;
        if(showDetailParent)
        {
            add(createTickerItem);
            add(markItem);
            add(unmarkItem);
            createTickerItem.addActionListener(new SelectionCreateTickerListener(this, portfolioTable));
            markItem.addActionListener(new SelectionMarkListener(this, portfolioTable));
            unmarkItem.addActionListener(new SelectionUnmarkListener(this, portfolioTable));
        }
    }

    /**
     * The array holds row indexes into the expandable model. A null or empty array disables
     * baseItem. The loop stops at the first row whose contract is not allowed. Example: rows {2,5}
     * with row 5 disallowed gives false.
     */
    public void updateEnabledState(int mParentWithPermission[])
    {
        boolean flag = mParentWithPermission != null && mParentWithPermission.length >= 1;
        if(flag)
        {
            int rows[] = mParentWithPermission;
            int i = rows.length;
            int j = 0;
            do
            {
                if(j >= i)
                    break;
                int realIndex = rows[j];
                PortfolioPosition position = portfolioTable.expandableModel().getPosition(realIndex);
                if(!getContext().getPermissions().isAllowed(position.getContract()))
                {
                    flag = false;
                    break;
                }
                j++;
            } while(true);
        }
        baseItem.setEnabled(flag);
    }private JMenuItem createTickerItem = new JMenuItem(Language.get("Create_Ticker"));
    private JMenuItem markItem = new JMenuItem(Labels.MARK.text());
    private JMenuItem unmarkItem = new JMenuItem(Labels.UNMARK.text());
    final PortfolioTable portfolioTable;
}
