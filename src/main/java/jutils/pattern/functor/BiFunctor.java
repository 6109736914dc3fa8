package jutils.pattern.functor;

/** A function of two arguments. */
public interface BiFunctor<A, B, R> {
    /**
     * The interface sets no rule on null arguments or results.
     */
    R apply(A a, B b);
}
