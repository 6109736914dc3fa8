package jutils;

import java.util.LinkedHashSet;

/** A set keeping its items in insertion order. */
public class SimpleSet<T> extends LinkedHashSet<T> {
}
