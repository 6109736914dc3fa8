package jclient;

/**
 * Something whose records are observed: it keeps the state of each observation.
 */
public interface IRecObservable {

    RecordObservers getObservers();
}
