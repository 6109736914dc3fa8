package trader.common.layoutrule;

/**
 * How the price fields of an order editor are laid out.
 */
public enum LayoutRule {
    DEFAULT, PEGGED
}
