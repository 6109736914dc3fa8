/*
 * Callback that receives an instrument id's index capability as the registry reports it.
 */
package generictick;

public interface IndexListener {
    void onIndexCapability(int id, IndexCapability capability);
}
