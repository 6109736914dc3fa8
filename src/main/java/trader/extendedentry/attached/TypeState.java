package trader.extendedentry.attached;

/**
 * Whether the orders of a kind are shown.
 */
enum TypeState
{
	/**
	 * Only two states; there is no value for a transition in progress.
	 */
	COLLAPSED, EXPANDED
}
