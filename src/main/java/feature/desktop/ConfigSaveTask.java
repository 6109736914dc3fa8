package feature.desktop;

import belvalio.CheckBoxConfiguration;

/**
 * Applies the saved locked state to the host, then follows the lock for later changes.
 */
class ConfigSaveTask implements Runnable {

    final DesktopWindowController owner;
    private final CheckBoxConfiguration lockedSetting;

    ConfigSaveTask(DesktopWindowController owner, CheckBoxConfiguration lockedSetting) {
        this.owner = owner;
        this.lockedSetting = lockedSetting;
    }

    @Override
    public void run() {
        // Without a setting the host keeps its current lock, but the listener is still added.
        if (lockedSetting != null) {
            DesktopWindowController.setLockedState(owner, lockedSetting.isSelected());
        }
        // Added only after the saved state is applied, so that first change does not reach this
        // listener.
        DesktopWindowController.getHost(owner).getLockState().addListener(DesktopWindowController.getDesktopListener(owner));
    }
}
