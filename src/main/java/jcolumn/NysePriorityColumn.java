/*
 * Shows whether an order carries the NYSE priority attribute, as a boolean order column that only
 * looks for the attribute on entries where the column is available.
 */
package jcolumn;

import norrivio.Attribute;
import norrivio.attribs.NysePriority;

import jclient.OrderEntry;

import ji18n.Language;

public class NysePriorityColumn extends BooleanAttributeColumn {

	@Override
	public trader.common.tag.Tag getTag() {
		return trader.common.tag.Labels.NYSE_PRIORITY;
	}
	
	public NysePriorityColumn() {
		super(NysePriority.INSTANCE, ColumnCategory.ORDER);
		setToolTip(Language.get("NysePriority_Tip"));
	}
	
	@Override
	public boolean isPresent(OrderEntry orderEntry) {
		// An entry that is not available short-circuits to false before the attribute lookup runs.
		boolean present = isAvailable(orderEntry);
		if(!present) {
			return present;
		}        
		present = super.hasAttributes(orderEntry, false, new Attribute[] {getAttribute()});
		
        return present ? true : false;
    }
}
