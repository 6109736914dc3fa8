package trader.configuration.data.button;

/**
 * The toolbar buttons of a configuration.
 */
public class ButtonsMgr {
}
