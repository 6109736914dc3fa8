package trader.order.cross;

/**
 * Picks the cross type renderer's constructor.
 */
final class RendererMarker
{
}
