package feature.details.order.ui;

import jsecdef.SearchCallback;

/**
 * Takes the results of a contract search started from an order details panel.
 */
interface ResultHandler extends SearchCallback {
}
