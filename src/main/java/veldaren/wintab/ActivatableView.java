package veldaren.wintab;

/**
 * A view told when its window becomes active or inactive.
 */
public interface ActivatableView {

    void setActive(boolean active);
}
