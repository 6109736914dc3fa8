package trader.common.tag;

public enum Labels implements Label {
    CATEGORY_ONE, CATEGORY_TWO, CATEGORY_THREE, CATEGORY_FOUR, PERPETUAL, COMPACT, ROUTED_STOCK, STOCK, REQUEST_NOTICE_DETAIL, DEFAULT, RV, ASK_SIZE, TOP_DECORATION, BOTTOM_DECORATION, COLUMN_TIP, CHANGE, CHANGE_SINCE_OPEN, SORT_ASCENDING, SORT_DESCENDING, TITLE, LEG, TAG_JOINER, CREATE_OMS_TICKET, SNAPSHOT, SNAPSHOT_TOOLTIP, DELTA, NET_OPTION_PRICE, STOCK_PRICE, ESIGNAL, HALTED_TITLE, HALTED_TIP, HIST_VOL_TITLE, HIST_VOL_FOOTER, HIST_VOL_TIP, IB_WARRANT_TITLE, IB_WARRANT_TIP, LISTED_TITLE, YES, NO, SHOW_DISABLED, PLATFORM, TIME_VALUE, OPTION_IMPLIED_VOLATILITY, NO_MARKET_DATA, POSITION_CLOSED, EVENT_RULE_TIP, VWAP_TITLE, VWAP_TIP, YESTERDAY_CLOSE_TITLE, YESTERDAY_CLOSE_TIP, YESTERDAY_HIGH_TITLE, YESTERDAY_HIGH_TIP, YESTERDAY_LOW_TITLE, YESTERDAY_LOW_TIP, YESTERDAY_VOLUME_TITLE, YESTERDAY_VOLUME_TIP, STATUS_LABEL, ICON_TOOLTIP, ASK_YIELD_LABEL, EXTRA_SIZE, EXTRA_SIZE_HINT, FONT_SIZE, FONT_SIZE_HINT, RESET_CONFIRMATION, WORKSPACE_FILES, CONFIGURABLE, NAME, TYPE, INVALID_NAME, CLA_TITLE, CSP_TITLE, RES_TITLE, NOTE_TITLE, TABLE_TITLE, RESTORE_DEFAULTS_QUESTION, RENAME_SECTION_PROMPT, RESERVED_NAME_ERROR, INVALID_NAME_ERROR, DELETE_SECTION_QUESTION,
    DAILY_LINEUP, GOTO_DAILY_BUTTON, ANALYST_BUTTON, TOGGLE_BUTTON, FOOTER_TITLE, AUTO_START_ON, AUTO_START_OFF, ANALYST_HEADER, ANALYST_ACTIONS, ANALYST_ACTIONS_INFO, ADVISOR_VALIDATION, BRIEFING, RESEARCH_INFO, ECONOMIC_EVENTS, CALENDAR_INFO, TOP_NEWS, NEWS_INFO, EARNINGS, MONITORED_NEWS, PORTFOLIO_NEWS, WORLD_MARKETS,
    MARGIN, MARK, UNMARK,
    SETTINGS, TIME_SALES, NYSE_PRIORITY, ADJUST_MODE_PROMPT, ADJUST_MODE_TITLE,
    REQUEST_FAILED, NEWS_WINDOW, PRINT, COPY_LINK, SELECTION_HINT, SELECTION_TITLE, SYMBOL, HEADLINES, NEWS,
    ACTION_BUTTON("Add stop loss"), OCA_GROUP("OCA group"), WARNING_LINK("Extended mode"),
    WARNING_TEXT("%s orders need the extended mode.");

    private final String text;

    Labels() {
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
        String words = name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** The text followed by the values, e.g. TABLE_TITLE with "IBM" gives "Table title IBM". */
    public String format(String... values) {
        StringBuilder sb = new StringBuilder(getText());
        for (String v : values) {
            sb.append(' ').append(v);
        }
        return sb.toString();
    }

    /** The text followed by the suffix. */
    public String text(String suffix) {
        return getText() + suffix;
    }

    @Override
    public String text() {
        return getText();
    }

    /** The text as a window or grid title. */
    public String getTitle() {
        return getText();
    }

    public javax.swing.JLabel createLabel() {
        return new javax.swing.JLabel(getText());
    }

    public javax.swing.JButton createButton() {
        return new javax.swing.JButton(getText());
    }
}
