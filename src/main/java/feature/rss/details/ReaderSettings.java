package feature.rss.details;

import java.awt.Font;

import feature.font.FontType;

/**
 * How a news panel shows its content: the news font.
 */
class ReaderSettings {

    /**
     * The font comes from the news font type on each call and is not kept here.
     */
    Font getFont() {
        return FontType.NEWS.font();
    }
}
