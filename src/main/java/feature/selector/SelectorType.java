package feature.selector;

/**
 * The kind of selector that edits a value.
 */
public interface SelectorType {
}
