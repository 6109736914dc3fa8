package jclient.selectmenu;

/**
 * Names an item after its entry, later on the event thread.
 */
class LabelUpdater implements Runnable {

    private final PermissionMenuItem item;
    private final MenuEntry entry;

    LabelUpdater(PermissionMenuItem item, MenuEntry entry) {
        this.item = item;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Reads the entry's name when it runs, not when it is created, so a later change of name
        // is picked up.
        item.setName(entry.getName());
    }
}
