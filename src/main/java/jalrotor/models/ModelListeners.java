package jalrotor.models;

import java.util.function.Consumer;

/**
 * Makes model listeners from plain consumers.
 */
public class ModelListeners {

    public static <T> ModelListener<T> create(Consumer<T> consumer) {
        // Each change goes straight to the consumer, on the thread that fired it.
        return consumer::accept;
    }
}
