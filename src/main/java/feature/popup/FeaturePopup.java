package feature.popup;

/**
 * Features a user may lack, with the text telling what the feature is.
 */
public enum FeaturePopup {
    /**
     * The title heads the popup and the text is its message; FeaturePopupDisplay shows both as
     * they are.
     */
    DAILY_LINEUP("Daily Lineup", "The Daily Lineup needs the Daily Lineup entitlement. Ask for it to see the day's markets, news and events in one window.");

    private final String title;
    private final String text;

    FeaturePopup(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
