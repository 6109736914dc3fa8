package jfix;

/**
 * A message the client sends to or receives from the trading servers.
 */
public interface FixEvent {
}
