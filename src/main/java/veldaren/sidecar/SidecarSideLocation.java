package veldaren.sidecar;

/**
 * Side of its window a sidecar is shown on.
 */
public enum SidecarSideLocation {
    LEFT, RIGHT
}
