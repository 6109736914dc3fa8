package trader.order.cross;

/**
 * Texts of the cross orders window.
 */
class CrossMessages
{
    /** The label the relabeled cross type shows for customer orders. */
    String getCrossLabel()
    {
        return "Customer (relabeled)";
    }
}
