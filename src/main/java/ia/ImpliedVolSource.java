/*
 * Declares no methods; implementing it adds the type and nothing else.
 */
package ia;

public interface ImpliedVolSource {
}
