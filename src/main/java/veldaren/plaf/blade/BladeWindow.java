package veldaren.plaf.blade;

/**
 * A window of the blade look; the same as {@link veldaren.plaf.BladeWindow}.
 */
public interface BladeWindow extends veldaren.plaf.BladeWindow {
}
