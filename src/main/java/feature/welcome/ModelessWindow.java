package feature.welcome;

/**
 * A window that floats over the others; the z-order lists it last.
 */
public interface ModelessWindow {
}
