/*
 * Holds one mutable static counter, shared by the whole process.
 */
package obtator.jutils;

public class RunState {

    public static int counter;
}
