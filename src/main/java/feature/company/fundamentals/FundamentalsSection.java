package feature.company.fundamentals;

/**
 * A section of the fundamentals window (summary, statements, estimates...): its key, the name the
 * user gave it and whether it is shown.
 */
public class FundamentalsSection {

    private final String key;
    private String name;
    /**
     * New sections start shown.
     */
    private boolean visible = true;

    public FundamentalsSection(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public FundamentalsSection copy() {
        FundamentalsSection copy = new FundamentalsSection(key, name);
        // Visibility is carried over, which the constructor would reset to true.
        copy.visible = visible;
        return copy;
    }

    @Override
    public String toString() {
        // The user-given name, so lists show it directly.
        return name;
    }
}
