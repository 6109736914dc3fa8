/*
 * A one-argument function; unlike Functor, apply here has no default.
 */
package jutils.pattern.functor;

public interface UnaryFunction<A, R> {
    R apply(A a);
}
