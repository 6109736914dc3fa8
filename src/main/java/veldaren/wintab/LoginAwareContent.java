package veldaren.wintab;

/**
 * Cell content that shows data of the signed-in user.
 */
public interface LoginAwareContent extends CellContent {

    void setUser(String user);
}
