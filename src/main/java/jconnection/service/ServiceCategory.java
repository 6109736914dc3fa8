package jconnection.service;

/**
 * The kinds of server a service is reached on.
 */
public enum ServiceCategory {
    /**
     * The one category there is.
     */
    HMDS
}
