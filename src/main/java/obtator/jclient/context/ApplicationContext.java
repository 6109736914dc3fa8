package obtator.jclient.context;

/**
 * The context the program runs in.
 */
public interface ApplicationContext {
}
