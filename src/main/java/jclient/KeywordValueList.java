/*
 * Reports itself as neither enabled nor satisfied, whatever the state.
 */
package jclient;

public class KeywordValueList {

    public boolean isEnabled() {
        return false;
    }

    public boolean isSatisfied() {
        return false;
    }
}
