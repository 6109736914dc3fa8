package jutils.pattern.functor;

/**
 * A function of one argument; implementations name it apply or, for tests, matches (each calls
 * the other unless overridden).
 */
public interface Functor<A, R> {

    /**
     * An implementation must override apply or matches; with neither, each calls the other until
     * the stack overflows.
     */
    default R apply(A a) {
        return matches(a);
    }

    default R matches(A a) {
        return apply(a);
    }
}
