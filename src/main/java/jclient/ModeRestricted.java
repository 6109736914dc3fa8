package jclient;

/** Something available only in an application mode (trading or data only). */
public interface ModeRestricted {
    /**
     * The one application mode in which this is available.
     */
    ApplicationMode requiredMode();
}
