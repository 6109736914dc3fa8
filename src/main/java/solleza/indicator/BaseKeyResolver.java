package solleza.indicator;

/** Keys by the indicator's name alone. */
final class BaseKeyResolver implements KeyResolver {
    @Override
    public String buildKey(int graphId, String variant, String name) {
        // Graph and variant are ignored, so one name gives one key on every graph.
        return name;
    }
}
