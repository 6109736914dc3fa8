package jutils;

/**
 * Handles one item handed to it.
 */
public interface Handler<T> {
    void handle(T item);
}
