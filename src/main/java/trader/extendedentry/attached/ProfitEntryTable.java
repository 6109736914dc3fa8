package trader.extendedentry.attached;

/**
 * The profit taker rows, which hold the stop losses made by the strategies too: profit takers
 * first.
 */
class ProfitEntryTable extends EntryTable
{
	/**
	 * Built like any EntryTable for the given entry.
	 */
	ProfitEntryTable(AttachedEntry entry)
	{
		super(entry);
	}
}
