/*
 * Holds one package-wide static boolean; the private constructor prevents instances.
 */
package trader.common.page;

final class Flags {

    static boolean flag;

    private Flags() {
    }
}
