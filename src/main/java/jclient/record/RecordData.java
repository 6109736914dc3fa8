/*
 * An empty public class with no fields, constructors or methods declared.
 */
package jclient.record;

public class RecordData {
}
