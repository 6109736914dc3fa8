package veldaren.plaf;

/**
 * The decoration of a themed window: its title pane.
 */
public class FrameDecoration {

    private final TitlePane titlePane;

    /**
     * The title pane is kept as given, null included.
     */
    public FrameDecoration(TitlePane titlePane) {
        this.titlePane = titlePane;
    }

    public TitlePane getTitlePane() {
        return titlePane;
    }
}
