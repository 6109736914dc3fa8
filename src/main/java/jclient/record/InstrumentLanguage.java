/*
 * Declares an empty class with no fields or methods.
 */
package jclient.record;

public class InstrumentLanguage {
}
