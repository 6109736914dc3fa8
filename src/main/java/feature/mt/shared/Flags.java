/*
 * Holds one mutable static switch, which is false until code sets it.
 */
package feature.mt.shared;

public class Flags {

    public static boolean bypass;
}
