package feature.rss.details;

import trader.common.OptionsHandler;
import trader.common.WindowOptions;

/**
 * The options of a news window.
 */
class NewsOptionsHandler extends OptionsHandler {

    NewsOptionsHandler(NewsreadWindow window, WindowOptions options) {
        // Adds nothing to OptionsHandler except a NewsreadWindow as the window.
        super(window, options);
    }
}
