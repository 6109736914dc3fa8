package veldaren.menu;

/**
 * Something that describes itself in one line.
 */
public interface Describable {

    String getDescription();
}
