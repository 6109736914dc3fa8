/*
 * Holds the shared UpdateType for updaters fed by live 5-second bars.
 */
package solleza.update;

public class UpdateTypes {
    public static final UpdateType FIVE_SEC = new UpdateType("5sec");
}
