package belvalio;

public enum WindowGroup {
    GROUP_NONE, GROUP_UNKNOWN;

    /** The group of the window holding the owner; null when the owner is no component of a grouped window. */
    public static WindowGroup forOwner(Object owner) {
        if (!(owner instanceof java.awt.Component)) {
            return null;
        }
        WindowGroup group = jhotkey.selection.GroupLocator.findGroup((java.awt.Component) owner);
        // GROUP_UNKNOWN is reported as null, the same as an owner that is no component.
        return group == GROUP_UNKNOWN ? null : group;
    }
}
