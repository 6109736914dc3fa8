package jhotkey;

/**
 * What the user did that may be bound to a hotkey action, by its key (e.g. "Ctrl+Click@8").
 */
public abstract class HotkeyEvent {

    public abstract String getKey();

    @Override
    public boolean equals(Object o) {
        // Events with the same key are equal whatever their class, so maps find them by key.
        return o instanceof HotkeyEvent && getKey().equals(((HotkeyEvent) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}
