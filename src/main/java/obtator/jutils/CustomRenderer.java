package obtator.jutils;

/**
 * Takes the tokens of a split text one at a time.
 */
public interface CustomRenderer {

    void handleToken(String token);
}
