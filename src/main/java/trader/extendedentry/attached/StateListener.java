package trader.extendedentry.attached;

import veldaren.wintab.TabListener;

/**
 * Hears the state changes of the attached orders.
 */
interface StateListener extends TabListener
{
}
