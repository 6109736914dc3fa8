/*
 * An empty public class: it declares no fields, constructors or methods.
 */
package jclient.record;

public class SortParams {
}
