package jclient.order;

/**
 * Which orders of a one-cancels-other group an order update reaches.
 */
public enum OcoScope {
    NONE, GROUP
}
