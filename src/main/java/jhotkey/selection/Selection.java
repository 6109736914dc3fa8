package jhotkey.selection;

/**
 * What a window is asked to show when it opens (none when null).
 */
public class Selection {
}
