package trader.tab;

/**
 * The saved configuration of a tab: its name.
 */
public class TabConfig {

    /**
     * Set once in the constructor and never changed.
     */
    private final String name;

    public TabConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
