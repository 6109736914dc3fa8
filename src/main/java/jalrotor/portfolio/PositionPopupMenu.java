/*
 * Right-click menu for a single position row. The constructor adds the items, with the IB-only
 * items included only for IB tables, and then attaches one listener per item. updateItems is then
 * called with the clicked position to set each item's enabled state, visibility and text from its
 * lock, flag, mark and permission state.
 */
package jalrotor.portfolio;

import jalrotor.PortfolioType;

import java.awt.Component;

import javax.swing.JMenuItem;

import jhotkey.ShowMarginAction;
import jhotkey.selection.SelectionHandler;

import ji18n.Language;

import trader.common.ComponentUtil;

import trader.common.tag.LabelMenuItem;
import trader.common.tag.Labels;

/**
 * 组合表格右键菜单
 */
class PositionPopupMenu extends PortfolioPopupMenuBase
{
    /**
     * 创建PositionPopupMenu类的新实例
     * 
     * @param portfolioTable
     *            组合表格
     * @param act
     *            选择处理器
     * @param portfolioTag 标签
     */
    PositionPopupMenu(final PortfolioTable portfolioTable, SelectionHandler act, String portfolioTag)
    {
        // Passes true for the flag that SelectionPopupMenu's constructor calls showDetailParent.
        super(portfolioTable, act, true, portfolioTag);
        this.portfolioTable = portfolioTable;
        // Items are added before the listeners are attached. Both use the final fields, which are
        // set before the constructor body runs.
        addToMenu();
        initListener();
    }

    /**
     * 向菜单添加项目
     */
    private void addToMenu()
    {
        add(transferItem);
        getContext().getPermissions();
        add(createTickerItem);

    	// The show-position item is added only when position view is enabled and the context is
    	// not restricted.
    	if(getContext().isPositionViewEnabled() && !getContext().isRestricted()) {
    		add(showPositionItem);
    	}
    	
		add(ShowMarginAction.INSTANCE.createMenuItem(null, true));
		add(marginItem);
    	
        // Adjust, mark, unmark and portfolio-page items appear only for IB tables, though
        // updateItems still sets their state for every table.
        if(portfolioTable.getType() == PortfolioType.IB)
        {
            addSeparator();
            add(adjustPositionItem);
            add(markItem);
            add(unmarkItem);

            javax.swing.JPopupMenu.Separator itemSeparator = new javax.swing.JPopupMenu.Separator();
            add(itemSeparator);
            add(portfolioPageItem);
            // The separator is linked to the portfolio-page item, whose visibility updateItems
            // switches with the simplified setting.
            ComponentUtil.linkVisibility((Component) portfolioPageItem, (Component) itemSeparator);
        }
    }
    
    /**
     * 初始化监听器
     */
    private void initListener()
    {
        adjustPositionItem.addActionListener(new AdjustPositionListener(this, portfolioTable));
        marginItem.addActionListener(new MarginItemListener(this, portfolioTable));
        transferItem.addActionListener(new TransferItemListener(this, portfolioTable));
        createTickerItem.addActionListener(new CreateTickerItemListener(this, portfolioTable));
        portfolioPageItem.addActionListener(new PortfolioPageListener(this, portfolioTable));
        markItem.addActionListener(new MarkItemListener(this, portfolioTable));
        unmarkItem.addActionListener(new UnmarkItemListener(this, portfolioTable));
        showPositionItem.addActionListener(new ShowPositionListener(this, portfolioTable));
    }

    @Override
    public void updateItems(PortfolioPosition pos)
    {
        super.updateItems(pos);
        // baseItem needs an unlocked position whose contract the permissions allow, and it is
        // hidden for flagged rows.
        baseItem.setEnabled(!pos.isLocked() && getContext().getPermissions().isAllowed(pos.getContract()));
        baseItem.setVisible(!pos.isFlagged());
        transferItem.setEnabled(portfolioTable.isTransferAllowed(pos) && !pos.isLocked());
        // Mark and unmark are never both enabled, since one needs the position marked and the
        // other needs it unmarked. Both are disabled while the contract's group is marked.
        markItem.setEnabled(pos.isMarkable() && !pos.isMarked() && !pos.getContract().getGroup().isMarked());
        unmarkItem.setEnabled(pos.isMarkable() && pos.isMarked() && !pos.getContract().getGroup().isMarked());
        
        createTickerItem.setEnabled(!pos.isLocked());
        createTickerItem.setVisible(!getContext().getSettings().isSimplified());

        portfolioPageItem.setVisible(!getContext().getSettings().isSimplified());
        // Showing the position needs an unlocked row that has no detail.
        showPositionItem.setEnabled(!pos.isLocked() && !pos.hasDetail());
        adjustPositionItem.setEnabled(portfolioTable.adjustPositionEnabled());
        adjustPositionItem.setText(portfolioTable.getAdjustPositionText());
        marginItem.setVisible(portfolioTable.isMarginVisible(pos));
    }


    private final JMenuItem marginItem = new LabelMenuItem(Labels.MARGIN);

    private final JMenuItem adjustPositionItem = new JMenuItem();
    private final JMenuItem transferItem = new JMenuItem(Language.get("Transfer") + "...");
    private final JMenuItem createTickerItem = new JMenuItem(Language.get("Create_Ticker"));
    private final JMenuItem portfolioPageItem = new JMenuItem(Language.get("Portfolio_Page_Txt"));
    private final JMenuItem markItem = new JMenuItem(Labels.MARK.text());
    private final JMenuItem unmarkItem = new JMenuItem(Labels.UNMARK.text());
    private final JMenuItem showPositionItem = new JMenuItem(Language.get("Show_Pos") + "...");
    final PortfolioTable portfolioTable;
}
