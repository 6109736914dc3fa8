package jclient;

/**
 * A main frame of its own window (the program runs on its own, not inside another one).
 */
public interface StandaloneMainFrame {
}
