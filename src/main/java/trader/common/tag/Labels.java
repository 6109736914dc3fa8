/*
 * Gives user-interface labels as enum constants whose text is either the string given to the
 * constructor or the constant's name turned into words. format, text, getTitle, createLabel and
 * createButton all build on getText, so both kinds of constant work the same way with them.
 */
package trader.common.tag;

public enum Labels implements Label {
    /**
     * Constants with a string in parentheses show that string; the others take their text from
     * their name. Texts holding %s, such as LEG with three places, have their places filled by
     * format.
     */
    CATEGORY_ONE, CATEGORY_TWO, CATEGORY_THREE, CATEGORY_FOUR, PERPETUAL, COMPACT, ROUTED_STOCK, STOCK, REQUEST_NOTICE_DETAIL("Requests you no longer need can be cancelled from the quote windows."), DEFAULT, RV("RV"), ASK_SIZE, TOP_DECORATION, BOTTOM_DECORATION, COLUMN_TIP("%s: the last price less the prior close"), CHANGE, CHANGE_SINCE_OPEN, SORT_ASCENDING, SORT_DESCENDING, TITLE("Contract status"), LEG("%s: %s %s"), TAG_JOINER("%s %s"), CREATE_OMS_TICKET("Create OMS ticket"), SNAPSHOT, SNAPSHOT_TOOLTIP("A snapshot quote: taken on request, not streamed"), DELTA, NET_OPTION_PRICE, STOCK_PRICE, ESIGNAL, HALTED_TITLE("Halted"), HALTED_TIP("Trading in the contract is halted"), HIST_VOL_TITLE("Historical volatility"), HIST_VOL_FOOTER("Hist. vol."), HIST_VOL_TIP("The historical volatility of the contract"), IB_WARRANT_TITLE("Warrant implied rate"), IB_WARRANT_TIP("The implied rate of the warrant"), LISTED_TITLE("Listed"), YES, NO, SHOW_DISABLED, PLATFORM, TIME_VALUE, OPTION_IMPLIED_VOLATILITY, NO_MARKET_DATA, POSITION_CLOSED, EVENT_RULE_TIP("A rule applies to this position"), VWAP_TITLE("VWAP"), VWAP_TIP("Volume-weighted average price"), YESTERDAY_CLOSE_TITLE("Yesterday's close"), YESTERDAY_CLOSE_TIP("The close of the previous trading day"), YESTERDAY_HIGH_TITLE("Yesterday's high"), YESTERDAY_HIGH_TIP("The high of the previous trading day"), YESTERDAY_LOW_TITLE("Yesterday's low"), YESTERDAY_LOW_TIP("The low of the previous trading day"), YESTERDAY_VOLUME_TITLE("Yesterday's volume"), YESTERDAY_VOLUME_TIP("The volume of the previous trading day"), STATUS_LABEL("Halted"), ICON_TOOLTIP("The yield is computed from the price"), ASK_YIELD_LABEL("Ask yield"), EXTRA_SIZE, EXTRA_SIZE_HINT("Points added to the size of every font"), FONT_SIZE, FONT_SIZE_HINT("The size of the program's fonts"), RESET_CONFIRMATION("Reset the fonts to their defaults?"), WORKSPACE_FILES, CONFIGURABLE, NAME, TYPE, INVALID_NAME, CLA_TITLE("Claim:"), CSP_TITLE("Consensus:"), RES_TITLE("Restated:"), NOTE_TITLE("Note"), TABLE_TITLE("%s"), RESTORE_DEFAULTS_QUESTION("Restore the default sections?"), RENAME_SECTION_PROMPT("New name of the section:"), RESERVED_NAME_ERROR("This name is reserved."), INVALID_NAME_ERROR("The name is empty or not allowed."), DELETE_SECTION_QUESTION("Delete section"),
    DAILY_LINEUP, GOTO_DAILY_BUTTON("Go to Daily"), ANALYST_BUTTON("Analyst"), TOGGLE_BUTTON("Fold"), FOOTER_TITLE("Prepared for "), AUTO_START_ON("Auto-start: on"), AUTO_START_OFF("Auto-start: off"), ANALYST_HEADER("Analyst view"), ANALYST_ACTIONS, ANALYST_ACTIONS_INFO("Upgrades and downgrades by analysts"), ADVISOR_VALIDATION, BRIEFING, RESEARCH_INFO("The day's research briefing"), ECONOMIC_EVENTS, CALENDAR_INFO("Economic releases of the week"), TOP_NEWS, NEWS_INFO("The latest headlines"), EARNINGS, MONITORED_NEWS, PORTFOLIO_NEWS, WORLD_MARKETS,
    MARGIN, MARK, UNMARK,
    SETTINGS, TIME_SALES("Time & Sales"), NYSE_PRIORITY("NYSE priority"), CLEARING_ACCOUNT, HIDDEN, OPEN_CLOSE("Open/close"), OPTION_ACCOUNT, ADJUST_MODE_PROMPT("What dragging on the chart adjusts:"), ADJUST_MODE_TITLE("Adjust mode"),
    REQUEST_FAILED, NEWS_WINDOW, PRINT, COPY_LINK, SELECTION_HINT("Choose the contracts of the news to show"), SELECTION_TITLE("Choose contracts"), SYMBOL, HEADLINES, NEWS,
    ACTION_BUTTON("Add stop loss"), OCA_GROUP("OCA group"), WARNING_LINK("Extended mode"),
    WARNING_TEXT("%s orders need the extended mode.");

    /**
     * Null for a constant declared without a string; getText then builds the text from the name.
     */
    private final String text;

    Labels() {
        // Passing null selects the name-derived text in getText.
        this(null);
    }

    Labels(String text) {
        this.text = text;
    }

    /** The text shown: the name in words, e.g. WORKSPACE_FILES gives "Workspace files". */
    @Override
    public String getText() {
        if (text != null) {
            return text;
        }
        // e.g. CATEGORY_ONE becomes "category one" and then "Category one"; an enum name is never
        // empty, so charAt(0) always exists.
        String words = name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /**
     * The text with the values in its %s places, e.g. TABLE_TITLE with "IBM" gives "IBM"; a text
     * without them is followed by the values, e.g. INVALID_NAME with "x" gives "Invalid name x".
     */
    public String format(String... values) {
        // The cast spreads the values as separate format arguments; fewer values than %s places
        // throws MissingFormatArgumentException, e.g. LEG with two values, while extra values are
        // ignored.
        if (getText().contains("%s")) {
            return String.format(getText(), (Object[]) values);
        }
        // Without %s each value follows after a space; e.g. INVALID_NAME with "x" and "y" gives
        // "Invalid name x y", and with no values just "Invalid name".
        StringBuilder sb = new StringBuilder(getText());
        for (String v : values) {
            sb.append(' ').append(v);
        }
        return sb.toString();
    }

    /** The text followed by the suffix. */
    public String text(String suffix) {
        // e.g. CLA_TITLE with " 5" gives "Claim: 5"; nothing is put between text and suffix.
        return getText() + suffix;
    }

    @Override
    public String text() {
        // Overrides the Tag default with the same result, the text without a suffix.
        return getText();
    }

    /** The text as a window or grid title. */
    public String getTitle() {
        return getText();
    }

    /**
     * Each call makes a new label, whose text is fixed when it is made.
     */
    public javax.swing.JLabel createLabel() {
        return new javax.swing.JLabel(getText());
    }

    public javax.swing.JButton createButton() {
        return new javax.swing.JButton(getText());
    }
}
