package veldaren.sidecar;

/**
 * Where a sidecar's content is attached in the popup.
 */
public enum SidecarAttachment {
    /**
     * The only value; the adapter's attach places the content the same way whatever value it gets.
     */
    CONTENT
}
