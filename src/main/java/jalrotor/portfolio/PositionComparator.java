/*
 * Orders portfolio rows for display. Child rows of the same parent use the group comparator. Rows
 * of different groups are compared through their parents, so each group stays together. After
 * that, rows are ordered by flag for equal contracts, then by the controller's sort mode, then by
 * its sort column and direction. The controller's settings are read on every compare, so they must
 * not change during a sort.
 */
package jalrotor.portfolio;

import java.util.Comparator;
import java.util.List;

import jfix.ItemType;

import jhotkey.LiquidateLastAction;

import jutils.StringUtils;

/**
 * 持仓比较器, 持仓数据排序.
 */
class PositionComparator implements Comparator<PortfolioPosition>
{

    @Override
    public int compare(PortfolioPosition ac1, PortfolioPosition ac2)
    {
        // A null on either side counts as equal rather than failing.
        if(ac1 == null || ac2 == null)
            return 0;

        //相同分组的子持仓, 组内排序
        if (ac1.isChild() && ac2.isChild() && ac1.getParent() == ac2.getParent())

            return PortfolioPosition.GROUP_COMPARATOR.compare(ac1, ac2);

        //找到本分组的分组父持仓
        PortfolioPosition parent1 = ac1.getParent();
        // A top-level row has a null parent and stands for itself.
        PortfolioPosition parent2 = ac2.getParent();

        //不同分组, 以分组父持仓排序
        if (parent1 != parent2)
        {
            // Replacing each child with its parent compares the groups themselves, so children of
            // different groups never interleave.
            if(parent1 != null) ac1 = parent1;
            if(parent2 != null) ac2 = parent2;
        }


        //相同合约, 按标示排序
        if(ac1.getContract().equals(ac2.getContract()))
            return compareByFlag(ac1, ac2);




        //按类型排序
        if(controller.getSortMode() == 1)
        {
            // Mode 1 sorts types in descending order and puts rows without a type last. A null
            // type on ac1 alone gives 1, and a null on ac2 alone gives -1.
            ItemType type1 = ac1.getItemType(), type2 = ac2.getItemType();
            // Two positions without a type are equal.
            if(type1 == null)
            	return type2 == null ? 0 : 1;
            
            if(type2 == null)
            	  return -1;
            
            return -type1.compareTo(type2);
        }
        
        
        //按照给定的顺序列表排序
        if(controller.getSortMode() == 2 && sortOrder!=null)
        {
        	// Mode 2 puts numbers found in sortOrder first, in list order. Missing numbers map to
        	// Integer.MAX_VALUE, so they come after listed ones. Two missing numbers tie and fall
        	// through to the column sort. Example: sortOrder ["7","3"], numbers 3 and 9 give
        	// indexes 1 and MAX_VALUE, so the result is -1.
        	if(ac1.getPositionNumber() != ac2.getPositionNumber())
	        {
	            //持仓编号不同
	            int index1 = sortOrder.indexOf(String.valueOf(ac1.getPositionNumber()));
	            int index2 = sortOrder.indexOf(String.valueOf(ac2.getPositionNumber()));
	            if(index1==-1)
	            	index1 = Integer.MAX_VALUE;
	            if(index2==-1)
	            	index2 = Integer.MAX_VALUE;
	            if(index1 != index2) //如果有一个存在顺序列表,则按照顺序列表排序
	                return index1 > index2 ? 1 : -1;
	        }
        }

        // For options on the same symbol, expiry and right, column 1 orders by strike. Options
        // with different ids order by that id string. All other rows order by sort key.
        if(controller.getSortColumn() == 1)
        {
            if(ac1.getItemType() != null && ac2.getItemType() != null)
            {
                //标识相同时按行权价排序
                if(ac1.getItemType().isOption() && ac2.getItemType().isOption()
                        && ac1.getTicker()!=null && ac2.getTicker()!=null)
                {
                    String id1 = ac1.getTicker().getSymbol() + ac1.getTicker().getExpiry() + ac1.getTicker().getRight();
                    String id2 = ac2.getTicker().getSymbol() + ac2.getTicker().getExpiry() + ac2.getTicker().getRight();
                    if(id1.equals(id2))
                    {
                        int ret = Double.compare(ac1.getTicker().getStrike(), ac2.getTicker().getStrike());
                        return controller.isAscending() ? ret : -ret;
                    }
                    else    
                    {
                        int ret = controller.isAscending() ? id1.compareTo(id2) : id2.compareTo(id1);
                        return ret;
                    }
                }
            }
            String aKey = ac1.getSortKey();
            String bKey = ac2.getSortKey();
            // An empty sort key sorts last in both directions; two empty keys are equal.
            if(StringUtils.isEmpty(aKey))
            	return StringUtils.isEmpty(bKey) ? 0 : 1;
            if(StringUtils.isEmpty(bKey))
            	return -1;

            return controller.isAscending() ? aKey.compareTo(bKey) : bKey.compareTo(aKey);
        }
        if(controller.getSortColumn() == 2)
        {
        	double a;
        	// Convertible price formats turn the stored price into its display value before
        	// comparing.
        	if(ac1.getTicker()!=null)
               a = ac1.getTicker().getPriceFormat().getKind().isConvertible() ? ((feature.market.ConvertiblePriceFormat)ac1.getTicker().getPriceFormat()).convert(ac1.getPrice()) : ac1.getPrice();
        	else 
        		a = ac1.getPrice();
        	double b;
        	if(ac2.getTicker()!=null)
               b = ac2.getTicker().getPriceFormat().getKind().isConvertible() ? ((feature.market.ConvertiblePriceFormat)ac2.getTicker().getPriceFormat()).convert(ac2.getPrice()) : ac2.getPrice();
        	else 
        		b = ac2.getPrice();
            
            // Exact equality of the two doubles returns 0 before the direction is applied.
            if(a == b)
            	return 0;
            if(controller.isAscending())
                return b < a ? 1 : -1;
            else
                return b > a ? 1 : -1;
        }
        // Name, account, note and description columns compare strings directly. Null account, note
        // and description are treated as empty.
        if(controller.getSortColumn() == 3)
        {
            String aKey = ac1.getName();
            String bKey = ac2.getName();
            
            return controller.isAscending() ? aKey.compareTo(bKey) : bKey.compareTo(aKey);
        }
        else if(controller.getSortColumn() == 0)
        {
            String aKey = StringUtils.nullToEmpty(ac1.getAccount());
            String bKey = StringUtils.nullToEmpty(ac2.getAccount());

            return controller.isAscending() ? aKey.compareTo(bKey) : bKey.compareTo(aKey);
        }
        else if(controller.getSortColumn() == 10)
        {
            String aKey = StringUtils.nullToEmpty(ac1.getNote());
            String bKey = StringUtils.nullToEmpty(ac2.getNote());

            
            return controller.isAscending() ? aKey.compareTo(bKey) : bKey.compareTo(aKey);
        }
        else if(controller.getSortColumn() == 14)
        {
        	
            String aKey = StringUtils.nullToEmpty(ac1.getContract().getDescription());
            String bKey = StringUtils.nullToEmpty(ac2.getContract().getDescription());

            
            return controller.isAscending() ? aKey.compareTo(bKey) : bKey.compareTo(aKey);
        }
        // The names are swapped: d2 holds ac1's value and d1 holds ac2's. Example: ac1 profit 5
        // and ac2 profit 3 give d2=5 and d1=3. Ascending, d1<d2 returns 1, so ac1 sorts after ac2.
        double d1, d2;
        if(controller.getSortColumn() == 4)
        {
            d2 = ac1.getContract().getLastPrice();
            d1 = ac2.getContract().getLastPrice();
        }
        else if(controller.getSortColumn() == 5)
        {
            d2 = ac1.getContract().getChange();
            d1 = ac2.getContract().getChange();
        }
        else if(controller.getSortColumn() == 6)
        {
            d2 = ac1.getMarketValue();
            d1 = ac2.getMarketValue();
        }
        else if(controller.getSortColumn() == 7)
        {
            d2 = ac1.getProfit();
            d1 = ac2.getProfit();
        }
        else if(controller.getSortColumn() == 11)
        {
            d2 = ac1.getQuantity();
            d1 = ac2.getQuantity();
        }
        else if((controller.getSortColumn() == 94 || controller.getSortColumn() == 95) && controller.investmentModel != null)
        {
            // Both model columns (Model Value, Model %) sort by the row's model value.
            d2 = controller.investmentModel.getValue(controller.getRow(ac1));
            d1 = controller.investmentModel.getValue(controller.getRow(ac2));
        }
        else 
        {
        	// A sort column with no case here leaves the pair unordered.
        	if(controller.getSortColumn() != 9)
        		return 0;
        	
            // Column 9 maps liquidating contracts to 1 and others to 0, so liquidating rows sort
            // together.
            d2 = LiquidateLastAction.isLiquidating(ac1.getContract().getKey()) ? 1.0D : 0.0D;
            d1 = LiquidateLastAction.isLiquidating(ac2.getContract().getKey()) ? 1.0D : 0.0D;
        }
        
        if(d2 == d1)
        	return 0;
        if(controller.isAscending())
            return d1 < d2 ? 1 : -1;
        else
            return d1 > d2 ? 1 : -1;
    }
    
    /**
     * Unflagged rows come before flagged ones. Two flagged rows order by flag value, and two
     * unflagged rows are equal.
     */
    private int compareByFlag(final PortfolioPosition ax, final PortfolioPosition bx) {
    	//先比较是否设置了标示
        if (ax.isFlagged()) {
            // ax 设置了标示
            if (bx.isFlagged()) {
                // bx 也设置了标示
                return ax.getFlagValue().compareTo(bx.getFlagValue());
            }
            return 1;
        }
        
        if (bx.isFlagged()) {
            return -1;
        }
        
		return 0;
    }

    /**
     * sortOrder may be null, and then sort mode 2 is skipped.
     */
    PositionComparator(PortfolioController controller, List<String> sortOrder) {
        this.controller = controller;
        this.sortOrder = sortOrder;
    }
    
    private List<String> sortOrder;

    final PortfolioController controller;
}
