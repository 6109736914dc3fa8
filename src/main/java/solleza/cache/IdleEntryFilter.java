package solleza.cache;

/**
 * Accepts entries that are complete and no longer in use.
 */
final class IdleEntryFilter implements EntryFilter {
	
	@Override
	public boolean accept(CachedQuery entry) {
		boolean x = false;
		return entry.isComplete()&&entry.isInUse() == x;
	}
	
}
