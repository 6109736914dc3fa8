/*
 * A marker interface with no members, so implementers need no methods.
 */
package feature.search.recorder;

public interface RecordableCell {
}
