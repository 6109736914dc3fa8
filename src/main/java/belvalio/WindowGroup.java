package belvalio;

public enum WindowGroup {
    GROUP_NONE, GROUP_UNKNOWN;

    public static belvalio.WindowGroup forOwner(Object arg0) {
        return null;
    }
}
