package solleza.indicator;

/** Keys by name and variant (the parameter values). */
final class ParamKeyResolver implements KeyResolver {
    @Override
    public String buildKey(int graphId, String variant, String name) {
        // For example, "EMA" with variant "20" gives "EMA(20)". A null or empty variant gives the
        // name alone.
        return variant == null || variant.isEmpty() ? name : name + "(" + variant + ")";
    }
}
