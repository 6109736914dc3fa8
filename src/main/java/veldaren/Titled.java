package veldaren;

/**
 * Something shown with a title.
 */
public interface Titled {

    String getTitle();
}
