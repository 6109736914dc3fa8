package portfolio.model;

/**
 * A model offered for transfer, and whether the user picked it.
 */
class ModelListItem {
    final String model;
    private boolean selected;

    ModelListItem(String model) {
        this.model = model;
    }

    boolean isSelected() {
        return selected;
    }

    static void setSelected(ModelListItem item, boolean selected) {
        item.selected = selected;
    }

    /**
     * The list shows the item by this, so it must stay the bare model name.
     */
    @Override
    public String toString() {
        return model;
    }
}
