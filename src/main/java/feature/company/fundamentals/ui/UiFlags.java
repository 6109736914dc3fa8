/*
 * Holds one package-wide static boolean, bypass, which is false until something sets it.
 */
package feature.company.fundamentals.ui;

final class UiFlags {

    static boolean bypass;

    private UiFlags() {
    }
}
