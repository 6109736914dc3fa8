package veldaren.wintab;

/**
 * A view told whether its frame is the active one.
 */
public interface FrameStateView {

    void setFrameActive(boolean frameActive);
}
