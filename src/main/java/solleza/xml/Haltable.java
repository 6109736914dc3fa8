/*
 * Two flags an implementor reports: halted, and whether it is an update.
 */
package solleza.xml;

public interface Haltable {
    boolean isHalted();

    boolean isUpdate();
}
